/*
 * Describes one order as a flat set of mutable fields covering identifiers, money amounts, numeric
 * status codes, timestamps, express details, merchant remarks and the ordered products. Every
 * field has a zero or empty default.
 */
package com.solderia.market.domain

class OrderModel
{

    /**
     * id : 27
     * ordersn : 20181203191333
     * price : 0.01
     * dispatchtype : 0
     * status : 0
     * createtime : 1543835553
     * goods : [{"image":"images/2/2018/10/YNMijOFfBpuI15iJqFtqBsjQm5QbYm.jpg","price":"0.01","total":"1","title":"鲜花"},{"image":"images/2/2018/10/YNMijOFfBpuI15iJqFtqBsjQm5QbYm.jpg","price":"0.01","total":"1","title":"鲜花"},{"image":"images/2/2018/10/YNMijOFfBpuI15iJqFtqBsjQm5QbYm.jpg","price":"0.01","total":"1","title":"鲜花"},{"image":"images/2/2018/10/YNMijOFfBpuI15iJqFtqBsjQm5QbYm.jpg","price":"0.01","total":"1","title":"鲜花"},{"image":"images/2/2018/10/YNMijOFfBpuI15iJqFtqBsjQm5QbYm.jpg","price":"0.01","total":"1","title":"鲜花"}]
     */

    var id: Int = 0
    var ordersn: String = ""//订单编号
    var price: Float = 0f
    var dispatchtype: Int = 0//配送方式
    // statusstr further down holds a text form of the order state, and nothing in this class keeps
    // it in step with this numeric code.
    var status: Int = 0//订单状态
    // Declared as Long, like every other time field here; the sample value has ten digits, and 0
    // means the time is unset.
    var createtime: Long = 0
    var uid: Int = 0
    var deleted: Int = 0
    var paytype: Int = 0
    var transid: Int = 0
    var remark: String=""//商户备注
    var addressid: Int = 0
    var goodsprice: Float = 0f
    var dispatchprice: Float = 0f
    var deductprice: Float = 0f//抵扣了多少钱
    var deductcredit1: Float = 0f
    var deductcredit2: Float = 0f
    var cash: Float = 0f
    var discountprice: Float = 0f
    var canceltime: Long = 0
    var cancelpaytime: Long = 0
    var paytime: Long = 0
    var refundtime: Long = 0
    var sendtime: Long = 0
    var finishtime: Long = 0
    var refundstate: Int = 0
    // Uses the same Product type as OrderDetailModel and starts empty rather than null.
    var goods: java.util.ArrayList<Product> = java.util.ArrayList<Product>()
    var agentid: Int = 0
    var commission: Float = 0f
    var iscomment: Int = 0
    var expresscom: String = ""//快递公司
    var expresssn: String="" //快递单号
    // A separate stored count that is not computed from goods.size here, so the two can differ.
    var goods_num: Int = 0
    var couponid: Int = 0
    var deductenough: Float = 0f
    var couponprice: Float = 0f
    var closereason: String = ""//商户关闭原因
    var express: String=""//物流公司
    var remarkclose: String=""//备注
    var remarksaler: String=""
    var carrier: String = ""
    var creditadd: Int = 0//订单是否开启积分
    var remarksend: String = ""//商户发货备注
    var statusstr: String = ""//订单状态
    var dispatchid: Int = 0
}
