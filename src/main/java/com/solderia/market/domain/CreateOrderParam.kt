/*
 * Order-creation parameters: goods holds the whole item list as one string, while couponid and
 * dispatchtype default to "0" and the rest start null.
 */
package com.solderia.market.domain

class CreateOrderParam {

    /**
     * goods : [{"goodsid":34,"total":1,"optionid":39},{"goodsid":23,"total":1,"optionid":0}]
     * addrId : 12
     */
    /**
     * 商品
     */
    var goods: String? = null
    /**
     * 地址
     */
    var addrId: String? = null

    var fromcart: String? = null
    /**
     * 留言
     */
    var remark: String? = null
    /**
     * 优惠卷id
     */
    var couponid: String ="0"
    var dispatchtype :String="0"
}
