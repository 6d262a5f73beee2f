/*
 * Shows one coupon list chosen by the "status" fragment argument. initView passes the status to
 * CouponListAdapter and attaches it to the refresh layout without load-more. It then loads data at
 * startup and again on every pull-to-refresh. requestData picks the HttpApi call for that status
 * and replaces the whole list with the response data. In the usable list, tapping a row posts a
 * CouponEvent on the default EventBus and finishes the host activity.
 */
package com.solderia.market.ui.coupon

import android.view.View

import com.solderia.market.R
import com.solderia.market.databinding.FragmentCouponBinding
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.CouponModel
import com.solderia.market.event.CouponEvent
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.lanrifen.base.base.BaseFragment
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder
import com.lanrifen.base.widget.refresh.EasyRefreshLayout

import org.greenrobot.eventbus.EventBus

class CouponFragment : BaseFragment<FragmentCouponBinding>() {

    /**
     * The adapter is created with the fragment, and initView must set its status before the first
     * rows bind.
     */
    var adapter = CouponListAdapter()
    override fun getLayoutId(): Int {
        return R.layout.fragment_coupon;
    }

    override fun initView() {

        //状态,0可使用 1 已使用 2已过期
        val state = arguments?.getInt("status")
        // If the arguments are null, the elvis falls back to 0. If the key is missing,
        // Bundle.getInt already returns 0.
        adapter.setStatus(state ?: 0)
        binding.refreshlayout.setAdapterNoLoadMore(adapter)
        binding.refreshlayout.setEasyListener(object : EasyRefreshLayout.EasyListener {
            // Left empty because setAdapterNoLoadMore attaches the adapter without paging, so only
            // full refreshes reload data.
            override fun onLoad() {

            }

            override fun onRefresh() {
                requestData(state ?: 0);
            }

        })

        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {

                // This re-reads the arguments rather than using state. When the arguments are
                // null, a tap does nothing, even though the list was loaded as status 0.
                if (arguments!=null&&arguments!!.getInt("status")==0){
                    EventBus.getDefault().post(CouponEvent())
                    activity?.finish()
                }
            }

        })

        requestData(state ?: 0)
    }


    fun requestData(state: Int) {

        // Any status other than 0, 1 or 2 matches no branch, so no request is made and the list
        // stays empty.
        when (state) {
            0 -> {
                HttpApi().getCanUseCoupon(object : BaseResponseHandler<BaseData<List<CouponModel>>>() {
                    override fun success(mode: BaseData<List<CouponModel>>?) {
                        // A null model or null data passes null to setNewData.
                        binding.refreshlayout.setNewData(mode?.data)
                    }

                })
            }

            1 -> {
                // Status 1 loads the used coupons and replaces the list in the same way.
                HttpApi().getUsedCoupon(object : BaseResponseHandler<BaseData<List<CouponModel>>>() {
                    override fun success(mode: BaseData<List<CouponModel>>?) {
                        binding.refreshlayout.setNewData(mode?.data)
                    }
                })
            }

            2 -> {
                // Status 2 loads the expired coupons and replaces the list in the same way.
                HttpApi().getDatedCoupon(object : BaseResponseHandler<BaseData<List<CouponModel>>>() {
                    override fun success(mode: BaseData<List<CouponModel>>?) {
                        binding.refreshlayout.setNewData(mode?.data)
                    }
                })
            }


        }


    }

}
