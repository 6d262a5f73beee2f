/*
 * Selectable amount pairing money with caibi, plus a check flag.
 */
package com.solderia.market.domain

class MoneySelect {
    /**
     * money : 1
     * caibi : 10
     */
    var money: Float = 0F
    var caibi: Float = 0F
    var isCheck: Boolean = false

}
