/*
 * Collects a phone number, an amount and an account, lets the user choose between two pay types,
 * and submits a withdrawal through HttpApi.takeMoney. setWXChecked and setZFBChecked keep payType
 * and the two check icons in step. initView selects type "1" before any submit can happen.
 * requestData checks the form, shows a progress dialog, and its callback closes the dialog and
 * then either leaves the screen or shows the server message.
 */
package com.solderia.market.ui.money

import android.text.TextUtils

import com.solderia.market.R
import com.solderia.market.databinding.AcitivityTakeMoneyBinding
import com.solderia.market.domain.BaseData
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.router.MLinkRouter

@MLinkRouter(keys = ["takemoney"])
class TakeMoenyActivity : BaseActivity<AcitivityTakeMoneyBinding>() {

    override fun getLayoutId(): Int = R.layout.acitivity_take_money

    /**
     * "1" goes with the ivWxCheck icon selected and "2" with ivZfbCheck; the value is sent to
     * takeMoney unchanged.
     */
    var payType: String = "1"

    fun setZFBChecked() {
        payType = "2"
        binding.ivWxCheck.setImageResource(R.mipmap.icon_green_select)
        binding.ivZfbCheck.setImageResource(R.mipmap.icon_green_selected)
    }

    fun setWXChecked() {
        payType = "1"
        binding.ivWxCheck.setImageResource(R.mipmap.icon_green_selected)
        binding.ivZfbCheck.setImageResource(R.mipmap.icon_green_select)
    }

    override fun initView() {
        binding.llWx.setOnClickListener { setWXChecked() }
        binding.llZfb.setOnClickListener { setZFBChecked() }
        // Called once at start so that the icons match the default payType of "1".
        setWXChecked()
        binding.ivBack.setOnClickListener { finish() }
        binding.tvSubmit.setOnClickListener { requestData() }
    }

    fun requestData() {
        // Only the phone and account fields are checked for emptiness; the amount text is passed
        // as typed.
        if (TextUtils.isEmpty(binding.etPhone.text.toString())) {
            showToast("手机号不能为空")
            return
        }

        if (TextUtils.isEmpty(binding.etAccount.text.toString())) {
            showToast("提现账户不能为空")
            return
        }

        showProgressDialog("正在提现...")
        HttpApi().takeMoney(
            binding.etPhone.text.toString(),
            binding.etMoney.text.toString(),
            binding.etAccount.text.toString(),
            payType,
            object : BaseResponseHandler<BaseData<Any>>() {
                override fun success(model: BaseData<Any>?) {
                    // Only code 200 counts as success. Any other code, or a null model, shows the
                    // model's msg and keeps the screen open so the user can submit again.
                    if (model != null && model.code == 200) {
                        dismissDialog()
                        showToast("提现成功")
                        finish()

                    } else {
                        showToast(model?.msg)
                        dismissDialog()
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    dismissDialog()
                    showToast(errorMsg)
                }
            })
    }
}
