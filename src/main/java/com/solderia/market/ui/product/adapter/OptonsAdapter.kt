/*
 * Fills each item_options row from an Options entry, putting its key in tv_key and its name in
 * tv_val beside it.
 */
package com.solderia.market.ui.product.adapter

import com.solderia.market.R
import com.solderia.market.domain.Options
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder

class OptonsAdapter : BaseQuickAdapter<Options, BaseViewHolder>(R.layout.item_options) {

    override fun convert(helper: BaseViewHolder?, item: Options?) {
        helper?.setText(R.id.tv_key, item?.key)
        helper?.setText(R.id.tv_val, item?.name)
    }
}
