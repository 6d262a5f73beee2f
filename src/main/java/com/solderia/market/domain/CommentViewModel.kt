/*
 * Mutable holder for one comment, pairing the commenter's details and text with an optional reply
 * and its time; every field starts at zero or an empty string, never null.
 */
package com.solderia.market.domain

class CommentViewModel {
    var createtime: Long = 0
    /**
     * 昵称
     */
    var nickname: String =""
    /**
     * 当前用户id
     */
    var mid: Int =0
    /**
     * 主键id
     */
    var id :Int =0
    /**
     * 头像
     */
    var avatar :String =""
    /**
     * 商品图标识
     */
    var icon :String =""
    /**
     * 评论内容
     */
    var content :String =""
    /**
     * 回复内容
     */
    var replycontent :String =""
    /**
     * 回复时间
     */
    var replytime: Long =0
    /**
     * 当前会员等级
     */
    var level :Int =0
    /**
     * 商品id
     */
    var goodsid :Int =0

}
