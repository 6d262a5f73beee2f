/*
 * Declares an activity whose content layout is activity_order_list and which holds a newly created
 * OrderListAdapter.
 */
package com.solderia.market.ui.order

import com.solderia.market.R
import com.solderia.market.databinding.ActivityOrderListBinding
import com.solderia.market.ui.order.adapter.OrderListAdapter
import com.lanrifen.base.base.BaseActivity

class OrderListActivity : BaseActivity<ActivityOrderListBinding>() {
    var mAdapter: OrderListAdapter = OrderListAdapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_order_list
    }
}
