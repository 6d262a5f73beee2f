/*
 * Renders each card option as its name plus a price-per-unit line, e.g. price 30 with unit U gives
 * "30元/U".
 */
package com.solderia.market.ui.other.adapter

import com.solderia.market.R
import com.solderia.market.domain.CardModel
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder

class VipAdapter : BaseQuickAdapter<CardModel, BaseViewHolder>(R.layout.item_vip) {

    override fun convert(helper: BaseViewHolder?, item: CardModel) {
        helper?.setText(R.id.tv_content, item.price.toString() + "元/" + item.unit)
        helper?.setText(R.id.tv_name, item.name)
    }
}
