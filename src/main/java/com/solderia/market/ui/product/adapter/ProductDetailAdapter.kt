/*
 * Shows a list of image addresses, one item_product_detail row each, by handing every String item
 * to ImageUtils.loadImage for the iv_product view.
 */
package com.solderia.market.ui.product.adapter

import android.widget.ImageView
import com.solderia.market.R
import com.lanrifen.base.utils.ImageUtils
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder

class ProductDetailAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_product_detail) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        ImageUtils.loadImage(item, helper?.getView<ImageView>(R.id.iv_product))
    }
}
