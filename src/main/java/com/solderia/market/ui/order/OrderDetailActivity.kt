/*
 * Shows one order's details as a header with the order number, creation time and total, above a
 * list of the order's goods. initView sets up the refresh layout with load-more and
 * pull-to-refresh turned off. It then inflates the header, keeps references to its text views and
 * calls requestData once. requestData fetches the order by the "id" intent extra. When data comes
 * back, it fills the header and hands the goods list to the adapter; a null body or null data
 * leaves the screen unchanged.
 */
package com.solderia.market.ui.order

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.solderia.market.R
import com.solderia.market.databinding.ActivityOrderDetailBinding
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.OrderModel
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.ui.order.adapter.OrderDetailAdapter
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.router.MLinkRouter
import com.lanrifen.base.utils.DateUtils
import com.lanrifen.base.utils.StringUtils
import com.lanrifen.base.widget.refresh.BaseQuickAdapter

@MLinkRouter(keys = ["order/detail"])
class OrderDetailActivity : BaseActivity<ActivityOrderDetailBinding>() {
    /**
     * headView is added to the adapter as its header, so it scrolls together with the goods rows.
     */
    var headView: View? = null
    var tv_order: TextView? = null
    var tv_createtime: TextView? = null
    var tv_total: TextView? = null
    /**
     * mModel holds the order most recently loaded by requestData.
     */
    var mModel: OrderModel? = null
    var mAdapter: OrderDetailAdapter = OrderDetailAdapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_order_detail
    }

    override fun initView() {
        binding.refreshlayout.setAdapterNoLoadMore(this.mAdapter)
        binding.ivBack.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                this@OrderDetailActivity.finish()
            }

        })
        binding.refreshlayout.setRefreshEanble(false)
        this.headView =
            LayoutInflater.from(this).inflate(R.layout.item_order_detail_head, null)
        this.tv_order = headView?.findViewById(R.id.tv_order)
        this.tv_createtime = headView?.findViewById(R.id.tv_createtime)
        this.tv_total = headView?.findViewById(R.id.tv_total)
        this.mAdapter.addHeaderView(this.headView)
        this.mAdapter.setOnItemClickListener(
            BaseQuickAdapter.OnItemClickListener { adapter, view, position -> if (mModel != null) {} })

        // Data is loaded only once, because refresh is disabled and nothing else calls
        // requestData.
        requestData()
    }

    fun requestData() {
        HttpApi().getOrderDetail(
            intent.getStringExtra("id")!!,
            object : BaseResponseHandler<BaseData<OrderModel?>?>() {
                override fun success(model: BaseData<OrderModel?>?) {
                    if (model != null && model.data != null) {
                        val orderModel = model.data!!
                        this@OrderDetailActivity.mModel = model.data
                        if (this@OrderDetailActivity.tv_order != null) {
                            this@OrderDetailActivity.tv_order?.setText("订单编号: " + orderModel.ordersn)
                        }
                        if (this@OrderDetailActivity.tv_createtime != null) {
                            this@OrderDetailActivity.tv_createtime!!
                                .setText(
                                    DateUtils.getTimeFirst(
                                        orderModel.createtime * 1000
                                    )
                                )
                        }
                        if (this@OrderDetailActivity.tv_total != null) {
                            // goodsprice is formatted through StringUtils.getFloat and then has
                            // the currency suffix appended.
                            this@OrderDetailActivity.tv_total!!
                                .setText("订单金额: " + StringUtils.getFloat(orderModel.goodsprice) + "元")
                        }
                        // setNewData replaces the adapter's rows with the order's goods, and the
                        // header view stays in place.
                        this@OrderDetailActivity.mAdapter.setNewData(model.data?.goods)

                    }
                }
            })
    }


}
