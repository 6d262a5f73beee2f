/*
 * Shows a recharge confirmation for the amount in the "money" intent extra, lets the user pick one
 * of two payment channels, and submits a recharge order. requestData creates the order on the
 * server, and payType then sends the returned order either to WXPayEntryActivity.recharge or to
 * aliPay. aliPay fetches an order string and hands it to pay, which runs the Alipay PayTask on a
 * new thread and posts the result map to mHandler. mHandler shows the outcome and closes the
 * screen on success. The WeChat path ends in wechatEvent, a main-thread subscriber for
 * PaySuccessEvent that also shows a toast and closes the screen.
 */
package com.solderia.market.ui.money

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import com.alipay.sdk.app.PayTask
import com.solderia.market.R
import com.solderia.market.constant.SPState
import com.solderia.market.databinding.ActivityChargeMoneyBinding
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.OrderIdModel
import com.solderia.market.event.PaySuccessEvent
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.lib.AuthResult
import com.solderia.market.lib.PayResult
import com.solderia.market.wxapi.WXPayEntryActivity
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.router.MLinkRouter
import com.lanrifen.base.utils.EventBusInterface
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@MLinkRouter(keys = ["chargemoney"])
class ChargeMoneyActivity : BaseActivity<ActivityChargeMoneyBinding>(),
    EventBusInterface {

    override fun getLayoutId(): Int {
        return R.layout.activity_charge_money
    }

    /**
     * Set once in initView, then shown in four labels and sent as the order amount.
     */
    var chargeMoney = 0f

    override fun initView() {
        // Both the `!!` and toFloat throw if the extra is missing or not numeric: "12.5" gives
        // 12.5f, but "abc" throws NumberFormatException, so callers must pass a numeric string.
        chargeMoney = intent.getStringExtra("money")!!.toFloat()
        binding.tvAccount.text = "充值账号: ${SPState.getInstance().user?.nickname} (${SPState.getInstance().user?.mobile})"
        binding.tvMoney.text = "充值金额: ${chargeMoney}元 (1菜币=1元)"
        binding.tvOrderMoney.text = "订单金额: ${chargeMoney}元"
        binding.tvTotal.text = "￥$chargeMoney"
        binding.ivBack.setOnClickListener { finish() }
        binding.llWx.setOnClickListener { setWXChecked() }
        binding.llZfb.setOnClickListener { setZFBChecked() }
        // Picks WeChat by default so that payType and the two check icons agree before the user
        // taps anything.
        setWXChecked()
        binding.tvSubmit.setOnClickListener { requestData() }
    }

    /**
     * "21" sends the created order to the WeChat path, and any other value sends it to Alipay;
     * only the two set functions below change it.
     */
    var payType = "21"

    fun setZFBChecked() {
        payType = "22"
        binding.ivWxCheck.setImageResource(R.mipmap.icon_green_select)
        binding.ivZfbCheck.setImageResource(R.mipmap.icon_green_selected)
    }

    fun setWXChecked() {
        payType = "21"
        binding.ivWxCheck.setImageResource(R.mipmap.icon_green_selected)
        binding.ivZfbCheck.setImageResource(R.mipmap.icon_green_select)
    }

    fun requestData() {
        showProgressDialog("正在提交订单...")
        // The success callback reads payType when the response arrives, so switching channels
        // while the request is pending changes which path the order takes.
        HttpApi().createRechargeOrder(chargeMoney,payType,object : BaseResponseHandler<BaseData<OrderIdModel>>(){
            override fun success(model: BaseData<OrderIdModel>?) {
                if(payType == "21"){
                    WXPayEntryActivity().recharge(this@ChargeMoneyActivity,model?.data?.logid.toString(),model?.data?.logno.toString(),model?.data?.price.toString(),"","微信充值订单",this@ChargeMoneyActivity,0f)
                }else{
                    // Only logid is passed on; the Alipay order string is fetched by a second
                    // request.
                    aliPay(model?.data?.logid.toString())
                }
            }

            override fun onFinish() {
                super.onFinish()
                // Closes the progress dialog shown before the request; it runs from onFinish, so
                // the cleanup is not limited to the success path.
                dismissDialog()
            }
        })
    }

    /**
     * 支付宝支付业务
     * @param orderId
     */
    fun aliPay(orderId: String) {
        HttpApi().getRechargeAlipayParams(orderId,object : BaseResponseHandler<BaseData<OrderIdModel>>(){
            override fun success(model: BaseData<OrderIdModel>?) {
                // Payment starts only for a non-null response with code 200 and a non-null
                // orderstring. Code 200 without an orderstring does nothing, and any other code
                // shows msg as a toast, or null if msg is absent.
                if (null != model && model.code == 200) {
                    if (model.data?.orderstring != null) {
                        pay(model.data?.orderstring!!)
                    }
                } else {
                    showToast(if (model?.msg != null) model.msg!! else null)
                }
            }
        })
    }

    /**
     * Values for msg.what that tell mHandler which kind of result map msg.obj holds.
     */
    private val SDK_PAY_FLAG = 1
    private val SDK_AUTH_FLAG = 2

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // pay puts the result map from payV2 into msg.obj, which makes this cast
                    // match.
                    @Suppress("UNCHECKED_CAST") val payResult =
                        PayResult(msg.obj as Map<String, String?>)

                    val resultInfo = payResult.result // 同步返回需要验证的信息
                    Log.e("gacmy","result:${payResult.toString()}")
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功")
                        // Only the success status closes the screen; any other status leaves the
                        // user on this page with the result text.
                        finish()
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        showToast(payResult.result)
                    }
                }
                SDK_AUTH_FLAG -> {
                    @Suppress("UNCHECKED_CAST") val authResult =
                        AuthResult(msg.obj as Map<String, String?>, true)
                    val resultStatus = authResult.resultStatus

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(
                            authResult.resultCode, "200"
                        )) {
                        showToast(authResult.result)
                    } else {
                        // 其他状态值则为授权失败
                        showToast(authResult.result)
                    }
                }
                else -> {
                }
            }
        }
    }

    fun pay(orderInfo: String) {
        val payRunnable = Runnable {
            val alipay = PayTask(this@ChargeMoneyActivity)
            // payV2 blocks until the payment flow returns, which is why this runs on a separate
            // thread and not on the main thread.
            val result: Map<String, String> = alipay.payV2(orderInfo, true)
            Log.i("msp", result.toString())
            // Passes the flag and the result map back to the main thread through mHandler.
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        // 在子线程中发起支付
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * Delivered on the main thread, so the toast and finish run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wechatEvent(event:PaySuccessEvent){
        showToast("微信充值成功")
        finish()
    }

}
