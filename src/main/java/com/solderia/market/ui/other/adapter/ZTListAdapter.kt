/*
 * Binds address records into rows that show title, phone and the joined address. It declares the
 * same three-action Listener type as the address list, and setAddrListener stores one in
 * mListener.
 */
package com.solderia.market.ui.other.adapter

import com.solderia.market.R
import com.solderia.market.domain.AddressModel
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder

class ZTListAdapter : BaseQuickAdapter<AddressModel, BaseViewHolder>(R.layout.item_zt_list) {

    var mListener: ZTListAdapter.Listener? = null

    interface Listener {
        fun setDefaut(pos: Int)
        fun change(pos: Int)
        fun del(pos: Int)
    }


    fun setAddrListener(listener: ZTListAdapter.Listener) {
        this.mListener = listener
    }


    override fun convert(helper: BaseViewHolder?, item: AddressModel) {
        helper?.setText(R.id.tv_mobile, item.mobile)
        // Address parts are joined with no separator, in province, city, area, street order; a
        // null part appears as the text "null".
        helper?.setText(
            R.id.tv_addr,
            "${item.province}${item.city}${item.area}${item.address}"
        )
        // toString renders a null title as "null".
        helper?.setText(R.id.tv_name, item.title.toString())
    }
}
