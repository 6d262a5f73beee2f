/*
 * Lists help topics and opens a topic's content in HelpDetailActivity. initView turns off
 * pull-to-refresh, attaches the adapter without load-more, and requests page 1 at once. mPage is
 * shared between each request and its reply: on success, page 1 replaces the adapter data and
 * higher pages are appended. On failure, a later page rolls mPage back by one so that the same
 * page is asked for again next time.
 */
package com.solderia.market.ui.other

import android.content.Intent
import android.view.View
import com.solderia.market.R
import com.solderia.market.databinding.ActivityHelpBinding
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.HelpListModel
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.ui.other.adapter.HelpAdapter
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.router.MLinkRouter
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.EasyRefreshLayout

@MLinkRouter(keys = ["help"])
class HelpActivity : BaseActivity<ActivityHelpBinding>() {

    /**
     * This is the 1-based number of the page most recently requested. The reply reads it to decide
     * whether to replace or append.
     */
    var mPage: Int = 1
    var mAdapter: HelpAdapter = HelpAdapter()

    override fun getLayoutId(): Int = R.layout.activity_help
    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.refreshlayout.setEasyListener(object : EasyRefreshLayout.EasyListener {
            override fun onRefresh() {
                requestRefresh()
            }

            override fun onLoad() {
            }

        })
        binding.refreshlayout.setRefreshEanble(false)
        binding.refreshlayout.setAdapterNoLoadMore(mAdapter)
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The title and content are passed as the "title" and "data" extras, which
                // HelpDetailActivity reads.
                startActivity(
                    Intent(this@HelpActivity, HelpDetailActivity::class.java)
                        .putExtra("title", mAdapter.data[position].title)
                        .putExtra("data", mAdapter.data[position].content)
                )
            }
        })

        requestRefresh()
    }

    fun requestRefresh() {
        mPage = 1
        requestData()
    }

    /**
     * Moves mPage forward before the request. onFailure undoes this step if the page fails to
     * load.
     */
    fun requestLoadMore() {
        mPage++
        requestData()
    }

    fun requestData() {
        val httpApi = HttpApi()
        httpApi.helpList(mPage, object : BaseResponseHandler<BaseData<HelpListModel>>() {
            override fun success(resultBean: BaseData<HelpListModel>?) {
                if (mPage == 1) {
                    binding.refreshlayout.setNewData(resultBean?.data?.list)
                } else {
                    binding.refreshlayout.addData(resultBean?.data?.list)
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                // For example, a failed page 3 sets mPage back to 2 and marks load-more as failed.
                // A failed page 1 shows the refresh error instead.
                if (mPage == 1) {
                    binding.refreshlayout.setRefreshError()
                } else if (mPage > 1) {
                    --mPage
                    binding.refreshlayout.loadMoreFailed()
                }
            }

            override fun onFinish() {

            }
        })
    }
}
