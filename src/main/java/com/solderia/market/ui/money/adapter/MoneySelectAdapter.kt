/*
 * Binds each MoneySelect row. isCheck chooses a red or a gray stroke background for the root view.
 * money and caibi are formatted by StringUtils.getFloat, and each gets its unit text appended.
 */
package com.solderia.market.ui.money.adapter

import android.view.View
import com.solderia.market.R
import com.solderia.market.domain.MoneySelect
import com.lanrifen.base.utils.StringUtils
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder

class MoneySelectAdapter :BaseQuickAdapter<MoneySelect, BaseViewHolder>(R.layout.item_money_select) {
    override fun convert(helper: BaseViewHolder, item: MoneySelect) {
        // The background comes from isCheck alone, so selection state lives in the data items and
        // not in the views.
        if (item.isCheck) {
            helper.getView<View>(R.id.root).setBackgroundResource(R.drawable.bg_red_stroke)
        } else {
            helper.getView<View>(R.id.root).setBackgroundResource(R.drawable.bg_gray_stroke)
        }
        helper.setText(R.id.tv_money, StringUtils.getFloat(item.money) + "元")
        helper.setText(R.id.tv_caibi, StringUtils.getFloat(item.caibi) + "菜币")
    }
}
