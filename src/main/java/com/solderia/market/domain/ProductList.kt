/*
 * One page of products with a total; page size defaults to 10.
 */
package com.solderia.market.domain

import java.util.ArrayList

class ProductList {
	var total: Int = 0
	var pagesize: Int = 10
	var list: ArrayList<Product> = ArrayList()
}
