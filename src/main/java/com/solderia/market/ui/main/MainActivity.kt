/*
 * Hosts the app's four bottom tabs and switches between their fragments, shows a badge with a
 * count from DBUtils, and runs a version check at startup. initMainTab wires the tab clicks, fills
 * the fragment list and shows the first tab. Switching is split in two: a setTab*Select method
 * recolours the tab bar, and relpace swaps the fragment in the container, so each path calls both.
 * EventBus subscribers let other screens trigger tab switches and badge refreshes. The version
 * check starts only after the storage permission is granted, and the coupon request runs only when
 * the installed version matches the server's.
 */
package com.solderia.market.ui.main

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solderia.market.R
import com.solderia.market.constant.SPState
import com.solderia.market.databinding.ActivityMainBinding
import com.solderia.market.db.DBUtils
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.CouponListModel
import com.solderia.market.domain.CouponModel
import com.solderia.market.domain.VersionModel
import com.solderia.market.event.AddCarEvent
import com.solderia.market.event.ChangeMenuEvent
import com.solderia.market.event.CouponEvent
import com.solderia.market.event.LoginoutEvent
import com.solderia.market.event.ToCategoryEvent
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.ui.carbuy.CarBuyFragment
import com.solderia.market.ui.coupon.CouponAdapter
import com.solderia.market.util.JumpUtils
import com.solderia.market.widget.CouponDialog
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.router.MLinkRouter
import com.lanrifen.base.update.UpdateService
import com.lanrifen.base.utils.EventBusInterface
import com.lanrifen.base.utils.SystemUtil
import com.lanrifen.base.widget.dialog.StyledDialog
import com.lanrifen.base.widget.dialog.interfaces.MyDialogListener
import com.yanzhenjie.permission.AndPermission
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@MLinkRouter(keys = ["main"])
class MainActivity : BaseActivity<ActivityMainBinding>(), EventBusInterface {
    /**
     * The fragment now shown in main_container. relpace hides it before showing the next one.
     */
    var currentFragment: Fragment? = null
    /**
     * Indexed by tab position 0 to 3 in the order added in initMainTab. relpace reads
     * fragments[pos], so the list must be filled before the first switch.
     */
    var fragments = ArrayList<Fragment>()
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always show the toast.
     */
    private var mExitTime: Long = 0
    /**
     * Holds the non-cancelable loading dialog opened when a forced update is confirmed.
     */
    var progressDialog: Dialog? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initView() {
        initMainTab()
        // The badge text is the raw count, so "0" is set here and then hidden by
        // setMsgViewVisible.
        binding.msgview.text = (DBUtils.getAllCount().toString())
        setMsgViewVisible()
    }


    /**
     * A count of zero hides the badge, and any other count shows it.
     */
    fun setMsgViewVisible() {
        if (DBUtils.getAllCount() == 0) {
            binding.msgview.visibility = View.GONE
        } else {
            binding.msgview.visibility = View.VISIBLE
        }
    }

    fun initMainTab() {
        binding.llTab1.setOnClickListener {
            setTabHomeSelect()
            relpace(0, 0)
        }

        binding.llTab2.setOnClickListener {
            setTabCategorySelect()
            relpace(1, 0)
        }

        binding.llTab3.setOnClickListener {
            // Without login, the login screen opens and the current tab and highlight stay
            // unchanged.
            if (!SPState.getInstance().isLogin) {
                JumpUtils.login(this)
                return@setOnClickListener
            }
            setTabCarSelect()
            relpace(2, 0)
        }

        binding.llTab4.setOnClickListener {
            if (!SPState.getInstance().isLogin) {
                JumpUtils.login(this)
                return@setOnClickListener
            }
            setTabMineSelect()
            relpace(3, 0)
        }
        // These are added after the listeners but before relpace(0, 0), which needs index 0 to
        // exist.
        fragments.add(MainFragment())
        fragments.add(CategoryFragment())
        fragments.add(CarBuyFragment())
        fragments.add(MineFragment())

        relpace(0, 0)
        setTabHomeSelect()

        // If the permission is denied, only a toast appears, so no version check or coupon request
        // happens.
        AndPermission.with(this)
            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .onGranted { requestVersion() }
            .onDenied { showToast("请他开你的存储权限") }
            .start()

    }


    /**
     * Shows a centred dialog at 90% width and 50% height, then binds the list to its RecyclerView.
     * The dialog is already visible when the data arrives.
     */
    @SuppressLint("WrongConstant")
    fun showCouponDialog(list: List<CouponModel>?) {
        val customView = View.inflate(this, R.layout.dialog_coupon, null) as ViewGroup
        val bean = StyledDialog.buildCustom(customView, Gravity.CENTER)
            .setForceHeightPercent(0.5f)
            .setActivity(this)
            .setForceWidthPercent(0.9f)
            .setHasShadow(false)
        bean.show()
        val mAdapter = CouponAdapter()
        val rv: RecyclerView = customView.findViewById(R.id.rv)
        if (rv != null) {
            rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.VERTICAL, false)
            rv.adapter = mAdapter
        }
        // Clearing first ensures the adapter holds only the given list.
        mAdapter.clear()
        mAdapter.setNewData(list)
    }

    /**
     * Shows CouponDialog only when both the response and its data are non-null. Otherwise nothing
     * is shown.
     */
    fun requestCoupon() {
        HttpApi().getCouponList(object : BaseResponseHandler<BaseData<CouponListModel>>() {
            override fun success(model: BaseData<CouponListModel>?) {
                if (model != null) {
                    val couponList = model.data
                    if (couponList != null) {
                        CouponDialog.newInstance(couponList.list).show(supportFragmentManager, "coupon")
                    }
                }
            }
        })
    }

    /**
     * Hides the current fragment, then looks for the target by tag "main0" to "main3". On first
     * use it takes fragments[pos], sets its arguments to the given id and adds it. Later calls
     * only show the existing instance, and id is ignored. For example, relpace(1, 5) the first
     * time gives CategoryFragment the argument id=5 under tag "main1". Each step commits its own
     * transaction.
     */
    fun relpace(pos: Int, id: Int) {
        // If the target is already current, it is hidden and then shown again.
        if (currentFragment != null) {
            currentFragment?.let { supportFragmentManager.beginTransaction().hide(it).commit() }
        }
        currentFragment = supportFragmentManager.findFragmentByTag("main$pos")
        if (currentFragment == null) {
            currentFragment = fragments[pos]
            val bundle = Bundle()
            bundle.putInt("id", id)
            currentFragment?.arguments = bundle
            currentFragment?.let { supportFragmentManager.beginTransaction().add(R.id.main_container, it, "main" + pos).commit() }

        } else {
            currentFragment?.let { supportFragmentManager.beginTransaction().show(it).commit() }

        }
    }

    /**
     * Resets all four tabs to the unselected icon and grey text. Each setTab*Select method calls
     * this first, so exactly one tab ends up highlighted.
     */
    fun initTab() {
        binding.tabIcon1.setImageResource(R.mipmap.icon_tab_home_un)
        binding.tabTitle1.setTextColor(Color.parseColor("#353535"))
        binding.tabIcon2.setImageResource(R.mipmap.icon_tab_category_un)
        binding.tabTitle2.setTextColor(Color.parseColor("#353535"))
        binding.tabIcon3.setImageResource(R.mipmap.icon_tab_car_un)
        binding.tabTitle3.setTextColor(Color.parseColor("#353535"))
        binding.tabIcon4.setImageResource(R.mipmap.icon_tab_mine_un)
        binding.tabTitle4.setTextColor(Color.parseColor("#353535"))
    }

    fun setTabHomeSelect() {
        initTab()
        binding.tabIcon1.setImageResource(R.mipmap.icon_tab_home_select)
        binding.tabTitle1.setTextColor(Color.parseColor("#22b265"))
    }

    /**
     * The count may have changed while another screen was in front, so the badge is refreshed on
     * each return.
     */
    override fun onResume() {
        super.onResume()
        setMsgViewVisible()
        setMSGContent()
    }


    fun setTabCategorySelect() {
        initTab()
        binding.tabIcon2.setImageResource(R.mipmap.icon_tab_category_select)
        binding.tabTitle2.setTextColor(Color.parseColor("#22b265"))
    }

    fun setTabCarSelect() {
        initTab()
        binding.tabIcon3.setImageResource(R.mipmap.icon_tab_car_selected)
        binding.tabTitle3.setTextColor(Color.parseColor("#22b265"))
    }

    fun setTabMineSelect() {
        initTab()
        binding.tabIcon4.setImageResource(R.mipmap.icon_tab_mine_selected)
        binding.tabTitle4.setTextColor(Color.parseColor("#22b265"))
    }

    /**
     * Delivered on the main thread, so the badge views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addCarEvent(event: AddCarEvent) {
        setMsgViewVisible()
        binding.msgview.text = (DBUtils.getAllCount().toString())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toCategoryy(event: ToCategoryEvent) {
        setTabCarSelect()
        relpace(2, 0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeMenuEvent(event: ChangeMenuEvent) {
        setTabCategorySelect()
        // The id reaches the fragment through its arguments only when it is first created.
        // changeCategory passes it to an instance that already exists.
        relpace(1, event.id)
        if (currentFragment is CategoryFragment)
            (currentFragment as CategoryFragment).changeCategory(event.id)
    }

    fun setMSGContent() {
        setMsgViewVisible()
        binding.msgview.text = (DBUtils.getAllCount().toString())
    }

    /**
     * Only the first back press is consumed. Repeats from a held key go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            exit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * A press at 10000 ms with mExitTime 0 shows the toast and stores 10000. A press at 11500 (gap
     * 1500) finishes the activity and ends the process. A press at 12500 (gap 2500) would show the
     * toast again.
     */
    fun exit() {
        if (System.currentTimeMillis() - mExitTime > 2000) {
            Toast.makeText(this, "再按一次退出生鲜速达", Toast.LENGTH_SHORT).show()
            mExitTime = System.currentTimeMillis()
        } else {
            finish()
            System.exit(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun logout(event: LoginoutEvent) {
        // Returns to the home tab, which needs no login, and refreshes the badge.
        setTabHomeSelect()
        relpace(0, 0)
        setMSGContent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun coupon(event: CouponEvent) {
        setTabCarSelect()
        relpace(2, 0)
    }

    /**
     * Downloads from url into the "update/flag" store directory through UpdateService, passing -1
     * for both notification flags.
     */
    fun updateFlag(url: String) {
        UpdateService.Builder.create(url)
            .setStoreDir("update/flag")
            .setDownloadSuccessNotificationFlag(-1)
            .setDownloadErrorNotificationFlag(-1)
            .build(this)

    }

    /**
     * Compares the installed version name with version_android by string equality, so any
     * difference triggers the update prompt. A match leads to requestCoupon. A forced_android of 0
     * gives a two-button optional dialog. Any other value gives a single-button dialog that cannot
     * be cancelled and opens a loading dialog before the download.
     */
    fun requestVersion() {
        HttpApi().getVersion(object : BaseResponseHandler<BaseData<VersionModel>>() {
            override fun success(model: BaseData<VersionModel>?) {
                if (model != null) {
                    val version = model.data
                    // A null version ends the check without a prompt or coupon request.
                    if (version != null)
                        if (SystemUtil.getVersionName(this@MainActivity) == version.version_android) {
                            requestCoupon()
                        } else {
                            if (version.forced_android == 0) {
                                StyledDialog.buildIosAlert("版本更新", version.text_android, object : MyDialogListener() {
                                    override fun onFirst() {
                                        updateFlag(version.android)
                                    }

                                    override fun onSecond() {}

                                    override fun onThird() {}

                                }).setBtnText("确定", "取消")
                                    .setBtnColor(R.color.textColor, R.color.textHintColor, 0)
                                    .setActivity(this@MainActivity)
                                    .show()
                            } else {
                                StyledDialog.buildIosAlert("版本更新", version.text_android, object : MyDialogListener() {
                                    override fun onFirst() {
                                        progressDialog = StyledDialog.buildLoading("正在更新中，请耐心等待...")
                                            .setCancelable(false, false)
                                            .setActivity(this@MainActivity).show()
                                        updateFlag(version.android)

                                    }

                                    override fun onSecond() {}

                                    override fun onThird() {}

                                }).setBtnText("确定")
                                    .setBtnColor(R.color.textColor, R.color.textHintColor, 0)
                                    .setActivity(this@MainActivity)
                                    .setCancelable(false, false)
                                    .show()
                            }
                        }
                }
            }
        })
    }
}
