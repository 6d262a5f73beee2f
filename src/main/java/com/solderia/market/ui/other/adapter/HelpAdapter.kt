/*
 * Shows each help entry's title as a single list row, using MoneyModel items; a null item passes a
 * null title to setText.
 */
package com.solderia.market.ui.other.adapter

import com.solderia.market.R
import com.solderia.market.domain.MoneyModel
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder

class HelpAdapter :
    BaseQuickAdapter<MoneyModel, BaseViewHolder>(R.layout.item_help) {

    override fun convert(helper: BaseViewHolder?, item: MoneyModel?) {
        helper?.setText(R.id.tv_title, item?.title)
    }
}
