package com.solderia.market.domain

/**
 * One goods line of an order, sent inside the "goods" JSON array as {"goodsid","total"}; both
 * are numbers written as text, e.g. goodsid "12" and total "2".
 */
class SubmitOrderModel {
    var goodsid: String? = null
    var total: String? = null
}
