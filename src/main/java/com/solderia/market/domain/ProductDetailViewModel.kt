/*
 * Groups a product with its cart and comment counts, latest comment and two product lists.
 */
package com.solderia.market.domain

import java.util.ArrayList

class ProductDetailViewModel {
	var cartcount: Int = 0
	var totalcomment: Int = 0

	var lastcomment: CommentViewModel = CommentViewModel()
	var categoods: ArrayList<Product> = ArrayList()
	var cookbook: ArrayList<Product> = ArrayList()
	var goodsinfo: Product=Product()
}
