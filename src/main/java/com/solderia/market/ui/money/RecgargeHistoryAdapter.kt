/*
 * Binds each RechargeModel to a row that shows paytime as a formatted date and money as an amount.
 */
package com.solderia.market.ui.money

import com.solderia.market.R
import com.solderia.market.domain.RechargeModel
import com.lanrifen.base.utils.DateUtils
import com.lanrifen.base.utils.StringUtils
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder

class RecgargeHistoryAdapter :
    BaseQuickAdapter<RechargeModel, BaseViewHolder>(R.layout.item_recharge_history) {
    override fun convert(helper: BaseViewHolder?, item: RechargeModel?) {
        // paytime is multiplied by 1000 before DateUtils.getTime (7 becomes 7000); a null item or
        // paytime throws at the `!!`.
        helper?.setText(R.id.tv_time, DateUtils.getTime(item?.paytime!! * 1000))
        // A null money value is shown as 0.
        helper?.setText(R.id.tv_price, "金额："+StringUtils.getFloat(item?.money ?: 0f))
    }
}
