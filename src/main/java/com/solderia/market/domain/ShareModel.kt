/*
 * Holds personal-center sharing data.
 */
package com.solderia.market.domain

import java.util.ArrayList

/**
 * 个人中心分享数据
 */
class ShareModel {

    var allowmoney: Float = 0f
    var detail: String = ""
    var share: String = ""
    /**
     * Stays null until set, so callers must null-check it.
     */
    var list:ArrayList<String> ?= null

}
