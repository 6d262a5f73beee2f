package com.solderia.market.domain

import java.io.Serializable

/**
 * Serializable, so any field added here must also be serializable; every current field is a
 * primitive or a String.
 */
class CouponModel : Serializable {
    /**
     * returntype : 1
     * endtime : 1526565600
     * discount : 0.0
     * description : dsfds
     * enough : 0.0
     * starttime : 1526392800
     * type : 1
     * timelimit : 1
     * couponname : 测试1
     * id : 3
     * usetype : 0
     * couponid : 0
     */

    var deduct: Float = 0F
    var thumb: String = ""
    //领取最大数量，超过不能继续领取
    var getmax: Int = 0
    var returntype: Int = 0
    var endtime: Long = 0
    var discount: Float = 0F
    var description: String = ""
    var enough: Float = 0F
    var starttime: Long = 0
    var type: Int = 0
    var timelimit: Int = 0
    var couponname: String = ""
    var id: Int = 0
    var usetype: Int = 0
    /**
     * The sample above shows couponid as the number 0, but it is held as a String.
     */
    var couponid: String = ""
}
