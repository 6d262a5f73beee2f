/*
 * Holds a user's profile, account and commission fields, each a mutable var that defaults to zero
 * or empty, so reads need no null checks.
 */
package com.solderia.market.domain

/**
 * 用户数据
 */
class UserModel {

    var id: Int = 0
    var gender: Int = 0
    var isblack: Int = 0
    var iscommissionblack: Int = 0
    var level: Int = 0
    var mobileuser: Int = 0
    var birthday: String = ""
    var birthyear: String = ""
    var city: String = ""
    var birthmonth: String = ""
    var province: String = ""
    /**
     * Credit values are kept as strings, not numbers.
     */
    var credit2: String = ""
    var credit1: String = ""
    var nickname: String = ""
    var area: String = ""
    var createtime: String = ""
    var alipay: String = ""
    var openid: String = ""
    var mobile: String = ""
    var avatar: String = ""
    var mobileverify: String = ""
    var realname: String = ""
    var agentid: Int = 0
    /**
     * Commission amounts are Float, while mabycommissiontotal below is a String.
     */
    var commission: Float = 0f
    var commissiontotal: Float = 0f
    var weixin: String = ""
    var commissionlevel: String = ""

    var mabycommissiontotal: String=""
    var commissionnum: Int = 0
    var url: String = ""

}
