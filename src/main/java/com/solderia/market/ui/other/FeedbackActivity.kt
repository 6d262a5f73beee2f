/*
 * Collects free-text feedback and sends it. Submit rejects empty text with a toast; otherwise
 * requestData posts the text through HttpApi while a progress dialog is shown. A reply with code
 * 200 closes the screen. Any other reply shows its msg and keeps the text so the user can try
 * again.
 */
package com.solderia.market.ui.other

import com.solderia.market.R
import com.solderia.market.databinding.ActivityFeedbackBinding
import com.solderia.market.domain.BaseData
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.router.MLinkRouter

@MLinkRouter(keys = ["feedback"])
class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {


    override fun getLayoutId(): Int = R.layout.activity_feedback

    /***
     * 初始布局
     */
    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.tvSubmit.setOnClickListener {
            if (isEmpty(binding.etComment.text)) {
                showToast("提交的内容不能为空")
                return@setOnClickListener
            }
            requestData()
        }
    }

    fun requestData() {
        showProgressDialog("正在提交信息")
        HttpApi().feedback(
            binding.etComment.text.toString(),
            object : BaseResponseHandler<BaseData<Any>>() {
                override fun success(resultBean: BaseData<Any>?) {
                    if (resultBean != null && resultBean.code == 200) {
                        dismissDialog()
                        showToast("提交成功")
                        finish()
                    } else {
                        // resultBean can be null in this branch, and then showToast receives a
                        // null msg.
                        showToast(resultBean?.msg)
                        dismissDialog()
                    }
                }

                // A transport failure only closes the dialog. No toast is shown, and the typed
                // text stays in place.
                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    dismissDialog()
                }
            })
    }
}
