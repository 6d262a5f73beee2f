/*
 * Binds each Product into an item_cook row by loading its thumb image into iv and writing its
 * title into tv_name, passing nulls along when the holder or item is null.
 */
package com.solderia.market.ui.product.adapter

import android.widget.ImageView
import com.solderia.market.R
import com.solderia.market.domain.Product
import com.lanrifen.base.utils.ImageUtils
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder

class CookAdapter : BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_cook) {
    override fun convert(helper: BaseViewHolder?, item: Product?) {
        ImageUtils.loadImage(item?.thumb, helper?.getView<ImageView>(R.id.iv))
        helper?.setText(R.id.tv_name, item?.title)
    }
}
