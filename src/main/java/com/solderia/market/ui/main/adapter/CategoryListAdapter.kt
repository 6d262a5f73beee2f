/*
 * Binds each Category to a row showing its name, and colors the text and row root by the item's
 * isSelect flag, with one color pair for selected rows and another for the rest.
 */
package com.solderia.market.ui.main.adapter

import android.graphics.Color
import com.solderia.market.R
import com.solderia.market.domain.Category
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder

class CategoryListAdapter : BaseQuickAdapter<Category, BaseViewHolder>(R.layout.item_category_list) {
    override fun convert(helper: BaseViewHolder, item: Category) {
        helper.setText(R.id.tv, item.name)
        // Both branches set both colors, so a recycled row never keeps the previous item's
        // styling.
        if(item.isSelect){
            helper.setTextColor(R.id.tv, Color.parseColor("#589e6b"))
            helper.setBackgroundColor(R.id.ll_root, Color.parseColor("#ffffff"))
        }else{
            helper.setTextColor(R.id.tv, Color.parseColor("#333333"))
            helper.setBackgroundColor(R.id.ll_root, Color.parseColor("#f2f2f2"))
        }
    }
}
