/*
 * Shows one help topic: the title comes from the "title" extra, the content is loaded from the
 * "data" extra, and back closes the screen.
 */
package com.solderia.market.ui.other

import com.solderia.market.ui.common.CommonWebActivity

class HelpDetailActivity : CommonWebActivity() {

    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        val title = intent.getStringExtra("title")
        setTitle(title)
        val data = intent.getStringExtra("data")
        loadData(data)
    }
}
