/*
 * Binds each MoneyModel to a row that shows applytime as a formatted date and charge as an amount.
 */
package com.solderia.market.ui.money

import com.solderia.market.R
import com.solderia.market.domain.MoneyModel
import com.lanrifen.base.utils.DateUtils
import com.lanrifen.base.utils.StringUtils
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder

class MoneyHistoryAdapter :
    BaseQuickAdapter<MoneyModel, BaseViewHolder>(R.layout.item_monery_history) {
    override fun convert(helper: BaseViewHolder?, item: MoneyModel?) {
        // applytime is multiplied by 1000 before formatting (5 becomes 5000); the `!!` throws if
        // the item or applytime is null.
        helper?.setText(R.id.tv_time, DateUtils.getTime(item?.applytime!! * 1000))
        // A null charge is shown as 0.
        helper?.setText(R.id.tv_price, "金额：" + StringUtils.getFloat(item?.charge ?: 0f))
    }
}
