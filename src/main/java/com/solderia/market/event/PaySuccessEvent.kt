package com.solderia.market.event

/**
 * The constructor flag is stored as isRecharge, and goodList as goodlist.
 */
class PaySuccessEvent(issuccess: Boolean, goodList: String) {
    var isRecharge: Boolean
    var goodlist: String

    init {
        isRecharge = issuccess
        goodlist = goodList
    }
}
