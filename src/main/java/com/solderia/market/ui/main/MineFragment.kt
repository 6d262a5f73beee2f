/*
 * Shows the user's own page as a pull-to-refresh list whose content here is a single header view,
 * which holds profile, sign-in, order, wallet and membership controls plus a two-column grid of
 * suggested products. initView sets up the list adapter and refresh listener, calls addHeadView to
 * inflate the header, then wires the header's click targets, most of which hand navigation to
 * JumpUtils. requestData fetches member details and writes them into the header; it runs on every
 * onResume, on pull-to-refresh and after a successful sign-in. headBinding is shared by all these
 * methods and is null until addHeadView runs, so every header access goes through safe calls.
 */
package com.solderia.market.ui.main

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.solderia.market.R
import com.solderia.market.constant.SPState
import com.solderia.market.databinding.FragmentMineBinding
import com.solderia.market.databinding.ItemMineHeaderBinding
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.MineViewModel
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.ui.main.adapter.ProductNoSpaceAdapter
import com.solderia.market.ui.other.DLQYActivity
import com.solderia.market.util.ImageTool
import com.solderia.market.util.JumpUtils
import com.lanrifen.base.base.BaseFragment
import com.lanrifen.base.extensions.textColor
import com.lanrifen.base.widget.refresh.EasyRefreshLayout
import com.lanrifen.base.widget.refresh.decoration.SpaceDecoration

class MineFragment : BaseFragment<FragmentMineBinding>() {
    /**
     * Outer list adapter; in this class it is given only the header view, never data items.
     */
    var mAdapter = ProductNoSpaceAdapter()
    /**
     * Created by addHeadView; any code that reaches the header before that call finds null and
     * does nothing.
     */
    var headBinding: ItemMineHeaderBinding? = null
    /**
     * Backs the product grid inside the header; requestData replaces its items on each successful
     * load.
     */
    var footAdapter = ProductNoSpaceAdapter()
    override fun getLayoutId() = R.layout.fragment_mine

    override fun initView() {
        // Load-more is not enabled here; refreshing is driven by onRefresh below.
        binding.refreshlayout.setAdapterNoLoadMore(mAdapter)
        headBinding?.rv?.apply {
            layoutManager = GridLayoutManager(context, 2)
            isNestedScrollingEnabled = false
            addItemDecoration(SpaceDecoration(2))
            setHasFixedSize(true)
            adapter = footAdapter
        }
        binding.refreshlayout.setEasyListener(object : EasyRefreshLayout.EasyListener {
            override fun onRefresh() {
                requestData()
            }

            override fun onLoad() {

            }
        })
        addHeadView()
        headBinding?.tvQiandao?.setOnClickListener {
            // Logged-out users are sent to login instead of calling the sign-in API.
            if (SPState.instance.isLogin) {
                HttpApi().qiaodao(object : BaseResponseHandler<BaseData<Any>>() {
                    override fun success(model: BaseData<Any>?) {
                        // Only code 200 counts as success; any other code, or a null model, shows
                        // the response message as a toast.
                        if (model != null && model.code == 200) {
                            // This label is short-lived, because the requestData call below
                            // rewrites tvQiandao with the day count from the server.
                            headBinding?.tvQiandao?.text = "已签到" + model.data
                            requestData()
                        } else {
                            showToast(model?.msg)
                        }
                    }
                })
            } else {
                JumpUtils.login(activity)
            }
        }
        headBinding?.llAllOrder?.setOnClickListener {
            JumpUtils.orderList(activity, 0)
        }
        headBinding?.llTakenMoney?.setOnClickListener {

        }
        headBinding?.tvTakeMoney?.setOnClickListener {

        }
        headBinding?.llRecvAddr?.setOnClickListener {
            JumpUtils.addAddr(activity)
        }
        headBinding?.llDaifukuan?.setOnClickListener {
            JumpUtils.orderList(activity, 1)
        }
        headBinding?.llDaishouhuo?.setOnClickListener {
            JumpUtils.orderList(activity, 3)
        }
        headBinding?.llDaipingjia?.setOnClickListener {
            JumpUtils.orderList(activity, 4)
        }
        headBinding?.llDaituikuan?.setOnClickListener {
            JumpUtils.orderList(activity, 5)
        }
        headBinding?.set?.setOnClickListener {
            JumpUtils.set(activity)
        }
        headBinding?.ivHeader?.setOnClickListener {
            JumpUtils.person(activity)
        }
        headBinding?.llCoupon?.setOnClickListener {
            JumpUtils.mycoupon(activity)
        }
        headBinding?.llMyMsg?.setOnClickListener {
            JumpUtils.mymsg(activity)
        }
        // A view keeps only its last OnClickListener, so this listener is the one tvTakeMoney
        // runs; the same holds for llTakenMoney below.
        headBinding?.tvTakeMoney?.setOnClickListener {
            JumpUtils.takemoney(activity)
        }
        headBinding?.llYaoqin?.setOnClickListener {
            JumpUtils.myfriend(activity)
        }
        headBinding?.llTakenMoney?.setOnClickListener {
            JumpUtils.moneyhistory(activity)
        }
        // Replaces the DLQYActivity listener set on llAgent in addHeadView, so llAgent and llDaili
        // both go through JumpUtils.dlqy.
        headBinding?.llAgent?.setOnClickListener {
            JumpUtils.dlqy(activity)
        }
        headBinding?.llDaili?.setOnClickListener {
            JumpUtils.dlqy(activity)
        }
        headBinding?.llMember?.setOnClickListener {
            JumpUtils.vip(activity)
        }
    }

    fun addHeadView() {
        // Inflated with a null parent and attachToRoot false because the list adapter attaches it
        // through addHeaderView.
        headBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.item_mine_header,
            null,
            false
        )
        mAdapter.addHeaderView(headBinding?.root)
        headBinding?.llAgent?.setOnClickListener {
            startActivity(Intent(activity, DLQYActivity::class.java))
        }
        // Nested scrolling is off so drags go to the outer refresh list and the grid moves with
        // the header.
        headBinding?.rv?.apply {
            layoutManager = GridLayoutManager(context, 2)
            isNestedScrollingEnabled = false
            addItemDecoration(SpaceDecoration(2))
            setHasFixedSize(true)
            adapter = footAdapter
        }
        headBinding?.llFeedback?.setOnClickListener {
            JumpUtils.feedback(activity)
        }
        headBinding?.llWalletMoney?.setOnClickListener {
            JumpUtils.mywallet(activity)
        }
        // Position indexes footAdapter's current data, so after a reload a tap opens the product
        // from the newest list.
        footAdapter.setOnItemClickListener { _, _, position ->
            JumpUtils.product_detail(
                this@MineFragment.activity,
                footAdapter.data[position].id
            )
        }
        headBinding?.llShouqian?.setOnClickListener {
            JumpUtils.share(activity)
        }
        headBinding?.llMemberPro?.setOnClickListener {
            JumpUtils.vip(activity)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the fragment returns to the foreground, so the header shows server
        // state after returning from screens opened from it.
        requestData()
    }

    fun requestData() {
        showProgressDialog("正在加载...")
        HttpApi().getMemberDetail(object : BaseResponseHandler<BaseData<MineViewModel>>() {
            override fun success(data: BaseData<MineViewModel>?) {
                dismissDialog()
                if (data != null && data.data != null) {
                    // The !! calls are reached only after the null check above on data.data.
                    footAdapter.setNewData(data.data!!.like)
                    ImageTool.loadHead(data.data!!.member.avatar, headBinding?.ivHeader)
                    headBinding?.tvNickname?.text = data.data!!.member.nickname
                    headBinding?.tvPhone?.text = data.data!!.member.mobile
                    // Only signed == 1 counts as signed in; a missing sign object or any other
                    // value shows the plain sign-in label. Both branches leave the button enabled,
                    // so a tap is still accepted after signing in.
                    if (data.data?.sign != null && data.data?.sign?.signed == 1) {
                        headBinding?.tvQiandao?.text = "已签到" + data.data?.sign?.day + "天"
                        headBinding?.tvQiandao?.isEnabled = true
                    } else {
                        headBinding?.tvQiandao?.text = "签到"
                        headBinding?.tvQiandao?.isEnabled = true
                    }
                    headBinding?.tvCouponCount?.text = data.data?.couponcount.toString()
                    headBinding?.tvJifen?.text = data.data!!.member.credit1
                    // Membership shows as active only when memberlevel exists and isexpired is
                    // exactly 0; otherwise the grey non-member style and icon are used.
                    if (data.data?.memberlevel != null && data.data?.memberlevel?.isexpired == 0) {
                        headBinding?.tvMemberName?.text = "会员"
                        headBinding?.tvMemberName?.textColor = Color.parseColor("#2bd169")
                        headBinding?.ivMemberType?.setImageResource(R.mipmap.ic_member)
                    } else {
                        headBinding?.tvMemberName?.text = "非会员/已过期"
                        headBinding?.tvMemberName?.textColor = Color.parseColor("#8a8a8a")
                        headBinding?.ivMemberType?.setImageResource(R.mipmap.ic_member_no)
                    }
                    // commission is dereferenced with !! here, so a response without it throws
                    // before the next two lines; those guard only count and done, and a null value
                    // becomes the text "null" because Kotlin's nullable-string plus turns null
                    // into "null".
                    headBinding?.tvCantake?.setText(data.data!!.commission.already.toString() + "")
                    headBinding?.tvYaoqin?.setText(data.data?.commission?.count?.toString() + "")
                    headBinding?.tvTakenMoney?.setText(data.data?.commission?.done?.toString() + "")
                }
            }

            // On failure the dialog closes and the header keeps whatever it showed before.
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                super.onFailure(statusCode, errorMsg)
                dismissDialog()
            }

            override fun onFinish() {
                // Ends the pull-to-refresh indicator that onRefresh started; dismissDialog is
                // called here as well as in success and onFailure.
                binding.refreshlayout.refreshComplete()
                dismissDialog()
            }
        })
    }

}
