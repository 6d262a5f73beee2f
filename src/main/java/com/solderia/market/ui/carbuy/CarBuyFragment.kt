/*
 * Shows the shopping cart fetched from the server, plus a two-column grid of products from the
 * response's like list in a footer. Quantities and totals are read from the local DBUtils store by
 * goodsid rather than from the server rows. The fragment has two modes chosen by isEdit: buy mode
 * shows the total and the settle button, and edit mode shows select-all and delete. requestData is
 * the common reload path, used on start, on pull-to-refresh, after deletions and on cart or
 * payment events. Each reload and each resume, hide change or visibility change goes through
 * setInitCheck, which returns to buy mode with every row checked.
 */
package com.solderia.market.ui.carbuy

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solderia.market.R
import com.solderia.market.databinding.FragmentCarbuyBinding
import com.solderia.market.db.DBUtils
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.CarBuyViewModel
import com.solderia.market.domain.SubmitOrderModel
import com.solderia.market.event.AddCarEvent
import com.solderia.market.event.PayOrderSuccessEvent
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.ui.main.MainActivity
import com.solderia.market.ui.main.adapter.ProductNoSpaceAdapter
import com.solderia.market.util.JumpUtils
import com.lanrifen.base.base.BaseFragment
import com.lanrifen.base.http.utils.GsonUtils
import com.lanrifen.base.utils.EventBusInterface
import com.lanrifen.base.utils.StringUtils
import com.lanrifen.base.widget.dialog.StyledDialog
import com.lanrifen.base.widget.dialog.interfaces.MyDialogListener
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder
import com.lanrifen.base.widget.refresh.EasyRefreshLayout
import com.lanrifen.base.widget.refresh.decoration.SpaceDecoration
import com.lanrifen.base.widget.toast.ToastUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CarBuyFragment:BaseFragment<FragmentCarbuyBinding>(),EventBusInterface {
    /**
     * isEdit picks the visible bottom bar and which of isEditAll or isBuyAll isAllChecked updates;
     * those two flags track their select-all icons.
     */
    var isEdit = false
    var isEditAll = false
    var isBuyAll = false
    override fun getLayoutId(): Int =R.layout.fragment_carbuy

    override fun initView() {
        // Only pull-to-refresh is wired here; onLoad is left empty, so there is no paging.
        binding.refreshlayout.setAdapterNoLoadMore(mAdapter)
        binding.refreshlayout.setRefreshEanble(true)
        binding.refreshlayout.setEasyListener(object:EasyRefreshLayout.EasyListener{
            override fun onRefresh() {
                requestData()
            }

            override fun onLoad() {
            }

        })
        // The footer grid scrolls with the cart list because nested scrolling is off, and it gets
        // its data from the like list in requestData.
        var view=LayoutInflater.from(activity).inflate(R.layout.item_carbuy_footer,null)
        mAdapter.addFooterView(view)
        rvFooter=view.findViewById(R.id.rv_footer)

        rvFooter?.run {
            layoutManager= GridLayoutManager(activity,2)
            isNestedScrollingEnabled=false
            addItemDecoration(SpaceDecoration(2))
            setHasFixedSize(true)
            adapter=footerAdapter
        }
        footerAdapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // The footer grid has no header, so position indexes footerAdapter.data directly.
                JumpUtils.product_detail(activity,footerAdapter.data[position].id)
            }

        })
        // Toggling in either direction clears every check. Entering edit mode therefore starts
        // with nothing selected, and leaving it shows a zero total.
        binding.tvEdit.setOnClickListener({
            if(isEdit){
                isEdit=false
                getView()!!.findViewById<TextView>(R.id.tv_edit)!!.setText("编辑")
            }else{
                isEdit=true
                getView()!!.findViewById<TextView>(R.id.tv_edit)!!.setText("完成")
            }
            setAllCheckData(false)
            setTotalMoney()
            setEditModeBottomMenu(isEdit)
        })
        binding.llEditCheck.setOnClickListener({
            setEdiAlltCheck()
        })
        // Only buy-mode select-all recomputes the total, because the total is hidden in edit mode.
        binding.llBuyCheck.setOnClickListener({
            setBuyAllCheck()
            setTotalMoney()
        })
        binding.tvBuyOk.setOnClickListener({
            settlement()
        })
        setEditInit()
        mAdapter.setOnItemClickListener(object:BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Flips the row's check. The total is recomputed only in buy mode, and
                // isAllChecked then updates the select-all icon of whichever mode is active.
                mAdapter.data[position]?.let {
                    it.isCheck=mAdapter.data[position]?.isCheck!=true
                }
                mAdapter.notifyItemChanged(position)
                if (!isEdit) {
                    setTotalMoney()
                }
                isAllChecked()
            }

        })
        binding.tvEditDel.setOnClickListener({
            requestDel()
        })
        mAdapter.setAddListener(object:CarBuyAdapter.AddDivListener{

            override fun add(pos: Int) {
                 // Adds to the local count for this goodsid, then rebinds every row and recomputes
                 // the total from the new count.
                 DBUtils.addCarBuy(Integer.parseInt(mAdapter.data[pos].goodsid))
                mAdapter.notifyDataSetChanged()
                 setTotalMoney()
                var activity=getActivity()
                if(activity is MainActivity){
                    activity.setMSGContent()
                }
            }

            override fun min(pos: Int) {
               // A count above one is decreased only in the local store, for example 3 to 2. At
               // exactly one, the server delete below is used instead.
               if(DBUtils.getCarCount(Integer.parseInt(mAdapter.data[pos].goodsid))>1){
                   DBUtils.removeCarBuy(Integer.parseInt(mAdapter.data[pos].goodsid))
                   mAdapter.notifyDataSetChanged()
                   setTotalMoney()
                   var activity=getActivity()
                   if(activity is MainActivity){
                       activity.setMSGContent()
                   }
               }else{
                   // Removing the last unit deletes the item from the cart on the server
                   var list=ArrayList<String>()
                   // The single goodsid is kept in list so the success callback can find the row
                   // again by list[0].
                   list.add(mAdapter.data[pos].goodsid.toString())
                   HttpApi().deleteCar(list,object:BaseResponseHandler<BaseData<*>>(){
                       override fun success(model: BaseData<*>?) {

                           if(model?.code==200){
                                 // A refresh may have replaced, reordered or shortened the list
                                 // since the request started, so the row is found again by the
                                 // goodsid that was sent.
                                 val at=mAdapter.data.indexOfFirst { it.goodsid==list[0] }
                                 if(at>=0){
                                     // The local record is removed only after the server answers
                                     // 200 and the row is still present.
                                     DBUtils.deleteCarBuy(Integer.parseInt(list[0]))
                                     var id=Integer.parseInt(list[0])
                                     mAdapter.data.removeAt(at)
                                     mAdapter.notifyDataSetChanged()
                                     Log.e("gacmy","pos:"+at+"id:"+id)
                                     setTotalMoney()
                                     var activity=getActivity()
                                     if(activity is MainActivity){
                                         activity.setMSGContent()
                                     }
                                 }
                           }
                           // The server message is shown for every response, including non-200
                           // codes.
                           ToastUtils.getInstance().showToast(model?.msg)
                       }

                   })
               }
            }
        })
        // The progress dialog is dismissed in requestData's success or failure callback.
        showProgressDialog("")
        requestData()
    }

    /**
     * Order matters here. setEditModeBottomMenu resets both icons to unselected, so the buy icon
     * is set to selected after it. setTotalMoney runs after every row is checked, so the total
     * covers the whole cart.
     */
    fun setInitCheck(){
        isEdit=false
        getView()!!.findViewById<TextView>(R.id.tv_edit)!!.setText("编辑")
        setAllCheckData(true)
        setTotalMoney()
        setEditModeBottomMenu(isEdit)
        isBuyAll=true
        binding.ivBuyCheck.setImageResource(R.mipmap.icon_green_selected)
    }



    /**
     * An empty list leaves isAllCheck true, so the active select-all icon shows as selected.
     */
    fun isAllChecked(){
        var isAllCheck = true
        for (product in mAdapter.data) {
            if (!product.isCheck) {
                isAllCheck = false
                break
            }
        }
        if (isEdit) {
            if (isAllCheck) {
                isEditAll = true
                binding.ivEditCheck.setImageResource(R.mipmap.icon_green_selected)
            } else {
                isEditAll = false
                binding.ivEditCheck.setImageResource(R.mipmap.icon_green_select)
            }
        } else {
            if (isAllCheck) {
                isBuyAll = true
                binding.ivBuyCheck.setImageResource(R.mipmap.icon_green_selected)
            } else {
                isBuyAll = false
                binding.ivBuyCheck.setImageResource(R.mipmap.icon_green_select)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.e("gacmy","hidden changed")
        // Each hide or show resets the fragment to buy mode with all rows checked.
        setInitCheck()
    }

    override fun onResume() {
        super.onResume()
        // Asks the host to run setMSGContent when that host is MainActivity, then resets the
        // selection.
        var activity=getActivity()
        if(activity is MainActivity){
            activity.setMSGContent()
        }
        setInitCheck()
    }
    override fun setUserVisibleHint(isVisibleToUser:Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Resets the selection each time visibility is reported, whatever the value.
        setInitCheck()
        Log.e("gacmy","visible hint")
    }
    /**
     * Builds one SubmitOrderModel per checked row, with total set to the local count as a string.
     * The list is serialized to JSON and passed on to order creation, and nothing is sent if no
     * row is checked.
     */
    fun settlement(){
        var orderList=ArrayList<SubmitOrderModel>()
        for(product in mAdapter.data){
            if(product.isCheck){
                val temp= SubmitOrderModel()
                temp.goodsid=product.goodsid
                // goodsid must be a decimal integer string, because Integer.parseInt throws
                // otherwise.
                temp.total= DBUtils.getCarCount(Integer.parseInt(product.goodsid)).toString()
                orderList.add(temp)
            }
        }
        if(isEmpty(orderList)){
            showToast("请选中您需要购买的商品")
            return
        }
        JumpUtils.createOrderByCarBuy(activity,GsonUtils.gson2Str(orderList))
    }
    /**
     * Sums local count times marketprice over checked rows. For example, rows at 12.5 × 2 and 3.0
     * × 1 give a count of 3 and 28.0, formatted by StringUtils.getFloat.
     */
    fun setTotalMoney(){
        var listCount=0
        var priceTotal=0f
        for(product in mAdapter.data){
            if(product.isCheck){
                var temp= DBUtils.getCarCount(Integer.parseInt(product.goodsid))
                listCount+=temp
                priceTotal+=product.marketprice*temp
            }
        }
        binding.tvBuyOk.setText("结算("+listCount+")")
        binding.tvPriceTotal.setText("￥"+StringUtils.getFloat(priceTotal))
    }


    /**
     * Deletes every checked row on the server after the user confirms the dialog. An empty cart
     * and an empty selection are each rejected with their own toast.
     */
    fun requestDel(){
        if(isEmpty(mAdapter.data)){
            showToast("请添加商品到购物车")
            return
        }
        var ids=ArrayList<String>()
        for(product in mAdapter.data){
            if(product.isCheck){
                ids.add(product.goodsid)
            }
        }
        if(isEmpty(ids)){
            showToast("请选中购物车商品")
            return
        }
        StyledDialog.buildIosAlert("温馨提示","是否删除商品?",object:MyDialogListener(){
            override fun onFirst() {
                showProgressDialog("正在删除商品")
                HttpApi().deleteCar(ids,object : BaseResponseHandler<BaseData<*>>(){
                    override fun success(model: BaseData<*>?) {
                        dismissDialog()
                        if(model?.code==200){
                            showToast("删除成功")
                            for(item in ids){
                                // Local records are removed only after a 200 response. requestData
                                // then reloads the list, and that reload puts the fragment back in
                                // buy mode.
                                DBUtils.remove(Integer.parseInt(item))
                            }
                            requestData()
                        }
                    }

                    override fun onFailure(statusCode: Int, errorMsg: String?) {
                        dismissDialog()
                    }

                    override fun onFinish() {
                        dismissDialog()
                    }
                })
            }

            override fun onSecond() {
            }

        })
                .setActivity(activity)
                .setBtnText("确认", "取消")
                .show()
    }
    fun  changeStateInit(){

    }
    /**
     * Assigned in initView from the inflated footer view.
     */
    var rvFooter: RecyclerView?=null
    /**
     * Flips the edit-mode select-all flag and icon, then applies the flag to every row. The total
     * is not touched.
     */
    fun  setEdiAlltCheck(){
            if(isEditAll){
                isEditAll=false
                binding.ivEditCheck.setImageResource(R.mipmap.icon_green_select)
            }else{
                isEditAll=true
                binding.ivEditCheck.setImageResource(R.mipmap.icon_green_selected)
            }
        setAllCheckData(isEditAll)
    }
    fun setBuyAllCheck(){
        if(isBuyAll){
            isBuyAll=false
            binding.ivBuyCheck.setImageResource(R.mipmap.icon_green_select)
        }else{
            isBuyAll=true
            binding.ivBuyCheck.setImageResource(R.mipmap.icon_green_selected)
        }
        setAllCheckData(isBuyAll)
    }
    fun setAllCheckData(flag:Boolean){
        // Does nothing on an empty list, so no rebind happens.
        if(isNotEmpty(mAdapter.data)){
            for(product in mAdapter.data){
                product.isCheck=flag
            }
            mAdapter.notifyDataSetChanged()
        }
    }
    /**
     * Starts in buy mode. Edit mode is entered only through the edit button.
     */
    fun setEditInit(){
        isEdit=false
        setEditModeBottomMenu(isEdit)
    }

    fun setEditModeBottomMenu(flag:Boolean){
        if(flag){
            binding.llEdit.visibility=View.VISIBLE
            binding.llOrder.visibility=View.GONE
        }else{
            binding.llEdit.visibility=View.GONE
            binding.llOrder.visibility=View.VISIBLE
        }
        // Both icons are reset whatever the mode, so any caller that wants a selected icon sets it
        // afterwards.
        binding.ivEditCheck.setImageResource(R.mipmap.icon_green_select)
        binding.ivBuyCheck.setImageResource(R.mipmap.icon_green_select)
    }


    var mAdapter=CarBuyAdapter()

    fun requestData(){
          // The same request serves the first load, refresh, deletions and events.
          HttpApi().cartList(object :BaseResponseHandler<BaseData<CarBuyViewModel>>(){
              override fun success(model: BaseData<CarBuyViewModel>?) {
                  dismissDialog()
                  // With null data the list and totals stay unchanged, and the dialog is still
                  // dismissed.
                  if(model?.data!=null){
                      // Runs before the adapter and totals are updated, because setTotalMoney
                      // reads quantities from DBUtils.
                      DBUtils.asnyc(model?.data?.list)
                      mAdapter.setNewData(model?.data?.list)
                      footerAdapter.setNewData(model?.data?.like)
                      var activity=getActivity()
                      if(activity is MainActivity){
                          activity.setMSGContent()
                      }
                      // setInitCheck then checks every row, and the buy icon ends up selected
                      // whatever isAllChecked found.
                      isAllChecked()
                      setInitCheck();
                      setTotalMoney()
                  }
              }

              override fun onFailure(statusCode: Int, errorMsg: String?) {
                  dismissDialog()
              }

              override fun onFinish() {
                  // Ends the pull-to-refresh animation whether the request succeeded or failed.
                  binding.refreshlayout.refreshComplete()
              }

          })
    }

    /**
     * Both event handlers run on the main thread and only reload the cart, so every row is checked
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addCarEvent(e:AddCarEvent){
        requestData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(e:PayOrderSuccessEvent){
        requestData()
    }

    /**
     * Filled from the like list of each cart response and bound to rvFooter in initView.
     */
    var footerAdapter=ProductNoSpaceAdapter()
}
