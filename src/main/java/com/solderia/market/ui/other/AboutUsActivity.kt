/*
 * Shows the about text in the shared web page screen: initView sets the title and back button,
 * then requestData fetches the text and hands it to loadData for display.
 */
package com.solderia.market.ui.other

import com.solderia.market.domain.BaseData
import com.solderia.market.domain.TextModel
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.ui.common.CommonWebActivity
import com.lanrifen.base.router.MLinkRouter

@MLinkRouter(keys = ["about"])
class AboutUsActivity : CommonWebActivity() {

    override fun initView() {
        setTitle("关于我们")
        binding.ivBack.setOnClickListener {
            finish()
        }
        requestData()
    }

    fun requestData(){
        HttpApi().about(object :BaseResponseHandler<BaseData<TextModel>>(){
            override fun success(model: BaseData<TextModel>?) {
                model?.let {
                    // Only a 200 code renders anything; a null model or other code leaves the page
                    // empty, while a null about field shows the placeholder string.
                    if (it.code==200) {
                        loadData(it.data?.about?:"暂无内容")
                    }
                }
            }
        })
    }
}
