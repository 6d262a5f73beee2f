/*
 * Binds Product rows into item_product_list with image and title. tv_price concatenates
 * marketprice as it is, while tv_content formats the unit price through StringUtils.getFloat and
 * shows item.total as the quantity.
 */
package com.solderia.market.ui.product.adapter

import android.widget.ImageView
import com.solderia.market.R
import com.solderia.market.domain.Product
import com.lanrifen.base.utils.ImageUtils
import com.lanrifen.base.utils.StringUtils
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder

class ProductListAdapter : BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_product_list) {

    override fun convert(helper: BaseViewHolder, item: Product) {
        ImageUtils.loadImage(item.thumb, helper.getView<ImageView>(R.id.iv))
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_price, "¥ " + item.marketprice)
        helper.setText(R.id.tv_content, "单价: ¥" + StringUtils.getFloat(item.marketprice) + " 数量: " + item.total)
    }
}
