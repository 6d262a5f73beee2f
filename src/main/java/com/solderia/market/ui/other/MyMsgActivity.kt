/*
 * Shows a paged list of messages, fetched through HttpApi().getMsgList, with pull-to-refresh and
 * load-more from the refresh layout. mPage is shared state: requestRefresh sets it to 1,
 * requestLoadMore adds 1, and requestData sends it. In the callback, requestData uses it again to
 * decide whether the response replaces the list or extends it. Item clicks are registered but do
 * nothing.
 */
package com.solderia.market.ui.other

import com.solderia.market.R
import com.solderia.market.databinding.ActivityMyMsgBinding
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.MsgModel
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.ui.other.adapter.MyMsgAdapter
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.router.MLinkRouter
import com.lanrifen.base.widget.refresh.EasyRefreshLayout

@MLinkRouter(keys = ["mymsg"])
class MyMsgActivity : BaseActivity<ActivityMyMsgBinding>() {
    var mAdapter = MyMsgAdapter()
    var mPage = 1
    override fun getLayoutId() = R.layout.activity_my_msg

    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.refreshlayout.setEasyListener(object: EasyRefreshLayout.EasyListener{
            override fun onRefresh() {
                requestRefresh()
            }

            override fun onLoad() {
                requestLoadMore()
            }

        })

        mAdapter.setOnItemClickListener { adapter, view, position ->
        }
        binding.refreshlayout.setAdapterLoadMore(mAdapter)

        requestRefresh()
    }

    fun requestRefresh(){
        mPage = 1
        requestData()
    }

    fun requestLoadMore(){
        mPage += 1
        requestData()
    }

    fun requestData(){
        HttpApi().getMsgList(mPage, object: BaseResponseHandler<BaseData<List<MsgModel>>>(){
            // Page 1 replaces the whole list, including after a pull-to-refresh, and later pages
            // are appended. A null body passes null to either call.
            override fun success(bean: BaseData<List<MsgModel>>?) {
                if(mPage == 1)
                    binding.refreshlayout.setNewData(bean?.data)
                else
                    binding.refreshlayout.addData(bean?.data)
            }

            // A failed first page reports a refresh error. A failed page N puts mPage back to N-1,
            // so the next load-more retries page N.
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                if(mPage == 1)
                    binding.refreshlayout.setRefreshError()
                else if(mPage > 1) {
                    mPage--
                    binding.refreshlayout.loadMoreFailed()
                }
            }

            override fun onFinish() {
            }

        })
    }
}
