package com.solderia.market.wxapi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.solderia.market.App
import com.solderia.market.constant.SPState
import com.solderia.market.event.PaySuccessEvent
import com.solderia.market.util.getTokenParams
import com.lanrifen.base.http.utils.GsonUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus

/**
 * WeChat pay. As an activity it is the page the WeChat app answers a payment to (the SDK finds it
 * by this name): errCode 0 posts PaySuccessEvent, then it closes. Created with
 * WXPayEntryActivity() it is only a helper: chargeMoney and recharge send the PayReq through
 * App.mWxApi and use no activity state.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent?) {
        // An intent that is not a WeChat answer brings nothing to deliver.
        if (App.mWxApi?.handleIntent(intent, this) != true) {
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {
    }

    /**
     * extData comes back as it was sent: the PaySuccessEvent (isRecharge, goodlist) to post.
     */
    override fun onResp(resp: BaseResp?) {
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            val extData = (resp as? PayResp)?.extData
            val event = if (extData.isNullOrEmpty()) null else GsonUtils.GsonToBean(extData, PaySuccessEvent::class.java)
            EventBus.getDefault().post(event ?: PaySuccessEvent(false, ""))
        }
        finish()
    }

    /**
     * Pays the server's order (orderId, its number ordersn) in WeChat. The prepay order is the
     * server's: the PayReq carries its id as prepayId and its number as nonceStr, signed like the
     * API token (MD5 of the sorted fields). price, body and discount describe that order and are
     * not sent again. isRecharge and goodList come back with the answer (extData).
     */
    fun chargeMoney(ctx: Context?, orderId: String, ordersn: String?, price: String, isRecharge: Boolean,
                    goodList: String, body: String, activity: Activity?, discount: Float) {
        val req = PayReq()
        req.appId = SPState.WXAPPID
        req.partnerId = PARTNER_ID
        req.prepayId = orderId
        req.nonceStr = ordersn ?: orderId
        req.timeStamp = (System.currentTimeMillis() / 1000).toString()
        req.packageValue = "Sign=WXPay"
        req.sign = getTokenParams(arrayOf("appid", req.appId, "noncestr", req.nonceStr, "package", req.packageValue,
                "partnerid", req.partnerId, "prepayid", req.prepayId, "timestamp", req.timeStamp))
        req.extData = GsonUtils.gson2Str(PaySuccessEvent(isRecharge, goodList))
        App.mWxApi?.sendReq(req)
    }

    /**
     * A wallet recharge (logid, logno): chargeMoney with isRecharge set.
     */
    fun recharge(ctx: Context?, logid: String, logno: String, price: String, goodList: String, body: String,
                 activity: Activity?, discount: Float) {
        chargeMoney(ctx, logid, logno, price, true, goodList, body, activity, discount)
    }

    companion object {
        /**
         * The shop's WeChat merchant id (placeholder, like SPState.WXAPPID).
         */
        const val PARTNER_ID = "YOUR_WECHAT_PARTNER_ID"
    }
}
