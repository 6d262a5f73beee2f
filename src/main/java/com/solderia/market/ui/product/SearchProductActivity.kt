/*
 * Searches products by the keyword typed into the search box and shows the results in a list that
 * loads more pages on scroll, with pull-to-refresh turned off. Pressing the keyboard's search
 * action hides the keyboard and calls search. search rejects empty input with a toast, stores the
 * keyword and starts again from page 1. requestData remembers the page it asked for and applies an
 * answer only while that page still equals mPage, so late answers for an outdated page are
 * ignored.
 */
package com.solderia.market.ui.product

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.solderia.market.R
import com.solderia.market.databinding.ActivityProductSearchBinding
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.ProductList
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.ui.product.adapter.ProductList1Adapter
import com.solderia.market.util.JumpUtils
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.router.MLinkRouter
import com.lanrifen.base.widget.refresh.EasyRefreshLayout

@MLinkRouter(keys = ["search"])
class SearchProductActivity :BaseActivity<ActivityProductSearchBinding>(){
    /**
     * Stays null until search stores a keyword; requestData unwraps it with !!, so a request only
     * makes sense after a search has run.
     */
    var keyword:String? = null
    var mPage = 1
    var mAdapter = ProductList1Adapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_product_search
    }

    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.refreshlayout.setEasyListener(object:EasyRefreshLayout.EasyListener{
            override fun onRefresh() {
                requestRefresh()
            }
            override fun onLoad() {
                requestLoadMore()
            }

        })
        mAdapter.setOnItemClickListener { adapter, view, position ->
            JumpUtils.product_detail(this,mAdapter.data.get(position).id)
        }
        binding.refreshlayout.setRefreshEanble(false)
        binding.refreshlayout.setAdapterLoadMore(mAdapter)

        binding.etSearch.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is consumed by returning true; any other editor action
                // returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val manager: InputMethodManager = binding.etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The keyboard is closed through the window token of the currently focused
                    // view before the search starts.
                    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
                    search()
                    return true
                }
                return false
            }

        })
    }

    fun search(){
        if(isEmpty(binding.etSearch.text)){
            showToast("搜索内容不能为空")
            return
        }

        // The keyword is stored exactly as typed, untrimmed, and later load-more calls reuse it
        // until the next search.
        keyword = binding.etSearch.text.toString()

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
        // Example: a load-more for page 3 is still pending when a new search resets mPage to 1;
        // when the page-3 answer arrives, 3 != 1, so it is skipped.
        val page = mPage
        HttpApi().search(keyword!!,"0",mPage,0,object :BaseResponseHandler<BaseData<ProductList>>(){
            override fun success(model: BaseData<ProductList>?) {
                // An answer for another page than mPage now (a load-more of an earlier search) is
                // dropped.
                if(page != mPage) return
                if(mPage == 1){
                    binding.refreshlayout.setNewData(model?.data?.list)
                }else{
                    binding.refreshlayout.addData(model?.data?.list)
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                // Failures are filtered the same way, so a failure for an outdated page neither
                // shows a refresh error nor decrements mPage.
                if(page != mPage) return
                if(mPage == 1){
                    binding.refreshlayout.setRefreshError()
                }else if(mPage > 1){
                    // Stepping back keeps the failed page as the next one to ask for: a failure on
                    // page 2 returns mPage to 1, and the next load-more requests page 2 again.
                    mPage--
                    binding.refreshlayout.loadMoreFailed()
                }
            }

            override fun onFinish() {

            }

        })

    }
}
