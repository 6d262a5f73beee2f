/*
 * Binds Product rows for item_product_list1 with image, title, price, a sold-out label and an add
 * button. Tapping the add button runs AddCarTask.addCarBuy for that row's product, and a reported
 * success is passed on to the listener from setListener. isLimitMore is read on every bind, so
 * changing it only affects rows bound afterwards.
 */
package com.solderia.market.ui.product.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solderia.market.R
import com.solderia.market.domain.Product
import com.solderia.market.listener.AddListener
import com.solderia.market.task.AddCarTask
import com.lanrifen.base.utils.ImageUtils
import com.lanrifen.base.utils.StringUtils
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder
import com.lanrifen.base.widget.toast.ToastUtils

class ProductList1Adapter : BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_product_list1) {
    /**
     * Gets add success callbacks; while it is null, successes are dropped silently.
     */
    var mListener: AddListener? = null

    fun setListener(listener: AddListener) {
        mListener = listener
    }

    var isLimitMore: Boolean = false
    override fun convert(helper: BaseViewHolder, item: Product) {
        ImageUtils.loadImage(item.thumb, helper.getView<ImageView>(R.id.iv))
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_price, "¥ " + StringUtils.getFloat(item.marketprice))
        // 无库存的商品显示提示
        if (item.total == 0) {
            helper.getView<TextView>(R.id.tv_selled)?.visibility = View.VISIBLE
        } else {
            helper.getView<TextView>(R.id.tv_selled)?.visibility = View.GONE
        }

        val price = "¥" + StringUtils.getFloat(item.marketprice)
        val sub = "     "
        val sales = "销量 " + item.sales
        // Only the range 0 to price.length is styled, so for a price text of "¥9.9" characters 0
        // to 4 get the span and the five spaces and sales text stay plain.
        val spanString = StringUtils.creDelLineSpanString(price + sub + sales, 0, price.length)
        val tv: TextView = helper.getView(R.id.tv_content)
        tv.text = spanString
        // When true, the add button is hidden for every row; its click listener is still attached
        // below.
        if (isLimitMore) {
            helper.getView<ImageView>(R.id.iv_add)?.visibility = View.GONE
        } else {
            helper.getView<ImageView>(R.id.iv_add)?.visibility = View.VISIBLE
        }
        // Each bind replaces the listener, so the click always captures the product currently
        // shown in this recycled row.
        helper.getView<ImageView>(R.id.iv_add)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                AddCarTask().addCarBuy(item.id, mContext, it, object : AddCarTask.AddListener {
                    override fun addSuccess(view: View) {
                        // Stock is checked only after the add reports success, so a product with
                        // total 0 gets the out-of-stock toast and mListener is not called.
                        if (item.total == 0) {
                            ToastUtils.getInstance().showToast("已经没有库存了")
                        } else {
                            mListener?.addSuccess(view)
                        }
                    }

                    override fun addFailed(msg: String?) {

                    }

                })

            }

        })
    }
}
