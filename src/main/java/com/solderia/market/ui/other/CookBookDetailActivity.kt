/*
 * Shows a recipe's HTML content. initView reads the "id" extra, requestData fetches the detail
 * with that id, and the response's content field is rendered through loadData. Nothing is shown
 * when the response or its data is null.
 */
package com.solderia.market.ui.other

import com.solderia.market.domain.BaseData
import com.solderia.market.domain.Product
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.ui.common.CommonWebActivity
import com.lanrifen.base.router.MLinkRouter

@MLinkRouter(keys = ["cookbookdetail"])
class CookBookDetailActivity : CommonWebActivity() {

    var id:String?=""

    override fun initView() {
        setTitle("推荐做法")
        // A missing extra leaves id null, and toString then sends the text "null" in the request.
        id=intent.getStringExtra("id")
        requestData()
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    fun requestData(){
        HttpApi().getCookDetail(id.toString(),object:BaseResponseHandler<BaseData<Product>>(){
            override fun success(model: BaseData<Product>?) {
                model?.let {
                    it?.data?.let {
                        loadData(it.content)
                    }
                }
            }
        })
    }
}
