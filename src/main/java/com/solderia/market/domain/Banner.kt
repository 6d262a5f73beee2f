/*
 * Plain record of one banner with link, image, title, sort value and timestamps.
 */
package com.solderia.market.domain

class Banner {

    var id = 0
    var status = 0
    var type = 0
    var createtime: Long = 0
    var updatetime: Long = 0
    var link: String = ""
    var thumb: String = ""
    var sort = 1//点击排序次数
    var title: String = ""
}
