/*
 * Binds each Product as a cart-style row. The check icon follows isCheck, and the row shows the
 * thumbnail, the title, the price prefixed with "¥" and a quantity read from DBUtils.getCarCount
 * by goodsid. The plus and minus buttons never change the count themselves. They pass the row's
 * position to the AddDivListener registered through setAddListener, which must update the stored
 * count. The displayed quantity is read only when a row is bound, so a changed count shows once
 * that row is bound again.
 */
package com.solderia.market.ui.carbuy

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.solderia.market.R
import com.solderia.market.db.DBUtils
import com.solderia.market.domain.Product
import com.lanrifen.base.utils.ImageUtils
import com.lanrifen.base.utils.StringUtils
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder

class CarBuyAdapter : BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_car_buy) {

    var isEdit: Boolean = false
    var listener: AddDivListener? = null

    public fun setEditMode(flag: Boolean) {
        isEdit = flag
    }

    public fun setAddListener(addListener: AddDivListener?) {
        listener = addListener
    }

    /**
     * Runs on every bind, including when a view is recycled. Every view access goes through the
     * nullable helper, so with a null helper nothing is set.
     */
    override fun convert(helper: BaseViewHolder?, item: Product) {
        val iv_check   = helper?.getView<ImageView>(R.id.iv_check)
        if (item.isCheck) {
            iv_check?.setImageResource(R.mipmap.icon_green_selected)
        } else {
            iv_check?.setImageResource(R.mipmap.icon_green_select)
        }
        ImageUtils.loadImage(item.thumb, helper?.getView(R.id.iv))
        helper?.setText(R.id.tv_title, item.title)
        helper?.setText(R.id.tv_price, "¥ " + StringUtils.getFloat(item.marketprice))
        helper?.setText(R.id.tv_content, item.title)
        val tv_num = helper?.getView<TextView>(R.id.tv_num)//商品数量
        val iv_addnum = helper?.getView<ImageView>(R.id.iv_add)
        val iv_minus = helper?.getView<ImageView>(R.id.iv_minus)

        // goodsid is converted to Int for the count lookup, and the text is the count at bind
        // time, not a live value.
        tv_num?.setText(DBUtils.getCarCount(item.goodsid.toInt()).toString())
        iv_addnum?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(it: View?) {
                if (listener != null) {
                    // The position is looked up when the button is clicked, not when the row is
                    // bound. This way it matches the item's index at the moment of the tap even if
                    // rows have moved since binding.
                    listener!!.add(getItemPosition(item))
                }
            }
        })
        iv_minus?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(it: View?) {
                if (listener != null) {
                    listener!!.min(getItemPosition(item))
                }
            }
        })
    }

    /**
     * The owner implements this interface; add and min both receive the adapter position of the
     * tapped row.
     */
    public interface AddDivListener {

        public fun add(pos: Int)

        public fun min(pos: Int)
    }


}
