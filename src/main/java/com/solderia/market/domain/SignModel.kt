/*
 * Holds sign-in red packet state as two Int fields that default to zero.
 */
package com.solderia.market.domain

/**
 * 签到领红包数据
 */
class SignModel {

    var signed: Int = 0
    var day: Int = 0
}
