package com.solderia.market.ui.product.adapter

import android.widget.ImageView
import com.solderia.market.R
import com.solderia.market.db.DBUtils
import com.solderia.market.domain.Product
import com.lanrifen.base.utils.ImageUtils
import com.lanrifen.base.utils.StringUtils
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder

/**
 * Shares item_product_list with ProductListAdapter; the quantity is the order line's item.total.
 */
class ProductOrderListAdapter : BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_product_list) {

    override fun convert(helper: BaseViewHolder, item: Product) {
        ImageUtils.loadImage(item.thumb, helper.getView<ImageView>(R.id.iv))
        helper.setText(R.id.tv_title, item.title)
        // The line total is unit price times quantity, so 3.5 × 4 shows 14.
        helper.setText(R.id.tv_price, "¥ " + StringUtils.getFloat(item.marketprice * item.total))
        helper.setText(R.id.tv_content, "单价: ¥" + StringUtils.getFloat(item.marketprice) + "  数量: " + item.total)
    }
}
