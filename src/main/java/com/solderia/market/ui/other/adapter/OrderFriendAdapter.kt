/*
 * Lists orders with creation date, commission in 元 and the order amount.
 */
package com.solderia.market.ui.other.adapter

import com.solderia.market.R
import com.solderia.market.domain.OrderModel
import com.lanrifen.base.utils.DateUtils
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder

class OrderFriendAdapter :
    BaseQuickAdapter<OrderModel, BaseViewHolder>(R.layout.item_order_friend) {

    override fun convert(helper: BaseViewHolder?, item: OrderModel?) {
        // A null item or createtime falls back to 0; the value is scaled from seconds to
        // milliseconds before formatting.
        helper?.setText(
            R.id.tv_date,
            DateUtils.getTimeFirst((item?.createtime ?: 0L) * 1000)
        )
        helper?.setText(R.id.tv_money, (item?.commission).toString() + '元')
        // A null item or price prints as "null" after the label.
        helper?.setText(R.id.tv_order, "订单金额:￥" + item?.price)
    }
}
