/*
 * Lists recharge records page by page from HttpApi.getRechargeList inside an EasyRefreshLayout
 * with pull-to-refresh and load-more. requestRefresh resets mPage to 1 and requestLoadMore
 * advances it, and both then call requestData. requestData records the requested page so that late
 * answers for another page are ignored. The rows come from data.list of the response: page 1
 * replaces the adapter contents and later pages are appended. When a load-more fails, mPage is
 * stepped back so the same page is requested next time.
 */
package com.solderia.market.ui.money

import com.solderia.market.R
import com.solderia.market.databinding.ActivityRechargeListBinding
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.RechargeListModel
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.router.MLinkRouter
import com.lanrifen.base.widget.refresh.EasyRefreshLayout

/**
 * 充值记录
 */
@MLinkRouter(keys = ["rechargelist"])
class RechargeListActivity : BaseActivity<ActivityRechargeListBinding>() {

    /**
     * Attached to the refresh layout for load-more; it receives rows through setNewData and
     * addData.
     */
    var mAdapter = RecgargeHistoryAdapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_recharge_list
    }

    /**
     * Builds the back button, the refresh and load listeners, and the adapter link, then loads
     * page 1 at once.
     */
    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        binding.refreshlayout.setEasyListener(object : EasyRefreshLayout.EasyListener {
            override fun onRefresh() {
                requestRefresh()
            }

            override fun onLoad() {
                requestLoadMore()
            }
        })
        binding.refreshlayout.setAdapterLoadMore(mAdapter)
        requestRefresh()
    }

    /**
     * Page of the latest request; starts at 1.
     */
    var mPage = 1

    fun requestRefresh() {
        mPage = 1
        requestData()
    }

    fun requestLoadMore() {
        // The page is advanced before the request is sent; onFailure takes it back if that page
        // fails to load.
        mPage++
        requestData()
    }

    fun requestData() {
        // Snapshot of the page this request is for.
        val page = mPage
        HttpApi().getRechargeList(
            mPage,
            object : BaseResponseHandler<BaseData<RechargeListModel>>() {
                override fun success(model: BaseData<RechargeListModel>?) {
                    // An answer for another page than mPage now (a load-more overtaken by a
                    // refresh) is dropped; mPage then decides whether to replace or append.
                    if (page != mPage) return
                    if (mPage == 1) {
                        // A null data or list is passed through as null to setNewData.
                        binding.refreshlayout.setNewData(model?.data?.list)
                    } else {
                        binding.refreshlayout.addData(model?.data?.list)
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    if (page != mPage) return
                    if (mPage == 1) {
                        // A failed first page reports an error state and keeps mPage at 1.
                        binding.refreshlayout.setRefreshError()
                    } else if (mPage > 1) {
                        // Example: mPage 4 fails, so mPage becomes 3 and the next onLoad retries
                        // page 4.
                        mPage--
                        binding.refreshlayout.loadMoreFailed()
                    }
                }

                // Empty because no progress dialog is shown for these list requests.
                override fun onFinish() {
                }
            })
    }
}
