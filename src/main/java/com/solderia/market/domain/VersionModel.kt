/*
 * Holds Android version info, and every field defaults to zero or empty.
 */
package com.solderia.market.domain

/**
 * 版本信息
 */
class VersionModel {

    var forced_android: Int = 0
    var version_android: String = ""
    var text_android: String = ""
    var android: String = ""

}
