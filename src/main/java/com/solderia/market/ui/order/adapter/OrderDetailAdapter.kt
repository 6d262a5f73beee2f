/*
 * Binds one Product per item_order_detail row, showing its thumbnail, title, content, price and
 * quantity.
 */
package com.solderia.market.ui.order.adapter

import com.solderia.market.R
import com.solderia.market.domain.Product
import com.lanrifen.base.utils.ImageUtils
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder

class OrderDetailAdapter : BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_order_detail) {
    override fun convert(helper: BaseViewHolder, item: Product) {
        ImageUtils.loadImage(item.thumb, helper.getView(R.id.iv))
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_content, item.content)
        helper.setText(R.id.tv_price, item.price)
        // The quantity is shown with an x prefix, so a total of 3 displays as x3.
        helper.setText(R.id.tv_count, "x" + item.total)

    }
}
