/*
 * Builds the home tab from one request. initView wires five widgets (the banner pager, two
 * horizontal lists, the category list and a two-column grid) and then calls requestData, whose
 * success handler fills all of them from the HomeModel. Adding to the cart from the hot list or
 * the category list passes the tapped view to flyToCart, which measures window positions and hands
 * them to animateTask. Tapping a category posts ChangeMenuEvent on EventBus. Tapping a goods, a
 * "more" link or a banner opens another screen through JumpUtils.
 */
package com.solderia.market.ui.main

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.solderia.market.R
import com.solderia.market.databinding.FragmentMainBinding
import com.solderia.market.domain.Banner
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.HomeModel
import com.solderia.market.event.ChangeMenuEvent
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.listener.AddListener
import com.solderia.market.task.AddCarAnimateTask
import com.solderia.market.ui.main.adapter.MainAdapter
import com.solderia.market.ui.main.adapter.ProductHAdapter
import com.solderia.market.ui.main.adapter.ProductNoSpaceAdapter
import com.solderia.market.util.JumpUtils
import com.lanrifen.base.base.BaseFragment
import com.lanrifen.base.utils.ImageUtils
import com.lanrifen.base.widget.banner.OnItemClickListener
import com.lanrifen.base.widget.banner.RollPagerView
import com.lanrifen.base.widget.banner.adapter.LoopPagerAdapter
import com.lanrifen.base.widget.banner.hintview.ColorPointHintView
import com.lanrifen.base.widget.refresh.decoration.SpaceDecoration
import com.lanrifen.base.widget.refresh.refreshlayout.utils.DensityUtil
import org.greenrobot.eventbus.EventBus

/**
 * Home tab, filled from the home page request: banner, time-limited offers, the week's best
 * sellers, hot categories and a "you may like" grid.
 */
class MainFragment : BaseFragment<FragmentMainBinding>() {
    var animateTask: AddCarAnimateTask? = null
    var banners: ArrayList<Banner> = ArrayList()
    var bannerAdapter: BannerLoopAdapter? = null
    var timeAdapter = ProductHAdapter(true)
    var hotAdapter = ProductHAdapter()
    var categoryAdapter = MainAdapter()
    var likeAdapter = ProductNoSpaceAdapter()

    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }

    @SuppressLint("WrongConstant")
    override fun initView() {
        // animateTask is made from mainLayout before the add listeners below are set, so it exists
        // by the time an add reaches flyToCart.
        animateTask = AddCarAnimateTask(binding.mainLayout)
        initRollPager()
        binding.rvTime.run {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = timeAdapter
        }
        binding.rvHot.run {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = hotAdapter
        }
        binding.rvCategory.run {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            // The page scrolls as a whole, so the vertical lists do not scroll on their own.
            isNestedScrollingEnabled = false
            adapter = categoryAdapter
        }
        binding.rvLike.run {
            layoutManager = GridLayoutManager(activity, 2)
            isNestedScrollingEnabled = false
            addItemDecoration(SpaceDecoration(2))
            adapter = likeAdapter
        }

        // A goods added to the cart from the horizontal lists flies to the cart tab; the
        // animation posts AddCarEvent when it lands. The grid posts AddCarEvent itself.
        val addListener = object : AddListener {
            override fun addSuccess(view: View) {
                flyToCart(view)
            }
        }
        // Only the hot list and the category list get the flying listener. The time list and the
        // grid get none here.
        hotAdapter.setListener(addListener)
        categoryAdapter.setListener(addListener)
        categoryAdapter.setCategoryClickListener(object : MainAdapter.CategoryClickListener {
            override fun CategoryClick(id: Int, title: String) {
                // MainActivity switches to the category tab and selects this category.
                val event = ChangeMenuEvent()
                event.id = id
                EventBus.getDefault().post(event)
            }
        })

        // Each item click opens the product detail with the id of the row at that position in the
        // adapter's current data.
        timeAdapter.setOnItemClickListener { _, _, position ->
            JumpUtils.product_detail(activity, timeAdapter.data[position].id)
        }
        hotAdapter.setOnItemClickListener { _, _, position ->
            JumpUtils.product_detail(activity, hotAdapter.data[position].id)
        }
        likeAdapter.setOnItemClickListener { _, _, position ->
            JumpUtils.product_detail(activity, likeAdapter.data[position].id)
        }
        binding.tvTimeMore.setOnClickListener {
            // 1 and 2 are the list types that JumpUtils.moreproduct names: 1 for time-limited
            // offers and 2 for the week's best sellers.
            JumpUtils.moreproduct(activity, 1)
        }
        binding.tvHotMore.setOnClickListener {
            JumpUtils.moreproduct(activity, 2)
        }

        requestData()
    }

    fun initRollPager() {
        binding.rollpager.setHintView(ColorPointHintView(requireContext(), Color.YELLOW, Color.GRAY))
        // The 8dp bottom padding for the dots is turned into pixels for the device's screen
        // density.
        binding.rollpager.setHintPadding(0, 0, 0, DensityUtil.dp2px(requireContext(), 8f))
        binding.rollpager.setPlayDelay(4000)
        // The adapter reads banners, which stays empty until requestData succeeds, so the pager
        // starts with no pages.
        bannerAdapter = BannerLoopAdapter(binding.rollpager)
        binding.rollpager.setAdapter(bannerAdapter)
        // A banner opens its link as a web page under its title.
        binding.rollpager.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // getOrNull returns for a click at a position the list no longer holds, for
                // example after a reload has cleared it. A banner with an empty link does nothing.
                val banner = banners.getOrNull(position) ?: return
                if (banner.link.isNotEmpty()) {
                    JumpUtils.ad(activity, banner.title, banner.link)
                }
            }
        })
    }

    /**
     * Flies the add icon from the tapped view to the cart tab of MainActivity.
     */
    fun flyToCart(view: View) {
        // All three points are filled as [x, y] by getLocationInWindow, so they share one
        // coordinate system. If the host is not a MainActivity, or it has no llTab3, endPosition
        // keeps [0, 0], the window's top-left corner.
        val startPosition = IntArray(2)
        val endPosition = IntArray(2)
        val rootPosition = IntArray(2)
        view.getLocationInWindow(startPosition)
        (activity as? MainActivity)?.binding?.llTab3?.getLocationInWindow(endPosition)
        binding.mainLayout.getLocationInWindow(rootPosition)
        animateTask?.setPos(startPosition, endPosition, rootPosition)
    }

    fun requestData() {
        HttpApi().getHomePage(object : BaseResponseHandler<BaseData<HomeModel>>() {
            override fun success(model: BaseData<HomeModel>?) {
                // A body without data leaves every widget as it was. A body with a code other than
                // 200 still arrives here, and only the presence of data decides what happens.
                val home = model?.data ?: return
                // bannerAdapter reads banners on each call, so the list is refilled first and only
                // then does notifyDataSetChanged make the pager rebuild its pages.
                banners.clear()
                banners.addAll(home.banner)
                bannerAdapter?.notifyDataSetChanged()
                timeAdapter.setNewData(home.timegoods)
                hotAdapter.setNewData(home.hotgoods)
                categoryAdapter.setNewData(home.hotcate)
                likeAdapter.setNewData(home.like)
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                // Network, HTTP and parse errors arrive here on the main thread and show their
                // message, and every list keeps its earlier data.
                showToast(errorMsg)
            }
        })
    }

    /**
     * Banner pages; reads the fragment's banners list.
     */
    inner class BannerLoopAdapter(viewPager: RollPagerView) : LoopPagerAdapter(viewPager) {

        override fun getView(container: ViewGroup, position: Int): View {
            val view = ImageView(container.context)
            // Each page is a new ImageView that fills the pager, with its picture cropped to fit
            // and loaded from the banner's thumb.
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            ImageUtils.loadImage(banners[position].thumb, view)
            return view
        }

        override fun getRealCount(): Int {
            // With no banners this returns 0, so the pager has no pages to show.
            return banners.size
        }
    }
}
