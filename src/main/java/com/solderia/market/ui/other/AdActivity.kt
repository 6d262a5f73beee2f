/*
 * Opens the page at the intent's "url" extra in the shared web screen, with the "title" extra as
 * its heading, after the base setup in super.initView runs.
 */
package com.solderia.market.ui.other

import android.util.Log
import com.solderia.market.ui.common.CommonWebActivity
import com.lanrifen.base.router.MLinkRouter

@MLinkRouter(keys = arrayOf("ad"))
class AdActivity : CommonWebActivity() {

    override fun initView() {
        super.initView()
        binding.tvTitle.text = intent?.getStringExtra("title")
        binding.ivBack.setOnClickListener {
            finish()
        }
        requestData()
    }

    fun requestData(){
        Log.e("AdActivity","load data:"+intent.getStringExtra("url"))
        loadUrl(intent.getStringExtra("url"))
    }
}
