package com.solderia.market.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.solderia.market.App
import com.solderia.market.event.WxEvent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus

/**
 * WeChat opens this activity (by its name, in the package's wxapi) with its answer to a
 * SendAuth.Req sent through App.mWxApi. The answer goes out as a WxEvent (the auth code on
 * success, a message otherwise) to the screen that asked: LoginActivity or PersonActivity.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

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
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp != null && resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            val event = WxEvent()
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    event.isSuccess = true
                    event.code = (resp as SendAuth.Resp).code ?: ""
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> event.msg = "取消了微信授权"
                BaseResp.ErrCode.ERR_AUTH_DENIED -> event.msg = "拒绝了微信授权"
                else -> event.msg = if (resp.errStr.isNullOrEmpty()) "微信授权失败" else resp.errStr
            }
            EventBus.getDefault().post(event)
        }
        finish()
    }
}
