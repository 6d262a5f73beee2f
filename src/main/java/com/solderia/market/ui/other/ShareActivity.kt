/*
 * Shows a share page: one request fills a web view with HTML and supplies a link to share and a
 * list of short lines that fade in one by one in a banner. The response sets shareUrl and
 * strsList, which the share button and the banner handler read later. The banner runs as a loop
 * between the handler and the fade: each message shows one line and starts a fade whose end posts
 * the next message, until onDestroy cancels the fade and clears the queue.
 */
package com.solderia.market.ui.other

import android.animation.Animator
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.animation.Animation
import android.webkit.WebSettings
import com.solderia.market.R
import com.solderia.market.databinding.ActivityShareBinding
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.ShareModel
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.util.NewsHtmlProcessor
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.router.MLinkRouter
import com.lanrifen.base.utils.web.CustomWebClient
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.util.ArrayList

@MLinkRouter(
    keys = ["share"]
)
class ShareActivity : BaseActivity<ActivityShareBinding>() {
    /**
     * Banner lines from the response; null until a response with data arrives.
     */
    var strsList: ArrayList<String>? = null
    /**
     * Kept one past the line on screen by handleMessage.
     */
    var index = 0
    /**
     * Stays empty until a response with data arrives.
     */
    var shareUrl = ""
    override fun getLayoutId(): Int = R.layout.activity_share

    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        requestData()
        binding.tvShare.setOnClickListener {
            // A tap before the response arrives, or after one without data, only shows the toast.
            if (isEmpty(shareUrl)) {
                showToast("暂无分享内容")
                return@setOnClickListener
            }
            share(shareUrl)
        }
    }


    fun requestData() {
        HttpApi().getShare(object : BaseResponseHandler<BaseData<ShareModel>>() {
            override fun success(model: BaseData<ShareModel>?) {
                // With no data, the page stays blank, shareUrl stays empty and the banner cycle
                // never starts; with no banner lines, only the cycle stays off.
                if (null == model || null == model.data) {
                    return
                }
                val data: ShareModel = model.data ?: return
                binding?.webview?.settings?.let { webSettings ->
                    // 设置与Js交互的权限
                    webSettings.javaScriptEnabled = true
                    // 开启DOM存储
                    webSettings.domStorageEnabled = true
                    // 将图片调整到适合webView的大小
                    webSettings.useWideViewPort = true
                    // 支持内容重新布局，有三种：LayoutAlgorithm.NORMAL、SINGLE_COLUMN、NARROW_COLUMNS（已经过时）
                    webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                    // Together with useWideViewPort, this zooms the page out on load so its full
                    // width fits the view.
                    webSettings.loadWithOverviewMode = true
                }
                binding?.webview?.webViewClient = CustomWebClient(mContext, false, 0)
                // The processed detail HTML is loaded from a string with no base URL, not fetched
                // from a network address.
                binding?.webview?.loadDataWithBaseURL(
                    null, NewsHtmlProcessor.getProcessedNewsContentNewVersion(
                        mContext,
                        data.detail
                    ), "text/html", "UTF-8", null
                )
                strsList = data.list
                // The banner starts only with at least one line, which is what lets handleMessage
                // use strsList!! without a null check.
                if (!strsList.isNullOrEmpty()) startAnimate()
                shareUrl = data.share
            }
        })
    }

    public fun startAnimate() {
        // From 0, the first message, one second later, moves index to 1 and shows item 0. For
        // three lines index then runs 1, 2, 3, 1, showing items 0, 1, 2, 0.
        index = 0
        anmiateHandler.sendEmptyMessageDelayed(0, 1000)
    }

    /**
     * Built without a Looper argument, the handler uses the looper of the thread that creates the
     * activity, the main thread, so it may touch the views.
     */
    var anmiateHandler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            // index is one past the item being shown. Once it reaches the list size it resets to
            // 1, and item 0 is shown again.
            if (index >= strsList!!.size) {
                index = 1
            } else {
                index++
            }
            if (index != 0) {
                binding.tvBanner.text = strsList?.get(index - 1)
            } else {
                binding.tvBanner.text = strsList?.get(0)
            }
            binding.tvBanner.clearAnimation()
            binding.tvBanner.visibility = View.VISIBLE
            // Each line starts almost transparent and reaches full opacity over 2.5 seconds.
            binding.tvBanner.alpha = 0.1f
            // 渐显动画，结束后隐藏并切换到下一条
            binding.tvBanner.animate().alpha(1f).setDuration(2500)
                .setListener(object : Animation.AnimationListener, Animator.AnimatorListener {
                    // The view animator calls only the Animator listener methods, so this one
                    // drives the cycle: each line takes about 2.6 seconds, the 2.5-second fade
                    // plus the 100 ms wait.
                    override fun onAnimationEnd(animation: Animator?) {
                        binding.tvBanner.visibility = View.GONE
                        sendEmptyMessageDelayed(0, 100)
                    }

                    override fun onAnimationStart(animation: Animator?) {
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                }).start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The fade's end callback posts the next item, so the fade is cancelled before the queue
        // is emptied.
        binding.tvBanner.animate().cancel()
        // Passing null removes every pending message and callback, so no further line is shown
        // after destroy.
        anmiateHandler.removeCallbacksAndMessages(null)
    }

    private fun share(shareUrl: String) {
        // The board offers five targets and shares the link as a web page with a fixed title and
        // description, and the launcher icon as its thumbnail.
        var shareAction = ShareAction(this)
            .setDisplayList(
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.MORE
            )
            .withMedia(
                UMWeb(
                    shareUrl,
                    "邀请好友",
                    "邀请好友一起来抢钱",
                    UMImage(this, R.mipmap.ic_launcher)
                )
            )
            .setCallback(object : UMShareListener {
                // All four callbacks are empty, so the outcome of sharing, including errors and
                // cancels, is ignored.
                override fun onStart(p0: SHARE_MEDIA?) {
                }

                override fun onResult(p0: SHARE_MEDIA?) {
                }

                override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                }

                override fun onCancel(p0: SHARE_MEDIA?) {
                }
            })
        // Shows the share board built above.
        shareAction.open()
    }

}
