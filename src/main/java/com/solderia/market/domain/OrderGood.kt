package com.solderia.market.domain

class OrderGood
{

    /**
     * goodsid : 1
     * total : 1
     * title : 牛奶
     * thumb : images/2/2018/09/DKavU9A9y6d25SKYtbRTUs9MD3d3ta.png
     * realprice : 0.02
     * price : 0.02
     * unit : 件
     * status : 0
     */

    var goodsid: Int = 0
    var total: Int = 0
    var title: String = ""
    var thumb: String = ""
    // Float cannot hold 0.02 exactly, so summing many item prices can drift slightly.
    var realprice: Float = 0f
    var price: Float = 0f
    var unit: String = ""
    var status: Int = 0
}
