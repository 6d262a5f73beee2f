/*
 * Holds text and price-list data.
 */
package com.solderia.market.domain

import java.util.ArrayList

/**
 * 文本数据
 */
class TextModel {

    var about: String?=null

    var recharge: String?=null
    /**
     * Null by default, while card_price starts as an empty list.
     */
    var recharge_list: ArrayList<Float>?=null
    var card_price: ArrayList<CardModel> = ArrayList()
    var card_detail: String = ""

}
