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
 * Shares item_product_list with ProductListAdapter, but the quantity comes from the DBUtils cart
 * count for goodsid, not from item.total.
 */
class ProductOrderListAdapter : BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_product_list) {

    override fun convert(helper: BaseViewHolder, item: Product) {
        ImageUtils.loadImage(item.thumb, helper.getView<ImageView>(R.id.iv))
        helper.setText(R.id.tv_title, item.title)
        // The line total is unit price times cart count, so 3.5 × 4 shows 14.
        helper.setText(R.id.tv_price, "¥ " + StringUtils.getFloat(item.marketprice * DBUtils.getCarCount(item.goodsid.toInt())))
        helper.setText(R.id.tv_content, "单价: ¥" + StringUtils.getFloat(item.marketprice) + "  数量: " + DBUtils.getCarCount(item.goodsid.toInt()))
    }
}
