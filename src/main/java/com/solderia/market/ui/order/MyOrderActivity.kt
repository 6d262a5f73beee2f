/*
 * Builds seven OrderFragment tabs, each given an Int "status" argument, and pairs them by position
 * with titles. The tabs are shown in a ViewPager that the inner adapter backs with fragmentList.
 * The tab opened first comes from the "index" extra. fragmentList must be filled before the
 * adapter and tab strip are set up, and initView does it in that order.
 */
package com.solderia.market.ui.order

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.solderia.market.R
import com.solderia.market.databinding.ActivityMyOrderBinding
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.router.MLinkRouter
import com.lanrifen.base.widget.tablayout.FragmentListPageAdapter

@MLinkRouter(keys = ["order"])
class MyOrderActivity : BaseActivity<ActivityMyOrderBinding>() {

    var mIndex: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_my_order
    }

    /**
     * Position i of titles labels fragmentList[i]; both arrays hold seven entries.
     */
    var titles = arrayOf("全部", "待付款", "待发货", "待收货", "待评价", "退款/退货", "关闭")
    var fragmentList: ArrayList<Fragment> = ArrayList()
    override fun initView() {
        binding.ivBack.setOnClickListener{finish()}
        var fragmentAll = OrderFragment()
        val bundle = Bundle()
        // The first tab uses status -2, the next five use 0 to 4 in order, and the last uses -1.
        bundle.putInt("status", -2)
        fragmentAll.arguments = bundle
        fragmentList.add(fragmentAll)

        var fragment = OrderFragment()
        val bundle1 = Bundle()
        bundle1.putInt("status", 0)
        fragment.arguments = bundle1
        fragmentList.add(fragment)

        fragment = OrderFragment()
        val bundle2 = Bundle()
        bundle2.putInt("status", 1)
        fragment.arguments = bundle2
        fragmentList.add(fragment)

        fragment = OrderFragment()
        val bundle3 = Bundle()
        bundle3.putInt("status", 2)
        fragment.arguments = bundle3
        fragmentList.add(fragment)


        fragment = OrderFragment()
        val bundle4 = Bundle()
        bundle4.putInt("status", 3)
        fragment.arguments = bundle4
        fragmentList.add(fragment)

        fragment = OrderFragment()
        val bundle5 = Bundle()
        bundle5.putInt("status", 4)
        fragment.arguments = bundle5
        fragmentList.add(fragment)


        fragment = OrderFragment()
        val bundle6 = Bundle()
        bundle6.putInt("status", -1)
        fragment.arguments = bundle6
        fragmentList.add(fragment)

        // "index" is read as a String extra and parsed to Int; when the extra is missing the first
        // tab opens.
        mIndex = intent?.getStringExtra("index")?.toInt() ?: 0
        binding.viewpagerMain.adapter = MyFragmentAdapter(supportFragmentManager)
        binding.tabs.setViewPager(findViewById(R.id.viewpager_main), titles, this, fragmentList)
        // The false argument asks the tab strip to switch without its smooth-scroll animation.
        binding.tabs.setCurrentTab(mIndex, false)

    }

    /**
     * Reads the activity's fragmentList directly, so the pager's page count and contents follow
     * that list.
     */
    inner class MyFragmentAdapter(fm: FragmentManager) : FragmentListPageAdapter(fm) {

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }
    }

}
