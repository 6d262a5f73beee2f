/*
 * Shows a paged list of orders for one friend, whose id arrives as the "id" Int extra, fetched
 * through HttpApi().getMyFriendOrder. Refresh and load-more from the refresh layout set or
 * increment mPage and then call requestData. requestData sends the page and friend id, then
 * replaces or appends the list data according to mPage. Item clicks are registered with an empty
 * handler.
 */
package com.solderia.market.ui.other

import com.solderia.market.R
import com.solderia.market.databinding.ActivityOrderfriendBinding
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.OrderModel
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.ui.other.adapter.OrderFriendAdapter
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.router.MLinkRouter
import com.lanrifen.base.widget.refresh.EasyRefreshLayout

@MLinkRouter(keys = ["orderfriend"])
class OrderFriendListActivity : BaseActivity<ActivityOrderfriendBinding>(){
    var mAdapter = OrderFriendAdapter()
    var mPage = 1
    override fun getLayoutId() = R.layout.activity_orderfriend

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }

        binding.refreshlayout.setNoDataView(R.mipmap.no_friend, "暂无好友哦~")
        binding.refreshlayout.setEasyListener(object : EasyRefreshLayout.EasyListener {
            override fun onRefresh() {
                requestRefresh()
            }

            override fun onLoad() {
                requestLoadMore()
            }

        })


        mAdapter.setOnItemClickListener { _, _, _ ->
        }
        binding.refreshlayout.setAdapterLoadMore(mAdapter)
        requestRefresh()
    }

    fun requestRefresh() {
        mPage = 1
        requestData()
    }

    fun requestLoadMore() {
        mPage += 1
        requestData()
    }

    fun requestData() {
        // The friend id is read from the intent on every request. A missing extra or a null intent
        // yields 0.
        HttpApi().getMyFriendOrder(mPage, intent?.getIntExtra("id", 0) ?: 0, object: BaseResponseHandler<BaseData<List<OrderModel>>>() {
            override fun success(bean: BaseData<List<OrderModel>>?) {
                if (mPage == 1)
                    binding.refreshlayout.setNewData(bean?.data)
                else
                    binding.refreshlayout.addData(bean?.data)
            }

            // Failure on page 1 shows the refresh error. On page 2 or later, mPage is decremented,
            // for example from 2 back to 1, so page 2 is requested again on the next load.
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                if (mPage == 1)
                    binding.refreshlayout.setRefreshError()
                else if (mPage > 1) {
                    mPage--
                    binding.refreshlayout.loadMoreFailed()
                }
            }

            override fun onFinish() {

            }
        })


    }

}
