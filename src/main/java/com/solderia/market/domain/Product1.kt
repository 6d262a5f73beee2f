/*
 * Carries the same product fields and defaults as Product, minus images and bookthumb, and does
 * not implement Serializable, so Java serialization of it fails.
 */
package com.solderia.market.domain

class Product1 {
    var id:Int = 0
    var goodsid: String = ""
    var total: Int = 0//库存
    var maxbuy: Int = 0//单次最大购买量
    var usermaxbuy: Int = 0//限购数
    var status: Int = 1
    var sort: Int = 1
    var ishot: Int = 0//热卖
    var isnodiscount: Int = 0
    var marketprice: Float = 0f//市场价格
    var productprice: Float = 0f//现价格
    var cash: Float = 0f
    var sales: Int = 0
    var viewcount: Int = 0
    var isnew: Int = 0
    var isdiscount: Int = 0
    var weight: Float = 0f
    var isrecommand: Int = 0
    var thumb: String = ""

    /**
     * Prices also appear as text here, besides the Float marketprice and productprice fields.
     */
    var price: String = ""
    var realprice: String = ""
    var relation_title: String = ""
    var discounts: String = ""
    /**
     * Nullable even though it starts as an empty list, so readers must still handle null.
     */
    var options: List<Options>?= ArrayList()

    var ispresell: Int = 0//是否是预售
    var presellprice: Float = 0f//预售价
    var presellstarttime: Long = 0
    var presellendtime: Long = 0

    var cate: Int = 0//食材分类

    /**
     * The only Boolean flag; the other yes/no fields are Int values.
     */
    var isCheck: Boolean = false
    var coupon: Int = 0
    var autoreceive: Int = 0//自动确认
    var cannotrefund: Int = 0//是否可退款
    var totalcnf: Int = 0//实际库存
    var salesreal: Int = 0//实际营销数
    var deduct: Float = 0f
    var credit: String = ""//积分抵扣
    var credit2: String = ""//可获得积分
    var issendfree: Int  = 0//是否配送免运费
    var createtime: Long = 0
    var updatetime: Long = 0
    var deleted: Int = 0
    var title: String = ""
    var content: String = ""
    var iscomment: Int = 0

    var shorttitle: String = ""
    var relationids: String = ""
    var unit: String = ""
    var cookbookids: String = ""

    /**
     * The purchase-time flag and delivery window come last here but keep Product's names and
     * defaults, with istime starting at 1.
     */
    var istime: Int = 1//是否限制购买时间
    var timestart: Long = 0//开始配送时间
    var timeend: Long = 0//结束配送时间
}
