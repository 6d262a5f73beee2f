/*
 * Binds each Product to a card with name, price, image and either an add-to-cart button or a
 * start-time tag. The isTime constructor flag picks that mode for every row. A zero total shows a
 * sold-out label and blocks adding. Pressing add runs AddCarTask with the product id and the
 * pressed view, and a success is passed on to mListener, which MainAdapter sets to forward it
 * upward.
 */
package com.solderia.market.ui.main.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solderia.market.R
import com.solderia.market.domain.Product
import com.solderia.market.listener.AddListener
import com.solderia.market.task.AddCarTask
import com.lanrifen.base.utils.DateUtils
import com.lanrifen.base.utils.ImageUtils
import com.lanrifen.base.utils.StringUtils
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder
import com.lanrifen.base.widget.toast.ToastUtils

class ProductHAdapter(var isTime: Boolean = false) :
    BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_product) {
    var mListener: AddListener? = null
    fun setListener(listener: AddListener) {
        this.mListener = listener
    }

    override fun convert(helper: BaseViewHolder?, item: Product?) {
        helper?.setText(R.id.tv_name, item?.title)
        var tvLimitTime = helper?.getView<TextView>(R.id.tv_tag)
        // In timed mode the add button is hidden and the tag shows the start time. timestart is
        // multiplied by 1000 before formatting, so 90 becomes 90000, and a null value becomes 0.
        if (isTime) {
            tvLimitTime?.visibility = View.VISIBLE
            helper?.getView<ImageView>(R.id.iv_add)?.visibility = View.GONE
            tvLimitTime?.text =
                "${DateUtils.getTimeSecond((item?.timestart ?: 0L) * 1000)}准时开始"
        } else {
            helper?.getView<ImageView>(R.id.iv_add)?.visibility = View.VISIBLE
            tvLimitTime?.visibility = View.GONE
        }
        // A null item or any nonzero total hides the sold-out label.
        if(item?.total==0){
            helper?.getView<TextView>(R.id.tv_selled)?.visibility = View.VISIBLE
        }else{
            helper?.getView<TextView>(R.id.tv_selled)?.visibility = View.GONE
        }
        // The price line is two spans, the price and then "/" plus the unit, each with its own
        // color and both at size 11.
        helper?.setText(
            R.id.tv_price,
            StringUtils.creSpanString(
                arrayOf(
                    StringUtils.getFloat(item?.marketprice ?: 0.0f).toString(), "/" + item?.unit
                ),
                intArrayOf(
                    Color.parseColor("#fe3e00"),
                    Color.parseColor("#909090")
                ),
                intArrayOf(11, 11)
            )
        )

        ImageUtils.loadImage(
            item?.thumb,
            helper?.getView<ImageView>(R.id.iv_product)
        )

        helper?.getView<ImageView>(R.id.iv_add)?.setOnClickListener {
            // Stock is checked before anything is sent, against the total held by the item bound
            // to this row.
            if(item?.total==0){
                ToastUtils.getInstance().showToast("已经没有库存了")
                return@setOnClickListener
            }
            // A null product id is sent as 0.
            AddCarTask().addCarBuy(
                item?.id ?: 0,
                mContext,
                it,
                object : AddCarTask.AddListener {
                    override fun addSuccess(view: View) {
                        mListener?.addSuccess(view)
                    }

                    override fun addFailed(msg: String?) {

                    }
                })
        }
    }

}
