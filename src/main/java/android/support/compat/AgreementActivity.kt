/*
 * Shows the service agreement inside the shared web screen. On view setup it sets the title, makes
 * the back button close the screen and requests the agreement. A successful response passes the
 * agreement text through the HTML processor and loads the result into the page.
 */
package android.support.compat

import com.solderia.market.domain.Agreement
import com.solderia.market.domain.BaseData
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.ui.common.CommonWebActivity
import com.solderia.market.util.NewsHtmlProcessor
import com.lanrifen.base.router.MLinkRouter

@MLinkRouter(keys = ["agreement"])
class AgreementActivity : CommonWebActivity() {
    override fun initView() {
        title = "生鲜速达服务协议"
        binding.ivBack.setOnClickListener { finish() }
        requestData()
    }

    fun requestData() {
        HttpApi().agreement(object : BaseResponseHandler<BaseData<Agreement>>() {
            override fun success(model: BaseData<Agreement>?) {
                // A null model loads nothing, but a model with null data still passes a null
                // string to the processor.
                model?.run {
                    loadData(NewsHtmlProcessor.getProcessedNewsContentNewVersion(this@AgreementActivity, data?.agreement))
                }
            }
        })
    }
}
