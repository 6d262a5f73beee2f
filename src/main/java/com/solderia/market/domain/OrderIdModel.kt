/*
 * Carries the identifiers and amount for one created order, each field defaulting to zero or
 * empty.
 */
package com.solderia.market.domain

class OrderIdModel
{
    /**
     * ordersn : 20181130400315
     * price : 0.50
     * orderid : 19
     * logno : 618415622724337
     * logid : 762
     */

    var ordersn: String = ""
    var price: Float = 0f
    var orderid: Int = 0
    var logno: String = ""
    var logid: Int = 0
    var orderstring: String = ""
}
