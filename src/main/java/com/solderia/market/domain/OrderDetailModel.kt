/*
 * Holds the priced summary of one order, built from products, a member, an optional address and
 * the money totals. All fields are mutable and start at zero, empty or null.
 */
package com.solderia.market.domain

class OrderDetailModel
{
    /**
     * goods : [{"goodsid":"10","total":"1","optionid":"0","realprice":"1","price":"2","thumb":"images/2/2018/09/GLwgq4NhdLtd11eG8v44W3wW4HHNnG.png","title":"banana"}]
     * deductcredit : 0
     * deductmoney : 0
     * goodsprice : 2
     * discountprice : 0
     * isdiscountprice : 0
     * dispatchprice : 0
     * total : 1
     * fromcart : 0
     * realprice : 2
     * couponcount : 0
     */

    var deductcredit: Float = 0f
    var deductmoney: Float = 0f
    var goodsprice: Float = 0f
    var discountprice: Float = 0f
    var isdiscountprice: Int = 0
    var dispatchprice: Float = 0f
    var total: Int = 0
    var fromcart: Int = 0
    var realprice: Float = 0f
    var couponcount: Int = 0
    // Only address can be null here; member and goods start as new empty objects, so address alone
    // needs a null check.
    var address: AddressModel? = null
    var member: UserModel = UserModel()
    var goods: java.util.ArrayList<Product> = java.util.ArrayList<Product>()
    var weight: Int = 0
}
