/*
 * Binds recommended Product rows with image, title and price, and makes each row's add button call
 * HttpUtils.addCarBuy for that row's product with the adapter's context.
 */
package com.solderia.market.ui.product.adapter

import android.widget.ImageView
import com.solderia.market.R
import com.solderia.market.domain.Product
import com.solderia.market.util.HttpUtils
import com.lanrifen.base.utils.ImageUtils
import com.lanrifen.base.utils.StringUtils
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder

class ProductRecommendAdapter : BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_product_recommend) {
    override fun convert(helper: BaseViewHolder?, item: Product?) {
        ImageUtils.loadImage(item?.thumb, helper?.getView<ImageView>(R.id.iv))
        helper?.setText(R.id.tv_name, item?.title.toString())
        // A null item or null price falls back to 0F, so the row shows a formatted zero price.
        helper?.setText(R.id.tv_price, "￥ " + StringUtils.getFloat(item?.marketprice ?: 0F))
        // The lambda captures this bind's item, so a recycled row adds the product it currently
        // shows.
        helper?.getView<ImageView>(R.id.iv_add)?.setOnClickListener {
            HttpUtils.addCarBuy(item, mContext)
        }
    }
}
