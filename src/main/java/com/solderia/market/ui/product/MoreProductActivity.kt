/*
 * Product list screen for one of two sections, chosen by the intent's "type" extra. A value of 1,
 * the default, sets the title to 限时优惠 and turns on the adapter's isLimitMore; any other value sets
 * the title to 一周热销. Pull-to-refresh is disabled, so the first requestRefresh and adapter
 * load-more drive all paging. mPage is shared state: requestRefresh resets it to 1,
 * requestLoadMore increments it, and requestData sends it to search, then replaces the list on
 * page 1 and appends on later pages.
 */
package com.solderia.market.ui.product

import com.solderia.market.R
import com.solderia.market.databinding.ActivityProductMoreBinding
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.ProductList
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.ui.product.adapter.ProductList1Adapter
import com.solderia.market.util.JumpUtils
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.router.MLinkRouter
import com.lanrifen.base.widget.refresh.EasyRefreshLayout

@MLinkRouter(keys = ["moreproduct"])
class MoreProductActivity : BaseActivity<ActivityProductMoreBinding>() {
    var keyword: String? = null
    var mPage = 1
    var mAdapter = ProductList1Adapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_product_more
    }

    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            JumpUtils.product_detail(this, mAdapter.data[position].id)
        }
        binding.refreshlayout.setEasyListener(object : EasyRefreshLayout.EasyListener {
            override fun onRefresh() {
                requestRefresh()
            }

            override fun onLoad() {
                requestLoadMore()
            }
        })
        //禁用头部刷新
        binding.refreshlayout.setRefreshEanble(false)
        //启用底部自动加载更多效果
        binding.refreshlayout.setAdapterLoadMore(mAdapter)

        if (intent.getIntExtra("type", 1) == 1) {
            binding.tvTitle.setText("限时优惠")
        } else {
            binding.tvTitle.setText("一周热销")
        }

        mAdapter.isLimitMore = intent.getIntExtra("type", 1) == 1

        requestRefresh()
    }


    /**
     * 刷新
     */
    fun requestRefresh() {
        mPage = 1
        requestData()
    }

    /**
     * 加载更多
     */
    fun requestLoadMore() {
        mPage++
        requestData()
    }


    /**
     * 搜索
     */
    fun requestData() {
        // The search call passes an empty string, "0", the current page and the same type extra
        // that chose the title, so the heading and the results come from one value.
        HttpApi().search(
            "",
            "0",
            mPage,
            intent.getIntExtra("type", 1),
            object : BaseResponseHandler<BaseData<ProductList>>() {
                override fun success(model: BaseData<ProductList>?) {
                    if (mPage == 1) {
                        binding.refreshlayout.setNewData(model?.data?.list)
                    } else {
                        binding.refreshlayout.addData(model?.data?.list)
                    }
                }

                // A failed first page shows the refresh error state. A failed later page undoes
                // the increment, e.g. mPage 3 fails and goes back to 2, so the next onLoad asks
                // for page 3 again.
                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    if (mPage == 1) {
                        binding.refreshlayout.setRefreshError()
                    } else if (mPage > 1) {
                        mPage -= 1
                        binding.refreshlayout.loadMoreFailed()
                    }
                }

                override fun onFinish() {
                }

            })
    }


}
