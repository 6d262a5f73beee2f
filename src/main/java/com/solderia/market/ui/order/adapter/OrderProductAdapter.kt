/*
 * Shows only the thumbnail of each Product in item_order_product rows, the cells of OrderAdapter's
 * horizontal product strip.
 */
package com.solderia.market.ui.order.adapter

import com.solderia.market.R
import com.solderia.market.domain.Product
import com.lanrifen.base.utils.ImageUtils
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder

class OrderProductAdapter :
    BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_order_product) {
    override fun convert(helper: BaseViewHolder?, item: Product) {
        // helper is nullable and safe-called, so a null holder passes a null target view to
        // ImageUtils.
        ImageUtils.loadImage(item.thumb, helper?.getView(R.id.iv))
    }
}
