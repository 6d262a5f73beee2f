/*
 * Shows a paged list of money records from HttpApi.historymoney inside an EasyRefreshLayout that
 * supports pull-to-refresh and load-more. A refresh sets mPage to 1 and a load-more increments it,
 * and both then call requestData, which captures the page it asked for. Callbacks ignore answers
 * for a stale page. Page 1 replaces the list and later pages are appended. A failed load-more
 * steps mPage back so the next load-more asks for the same page again.
 */
package com.solderia.market.ui.money

import com.solderia.market.R
import com.solderia.market.databinding.ActivityMoneyHistoryBinding
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.MoneyModel
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.router.MLinkRouter
import com.lanrifen.base.widget.refresh.EasyRefreshLayout

@MLinkRouter(keys = ["moneyhistory"])
class MoneyHistoryActivity : BaseActivity<ActivityMoneyHistoryBinding>() {

    /**
     * Registered with the refresh layout for load-more; the layout's setNewData and addData fill
     * it.
     */
    var mAdapter = MoneyHistoryAdapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_money_history
    }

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
     * The page most recently requested; it starts at 1.
     */
    var mPage = 1

    fun requestRefresh() {
        mPage = 1
        requestData()
    }

    fun requestLoadMore() {
        // Incremented before the request, so the callbacks see the new page number. A failure
        // undoes the increment.
        mPage++
        requestData()
    }

    fun requestData() {
        // Copy of the requested page that the callbacks compare against mPage.
        val page = mPage
        HttpApi().historymoney(mPage, object : BaseResponseHandler<BaseData<MutableList<MoneyModel?>>>() {
            override fun success(model: BaseData<MutableList<MoneyModel?>>?) {
                // An answer for another page than mPage now (a load-more overtaken by a refresh)
                // is dropped.
                if (page != mPage) return
                if (mPage == 1) {
                    binding.refreshlayout.setNewData(model?.data)
                } else {
                    binding.refreshlayout.addData(model?.data)
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                if (page != mPage) return
                if (mPage == 1) {
                    binding.refreshlayout.setRefreshError()
                } else if (mPage > 1) {
                    // Example: the load-more for page 3 fails, so mPage returns to 2 and the next
                    // onLoad requests page 3 again.
                    mPage--
                    binding.refreshlayout.loadMoreFailed()
                }
            }

            // Left empty because this screen opens no progress dialog that would need closing.
            override fun onFinish() {
            }
        })
    }
}
