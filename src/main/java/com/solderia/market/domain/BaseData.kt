/*
 * Generic response envelope holding a code, a message and a payload that stays null until set.
 */
package com.solderia.market.domain

class BaseData<T> {
    var code: Int = 0
    var data: T? = null
    var msg: String = ""
}
