/*
 * Holds a recharge flag and a goods-list string, both copied from constructor arguments and left
 * mutable.
 */
package com.solderia.market.event

class PaySuccessEvent(isRecharge: Boolean, goodList: String) {
    var isRecharge: Boolean
    var goodlist: String

    init {
        this.isRecharge = isRecharge
        goodlist = goodList
    }
}
