/*
 * Lists coupons from requestData(0), lets the user tap one, posts it as a UseCouponEvent and then
 * closes. initView sets up the adapter, attaches it to a refresh layout without load-more, wires
 * pull-to-refresh to the same request and makes the first request. Each response replaces the
 * whole list, so there is no paging.
 */
package com.solderia.market.ui.coupon

import android.view.View
import com.solderia.market.R
import com.solderia.market.databinding.ActivitySelectCouponBinding
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.CouponModel
import com.solderia.market.event.UseCouponEvent
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder
import com.lanrifen.base.widget.refresh.EasyRefreshLayout

/**
 * desc   : 选择优惠券
 */

class SelectCouponActivity : BaseActivity<ActivitySelectCouponBinding>() {

    var mAdapter = CouponListAdapter()

    override fun getLayoutId() = R.layout.activity_select_coupon

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        // Uses the same status value, 0, that requestData is called with in this class.
        mAdapter.setStatus(0)
        binding.refreshlayout.setAdapterNoLoadMore(mAdapter)
        binding.refreshlayout.setEasyListener(object : EasyRefreshLayout.EasyListener{
            // Nothing happens here; every load fetches the full list in one request.
            override fun onLoad() {

            }

            override fun onRefresh() {
                 requestData(0)
            }
        })
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
                // Sends the tapped coupon's fields in one UseCouponEvent, then closes this screen.
                post(
                        UseCouponEvent().apply {
                            // The position indexes mAdapter.data directly, so it refers to the
                            // list as it stands at tap time; setNewData swaps that list on each
                            // refresh.
                            id = mAdapter.data[position].couponid
                            type = mAdapter.data[position].type
                            deduct = mAdapter.data[position].deduct
                            discount = mAdapter.data[position].discount
                            enough = mAdapter.data[position].enough
                        }
                )
                finish()
            }

        })
        // This is the first load on open; later loads come only from pull-to-refresh.
        requestData(0)
    }

    /**
     * The state picks the endpoint: 0, 1 or 2 each call a different HttpApi method, and any other
     * value sends no request. Each handler hands model?.data straight to the refresh layout, so a
     * null model reaches it as null data.
     */
    fun requestData(state: Int) {
        when (state) {
            0 -> HttpApi().getCanUseCoupon(object : BaseResponseHandler<BaseData<ArrayList<CouponModel>>>() {
                override fun success(model: BaseData<ArrayList<CouponModel>>?) {
                    binding.refreshlayout.setNewData(model?.data)
                }
            })
            1 -> HttpApi().getUsedCoupon(object :
                BaseResponseHandler<BaseData<ArrayList<CouponModel>>>() {
                override fun success(model: BaseData<ArrayList<CouponModel>>?) {
                    binding.refreshlayout.setNewData(model?.data)
                }
            })
            2 -> HttpApi().getDatedCoupon(object :
                BaseResponseHandler<BaseData<ArrayList<CouponModel>>>() {
                override fun success(model: BaseData<ArrayList<CouponModel>>?) {
                    binding.refreshlayout.setNewData(model?.data)
                }
            })
        }

    }
}
