/*
 * Supplies the item_order_list layout for each OrderModel row but binds no data, so rows show the
 * layout as inflated.
 */
package com.solderia.market.ui.order.adapter

import com.solderia.market.R
import com.solderia.market.domain.OrderModel
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder

class OrderListAdapter : BaseQuickAdapter<OrderModel, BaseViewHolder>(R.layout.item_order_list) {
    override fun convert(helper: BaseViewHolder, item: OrderModel) {

    }
}
