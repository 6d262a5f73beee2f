/*
 * Shows a menu of categories from the server beside a pane holding one ProductListFragment per
 * category, switched by hiding and showing. requestData fills the menu and builds the fragments in
 * the same order. It then selects the first row, or the row whose id matches the "id" argument.
 * select marks the row and calls relpace, which hides the current fragment and shows or adds the
 * one for that position. Menu data and fragments must stay aligned, since one position indexes
 * both.
 */
package com.solderia.market.ui.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import com.solderia.market.R
import com.solderia.market.databinding.FragmentCategoryBinding
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.HomeModel
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.ui.main.adapter.CategoryListAdapter
import com.solderia.market.ui.product.ProductListFragment
import com.solderia.market.util.JumpUtils
import com.lanrifen.base.base.BaseFragment
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder

class CategoryFragment : BaseFragment<FragmentCategoryBinding>() {
    var menuAdapter = CategoryListAdapter()
    var transction: FragmentTransaction? = null
    var fragments = arrayListOf<Fragment>()
    var currentFragment: Fragment? = null
    /**
     * This is the category id to open first. A value of 0 means the first row is opened when any
     * categories exist.
     */
    var initId: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_category
    }

    @SuppressLint("WrongConstant")
    override fun initView() {
        binding.rvMenu.run {
            layoutManager= LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false)
            adapter = this@CategoryFragment.menuAdapter
        }
        menuAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
                select(position)
            }
        })
        initId = arguments?.getInt("id") ?: 0
        binding.llSearch.setOnClickListener { JumpUtils.search(activity) }
        transction = fragmentManager?.beginTransaction()
        requestData()
    }

     /**
      * Marks only the row at position as selected, redraws the whole menu, then swaps the pane;
      * the default of 0 picks the first row.
      */
     fun select(position: Int=0) {
        menuAdapter.data.let { list ->
            list.forEachIndexed { index, category ->
                category.select = index==position
            }
        }
        menuAdapter.notifyDataSetChanged()
        relpace(position)
    }

    /**
     * 切换右边
     */
    fun relpace(pos: Int) {
        // Hides the old fragment before the lookup. Selecting the same row twice hides the
        // fragment and then finds it by tag and shows it again.
        currentFragment?.let { fragmentManager?.beginTransaction()?.hide(it)?.commit() }
        // Tags are the menu position, e.g. "3", so a fragment added earlier is shown again instead
        // of being added twice.
        currentFragment = fragmentManager?.findFragmentByTag("$pos")
        if (currentFragment == null) {
            currentFragment = fragments[pos]
            fragmentManager?.beginTransaction()?.add(R.id.container, fragments[pos], "$pos")?.commit()
        } else {

            currentFragment?.let { fragmentManager?.beginTransaction()?.show(it)?.commit() }
        }
    }


    /**
     * If several rows share the id, the last one wins. If none matches, the method logs -1 and
     * leaves the selection unchanged.
     */
    fun changeCategory(id: Int) {
        var pos=-1
        menuAdapter.data.forEachIndexed { index, category ->
            if(category.id==id){
                pos=index
            }
        }
        Log.e("marketlog","chageCategoryPos:"+pos)
        if(pos==-1){
            return
        }
        select(pos)
    }


    /**
     * Replaces the pane through the back stack. It bypasses the fragments list and the position
     * tags that relpace relies on.
     */
    fun addFragment(category: String) {
        val transaction = fragmentManager!!.beginTransaction()
        val rightFragment = ProductListFragment().apply {
            val bundle = Bundle()
            bundle.putString("cate", category)
            arguments = bundle
        }
        transaction.replace(R.id.container, rightFragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }


    /**
     * Makes one fragment per menu row, in order, with the category id as the "cate" string, e.g.
     * id 12 becomes "12".
     */
    fun initFragments() {
        fragments.clear()
        menuAdapter.data?.forEach { category ->
            ProductListFragment().apply {
                val bundle = Bundle()
                bundle.putString("cate", "" + category.id)
                arguments = bundle
                fragments.add(this)
            }
        }
    }

    /******************网络请求 data**************************/
    /**
     * 获取全部分类
     */
    fun requestData() {
        showProgressDialog("")
        HttpApi().getAllCate(object : BaseResponseHandler<BaseData<HomeModel>>() {
            override fun success(data: Any?) {
                dismissDialog()
                // Any payload other than a HomeModel leaves the menu as it was; the dialog is
                // still dismissed.
                if (data is HomeModel) {
                    menuAdapter.setNewData(data.allcate)
                    // Must run after setNewData and before select, because relpace indexes
                    // fragments by menu position. With no categories there is nothing to select,
                    // and changeCategory finds no position.
                    initFragments()
                    if(initId==0 && fragments.isNotEmpty()) {
                        select()
                    }else{
                        changeCategory(initId)
                    }
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                dismissDialog()
            }
        })
    }

}
