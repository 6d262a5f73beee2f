/*
 * Builds a three-page tabbed coupon screen whose pages are CouponFragment instances with a
 * "status" argument of 0, 1 or 2, matching the position of their title in titles. initView fills
 * fragmentList first. It then gives MyFragmentAdapter, which reads that list by position, to the
 * view pager, binds the tab strip to the pager, titles and fragments, and opens the tab named by
 * the "index" intent extra.
 */
package com.solderia.market.ui.coupon

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.solderia.market.R
import com.solderia.market.databinding.ActivityMyCouponBinding
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.router.MLinkRouter
import com.lanrifen.base.widget.tablayout.FragmentListPageAdapter

/**
 * desc   :我的优惠券
 */
@MLinkRouter(keys = ["mycoupon"])
class MyCouponActivity : BaseActivity<ActivityMyCouponBinding>() {

    var titles = arrayOf("未使用", "已使用","已过期")
    var fragmentList = ArrayList<Fragment>()
    var mIndex = 0

    override fun getLayoutId() = R.layout.activity_my_coupon

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        val frag1 = CouponFragment()
        val bundle1 = Bundle()
        bundle1.putInt("status", 0)
        frag1.setArguments(bundle1)
        fragmentList.add(frag1)

        val frag2 = CouponFragment()
        val bundle2 = Bundle()
        bundle2.putInt("status", 1)
        frag2.setArguments(bundle2)
        fragmentList.add(frag2)

        val frag3 = CouponFragment()
        val bundle3 = Bundle()
        bundle3.putInt("status", 2)
        frag3.setArguments(bundle3)
        fragmentList.add(frag3)
        // The extra arrives as a string. A missing intent or extra falls back to the first tab,
        // and "2" opens the third tab.
        mIndex = intent?.getStringExtra("index")?.toInt() ?: 0
        binding.viewpagerMain.adapter = MyFragmentAdapter(supportFragmentManager)

        binding.tabs.setViewPager(findViewById<ViewPager>(R.id.viewpager_main), titles, this, fragmentList)
        binding.tabs.setCurrentTab(mIndex, false)
    }

    /**
     * Returns the instances held in fragmentList rather than new ones, so page n shows the
     * fragment created with status n.
     */
    inner class MyFragmentAdapter(fm: FragmentManager) : FragmentListPageAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

    }

}
