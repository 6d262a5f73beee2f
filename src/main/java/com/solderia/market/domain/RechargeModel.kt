/*
 * Holds one recharge record as mutable fields that default to zero or empty.
 */
package com.solderia.market.domain

/**
 * 充值数据
 */
class RechargeModel {

    var id: Int = 0
    var mid: Int = 0
    var type: Int = 0
    var status: Int = 0
    var paytime: Long = 0
    var logno: String = ""
    var title: String = ""
    var createtime: Long=0
    var rechargetype: Int = 0
    /**
     * Amounts are Float, so they may round.
     */
    var money: Float = 0f
    var charge: Float = 0f
    var realmoney: Float = 0f

}
