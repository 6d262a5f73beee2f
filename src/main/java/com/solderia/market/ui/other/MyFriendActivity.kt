/*
 * Shows a paged list of the user's friends, fetched through HttpApi().getMyFriend, with
 * pull-to-refresh and load-more driven by the refresh layout. requestRefresh resets mPage to 1 and
 * requestLoadMore increments it. Both then go through requestData, whose callback checks mPage to
 * decide whether to replace the list or append to it. Tapping a friend opens
 * OrderFriendListActivity with that friend's id as the "id" extra.
 */
package com.solderia.market.ui.other

import android.content.Intent
import com.solderia.market.R
import com.solderia.market.databinding.ActivityMyfriendBinding
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.UserModel
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.ui.other.adapter.MyFriendAdapter
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.router.MLinkRouter
import com.lanrifen.base.widget.refresh.EasyRefreshLayout

@MLinkRouter(keys = ["myfriend"])
class MyFriendActivity : BaseActivity<ActivityMyfriendBinding>(){
    var mAdapter = MyFriendAdapter()
    /**
     * Page number of the latest request. A value of 1 makes a successful response replace the
     * list, and higher values append to it.
     */
    var mPage = 1
    override fun getLayoutId() = R.layout.activity_myfriend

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


        // The id comes from the tapped row in the adapter's current data and becomes the "id"
        // extra that OrderFriendListActivity reads back.
        mAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, OrderFriendListActivity::class.java).apply { putExtra("id", mAdapter.data?.get(position)?.id) })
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
        HttpApi().getMyFriend(mPage, object : BaseResponseHandler<BaseData<List<UserModel>>>() {
            override fun success(bean: BaseData<List<UserModel>>?) {
                if (mPage == 1)
                    binding.refreshlayout.setNewData(bean?.data)
                else
                    binding.refreshlayout.addData(bean?.data)
            }

            // A failed later page steps mPage back. For example, a failed page 3 leaves mPage at
            // 2, so the next load-more asks for page 3 again.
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
