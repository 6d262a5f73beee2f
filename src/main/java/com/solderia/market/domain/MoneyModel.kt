package com.solderia.market.domain

class MoneyModel {


    /**
     * status : 0
     * bankcard :
     * bankname :
     * id : 1
     * commission : 0.5
     * title : 申请提现
     * orderids :
     * wechatpay :
     * realname :
     * realmoney : 0.5
     * content :
     * applytime : 1525329652
     * type : 2
     * paytime : 0
     * refusetime : 0
     * mid : 5
     * checktime : 0
     * commissionpay : 0
     * alipay :
     * charge : 0
     */

    var status: Int = 0
    var bankcard: String = ""
    var bankname: String = ""
    /**
     * The type is inferred as Int from the literal 0.
     */
    var id = 0
    /**
     * Amounts are Float, so sums can carry rounding error; in the sample, commission and realmoney
     * are both 0.5.
     */
    var commission: Float = 0F
    var title: String = ""
    var orderids: String = ""
    var wechatpay: String = ""
    var realname: String = ""
    var realmoney: Float = 0F
    var content: String = ""
    var applytime: Long = 0
    var type: Int = 0
    /**
     * In the sample, applytime is set while paytime, refusetime and checktime are all 0.
     */
    var paytime: Long = 0
    var refusetime: Long = 0
    var mid: Int = 0
    var checktime: Long = 0
    var commissionpay: Float = 0F
    var alipay: String = ""
    var charge: Float = 0F
}
