/*
 * Renders coupon rows and lets a logged-in user claim one. Type 0 coupons show a 折 discount with
 * the unit hidden. Any other type shows the deduct amount with the unit visible. Tapping the claim
 * area checks SPState login. If the user is logged in, it sends HttpApi.useCoupon with the coupon
 * id and shows a toast with the result. Otherwise it opens the login screen. The row is not
 * changed after a successful claim.
 */
package com.solderia.market.ui.coupon

import android.view.View
import android.widget.RelativeLayout

import com.solderia.market.R
import com.solderia.market.constant.SPState
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.CouponModel
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.util.JumpUtils
import com.lanrifen.base.utils.DateUtils
import com.lanrifen.base.utils.StringUtils
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder
import com.lanrifen.base.widget.toast.ToastUtils

class CouponAdapter() : BaseQuickAdapter<CouponModel, BaseViewHolder>(R.layout.item_coupon) {

    var isEdit: Boolean = false
    override fun convert(helper: BaseViewHolder?, item: CouponModel) {

        // Only the row at position 0 hides its top separator. Both branches set visibility because
        // a recycled view keeps whatever state the previous item left.
        if (getItemPosition(item) == 0) {
            helper?.getView<View>(R.id.viewline)?.visibility = View.GONE
        } else {
            helper?.getView<View>(R.id.viewline)?.visibility = View.VISIBLE
        }

        if (item.type == 0) {
            // Discount is multiplied by 10, e.g. 0.85 shows as "8.5折" and 0.9 as "9折".
            helper?.setText(R.id.tv_price, StringUtils.getFloat(item.discount * 10) + "折")
            helper?.getView<View>(R.id.tv_unit)?.visibility = View.INVISIBLE
        } else {
            helper?.getView<View>(R.id.tv_unit)?.visibility = View.VISIBLE
            helper?.setText(R.id.tv_price, StringUtils.getFloat(item.deduct))
        }
        // The minimum-spend line is built from enough; for example, 100 gives "满100元可用".
        helper?.setText(R.id.tv_content, "满" + StringUtils.getFloat(item.enough) + "元可用")
        helper?.setText(R.id.tv_title, item.couponname)
        helper?.setText(R.id.tv_desc, item.description)
        // A timelimit of 0 shows the permanent-validity text. Otherwise endtime is multiplied by
        // 1000 before DateUtils.getTimeFirst formats it, so 86400 becomes 86400000.
        if (item.timelimit == 0) {
            helper?.setText(R.id.tv_date, "永久有效")
        } else {
            helper?.setText(R.id.tv_date, "至 " + DateUtils.getTimeFirst(item.endtime * 1000))
        }
        // The newlines stack the four characters vertically inside the button.
        helper?.setText(R.id.tv_use, "立\n即\n领\n取")
        helper?.getView<RelativeLayout>(R.id.rl_use)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                if (SPState.getInstance().isLogin) {
                    //立即领取
                    HttpApi().useCoupon(item.id.toString(), object : BaseResponseHandler<BaseData<Any>>() {
                        override fun success(model: BaseData<Any>?) {
                            // Only a non-null model with code 200 counts as success. In every
                            // other case the toast gets model?.msg, which is null when the model
                            // itself is null.
                            if (model != null && model.code == 200) {
                                ToastUtils.getInstance().showToast("领取成功")
                            } else {
                                ToastUtils.getInstance().showToast(model?.msg)
                            }
                        }

                        // onFinish is overridden with an empty body, so nothing happens when the
                        // request completes.
                        override fun onFinish() {

                        }
                    })
                } else {
                    // When the user is not logged in, no request is sent; only the login screen is
                    // opened with the adapter's mContext.
                    JumpUtils.login(mContext)
                }
            }

        })
    }
}
