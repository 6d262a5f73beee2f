/*
 * Shows a paged list of comments for the id taken from the intent's "id" extra. Pulling to refresh
 * and loading more both go through EasyRefreshLayout. mPage is shared state: requestRefresh resets
 * it to 1, requestLoadMore increments it, and requestData captures it before each call so that
 * callbacks can discard stale answers. A progress dialog shown on first load is closed in
 * onFinish.
 */
package com.solderia.market.ui.order

import android.view.View
import com.solderia.market.R
import com.solderia.market.databinding.ActivityCommentListBinding
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.CommentListModel
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.ui.order.adapter.CommentListAdapter
import com.solderia.market.util.JumpUtils
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.router.MLinkRouter
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder
import com.lanrifen.base.widget.refresh.EasyRefreshLayout

@MLinkRouter(keys = ["comment/list"])
class CommentListActivity : BaseActivity<ActivityCommentListBinding>() {
    /**
     * When the id extra is absent, requestData sends an empty string in its place.
     */
    var mId: String? = null
    var mAdapter =CommentListAdapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_comment_list
    }

    override fun initView() {
        binding.ivBack.setOnClickListener{finish()}
                binding.refreshlayout.setEasyListener(object : EasyRefreshLayout.EasyListener {
                    override fun onRefresh() {
                        requestRefresh()
                    }

                    override fun onLoad() {
                        requestLoadMore()
                    }
                })


                // Opens product detail with the goods id of the clicked comment entry.
                mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder?>?, view: View?, position: Int) {
                        JumpUtils.product_detail(this@CommentListActivity, mAdapter.data[position].goodsid)
                    }

                }
                // Connects the adapter to the layout so that scrolling to the end fires onLoad.
                binding.refreshlayout.setAdapterLoadMore(mAdapter)
                mId = intent.getStringExtra("id")
                showProgressDialog("")
                requestRefresh()
    }

    var mPage = 1
    fun requestRefresh() {
        mPage = 1
        requestData()
    }

    fun requestLoadMore() {
        // The page is advanced before the request and rolled back by onFailure. For example, a
        // failed load of page 3 returns mPage to 2, so the next load-more asks for page 3 again.
        mPage++
        requestData()
    }

    fun requestData() {
        // Snapshot of the page this request is for, compared in both callbacks against the current
        // mPage.
        val page = mPage
        HttpApi().getCommentList(mPage, mId ?: "", object :BaseResponseHandler<BaseData<CommentListModel>>() {
            override fun success(model: BaseData<CommentListModel>?) {
                // An answer for another page than mPage now (a load-more overtaken by a refresh)
                // is dropped. Page 1 replaces the list and later pages append. A null list is
                // passed through unchanged.
                if (page != mPage) return
                if (mPage == 1) {
                    binding.refreshlayout.setNewData(model?.data?.list)
                } else {
                    binding.refreshlayout.addData(model?.data?.list)
                }
            }
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                if (page != mPage) return
                // Because of the guard above, mPage still equals the requested page here. A failed
                // first page reports a refresh error and leaves mPage at 1.
                if (mPage == 1) {
                    binding.refreshlayout.setRefreshError()
                } else if (mPage > 1) {
                    mPage--
                    binding.refreshlayout.loadMoreFailed()
                }
            }

            // Runs for every request, whether it is current or stale.
            override fun onFinish() {
                dismissDialog()
            }
        })
    }
}
