/*
 * Membership expiry flag plus display text with a non-empty default.
 */
package com.solderia.market.domain

class MemberLevel {

    /**
     * isexpired : 1
     * isexpiredtext : 会员有效期：2018-5-22 08:00-2018-6-22 08:00
     */

    var isexpired:Int = 0
    var isexpiredtext:String = "尚未购买会员卡!"
}
