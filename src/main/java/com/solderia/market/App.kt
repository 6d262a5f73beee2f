/*
 * Application class that sets up the process-wide services once, as onCreate runs after
 * super.onCreate. In order, it sets up routing, the dialog helper, analytics, share settings and
 * platform keys, and the WeChat handle. Crash reporting, push and the map SDK follow, and the map
 * SDK gets the BD09LL coordinate type. Last it creates a location service kept on the application
 * instance.
 */
package com.solderia.market

import cn.jpush.android.api.JPushInterface
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.solderia.market.constant.SPState
import com.solderia.market.service.LocationService
import com.lanrifen.base.app.BaseApp
import com.lanrifen.base.router.GRouterFactory
import com.lanrifen.base.widget.dialog.StyledDialog
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig

class App : BaseApp() {
    companion object {
        /**
         * Shared WeChat handle: null until registerToWX runs, and replaced each time that method
         * is called.
         */
        var mWxApi: IWXAPI? = null
    }

     /**
      * Assigned only at the end of onCreate, so it stays null until the application has finished
      * starting.
      */
     var locationService: LocationService? = null

    override fun onCreate() {
        super.onCreate()
        GRouterFactory.createAPI(this)
        registerDialog()
        UMConfigure.init(this, SPState.UMENGKEY, "umeng", UMConfigure.DEVICE_TYPE_PHONE, "")

        UMShareConfig().apply {
            isNeedAuthOnGetUserInfo(true)
            UMShareAPI.get(applicationContext).setShareConfig(this)
        }

        PlatformConfig.setWeixin(SPState.WXAPPID, SPState.WXAPPSCRET)
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com")
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")

        registerToWX()
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)

        initJupsh()

        //初始化定位sdk，建议在Application中创建
        SDKInitializer.initialize(this);
        //设置坐标类型为BD09LL
        SDKInitializer.setCoordType(CoordType.BD09LL);

        locationService=LocationService(getApplicationContext())
    }

    fun registerToWX() {
        // The false argument turns off the WeChat factory's app signature check.
        mWxApi = WXAPIFactory.createWXAPI(this, SPState.WXAPPID, false)
        mWxApi?.registerApp(SPState.WXAPPID)
    }

    private fun initJupsh() { // 设置开启日志,发布时请关闭日志
        JPushInterface.setDebugMode(true)
        JPushInterface.init(this)
    }

    fun registerDialog() {
        StyledDialog.init(applicationContext)
    }


}
