/*
 * Holds a total price and count with two product lists that start empty.
 */
package com.solderia.market.domain

import java.util.ArrayList

class CarBuyViewModel {

    var totalprice = 0f
    var total = 1
    var like: ArrayList<Product> = arrayListOf()
    var list: ArrayList<Product> = arrayListOf()

}
