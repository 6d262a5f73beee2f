/*
 * Lists membership cards with an HTML detail footer and lets the user buy a card with one of two
 * payment methods. initView sets up the list and footer, then requestData fills the adapter from
 * card_price and loads card_detail into the footer web view. Tapping a card opens a payment-method
 * dialog, which leads to memberBuy creating an order on the server. Pay type "22" goes to pay(),
 * which runs PayTask off the main thread and hands the result to mHandler. Other types go to
 * WXPayEntryActivity. Alipay success and an incoming PaySuccessEvent both end in sendSuccessEvent.
 */
package com.solderia.market.ui.other

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.alipay.sdk.app.PayTask
import com.solderia.market.R
import com.solderia.market.databinding.ActivityVipBinding
import com.solderia.market.databinding.LayoutWebvipBinding
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.CardModel
import com.solderia.market.domain.OrderIdModel
import com.solderia.market.domain.TextModel
import com.solderia.market.event.PayOrderSuccessEvent
import com.solderia.market.event.PaySuccessEvent
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.lib.AuthResult
import com.solderia.market.lib.PayResult
import com.solderia.market.ui.other.adapter.VipAdapter
import com.solderia.market.wxapi.WXPayEntryActivity
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.router.MLinkRouter
import com.lanrifen.base.utils.EventBusInterface
import com.lanrifen.base.utils.web.CustomWebClient
import com.lanrifen.base.widget.dialog.StyledDialog
import com.lanrifen.base.widget.dialog.interfaces.MyItemDialogListener
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@MLinkRouter(keys = ["vip"])
class VipActivity :BaseActivity<ActivityVipBinding>(), EventBusInterface {

    override fun getLayoutId(): Int {
        return R.layout.activity_vip
    }

    /**
     * Holds the CardModel items from card_price. Click positions index directly into its data
     * list.
     */
    var mAdapter: VipAdapter = VipAdapter()

    @SuppressLint("WrongConstant")
    override fun initView() {
        binding.rv.layoutManager =
            LinearLayoutManager(binding.rv.context, LinearLayoutManager.VERTICAL, false)
        binding.rv.adapter = mAdapter

        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
                // The position indexes the adapter data filled from card_price in requestData; the
                // footer is not part of that list.
                showVipBuyModel(mAdapter.data[position])
            }

        })


        // Card details are shown in a web view appended as the list footer
        val view = LayoutInflater.from(this).inflate(R.layout.layout_webvip,null)
        // The binding is created here, before requestData runs, so the response callback can
        // configure the footer web view.
        webBindg = DataBindingUtil.bind(view);
        mAdapter.addFooterView(view)

        binding.ivBack.setOnClickListener {
            finish()
        }
        // This must stay after the footer is bound. The callback only reaches the web view through
        // webBindg, whose safe calls would otherwise silently do nothing.
        requestData()

    }


    fun showVipBuyModel(model: CardModel){
        var payWay = ArrayList<String>();
        payWay.add("支付宝")
        payWay.add("微信")
        StyledDialog.buildIosSingleChoose(payWay, object : MyItemDialogListener() {
            override fun onItemClick(text: CharSequence, position: Int) {
                // Index 0 is the first entry, "支付宝", and sends pay type "22". Any other index,
                // which here is only 1 ("微信"), sends "21". For example, tapping the second row of
                // a card with id 7 calls memberBuy("21", "7").
                if(position==0){
                    memberBuy("22",model.id.toString())
                }else{
                    memberBuy("21",model.id.toString())
                }
            }

            override fun onBottomBtnClick() {
                showToast("onItemClick")
            }
        }).setCancelable(true, true).setActivity(this).setTitle("支付方式").show()
    }

    fun memberBuy(
        payttype: String ,
        type: String
    ) {
        // The dialog is closed in onFinish, so it goes away whether the order succeeds or fails.
        showProgressDialog("正在支付....");
        HttpApi().memberBuy(
            payttype,
            type,
            object : BaseResponseHandler<BaseData<OrderIdModel>>(){
                override fun success(model: BaseData<OrderIdModel>?) {
                    // Only code 200 starts a payment. Any other code just shows the server's msg.
                    if(model?.code==200){
                        if("22".equals(payttype)){
                            // For "22", a 200 response must include data.orderstring. The !!
                            // throws if it is null.
                            pay(model?.data?.orderstring!!)
                        }else{
                            Log.e("easyok","微信支付")
                            // Passes the server's logid, logno and price, the last formatted as a
                            // string. A null logid or price becomes the text "null" through the
                            // string template.
                            WXPayEntryActivity().chargeMoney(
                                this@VipActivity,
                                "${model?.data?.logid}",
                                model.data?.logno,
                                "${model.data?.price}",
                                false,
                                "",
                                "会员购买",
                                this@VipActivity,
                                0f
                            );
                        }

                    }else{
                        showToast(model?.msg)
                    }
                }

                override fun onFinish() {
                    dismissDialog()
                }
            }
        )
    }



    /**
     * Stays null until initView binds the footer layout, which is why every use goes through safe
     * calls.
     */
    var webBindg: LayoutWebvipBinding? = null
    @SuppressLint("JavascriptInterface")
    public fun requestData() {
        // Does nothing unless the response code is 200, so on failure the list and footer stay
        // empty.
        HttpApi().about(object : BaseResponseHandler<BaseData<TextModel>>() {
            override fun success(model: BaseData<TextModel>?) {
                if (model?.code == 200 ) {
                    // Replaces the adapter's data with the new card list. The footer view is added
                    // separately and is not part of this list.
                    mAdapter.setNewData(model?.data?.card_price)
                    webBindg?.webview?.settings?.javaScriptEnabled = true
                    webBindg?.webview?.webViewClient = WebViewClient()
                    webBindg?.webview?.webChromeClient = object : WebChromeClient() {
                        override fun onProgressChanged(view: WebView, newProgress: Int) {
                        }

                        override fun onReceivedTitle(view: WebView, title: String) {
                            super.onReceivedTitle(view, title)
                        }
                    }
                    webBindg?.webview?.webViewClient = CustomWebClient(mContext, false, 0)
                    webBindg?.webview?.setDownloadListener(object : DownloadListener {
                        override fun onDownloadStart(
                            url: String?,
                            userAgent: String?,
                            contentDisposition: String?,
                            mimetype: String?,
                            contentLength: Long
                        ) {
                        }
                    })
                    // If card_detail is null, the fallback text "暂无内容" is loaded as HTML. A null
                    // base URL means relative links in the HTML are not resolved against any site.
                    webBindg?.webview?.loadDataWithBaseURL(null,model?.data?.card_detail ?: "暂无内容"  , "text/html", "utf-8", null);
                }

            }



        })
    }

    /**
     * what codes that tell mHandler which SDK produced the result map in msg.obj.
     */
    private val SDK_PAY_FLAG = 1
    private val SDK_AUTH_FLAG = 2

    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultInfo = payResult.result// 同步返回需要验证的信息
                    Log.e("gacmy", "result:" + payResult.toString())
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功")

                        // Alipay success is reported to the rest of the app through the same event
                        // used for the other payment path.
                        sendSuccessEvent()
                    } else {
                        showToast(payResult.result)
                    }
                }
                SDK_AUTH_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val authResult = AuthResult(msg.obj as Map<String, String>, true)
                    val resultStatus = authResult.resultStatus
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(
                            authResult.resultCode, "200"
                        )
                    ) {
                        showToast(authResult.getResult())
                    } else {
                        // 其他状态值则为授权失败
                        showToast(authResult.getResult())
                    }
                }
                else -> {}
            }
        }

    }

    /**
     * payV2 blocks until the payment flow returns, so it runs on a new thread. Its result map is
     * sent back as an SDK_PAY_FLAG message, because the UI cannot be touched from this thread.
     */
    fun pay(orderInfo: String) {
        val payRunnable = Runnable {
            val alipay = PayTask(this@VipActivity)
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
     * Runs on the main thread and turns a PaySuccessEvent into the shared PayOrderSuccessEvent, so
     * listeners handle both payment paths the same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wechatEvent(event: PaySuccessEvent) {
        sendSuccessEvent()
    }

    /**
     * Posts to the default EventBus. Only subscribers registered on that bus receive it.
     */
    fun sendSuccessEvent() {
        val event = PayOrderSuccessEvent()
        EventBus.getDefault().post(event)
    }
}
