/*
 * Binds each Product to a card with name, two-color price, image and an add-to-cart button,
 * without any timed mode. A zero total shows a sold-out label and stops the add before AddCarTask
 * runs. A successful add posts an AddCarEvent on the default EventBus instead of calling the
 * listener set through setListener.
 */
package com.solderia.market.ui.main.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solderia.market.R
import com.solderia.market.domain.Product
import com.solderia.market.event.AddCarEvent
import com.solderia.market.listener.AddListener
import com.solderia.market.task.AddCarTask
import com.lanrifen.base.utils.ImageUtils
import com.lanrifen.base.utils.StringUtils
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder
import com.lanrifen.base.widget.toast.ToastUtils
import org.greenrobot.eventbus.EventBus

class ProductNoSpaceAdapter : BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_product_nospace) {

    var mListener: AddListener? = null

    fun setListener(listener: AddListener) {
        this.mListener = listener
    }

    override fun convert(helper: BaseViewHolder?, item: Product?) {
        helper?.setText(R.id.tv_name, item?.title)

        // The price text is built from two spans: the price from StringUtils.getFloat, with null
        // treated as 0, then "/" and the unit, each colored separately at size 11.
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
            // Stock is checked before anything is sent, using the total of the item bound to this
            // row.
            if(item?.total==0){
                ToastUtils.getInstance().showToast("已经没有库存了")
                return@setOnClickListener
            }
            // AddCarTask gets the product id, or 0 when it is null, along with the context and the
            // pressed view.
            AddCarTask().addCarBuy(
                item?.id?:0,
                mContext,
                it,
                object : AddCarTask.AddListener {
                    override fun addSuccess(view: View) {
                        EventBus.getDefault().post(AddCarEvent())
                    }

                    override fun addFailed(msg: String?) {

                    }
                })
        }
        // The label is set on every bind so a recycled row never keeps the previous product's
        // state. A null item hides it.
        if(item?.total==0){
            helper?.getView<TextView>(R.id.tv_selled)?.visibility = View.VISIBLE
        }else{
            helper?.getView<TextView>(R.id.tv_selled)?.visibility = View.GONE
        }
    }

}
