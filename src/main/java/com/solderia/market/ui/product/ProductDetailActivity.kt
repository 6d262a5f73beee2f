/*
 * Shows one product's detail screen. It reads a product id from the launching intent and builds a
 * list whose header holds an image carousel, prices, a countdown, the latest comment, options,
 * cookbook and recommended-goods rows. It then fetches the product from the server and fills those
 * views from the success callback. That callback sets the header text, hands lists to the option,
 * cookbook and recommendation adapters, adds an HTML footer, and refreshes the carousel through
 * the shared imgs list. The cart badge is read from the local database and updated when an
 * AddCarEvent arrives; a DirectBuyEvent becomes a direct-order jump.
 */
package com.solderia.market.ui.product

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.solderia.market.R
import com.solderia.market.constant.SPState
import com.solderia.market.databinding.ActivityProductDetailBinding
import com.solderia.market.databinding.ItemProductHeadBinding
import com.solderia.market.databinding.ItemProductWebviewBinding
import com.solderia.market.db.DBUtils
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.ProductDetailViewModel
import com.solderia.market.event.AddCarEvent
import com.solderia.market.event.DirectBuyEvent
import com.solderia.market.event.ToCategoryEvent
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.ui.product.adapter.CookAdapter
import com.solderia.market.ui.product.adapter.OptonsAdapter
import com.solderia.market.ui.product.adapter.ProductDetailAdapter
import com.solderia.market.ui.product.adapter.ProductRecommendAdapter
import com.solderia.market.util.HttpUtils
import com.solderia.market.util.JumpUtils
import com.solderia.market.util.NewsHtmlProcessor
import com.solderia.market.widget.BottomCartDialog
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.router.MLinkRouter
import com.lanrifen.base.utils.DateUtils
import com.lanrifen.base.utils.EventBusInterface
import com.lanrifen.base.utils.ImageUtils
import com.lanrifen.base.utils.StringUtils
import com.lanrifen.base.utils.web.CustomWebClient
import com.lanrifen.base.widget.banner.OnItemClickListener
import com.lanrifen.base.widget.banner.RollPagerView
import com.lanrifen.base.widget.banner.adapter.LoopPagerAdapter
import com.lanrifen.base.widget.banner.hintview.ColorPointHintView
import com.lanrifen.base.widget.refresh.refreshlayout.utils.DensityUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 商品详情页
 */
@MLinkRouter(keys = ["product/detail"])
class ProductDetailActivity: BaseActivity<ActivityProductDetailBinding>(), EventBusInterface{

    /**
     * Countdown for time-limited products; it is started in requestData and cancelled in
     * onDestroy.
     */
    internal var time: TimeCount? = null
    /**
     * Seconds left until the server's timeend, which also sets the timer's length.
     */
    var seconds: Long = 0
    /**
     * Main list adapter; this class gives it only the header from initHeadView and the optional
     * web footer.
     */
    var mAdapter = ProductDetailAdapter()
    var cookAdapter = CookAdapter()
    var recommentAdapter = ProductRecommendAdapter()
    /**
     * Product id from the intent, or empty when the extra is absent; it is parsed with toInt for
     * requests and cart calls.
     */
    var mId:String = ""
    var headBinding:ItemProductHeadBinding? = null
    var footerBinding:ItemProductWebviewBinding? = null
    /**
     * Carousel adapter; it reads imgs directly, so it shows whatever imgs holds at the next
     * notify.
     */
    var imgAdapter: ImageLoopAdapter? = null
    var optionAdapter: OptonsAdapter = OptonsAdapter()
    /**
     * First product image or empty; it is handed to BottomCartDialog.
     */
    var imgUrl = ""
    /**
     * Backing list for the carousel; each successful response clears and refills it.
     */
    var imgs: ArrayList<String> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_product_detail
    }

    override fun initView() {
        mId = intent.getStringExtra("id") ?: ""
        // The header must exist before requestData runs, because the response callback writes into
        // headBinding and imgAdapter.
        initHeadView()
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Pull-to-refresh and load-more are both off, so the page content comes from the single
        // request below.
        binding.refreshlayout.setRefreshEanble(false)
        binding.refreshlayout.setAdapterNoLoadMore(mAdapter)
        // Posts ToCategoryEvent and closes this screen, leaving navigation to whatever subscribes
        // to that event.
        binding.rlAddCar.setOnClickListener {
            post(ToCategoryEvent())
            finish()
        }
        binding.tvAddCar.setOnClickListener {
            // The cart add is handed to HttpUtils; the badge updates later through addCarEvent.
            HttpUtils.addCarBuy(mId.toInt(), this)
        }
        binding.tvFastBuy.setOnClickListener {
            // Skips the dialog when no id was passed.
            if(isEmpty(mId)){
                return@setOnClickListener
            }
            DBUtils.getCarCount(mId.toInt())
            // The dialog gets the first product image, which stays empty until the request
            // succeeds.
            val bottomCartDialog = BottomCartDialog.newInstance(imgUrl, 1)
            bottomCartDialog.show(supportFragmentManager, "")
        }
        // The badge shows the local cart total only for logged-in users with a count above zero.
        // For example, a count of 3 shows "3", while a count of 0 or a logged-out user hides it.
        if(SPState.getInstance().isLogin){
            if(DBUtils.getAllCount()>0){
                binding.tvCarCount.visibility = View.VISIBLE
                binding.tvCarCount.text = DBUtils.getAllCount().toString()
            }else{
                binding.tvCarCount.visibility = View.GONE
            }
        }else{
            binding.tvCarCount.visibility = View.GONE
        }

        requestData()
    }

    @SuppressLint("WrongConstant")
    fun initHeadView(){
        // The header is inflated with no parent, so its layout params come from the list when it
        // is added.
        headBinding = DataBindingUtil.inflate<ItemProductHeadBinding>(LayoutInflater.from(this), R.layout.item_product_head, null, false)
        mAdapter.addHeaderView(headBinding?.root)
        // Cookbook and recommendation rows scroll horizontally; the options list runs vertically.
        headBinding?.rvCookbook?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        headBinding?.rvCookbook?.adapter = cookAdapter
        // Tapping a cookbook card opens that cookbook by its id as a string.
        cookAdapter.setOnItemClickListener { adapter, view, position ->
            JumpUtils.cookbookdetail(this, cookAdapter.data[position].id.toString())
        }

        headBinding?.rvRecommand?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        headBinding?.rvRecommand?.adapter = recommentAdapter
        headBinding?.rvOptions?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        headBinding?.rvOptions?.adapter = optionAdapter

        // The comment total opens the full comment list for this product id.
        headBinding?.tvCommentTotal?.setOnClickListener {
            JumpUtils.commentlist(this, mId)
        }

        initRollPager()
    }

    fun initFooterView(content: String){
        if(isNotEmpty(content)){
            footerBinding = DataBindingUtil.inflate<ItemProductWebviewBinding>(LayoutInflater.from(this), R.layout.item_product_webview, null, false)
            mAdapter.addFooterView(footerBinding?.root)
            footerBinding?.webview?.settings?.setJavaScriptEnabled(true)
            footerBinding?.webview?.settings?.setDomStorageEnabled(true)
            footerBinding?.webview?.settings?.useWideViewPort = true
            footerBinding?.webview?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            footerBinding?.webview?.settings?.setLoadWithOverviewMode(true)
            //适应屏幕，内容控制是100
            footerBinding?.webview?.settings?.setTextZoom(100)
            footerBinding?.webview?.setWebViewClient(CustomWebClient(mContext, false, 0))
            // With a base URL the text is taken as it is, so "#" and "%" in it stay plain text.
            footerBinding?.webview?.loadDataWithBaseURL(null, NewsHtmlProcessor.getProcessedNewsContentNewVersion(mContext, content), "text/html", "UTF-8", null)
        }
    }

    /**
     * Yellow marks the current dot and gray the others; the dots sit 8 dp above the bottom and the
     * pages advance every 4000 ms. The adapter starts with an empty imgs, item clicks do nothing,
     * and images appear once requestData fills imgs and notifies.
     */
    fun initRollPager(){
        headBinding?.rollpager?.setHintView(ColorPointHintView(this, Color.YELLOW, Color.GRAY))
        headBinding?.rollpager?.setHintPadding(0, 0, 0, DensityUtil.dp2px(this, 8f))
        headBinding?.rollpager?.setPlayDelay(4000)
        headBinding?.rollpager?.let { imgAdapter = ImageLoopAdapter(it) }
        headBinding?.rollpager?.setAdapter(imgAdapter)
        headBinding?.rollpager?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {}
        })
    }

    /**
     * Both callbacks dismiss the progress dialog; on failure the server's message is shown as a
     * toast.
     */
    fun requestData(){
        showProgressDialog("")
        HttpApi().getProductDetail(mId.toInt(), object:BaseResponseHandler<BaseData<ProductDetailViewModel>>(){
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                super.onFailure(statusCode, errorMsg)
                dismissDialog()
                showToast(errorMsg)
            }
            override fun success(model: BaseData<ProductDetailViewModel>?) {
                dismissDialog()
                val product = model?.data
                if (product != null) {
                    // Falls back to an empty string when images is null or empty.
                    imgUrl = product.goodsinfo?.images?.getOrNull(0)?:""
                    // An istime of 1 marks a limited-time offer. For example, a timeend 1000 s
                    // after now gives seconds = 1000 and a timer of 1,000,000 ms.
                    if(product.goodsinfo.istime == 1){
                        //限时
                        Log.e("gacmy", "限时购买")
                        headBinding?.llTimeLimit?.visibility = View.VISIBLE
                        // The time left until timeend is in seconds; the timer takes it in
                        // milliseconds and ticks every 1000 ms.
                        // Each new response starts a new timer.
                        seconds = product.goodsinfo.timeend - System.currentTimeMillis() / 1000
                        time = TimeCount(seconds * 1000, 1000)
                        time?.start()
                    }else{
                        //不限时
                        Log.e("gacmy", "不限时购买")
                        headBinding?.llTimeLimit?.visibility = View.GONE
                    }
                    headBinding?.tvName?.setText(product.goodsinfo.title)
                    // An ishot of 1 shows the hot badge; any other value hides it.
                    if(product.goodsinfo.ishot == 1){
                        headBinding?.ivHot?.visibility = View.VISIBLE
                    }else{
                        headBinding?.ivHot?.visibility = View.GONE
                    }
                    // The selling price comes from marketprice, formatted by StringUtils.getFloat
                    // with a "¥ " prefix.
                    headBinding?.tvPrice?.setText("¥ ${StringUtils.getFloat(product.goodsinfo.marketprice)}")
                    if(isEmpty(product.goodsinfo?.shorttitle)){
                        headBinding?.tvRelationTitle?.visibility = View.GONE
                    }else{
                        headBinding?.tvRelationTitle?.visibility = View.VISIBLE
                        headBinding?.tvRelationTitle?.setText(product.goodsinfo?.shorttitle)
                    }
                    // The strike-through span runs from 0 to the full string length, so the whole
                    // productprice text is crossed out.
                    headBinding?.tvRealPrice?.setText(StringUtils.creDelLineSpanString("¥ ${StringUtils.getFloat(product.goodsinfo.productprice)}", 0, "¥ ${StringUtils.getFloat(product.goodsinfo.productprice)}".length))

                    // The comment block is hidden when the latest comment has no content;
                    // otherwise the "more" link also shows totalcomment.
                    if(isEmpty(product.lastcomment?.content)) {
                        headBinding?.viewComment?.visibility = View.GONE
                        headBinding?.llComment?.visibility = View.GONE
                    }else{
                        headBinding?.viewComment?.visibility = View.VISIBLE
                        headBinding?.llComment?.visibility = View.VISIBLE
                        val avatarUrl = product.lastcomment.icon
                        ImageUtils.loadImage(avatarUrl, headBinding?.ivCommentHead)
                        headBinding?.tvCommentContent?.setText(product.lastcomment.content)
                        // createtime is treated as seconds and scaled to milliseconds.
                        headBinding?.tvCommentTime?.setText(DateUtils.getTimeMinute(product.lastcomment.createtime * 1000))
                        headBinding?.tvNickname?.setText(product.lastcomment.nickname)
                        headBinding?.tvCommentTotal?.setText("查看更多${product.totalcomment}")
                    }

                    // The option title, divider and list are toggled together, and only shown when
                    // goodsinfo has options.
                    if(product.goodsinfo == null || isEmpty(product.goodsinfo?.options)){
                        headBinding?.llOptionTitle?.visibility =View.GONE
                        headBinding?.viewOptionTitle?.visibility = View.GONE
                        headBinding?.rvOptions?.visibility = View.GONE
                    }else{
                        headBinding?.viewOptionTitle?.visibility = View.VISIBLE
                        headBinding?.rvOptions?.visibility = View.VISIBLE
                        headBinding?.llOptionTitle?.visibility = View.VISIBLE
                    }

                    // Cookbook and recommendation sections follow the same rule: all three views
                    // are hidden when their list is empty.
                    if(isEmpty(product.cookbook)){
                        headBinding?.viewTjzf?.visibility = View.GONE
                        headBinding?.rvCookbook?.visibility = View.GONE
                        headBinding?.llTuijianTitle?.visibility = View.GONE
                    }else{
                        headBinding?.viewTjzf?.visibility = View.VISIBLE
                        headBinding?.rvCookbook?.visibility = View.VISIBLE
                        headBinding?.llTuijianTitle?.visibility = View.VISIBLE
                    }
                    if(isEmpty(product.categoods)){
                        headBinding?.viewWeinituij?.visibility = View.GONE
                        headBinding?.rvRecommand?.visibility = View.GONE
                        headBinding?.llWeinituij?.visibility = View.GONE
                    }else{
                        headBinding?.viewWeinituij?.visibility = View.VISIBLE
                        headBinding?.rvRecommand?.visibility = View.VISIBLE
                        headBinding?.llWeinituij?.visibility = View.VISIBLE
                    }
                    // The adapters get the server lists whether or not their sections are visible.
                    optionAdapter.setNewData(product.goodsinfo?.options)
                    cookAdapter.setNewData(product.cookbook)
                    recommentAdapter.setNewData(product.categoods)
                    // A footer is added only when content is not empty; each call with content
                    // adds a new footer view.
                    initFooterView(product.goodsinfo.content)

                    //轮播
                    imgs.clear()
                    // imgs is refilled before the notify, with an empty list when images is null,
                    // because getView reads imgs on every page.
                    imgs.addAll(product.goodsinfo.images ?: ArrayList())
                    imgAdapter?.notifyDataSetChanged()
                } else {
                    Log.e("gacmy", "product is null")
                }
            }
        })
    }

    /**
     * Takes the total time and the tick interval, both in milliseconds.
     */
    internal inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {//参数依次为总时长,和计时的时间间隔
        /**
         * When the timer ends, the last values shown stay on screen.
         */
        override fun onFinish() {}//计时完毕时触发
        override fun onTick(millisUntilFinished: Long) {//计时过程显示
            // Remaining time is split into hours, minutes and seconds. For example, 3725000 ms
            // gives 3725 s, which shows as 01 : 02 : 05. Hours are not capped at 24, so 90000 s
            // shows "25".
            val apartTime = millisUntilFinished / 1000
            val hour = apartTime / 3600
            val min = apartTime % 3600 / 60
            val second = apartTime % 60
            // Values from 0 to 9 get a leading zero; larger values are shown as they are.
            if (hour in 0..9) {
                headBinding?.tvHour?.setText("0${hour}")
            } else {
                headBinding?.tvHour?.setText(hour.toString() + "")
            }
            if (min in 0..9) {
                headBinding?.tvMinute?.setText("0${min}")
            } else {
                headBinding?.tvMinute?.setText(min.toString() + "")
            }
            if (second in 0..9) {
                headBinding?.tvSecond?.setText("0${second}")
            } else {
                headBinding?.tvSecond?.setText(second.toString() + "")
            }
        }
    }

    /**
     * 活动轮播适配器
     */
    inner class ImageLoopAdapter(viewPager: RollPagerView): LoopPagerAdapter(viewPager) {

        /**
         * Builds a new full-size, center-cropped ImageView for each page, using position as an
         * index into imgs.
         */
        override fun getView(container: ViewGroup, position: Int): View {
            val view = ImageView(container.context)
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val url = imgs[position]
            ImageUtils.loadImage(url, view)
            return view
        }

        /**
         * The page count is the size of imgs, so the carousel is empty until the first successful
         * response.
         */
        override fun getRealCount(): Int {
            return imgs.size
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops ticks from writing into header views after the screen is destroyed.
        time?.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addCarEvent(event: AddCarEvent){
        binding.tvCarCount.visibility = View.VISIBLE
        binding.tvCarCount.text = DBUtils.getAllCount().toString()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun direcyBuy(event: DirectBuyEvent){
        JumpUtils.createOrderDirect(this, mId, event.count.toString())
    }
}
