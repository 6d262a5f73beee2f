/*
 * Plain record of one cart line: prices, stock, buy limits, presale fields and quantity. goodsid
 * and total start at 1, not 0.
 */
package com.solderia.market.domain

class CarModel {
    var id: Int = 0
    var isdiscount: Int = 0
    var isnodiscount: Int = 0
    var ispresell: Int = 0
    var marketprice: Float = 0f
    var maxbuy: Int = 0
    var presellendtime: Long = 0
    var presellprice: Float = 0f
    var productprice: Float = 0f
    var status: Int = 0
    var stock: Int = 0
    var totalmaxbuy: Int = 0
    var usermaxbuy: Int = 0
    var thumb: String = ""
    var goodsid: Int = 1
    var title: String = ""
    var total: Int = 1
    var unit: String = ""
    var discounts: String = ""
}
