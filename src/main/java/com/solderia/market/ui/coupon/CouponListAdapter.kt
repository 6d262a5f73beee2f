/*
 * Displays coupons read-only, with the action label chosen by the state given to setStatus. Price
 * and minimum-spend text follow the same type rule as CouponAdapter. The end date goes through
 * DateUtils.getTime after the ×1000 scaling. The adapter itself sets no click handlers;
 * CouponFragment attaches the item listener.
 */
package com.solderia.market.ui.coupon

import android.view.View

import com.solderia.market.R
import com.solderia.market.domain.CouponModel
import com.lanrifen.base.utils.DateUtils
import com.lanrifen.base.utils.StringUtils
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder

class CouponListAdapter : BaseQuickAdapter<CouponModel, BaseViewHolder>(R.layout.item_list_coupon) {

    var isEdit: Boolean = false
    /**
     * 0 shows the use-now label, 1 shows the used label, and any other value shows the expired
     * label.
     */
    var state:Int = 0;
  fun  setStatus(status:Int) {
      state = status;
  }

    override fun convert(helper: BaseViewHolder?, item: CouponModel) {

        // Only the last row shows the bottom separator. With a single item, that item is last, so
        // its separator is visible.
        if (getItemPosition(item) == data.size - 1) {
            helper?.getView<View>(R.id.viewline2)?.visibility = View.VISIBLE
        } else {
            helper?.getView<View>(R.id.viewline2)?.visibility = View.GONE
        }

        if (item.type == 0) {
            // As in CouponAdapter: 0.85 shows as "8.5折".
            helper?.setText(R.id.tv_price, StringUtils.getFloat(item.discount * 10) + "折")
            helper?.getView<View>(R.id.tv_unit)?.visibility = View.INVISIBLE
        } else {
            helper?.getView<View>(R.id.tv_unit)?.visibility = View.VISIBLE
            helper?.setText(R.id.tv_price, StringUtils.getFloat(item.deduct))
        }
        helper?.setText(R.id.tv_content, "满" + StringUtils.getFloat(item.enough) + "元可用")
        helper?.setText(R.id.tv_title, item.couponname)
        helper?.setText(R.id.tv_desc, item.description)
        if (item.timelimit == 0) {
        helper?.setText(R.id.tv_date, "永久有效")
        }else {
            helper?.setText(R.id.tv_date, "至 " + DateUtils.getTime(item.endtime * 1000))
        }
        // state is read at bind time, so calling setStatus after rows are bound affects only rows
        // bound later.
        if(state==0){
            helper?.setText(R.id.tv_use, "立\n即\n使\n用")
        }else if(state==1){
            helper?.setText(R.id.tv_use, "已\n经\n使\n用")
        }else{
            helper?.setText(R.id.tv_use, "已\n经\n过\n期")
        }


    }

}
