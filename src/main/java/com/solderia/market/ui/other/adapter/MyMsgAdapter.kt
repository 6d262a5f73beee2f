/*
 * Renders message rows with title, detail and send time, and shows the iv_read marker unless
 * isread is exactly 1.
 */
package com.solderia.market.ui.other.adapter

import android.view.View
import android.widget.ImageView
import com.solderia.market.R
import com.solderia.market.domain.MsgModel
import com.lanrifen.base.utils.DateUtils
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder

class MyMsgAdapter :
    BaseQuickAdapter<MsgModel, BaseViewHolder>(R.layout.item_my_msg) {

    override fun convert(helper: BaseViewHolder?, item: MsgModel?) {
        //1是已读 0是未读
        if (item?.isread == 1) {
            helper?.getView<ImageView>(R.id.iv_read)?.visibility = View.GONE
        } else {
            helper?.getView<ImageView>(R.id.iv_read)?.visibility = View.VISIBLE
        }
        helper?.setText(R.id.tv_title, item?.title)
        helper?.setText(R.id.tv_desc, item?.detail)
        // createtime is multiplied by 1000 before formatting, so it is read as seconds, e.g. 60
        // becomes 60000 ms; the !! throws NullPointerException when the item or its createtime is
        // null.
        helper?.setText(R.id.tv_time, DateUtils.getTime(item?.createtime!! * 1000))
    }
}
