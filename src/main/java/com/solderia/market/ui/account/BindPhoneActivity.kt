/*
 * Binds a phone number by verification code and logs the user in. onClick routes taps on the back,
 * get-code and login views. getCode requests a code, and on a 200 response it starts the TimeCount
 * timer, which locks the get-code view and shows the seconds left until it re-enables. login
 * validates the input and calls bindPhone. It then either stores the returned user and opens the
 * main screen, or clears the stored user and returns to login. The activity finishes in every
 * response path, and onDestroy cancels the timer.
 */
package com.solderia.market.ui.account

import android.os.CountDownTimer
import android.util.Log
import android.view.View

import com.solderia.market.R
import com.solderia.market.constant.SPState
import com.solderia.market.databinding.ActivityBindPhoneBinding
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.UserModel
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.util.JumpUtils
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.extensions.setViewClickListener
import com.lanrifen.base.widget.toast.ToastUtils

class BindPhoneActivity : BaseActivity<ActivityBindPhoneBinding>(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_bind_phone
    }

    /**
     * Registers this activity as the click listener for the three views that onClick dispatches by
     * id.
     */
    override fun initView() {
        setViewClickListener(
                this,
                binding.ivBack, binding.tvGetcode, binding.tvLogin
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            R.id.tv_getcode -> getCode()
            R.id.tv_login -> login(binding.etPhone.text.toString(), binding.etCode.text.toString())
        }
    }

    /**
     * Checks only that the phone field is non-empty, since the length check is in login. The
     * progress dialog is closed in onFinish rather than onSuccess, so it closes whatever the
     * outcome.
     */
    fun getCode() {

        if (isEmpty(binding.etPhone.text.toString())) {
            showToast("手机号不能为空")
            return
        }
        showProgressDialog("正在获取验证码...")
        val httpApi = HttpApi()
        httpApi.getVerifyCode(
                binding.etPhone.text.toString(),
                object : BaseResponseHandler<BaseData<String?>>() {
                    override fun onSuccess(
                            statusCode: Int,
                            response: BaseData<String?>?
                    ) {
                        super.onSuccess(statusCode, response)
                        // The countdown starts only when the server answers with code 200.
                        // Otherwise the server message is shown and the get-code view is left as
                        // it is.
                        if (response != null && response.code == 200) {
                            time.start()
                            ToastUtils.getInstance().showToast("验证码发送成功,请注意查收")
                        } else {
                            showToast(response?.msg)
                        }
                    }

                    override fun onFinish() {
                        super.onFinish()
                        dismissDialog()
                    }
                })
    }

    /**
     * Checks run in order: empty phone, a phone length other than 11, then an empty code. The
     * first failure shows a message and returns before any request; for example, a ten-digit
     * number stops at the length check.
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
        val httpApi = HttpApi()
        httpApi.bindPhone(
                code,
                phone,
                object : BaseResponseHandler<BaseData<UserModel?>?>() {
                    override fun onSuccess(statusCode: Int, response: BaseData<UserModel?>?) {
                        super.onSuccess(statusCode, response)
                        // On code 200 the returned user is saved to SPState before the main screen
                        // opens, and then this screen is closed.
                        if (response != null && response.code == 200) {
                            SPState.getInstance().user = response.data
                            Log.e("appdev", "登录成功:" + response.data)
                            dismissDialog()
                            JumpUtils.main(this@BindPhoneActivity)
                            finish()
                        } else {
                            showToast(response?.msg)
                            SPState.getInstance().user = null
                            JumpUtils.login(this@BindPhoneActivity)
                            finish()
                        }
                    }

                    // A transport failure closes the dialog and shows the error text, then takes
                    // the same route as a rejected response.
                    override fun onFailure(statusCode: Int, errorMsg: String?) {
                        dismissDialog()
                        showToast(errorMsg)
                        SPState.getInstance().user = null
                        JumpUtils.login(this@BindPhoneActivity)
                        finish()
                    }

                })
    }

    /**
     * Runs 61000 ms in 1000 ms steps, and each tick shows whole seconds left. For example, 45300
     * ms left gives 45300 / 1000 = 45, shown as "45s".
     */
    internal var time = TimeCount(61000, 1000)

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops ticks that would otherwise keep updating the binding after the activity
        // is destroyed.
        time.cancel()
    }

    /**
     * Declared inner so that its callbacks can reach the activity's binding.
     */
    internal inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
            CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Restores the clickable background, label and click state so that a new code can be
         * requested.
         */
        override fun onFinish() {
            if (binding.tvGetcode != null) {
                binding.tvGetcode.setBackgroundResource(R.drawable.bg_code_click)
                binding.tvGetcode.text = "获取验证码"
                binding.tvGetcode.setClickable(true)
            }
        }

        /**
         * Every tick reapplies the disabled background and non-clickable state, so the view stays
         * locked for the whole countdown.
         */
        override fun onTick(millisUntilFinished: Long) {
            if (binding.tvGetcode != null) {
                binding.tvGetcode.setBackgroundResource(R.drawable.bg_code_enable)
                binding.tvGetcode.setClickable(false)
                binding.tvGetcode.text = (millisUntilFinished / 1000).toString() + "s"
            }
        }
    }
}
