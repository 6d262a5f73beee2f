/*
 * Loads one category's products from the server page by page into a refreshable list, and starts
 * an add-to-cart animation from a tapped row toward the cart area. The category comes from the
 * "cate" argument. A pull-to-refresh resets to page 1 and a load-more moves one page on; both then
 * go through requestData, whose answer replaces or appends to the list depending on mPage. A
 * failed load-more steps mPage back, so the same page is asked for again next time.
 */
package com.solderia.market.ui.product

import android.view.View

import com.solderia.market.R
import com.solderia.market.databinding.FragmentProductListBinding
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.ProductList
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.listener.AddListener
import com.solderia.market.task.AddCarAnimateTask
import com.solderia.market.ui.product.adapter.ProductList1Adapter
import com.solderia.market.util.JumpUtils
import com.lanrifen.base.base.BaseFragment
import com.lanrifen.base.widget.refresh.EasyRefreshLayout

class ProductListFragment() : BaseFragment<FragmentProductListBinding>(){
    var animateTask:AddCarAnimateTask? = null
    /**
     * Starts at 0, but initView ends with requestRefresh, which sets it to 1 before the first
     * request is made.
     */
    var mPage = 0
    var mAdapter = ProductList1Adapter()
    var category:String = ""
    override fun getLayoutId(): Int {
        return R.layout.fragment_product_list
    }

    override fun initView() {
        animateTask = AddCarAnimateTask(binding.mainLayout)
        binding.refreshlayout.setEasyListener(object:EasyRefreshLayout.EasyListener{
            override fun onRefresh() {
               requestRefresh()
            }
            override fun onLoad() {
                requestLoadMore()
            }

        })

        binding.refreshlayout.setAdapterLoadMore(mAdapter)
        // A missing argument falls back to an empty category, which is still sent with the
        // request.
        category = arguments?.getString("cate")?:""

        mAdapter.setListener(object :AddListener{
            override fun addSuccess(view: View) {
                // All three positions are window coordinates taken at the same moment: the tapped
                // view, the cart area and the list. They are handed to animateTask together.
                var startPosition = IntArray(2)
                var endPosition = IntArray(2)
                var rootPosition = IntArray(2)
                view.getLocationInWindow(startPosition)
                binding.llCarpos.getLocationInWindow(endPosition)
                binding.refreshlayout.getLocationInWindow(rootPosition)
                animateTask?.setPos(startPosition,endPosition,rootPosition)
            }

        })

        mAdapter.setOnItemClickListener { adapter, view, position ->
            JumpUtils.product_detail(activity,mAdapter.data.get(position).id)
        }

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
        HttpApi().getCategoryProduct(mPage,category,object :BaseResponseHandler<BaseData<ProductList>>(){
            override fun success(model: BaseData<ProductList>?) {
                // Page 1 means a refresh or the first load, so the list is replaced; any later
                // page is appended to what is shown.
                if(mPage == 1){
                    binding.refreshlayout.setNewData(model?.data?.list)
                }else{
                    binding.refreshlayout.addData(model?.data?.list)
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                if(mPage == 1){
                    binding.refreshlayout.setRefreshError()
                }else if(mPage > 1){
                    // Example: if loading page 3 fails, mPage drops back to 2, so the next
                    // load-more requests page 3 again instead of skipping it.
                    mPage--
                    binding.refreshlayout.loadMoreFailed()
                }
            }

            override fun onFinish() {

            }

        })

    }
}
