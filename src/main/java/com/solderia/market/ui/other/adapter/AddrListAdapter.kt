/*
 * Binds address records into list rows and passes three row actions (set default, change, delete)
 * to one optional listener as adapter positions. convert fills name, phone and the joined address,
 * and shows the selected icon only when isdefault is 1. It attaches fresh click handlers each time
 * a row is bound.
 */
package com.solderia.market.ui.other.adapter

import android.view.View
import com.solderia.market.R
import com.solderia.market.domain.AddressModel
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder

class AddrListAdapter : BaseQuickAdapter<AddressModel, BaseViewHolder>(R.layout.item_addr_list) {

    var mListener: AddrListAdapter.Listener? = null

    interface Listener {
        fun setDefaut(pos: Int)
        fun change(pos: Int)
        fun del(pos: Int)
    }


    fun setAddrListener(listener: AddrListAdapter.Listener) {
        this.mListener = listener
    }


    override fun convert(helper: BaseViewHolder?, item: AddressModel) {
        helper?.setText(R.id.tv_name, item.realname)
        helper?.setText(R.id.tv_mobile, item.mobile)
        helper?.setText(
            R.id.tv_addr,
            "${item.province}${item.city}${item.area}${item.address}"
        )

        //设置默认
        if (item.isdefault == 1) {
            //被选中
            helper?.setImageResource(R.id.iv_addr_select, R.mipmap.icon_green_selected)
        } else {
            helper?.setImageResource(R.id.iv_addr_select, R.mipmap.icon_green_select)
        }

        // The position is looked up from the item when the click happens, not when the row is
        // bound; with no listener set, the click does nothing.
        helper?.getView<View>(R.id.ll_defalutaddr)?.setOnClickListener {
            mListener?.setDefaut(getItemPosition(item))
        }

        helper?.getView<View>(R.id.tv_change)?.setOnClickListener {
            mListener?.change(getItemPosition(item))
        }
        helper?.getView<View>(R.id.tv_del)?.setOnClickListener {
            mListener?.del(getItemPosition(item))
        }
    }
}
