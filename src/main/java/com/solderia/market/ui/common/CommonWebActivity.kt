package com.solderia.market.ui.common

import android.webkit.WebViewClient
import com.solderia.market.R
import com.solderia.market.databinding.ActivityCommonWebBinding
import com.lanrifen.base.base.BaseActivity

/**
 * A title bar (ivBack, tvTitle) over a WebView. Subclasses fill the page with loadData (an HTML
 * text) or loadUrl; the activity's title, once set, shows in tvTitle.
 */
open class CommonWebActivity : BaseActivity<ActivityCommonWebBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_common_web
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        binding.tvTitle.text = title
    }

    fun loadData(html: String?) {
        binding.web.loadDataWithBaseURL(null, html ?: "", "text/html", "utf-8", null)
    }

    fun loadUrl(url: String?) {
        // Pages the url leads to open in this WebView, not in a browser.
        binding.web.webViewClient = WebViewClient()
        binding.web.loadUrl(url ?: "")
    }
}
