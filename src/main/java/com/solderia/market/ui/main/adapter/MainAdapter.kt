/*
 * Binds each HotCategoryModel to a row with a category image and a horizontal product strip fed by
 * a new ProductHAdapter on every bind. Taps on the image go to catetroyListener with the category
 * id and name. Add-to-cart successes inside the strip are forwarded to mListener, and taps on a
 * strip product open its detail screen through JumpUtils.
 */
package com.solderia.market.ui.main.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solderia.market.R
import com.solderia.market.domain.HotCategoryModel
import com.solderia.market.listener.AddListener
import com.solderia.market.util.JumpUtils
import com.lanrifen.base.utils.ImageUtils
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder

class MainAdapter : BaseQuickAdapter<HotCategoryModel, BaseViewHolder>(R.layout.item_home_center) {

    var mListener: AddListener? = null
    var catetroyListener: CategoryClickListener? = null

    fun setListener(listener: AddListener) {
        this.mListener = listener
    }

    interface CategoryClickListener {
        fun CategoryClick(id: Int,title:String)
    }

    fun setCategoryClickListener(listener: CategoryClickListener) {
        this.catetroyListener = listener
    }

    override fun convert(helper: BaseViewHolder?, item: HotCategoryModel?) {
        ImageUtils.loadImage(item?.pic, helper?.getView<ImageView>(R.id.iv_like))
        val adapter = ProductHAdapter()
        helper?.getView<ImageView>(R.id.iv_like)?.setOnClickListener {
            if (catetroyListener != null) {
                // A null item falls back to id 0 and a fixed default title.
                catetroyListener?.CategoryClick(item?.id ?: 0, item?.name ?: "分类")
            }
        }
        adapter.clear()
        // Each bind gives the strip a fresh horizontal LinearLayoutManager and the new inner
        // adapter, replacing whatever a recycled row held.
        helper?.getView<RecyclerView>(R.id.rv_product)?.let {
            it.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = adapter
        }
        adapter.setListener(object : AddListener {
            override fun addSuccess(view: View) {
                mListener?.addSuccess(view)
            }

        })
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                quickAdapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                // The position indexes the inner adapter's data, which is this category's list set
                // just below, so it maps straight to the tapped product.
                JumpUtils.product_detail(mContext, adapter.data[position].id)
            }

        })
        adapter.setNewData(item?.list)

    }

}
