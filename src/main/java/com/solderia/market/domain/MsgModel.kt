package com.solderia.market.domain

/**
 * 消息模型
 */
class MsgModel {

    /**
     * createtime : 1527225001
     * id : 9
     * type : 1
     * title : dfsfasd
     * thumb :
     * isread : 0
     * link :
     * detail : sdfsdfsdfsdfsdf
     */

    var createtime: Long = 0
    var thumb: String = ""
    /**
     * isread is an Int, not a Boolean; the sample gives 0.
     */
    var isread: Int = 0
    var link: String = ""
    var id: Int = 0
    var detail: String = ""
    var type: Int = 0
    var title: String = ""


}
