/*
 * Product list screen for one category, taken from the "cate" extra, or empty if it is absent,
 * with the "title" extra as the header. Both onRefresh and onLoad are wired to paging through the
 * shared mPage counter. requestRefresh sets mPage to 1 and requestLoadMore increments it, and then
 * requestData calls getCategoryProduct. Page 1 results replace the list and later pages are
 * appended.
 */
package com.solderia.market.ui.product

import android.view.View
import com.solderia.market.R
import com.solderia.market.databinding.ActivityCategoryListBinding
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.ProductList
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.listener.AddListener
import com.solderia.market.ui.product.adapter.ProductList1Adapter
import com.solderia.market.util.JumpUtils
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.widget.refresh.EasyRefreshLayout

class ProductCategoryListActivity : BaseActivity<ActivityCategoryListBinding>() {

    /**
     * Starts at 0, but the requestRefresh in initView sets it to 1 before any request, so 0 is
     * never sent.
     */
    var mPage: Int = 0
    var mAdapter = ProductList1Adapter()

    var category = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_category_list
    }

    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.refreshlayout.setEasyListener(object : EasyRefreshLayout.EasyListener {
            override fun onRefresh() {
                requestRefresh()
            }

            override fun onLoad() {
                requestLoadMore()
            }
        })
        binding.tvTitle.text = intent.getStringExtra("title")
        //启用底部自动加载更多效果
        binding.refreshlayout.setAdapterLoadMore(mAdapter)
        category = intent?.getStringExtra("cate") ?: ""
        // The adapter's add callback gets an empty handler, so a successful add triggers nothing
        // on this screen.
        mAdapter.setListener(object : AddListener {
            override fun addSuccess(view: View) {
            }
        })
        mAdapter.setOnItemClickListener { adapter, view, position ->
            JumpUtils.product_detail(this, mAdapter.data[position].id)
        }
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
     * 加载分类商品
     */
    fun requestData() {
        HttpApi().getCategoryProduct(
            mPage,
            category,
            object : BaseResponseHandler<BaseData<ProductList>>() {
                override fun success(model: BaseData<ProductList>?) {
                    if (mPage == 1) {
                        binding.refreshlayout.setNewData(model?.data?.list)
                    } else {
                        binding.refreshlayout.addData(model?.data?.list)
                    }
                }

                // A failed first page shows the refresh error state. A later page decrements
                // mPage, e.g. 4 back to 3, so the counter matches the last loaded page and the
                // next load asks for page 4 again.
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
