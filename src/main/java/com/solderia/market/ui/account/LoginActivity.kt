/*
 * Signs a user in either with a phone number plus SMS code or through WeChat authorization, and
 * closes the screen once a user is stored in SPState. The code path is getCode, which starts the
 * TimeCount cooldown, then login, which calls codeLogin. The WeChat path is wechatLogin sending a
 * SendAuth request; the result comes back as a WxEvent to wechatEvent, which passes the code to
 * requestWx. Each path opens a progress dialog, and its callbacks dismiss it on success or
 * failure. The timer is shared between getCode, which starts it, and onDestroy, which cancels it.
 */
package com.solderia.market.ui.account

import android.os.CountDownTimer
import android.util.Log
import android.view.View
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.TagAliasCallback
import com.solderia.market.App
import com.solderia.market.R
import com.solderia.market.constant.SPState
import com.solderia.market.databinding.ActivityLoginBinding
import com.solderia.market.db.LiteOrmHelper
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.UserModel
import com.solderia.market.event.WxEvent
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.util.JavaUtils
import com.solderia.market.util.JumpUtils
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.extensions.setViewClickListener
import com.lanrifen.base.router.MLinkRouter
import com.lanrifen.base.utils.EventBusInterface
import com.lanrifen.base.widget.toast.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@MLinkRouter(keys = ["login"])
class LoginActivity : BaseActivity<ActivityLoginBinding>(), View.OnClickListener, EventBusInterface {
    /**
     * Runs 61000 ms in 1000 ms ticks. It is started only after a successful code request.
     */
    internal var time: TimeCount = TimeCount(61000, 1000)

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initView() {
        setViewClickListener(this,
            binding.ivBack,
            binding.tvGetcode,
            binding.tvLogin,
            binding.llWechatLogin,
            binding.tvAgreement)

    }

    /**
     * A null view or an unlisted id matches no branch, so the click is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_login -> login(binding.etPhone.text.toString(), binding.etCode.text.toString())
            R.id.iv_back -> finish()
            R.id.tv_getcode -> getCode()
            R.id.ll_wechat_login -> wechatLogin()
            R.id.tv_agreement->agreement()
        }
    }

    /**
     * The dialog opened here is not closed in this method; wechatEvent or requestWx dismisses it
     * once WeChat answers.
     */
    fun wechatLogin() {
        if (!JavaUtils.isWeixinAvilible(this)) {
            ToastUtils.getInstance().showToast("您还未安装微信客户端")
        } else {
            showProgressDialog("正在登录...")
            //获取到code值
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "diandi_wx_login"
            // The safe call skips sending when mWxApi is null.
            App.mWxApi?.sendReq(req)
        }
    }
    fun  agreement(){
        JumpUtils.agreement(this)
    }

    /**
     * Only checks that the phone field is non-empty; the 11-character length check happens in
     * login, not here.
     */
    fun getCode() {
        if (isEmpty(binding.etPhone.text.toString())) {
            showToast("手机号不能为空")
        } else {
            showProgressDialog("正在获取验证码...")
            val mHttpApi = HttpApi()
            mHttpApi.getVerifyCode(binding.etPhone.text.toString(),
                object : BaseResponseHandler<BaseData<String>>() {
                    override fun onSuccess(statusCode: Int, response: BaseData<String>?) {
                        super.onSuccess(statusCode, response)
                        // Only a non-null response with code 200 starts the countdown; any other
                        // result shows the server message instead.
                        if (response != null && response.code == 200) {
                            time.start()
                            ToastUtils.getInstance().showToast("验证码发送成功,请注意查收")
                        } else {
                            showToast(response?.msg)
                            dismissDialog()
                        }
                    }

                    override fun onFailure(statusCode: Int, errorMsg: String?) {
                        super.onFailure(statusCode, errorMsg)
                        showToast(errorMsg)
                        dismissDialog()
                    }

                    // Dismisses the dialog after either outcome, so the success branch does not
                    // need to dismiss it itself.
                    override fun onFinish() {
                        super.onFinish()
                        dismissDialog()
                    }
                })
        }
    }

    /**
     * The checks run in order: empty phone, then length, then empty code. The first failure shows
     * a toast and returns before any request is made. For example, a 10-digit number fails the
     * length check even if a code was entered.
     */
    fun login(phone: String, code: String) {
        if (isEmpty(phone)) {
            showToast("手机号不能为空")
            return
        }
        if (phone.length != 11) {
            showToast("手机号格式不正确")
            return
        }
        if (isEmpty(code)) {
            showToast("验证码不能为空")
            return
        }
        showProgressDialog("正在登录...")
        val mHttpApi = HttpApi()
        // This handler overrides success rather than onSuccess, so it dismisses the dialog itself
        // in both success and onFailure.
        mHttpApi.codeLogin(phone, code, object : BaseResponseHandler<BaseData<UserModel>>() {
            override fun success(response: BaseData<UserModel>?) {
                dismissDialog()
                if (response != null && response.code == 200) {
                    // The user is stored before jpushAddTag and finish. exitOrm is called only on
                    // this code-login path, not on the WeChat path.
                    SPState.getInstance().user = response.data
                    Log.e("gacmy", "登录成功:" + response.data)
                    jpushAddTag(phone)
                    LiteOrmHelper.exitOrm()
                    finish()
                } else {
                    showToast(response?.msg)
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                dismissDialog()
                showToast(errorMsg)
            }
        })
    }

    /**
     * Receives the authorization code taken from a successful WxEvent and exchanges it for a
     * UserModel.
     */
    fun requestWx(code: String) {
        val mHttpApi = HttpApi()
        mHttpApi.weixinLogin(code,
            object : BaseResponseHandler<BaseData<UserModel>>() {
                override fun success(model: BaseData<UserModel>?) {
                    dismissDialog()
                    if (model != null && model.code == 200) {
                        // A WeChat account with no mobile is still stored, but it goes to the
                        // bind-phone screen and gets no JPush alias, because the alias is the
                        // phone number.
                        if (isEmpty(model.data?.mobile)) {
                            SPState.getInstance().user = model.data
                            JumpUtils.bindPhone(this@LoginActivity)
                            finish()
                        } else {
                            SPState.getInstance().user = model.data
                            Log.e("gacmy", "微信登录成功:" + model.data)
                            jpushAddTag(model.data?.mobile!!)
                            finish()
                        }
                    } else {
                        showToast(model?.msg)
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    dismissDialog()
                    showToast(errorMsg)
                }
            })
    }

    /**
     * Delivered on the main thread, so the dialog and toast calls below touch the UI safely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wechatEvent(event: WxEvent) {
        if (event.isSuccess) {
            Log.e("gacmy", "code received")
            requestWx(event.code)
        } else {
            dismissDialog()
            showToast(event.msg)
        }
    }

    /**
     * Cancelling stops later ticks from updating tvGetcode after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        time.cancel()
    }

    /**
     * Declared inner so its callbacks can reach the activity's binding.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        //millisInFuture总时长，countDownInterval间隔时间
        override fun onFinish() {//计时完毕时触发
            // When the countdown ends, the button becomes clickable again and its background and
            // text are reset for a new request.
            if (null != binding.tvGetcode) {
                binding. tvGetcode.setBackgroundResource(R.drawable.bg_code_click)
                binding.tvGetcode.text = "重新获取"
                binding.tvGetcode.isClickable = true
            }
        }

        /**
         * The label shows whole seconds by integer division; for example, 45300 ms left shows
         * "45s". Each tick also keeps the button unclickable.
         */
        override fun onTick(millisUntilFinished: Long) {//计时过程显示
            if (null != binding.tvGetcode) {
                binding.tvGetcode.setBackgroundResource(R.drawable.bg_code_enable)
                binding.tvGetcode.isClickable = false
                binding.tvGetcode.text = (millisUntilFinished / 1000).toString() + "s"
            }
        }
    }
    /**
     * 给极光赋值标签
     */
    fun jpushAddTag(account: String) {
        // Sets the alias to the given phone number with no tags. The callback only logs: 0 counts
        // as success, 6002 is reported as a timeout per its message, and any other code is logged
        // as an error. Nothing is retried.
        JPushInterface.setAliasAndTags(
            this,
            account,
            null,
            TagAliasCallback { code, alias, tags ->
                var logs: String? = null
                when (code) {
                    0 -> {
                        logs = "Set tag and alias success"
                        Log.d("gacmy", logs)
                    }
                    6002 -> {
                        logs = "Failed to set alias and tags due to timeout. Try again after 60s."
                        Log.d("gacmy", logs)
                    }
                    else -> {
                        logs = "Failed with errorCode = $code"
                        Log.e("gacmy", logs)
                    }
                }
            })
    }
}
