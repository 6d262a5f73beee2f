/*
 * Shows pickup addresses in a list and as markers on a Baidu map, ordered by distance from a
 * current-location marker. Startup runs initMapView, which places that marker at a fixed
 * coordinate, and then requestData. When requestData succeeds, it fills the adapter and starts a
 * location request. The location callback and map taps both move the shared curOption marker and
 * call setMarkerOptins, which re-sorts the adapter data by distance and redraws all markers.
 * Picking a row posts a SetAddrEvent on EventBus and closes the page.
 */
package com.solderia.market.ui.other

import android.util.Log
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.solderia.market.R
import com.solderia.market.baidu.mapapi.clusterutil.clustering.ClusterItem
import com.solderia.market.baidu.mapapi.clusterutil.clustering.ClusterManager
import com.solderia.market.databinding.ActivityZtListBinding
import com.solderia.market.domain.AddressModel
import com.solderia.market.domain.BaseData
import com.solderia.market.event.SetAddrEvent
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.service.Utils
import com.solderia.market.ui.other.adapter.ZTListAdapter
import com.solderia.market.util.JumpUtils
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.router.MLinkRouter
import org.greenrobot.eventbus.EventBus

/**
 * 提货点列表选择 Activity 页面
 *
 * 该 Activity 用于展示提货点地址列表，使用百度地图展示提货点位置，支持：
 * - 获取并展示所有提货点地址
 * - 在地图上显示提货点标记和当前位置
 * - 计算当前位置到每个提货点的距离
 * - 按距离从近到远排序提货点列表
 * - 点击提货点地址后返回地址信息
 * - 在地图上点击位置可重新计算距离并重新排序
 */
@MLinkRouter(keys = ["ztlist"])
class ZTAddrListActivity : BaseActivity<ActivityZtListBinding>() {

    private lateinit var mClusterManager: ClusterManager<MyItem>

    /**
     * Holds the list that setMarkerOptins replaces with a distance-sorted copy; row clicks index
     * into whatever list it currently holds.
     */
    var mAdapter: ZTListAdapter = ZTListAdapter()

    /**
     * 布局资源 ID
     *
     * @return 布局文件 ID
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_zt_list
    }

    /**
     * 初始化视图
     *
     * 设置地址列表、点击事件，初始化地图，并请求数据
     */
    override fun initView() {
        binding.refreshlayout.setRefreshEanble(false)
        binding.refreshlayout.setAdapterNoLoadMore(mAdapter)
        binding.ivBack.setOnClickListener {
            finish()
        }
        // The position refers to the adapter's current, possibly re-sorted, data, so the posted
        // address is the one shown in the tapped row.
        mAdapter.setOnItemClickListener { _, _, position ->
            setAddrEvent(mAdapter.data[position])
        }
        binding.tvAddAddr.setOnClickListener {
            JumpUtils.editAddr(this, null)
        }
        // The map is set up before the request so curOption already exists when the data callback
        // leads to distance sorting.
        initMapView()
        requestData()
    }

    /**
     * 请求提货点列表数据
     * 从服务器获取地址列表，并开始定位以计算距离
     */
    fun requestData() {
        HttpApi().getZTList(object : BaseResponseHandler<BaseData<List<AddressModel>>>() {
            override fun success(model: BaseData<List<AddressModel>>?) {
                // A null model hands null to setNewData, and location still starts afterwards.
                binding.refreshlayout.setNewData(model?.data)
                startLocation()
            }
        })
    }

    /** 当前位置地图覆盖物选项 */
    var curOption: MarkerOptions? = null

    /**
     * 设置当前位置标记
     * 在默认坐标位置添加当前位置标记
     */
    fun setCurLocMarker() {
        val point = LatLng(39.963175, 116.400244)
        val bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_curloc)
        // Later code only moves this one MarkerOptions instance; the location listener and map
        // taps change its position instead of building a new marker.
        curOption = MarkerOptions()
            .position(point)
            .icon(bitmap)
        binding.bmapView.map.addOverlay(curOption)
    }

    /** 提货点位置地图覆盖物选项列表 */
    var locationOptions: ArrayList<MarkerOptions> = ArrayList<MarkerOptions>()

    /**
     * 设置提货点标记
     * 按距离从近到远排序提货点列表，并在地图上显示所有提货点标记
     */
    fun setMarkerOptins() {
        // Cleared first so repeated calls do not stack markers from earlier runs.
        locationOptions.clear()
        // With no addresses it returns before map.clear, so any overlays already on the map stay
        // as they are.
        if (mAdapter.data == null || mAdapter.data.size == 0) return

        binding.bmapView.map.clear()
        //添加我的位置
        locationOptions.add(curOption ?: MarkerOptions())

        // Sorting a copy is needed because mAdapter.clear() below empties the adapter's own list
        // before the sorted data is set back.
        val tempList = ArrayList<AddressModel>()
        tempList.addAll(mAdapter.data)
        //先按照距离排序
        tempList.sortWith { o1, o2 ->
            val distance1 =
                getDistance(LatLng(o1?.lat ?: 0.0, o1?.lng ?: 0.0), curOption?.position)
            val distance2 =
                getDistance(LatLng(o2?.lat ?: 0.0, o2?.lng ?: 0.0), curOption?.position)
            // The comparator sorts ascending by metres from curOption's position. For example,
            // addresses at 1200 m and 300 m end with the 300 m one first. Equal distances keep
            // their previous relative order because the list sort is stable, and missing
            // coordinates count as 0.0.
            if (distance1 > distance2) {
                1
            } else if (distance1 < distance2) {
                -1
            } else {
                0
            }
        }
        mAdapter.clear()
        // The adapter is refilled with the sorted copy, so the list order shown matches distance
        // order.
        mAdapter.setNewData(tempList)

        mAdapter.data?.let { list ->
            list.forEach {
                // Markers are built from the sorted list, so marker i+1 in locationOptions
                // corresponds to row i.
                val point = LatLng(it?.lat ?: 0.0, it?.lng ?: 0.0)
                val bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding)
                locationOptions.add(
                    MarkerOptions()
                        .position(point)
                        .icon(bitmap)
                )
            }
        }
        binding.bmapView.map.addOverlays(locationOptions)
    }

    /**
     * 按冒泡排序的方式遍历地址列表，不比较也不交换元素
     *
     * @param addrs 地址列表
     */
    fun bubbleSort(addrs: List<AddressModel>) {
        val temp = AddressModel()
        for (i in 0..addrs.size - 1) {
            for (j in 0 until addrs.size - 1 - i) {
            }
        }
    }

    /**
     * 设置地址事件并关闭页面
     * 将选中的地址发送给事件总线，并关闭当前 Activity
     *
     * @param addr 选中的地址实体
     */
    fun setAddrEvent(addr: AddressModel) {
        val event = SetAddrEvent()
        event.addr = addr
        EventBus.getDefault().post(event)
        finish()
    }

    /**
     * 初始化地图视图
     * 设置地图点击监听器，添加当前位置标记
     */
    fun initMapView() {
        binding.bmapView.map.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(point: LatLng) {
                Log.e("appdev", "单机地图:" + point.toString())
                // Tapping the map treats the tapped point as the user's position, so distances and
                // list order are recomputed against it.
                curOption?.position(point)
                setMarkerOptins()
            }

            // Returning false leaves POI taps to the map's default handling.
            override fun onMapPoiClick(poi: MapPoi): Boolean {
                return false
            }
        })
        // The marker starts at a fixed coordinate until a location fix or a map tap moves it.
        setCurLocMarker()
    }

    /**
     * Activity 恢复时调用
     * 恢复地图视图
     */
    override fun onResume() {
        super.onResume()
        binding.bmapView.onResume()
    }

    /**
     * Activity 暂停时调用
     * 暂停地图视图
     */
    override fun onPause() {
        super.onPause()
        binding.bmapView.onPause()
    }

    /**
     * Activity 销毁时调用
     * 销毁地图视图，释放资源
     */
    override fun onDestroy() {
        super.onDestroy()
        // The location client is stopped before the map view is destroyed.
        locationClient?.stop()
        binding.bmapView.onDestroy()
    }

    /**
     * 计算两点之间的距离
     *
     * @param lat1 第一个位置
     * @param lat2 第二个位置
     * @return 两点之间的距离（米）
     */
    fun getDistance(lat1: LatLng?, lat2: LatLng?): Double {
        // Delegates to Baidu's DistanceUtil, whose result the sort above compares as metres.
        return DistanceUtil.getDistance(lat1, lat2)
    }

    /** 定位客户端，页面销毁时停止 */
    private var locationClient: LocationClient? = null

    /**
     * 开始定位
     * 初始化定位客户端，配置定位参数，注册定位监听器并开始定位
     */
    fun startLocation() {
        // 定位初始化
        val mLocationClient = LocationClient(this)
        // Kept in a field so onDestroy can stop it.
        locationClient = mLocationClient

        // 通过LocationClientOption设置LocationClient相关参数
        val option = LocationClientOption()
        option.setOpenGps(true) // 打开gps

        // Fixes are requested in the coordinate type held by Utils.CoorType_BD09LL and are then
        // used directly as map LatLng values.
        option.coorType = Utils.CoorType_BD09LL // 设置坐标类型

        // A scan span of 0 asks the Baidu SDK for a single fix rather than periodic updates.
        option.setScanSpan(0) // 设置扫描间隔，单位是毫秒

        // 设置locationClientOption
        mLocationClient.setLocOption(option)
        // 注册LocationListener监听器
        val myLocationListener = MyLocationListener()
        mLocationClient.registerLocationListener(myLocationListener)
        // 开始定位
        mLocationClient.start()
    }

    /**
     * 自定义定位监听器
     * 处理定位结果，更新地图中心和标记位置
     */
    inner class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            // A null result is ignored, leaving the marker and list order unchanged.
            if (location == null) {
                return
            }
            Log.e("appdev", "receive location")

            val ll = LatLng(
                location.latitude,
                location.longitude
            )
            val builder = MapStatus.Builder()
            // The map is centred on the fix at zoom 15, but the animation runs only after the
            // markers have been redrawn.
            builder.target(ll).zoom(15.0f)

            curOption?.position(ll)
            // The map is cleared before the list is re-sorted. When there is no data,
            // setMarkerOptins adds nothing, so the addOverlay call before it is what keeps the
            // current-location marker on the map; with data it clears again and adds the marker
            // itself.
            binding.bmapView.map.clear()
            curOption?.position(ll)
            binding.bmapView.map.addOverlay(curOption)
            setMarkerOptins()

            //地图移动到当前位置
            binding.bmapView.map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        }
    }

    /**
     * 地图聚合项
     * 用于在地图上显示提货点标记的聚合项
     */
    inner class MyItem(position: LatLng) : ClusterItem {
        /** 位置坐标 */
        var mPos: LatLng = position
        /** 项 ID */
        var id = ""

        /**
         * Reads mPos, which is mutable, so reassigning it changes where the item reports itself.
         */
        override fun getPosition(): LatLng {
            return mPos
        }

        /**
         * Each call creates a new descriptor from the same icon used for pickup markers in
         * setMarkerOptins.
         */
        override fun getBitmapDescriptor(): BitmapDescriptor {
            return BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_gcoding)
        }
    }
}
