/*
 * Fetches a share model from the server and renders its detail HTML in a WebView. It also stores
 * the model's list and share link in fields. requestData wires the go button to JumpUtils.share.
 * The share method builds a Umeng share panel for a given link, with a fixed title, description
 * and the launcher icon as its image.
 */
package com.solderia.market.ui.other

import android.webkit.DownloadListener
import android.webkit.WebView
import android.webkit.WebViewClient
import com.solderia.market.R
import com.solderia.market.databinding.ActivityDlqyBinding
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.ShareModel
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.util.JumpUtils
import com.solderia.market.util.NewsHtmlProcessor
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.router.MLinkRouter
import com.lanrifen.base.utils.web.CustomWebClient
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

@MLinkRouter(keys = ["dlqy"])
class DLQYActivity : BaseActivity<ActivityDlqyBinding>() {

    var index=0
    /**
     * Filled from the response's list and share fields once the request succeeds; until then they
     * keep their initial values.
     */
    var strsList:ArrayList<String>?=null
    var shareUrl=""

    override fun getLayoutId(): Int {
        return R.layout.activity_dlqy
    }

    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        requestData()
    }

    fun requestData(){
        HttpApi().getShare(object:BaseResponseHandler<BaseData<ShareModel>>(){
            override fun success(model: BaseData<ShareModel>?) {
                model?.let {
                    it.data?.let {
                        // The WebView is configured only after a successful response, so it is set
                        // up again on every successful request.
                        binding.webview?.let{ webview ->
                            webview.settings.setJavaScriptEnabled(true)
                            webview.webViewClient = WebViewClient()
                            webview.webChromeClient = object : android.webkit.WebChromeClient() {
                                override fun onProgressChanged(view: WebView, progress: Int) {


                                }

                                override fun onReceivedTitle(view: WebView, title: String) {
                                    super.onReceivedTitle(view, title)

                                }
                            }
                            // This replaces the plain WebViewClient assigned above, so
                            // CustomWebClient handles the page's navigation.
                            webview.webViewClient = CustomWebClient(mContext, false, 0)
                            // The download handler is empty, so links that start a download do
                            // nothing.
                            webview.setDownloadListener(object:DownloadListener{
                                override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {

                                }
                            })

                            // The detail passes through NewsHtmlProcessor first and is then loaded
                            // as UTF-8 HTML with no base URL.
                            binding?.webview?.loadDataWithBaseURL(null, NewsHtmlProcessor.getProcessedNewsContentNewVersion(this@DLQYActivity, it.detail), "text/html", "UTF-8", null)


                        }
                        strsList=it.list
                        shareUrl=it.share

                    }
                }
            }
        })

        // The listener is attached when the request is sent, not when it returns, so the button
        // works even if the request fails.
        binding.tvGo.setOnClickListener {
            JumpUtils.share(this)
        }

    }

    /**
     * The panel offers QZONE, QQ, WEIXIN, WEIXIN_CIRCLE and MORE, and every callback of the
     * listener is left empty.
     */
    private fun share(shareUrl:String) {
        ShareAction(this).setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.MORE)
                .withMedia(UMWeb(shareUrl, "邀请好友", "邀请好友一起来抢钱", UMImage(this, R.mipmap.ic_launcher)))
                .setCallback(object : UMShareListener {
                    override fun onResult(p0: SHARE_MEDIA?) {

                    }

                    override fun onCancel(p0: SHARE_MEDIA?) {
                    }

                    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                    }

                    override fun onStart(p0: SHARE_MEDIA?) {
                    }

                }).open()
    }

}
