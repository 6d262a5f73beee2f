/*
 * Shows one paged list of orders filtered by a status, and runs the actions a user can take on
 * each order: cancel, pay, refund, confirm receipt and comment. initView wires the refresh layout
 * and adapter callbacks, reads the status from the arguments and loads page 1. requestRefresh and
 * requestLoadMore set mPage, and requestData fetches that page, either replacing or appending
 * rows. Cancel, refund and confirm reload page 1 on success. Wallet and Alipay payments, and a
 * received PaySuccessEvent, all end in sendSuccessEvent, whose PayOrderSuccessEvent, like the
 * cancel and receive events, makes subscribed fragments with a matching mStatus reload.
 */
package com.solderia.market.ui.order

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log

import com.alipay.sdk.app.PayTask
import com.solderia.market.R
import com.solderia.market.databinding.FragmentOrderBinding
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.OrderIdModel
import com.solderia.market.domain.OrderListModel
import com.solderia.market.domain.OrderModel
import com.solderia.market.event.CancelOrderEvent
import com.solderia.market.event.CommentSuccessEvent
import com.solderia.market.event.PayOrderSuccessEvent
import com.solderia.market.event.PaySuccessEvent
import com.solderia.market.event.ReceiveEvent
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.lib.AuthResult
import com.solderia.market.lib.PayResult
import com.solderia.market.ui.order.adapter.OrderAdapter
import com.solderia.market.util.JumpUtils
import com.solderia.market.wxapi.WXPayEntryActivity
import com.lanrifen.base.base.BaseFragment
import com.lanrifen.base.http.utils.GsonUtils
import com.lanrifen.base.utils.EventBusInterface
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.EasyRefreshLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderFragment : BaseFragment<FragmentOrderBinding>(), EventBusInterface {
    /**
     * Status filter sent with every getOrderList call; the event handlers below compare it to
     * decide whether to reload.
     */
    var mStatus = 0
    var mAdapter: OrderAdapter = OrderAdapter()
    /**
     * One-based page number of the last page requested; requestData's callbacks read it to choose
     * between replace and append.
     */
    var mPage = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_order
    }

    override fun initView() {
        binding.refreshlayout.setEasyListener(object : EasyRefreshLayout.EasyListener {
            override fun onRefresh() {
                requestRefresh()
            }

            override fun onLoad() {
                requestLoadMore()
            }
        })
        // Each action callback gets the row's OrderModel, and the server calls take its id as a
        // string.
        mAdapter.setClickListener(object : OrderAdapter.OrderClickListener {
            override fun cancel(item: OrderModel) {
                showProgressDialog("正在取消...")
                HttpApi().cancelOrder(item.id.toString(), object : BaseResponseHandler<BaseData<Any?>?>() {
                    override fun success(model: BaseData<Any?>?) {
                        // Success needs both a body and code 200; otherwise the server's msg is
                        // shown, which may be null.
                        if (model != null && model.code == 200) {
                            showToast("取消成功")
                            requestRefresh()
                            //发送事件
                            EventBus.getDefault().post(CancelOrderEvent())
                        } else {
                            showToast(model?.msg)
                        }
                    }

                    override fun onFinish() {
                        dismissDialog()
                    }
                })
            }

            override fun goPay(item: OrderModel) {
                // Any paytype other than 1, 21 or 22 does nothing, with no toast.
                when (item.paytype) {
                    1 -> {  //钱包支付
                        payWallet(item.price.toString(), item.id.toString())
                    }
                    21 -> {  //微信支付
                        HttpApi().wxRepay(item.id.toString(), object : BaseResponseHandler<BaseData<String?>>() {
                            override fun success(model: BaseData<String?>?) {
                                if (model != null && model.code == 200) {
                                    // Hands the string returned by wxRepay, together with the
                                    // order's ordersn and price, to chargeMoney. Success arrives
                                    // later as a PaySuccessEvent, handled by wechatEvent.
                                    WXPayEntryActivity().chargeMoney(activity,
                                            model.data.toString(),
                                            item.ordersn,
                                            item.price.toString(),
                                            false,
                                            "",
                                            "商品购买",
                                            activity,
                                            0f)
                                } else {
                                    showToast(model?.msg)
                                }
                            }
                        })
                    }
                    22 -> {  //支付宝支付
                        aliPay(item.id.toString())
                    }
                }
            }

            override fun refund(item: OrderModel) {
                showProgressDialog("正在加载...")
                HttpApi().refundOrder(item.id.toString(), object : BaseResponseHandler<BaseData<Any?>?>() {
                    override fun success(model: BaseData<Any?>?) {
                        if (model != null && model.code == 200) {
                            showToast("退换成功")
                            requestRefresh()
                        } else {
                            showToast(model?.msg)
                        }
                    }

                    override fun onFinish() {
                        dismissDialog()
                    }
                })
            }

            override fun ok(item: OrderModel) {
                showProgressDialog("正在加载,请稍后...")
                HttpApi().confirmOrder(item.id.toString(), object : BaseResponseHandler<BaseData<Any?>?>() {
                    override fun success(model: BaseData<Any?>?) {
                        if (model != null && model.code == 200) {
                            showToast("成功收货")
                            requestRefresh()
                            // Lets fragments filtered on status 3 drop or update the received
                            // order.
                            EventBus.getDefault().post(ReceiveEvent())
                        } else {
                            showToast(model?.msg)
                        }
                    }

                    override fun onFinish() {
                        dismissDialog()
                    }
                })
            }

            override fun comment(item: OrderModel) {
                // Passes the order's goods serialized to a JSON string, so the comment screen gets
                // them without another request.
                JumpUtils.comment(activity, item.id.toString(), GsonUtils.gson2Str(item.goods))
            }
        })
        mAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            JumpUtils.order_detail(activity, mAdapter.data[position].id)
        })
        // Registers the adapter with the layout so that scrolling to the end triggers onLoad,
        // which calls requestLoadMore.
        binding.refreshlayout.setAdapterLoadMore(mAdapter)
        // Bundle.getInt returns 0 for a missing key, so the status is 1 only when there is no
        // arguments bundle at all.
        mStatus = arguments?.getInt("status") ?: 1
        requestRefresh()
    }

    fun payWallet(price: String, orderid: String) {
        // On success only a toast and the pay event follow. This fragment refreshes through its
        // own paySuccessEvent handler when mStatus is 0 or 1.
        HttpApi().payWallet(price, orderid, object : BaseResponseHandler<BaseData<Any?>?>() {
            override fun success(model: BaseData<Any?>?) {
                if (model != null && model.code == 200) {
                    showToast("支付成功")
                    sendSuccessEvent()
                } else {
                    showToast(model?.msg)
                }
            }
        })
    }

    fun requestRefresh() {
        mPage = 1
        requestData()
    }

    fun requestLoadMore() {
        // Incremented before the request; onFailure rolls it back. For example, if page 3 fails,
        // mPage returns to 2 and the next load asks for 3 again.
        mPage++
        requestData()
    }

    fun requestData() {
        val page = mPage
        // page captures the number at request time, so the callbacks can tell whether a later
        // refresh or load has moved mPage on.
        HttpApi().getOrderList(mStatus, mPage, object : BaseResponseHandler<BaseData<OrderListModel?>?>() {
            override fun success(model: BaseData<OrderListModel?>?) {
                // An answer for another page than mPage now (a load-more overtaken by a refresh)
                // is dropped. Page 1 replaces the list and later pages append to it. A null list
                // is passed on unchanged.
                if (page != mPage) return
                if (mPage == 1) {
                    binding.refreshlayout.setNewData(model?.data?.list)
                } else {
                    binding.refreshlayout.addData(model?.data?.list)
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                if (page != mPage) return
                // A failed first page shows the layout's refresh error and leaves mPage at 1.
                if (mPage == 1) {
                    binding.refreshlayout.setRefreshError()
                } else if (mPage > 1) {
                    mPage--
                    binding.refreshlayout.loadMoreFailed()
                }
            }

            // Overridden empty; nothing is dismissed, because requestData shows no progress
            // dialog.
            override fun onFinish() {}
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: ReceiveEvent) {
        // Receipt and comment events both reload only the status-3 list, while cancel reloads only
        // the -1 list and payment reloads only 0 and 1.
        if (mStatus == 3) requestRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cancelEvent(event: CancelOrderEvent) {
        if (mStatus == -1) requestRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun commentSuccessEvent(event: CommentSuccessEvent) {
        if (mStatus == 3) requestRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccessEvent(event: PayOrderSuccessEvent) {
        if (mStatus == 0||mStatus == 1) requestRefresh()
    }

    fun aliPay(orderId: String) {
        HttpApi().getAlipayParams(orderId, object : BaseResponseHandler<BaseData<OrderIdModel?>?>() {
            override fun success(model: BaseData<OrderIdModel?>?) {
                if (model != null && model.code == 200) {
                    // With code 200 but no orderstring nothing happens, not even a toast.
                    if (model.data?.orderstring != null) pay(model.data?.orderstring!!)
                } else {
                    showToast(model?.msg)
                }
            }
        })
    }

    fun pay(orderInfo: String) {
        // payV2 blocks until the Alipay flow returns, so it runs on a new thread. Its result map
        // goes back through mHandler to be handled on the handler's thread.
        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            val result = alipay.payV2(orderInfo, true)
            Log.i("msp", result.toString())
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * Property initializers run at construction, so this and SDK_AUTH_FLAG are both set before pay
     * or handleMessage can read them.
     */
    private val SDK_PAY_FLAG = 1

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // msg.obj is the Map<String, String> that payV2 returned in pay; the cast is
                    // unchecked.
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultInfo = payResult.result
                    Log.e("gacmy", "result:" + payResult.toString())
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功")
                        sendSuccessEvent()
                    } else {
                        // On failure the toast shows the result text from PayResult, not the
                        // status code.
                        showToast(payResult.result)
                    }
                }

                SDK_AUTH_FLAG -> {
                    // Builds an AuthResult from the message's map. Both outcomes show the same
                    // authResult.result text.
                    val authResult = AuthResult(msg.obj as Map<String, String>, true)
                    val resultStatus = authResult.resultStatus

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.resultCode, "200")) {
                        showToast(authResult.result)
                    } else {
                        // 其他状态值则为授权失败
                        showToast(authResult.result)
                    }
                }
            }
        }
    }
    private val SDK_AUTH_FLAG = 2

    /**
     * 微信支付 成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wechatEvent(event: PaySuccessEvent) {
        // Turns a WeChat success into the same PayOrderSuccessEvent used by the wallet and Alipay
        // paths, so every list reload goes through paySuccessEvent.
        sendSuccessEvent()
    }
    fun sendSuccessEvent(){
        EventBus.getDefault().post(PayOrderSuccessEvent())
    }
}
