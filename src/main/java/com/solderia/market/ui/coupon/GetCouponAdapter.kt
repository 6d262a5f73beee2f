/*
 * Binds coupon rows into the same item_coupon layout and claims a coupon when its button is
 * tapped. Unlike CouponAdapter, it has no type branch and no login check, and it leaves tv_unit
 * and viewline as the layout defines them. Values are shown without formatting through
 * StringUtils.
 */
package com.solderia.market.ui.coupon

import android.view.View
import android.widget.RelativeLayout

import com.solderia.market.R
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.CouponModel
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.lanrifen.base.utils.DateUtils
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder
import com.lanrifen.base.widget.toast.ToastUtils

class GetCouponAdapter() : BaseQuickAdapter<CouponModel, BaseViewHolder>(R.layout.item_coupon) {

    override fun convert(helper: BaseViewHolder?, item: CouponModel) {
        // discount is printed as-is, so 0.85 appears as "0.85" rather than being scaled to 折.
        helper?.setText(R.id.tv_price, item.discount.toString())
        helper?.setText(R.id.tv_content, "满" + item.enough + "元可用")
        helper?.setText(R.id.tv_title, item.couponname)
        helper?.setText(R.id.tv_desc, item.description)
        // endtime goes to DateUtils.getTime without the ×1000 scaling used by the other coupon
        // adapters.
        helper?.setText(R.id.tv_date, "有效期至 " + DateUtils.getTime(item.endtime))
        helper?.setText(R.id.tv_use, "立即\n领取")
        helper?.getView<RelativeLayout>(R.id.rl_use)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {

                //立即领取
                HttpApi().useCoupon(item.id.toString(), object : BaseResponseHandler<BaseData<Any>>() {
                    override fun success(model: BaseData<Any>?) {
                        if (model != null && model.code == 200) {
                            ToastUtils.getInstance().showToast("领取成功")
                        } else {
                            ToastUtils.getInstance().showToast(model?.msg)
                        }
                    }

                    override fun onFinish() {

                    }
                })
            }

        })
    }
}
