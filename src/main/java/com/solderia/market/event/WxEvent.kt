/*
 * Mutable result holder: a success flag that defaults to false, plus code and message strings that
 * start empty.
 */
package com.solderia.market.event

class WxEvent {
    var isSuccess: Boolean = false
    var code = ""
    var msg = ""
}
