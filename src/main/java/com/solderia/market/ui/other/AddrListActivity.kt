/*
 * Lists the user's addresses and lets them pick, edit, delete or mark one as default. Picking
 * posts a SetAddrEvent and closes the screen, and editing or adding opens JumpUtils.editAddr. An
 * UpdateAddrEvent received on the main thread refetches the list. Delete and set-default call the
 * server first and change the adapter's data only after a 200 reply, so the list is not refetched
 * for them.
 */
package com.solderia.market.ui.other

import com.solderia.market.R
import com.solderia.market.databinding.ActivityAddrListBinding
import com.solderia.market.domain.AddressModel
import com.solderia.market.domain.BaseData
import com.solderia.market.event.SetAddrEvent
import com.solderia.market.event.UpdateAddrEvent
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.ui.other.adapter.AddrListAdapter
import com.solderia.market.util.JumpUtils
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.router.MLinkRouter
import com.lanrifen.base.utils.EventBusInterface
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@MLinkRouter(keys = ["addrlist"])
class AddrListActivity : BaseActivity<ActivityAddrListBinding>(),EventBusInterface {

    /**
     * The adapter's data is the single source for the rows; positions from the item and listener
     * callbacks index straight into it.
     */
    var mAdapter = AddrListAdapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_addr_list
    }

    override fun initView() {
        // With refresh turned off, the rows change only through requestData or the local edits
        // made after delete and set-default succeed.
        binding.refreshlayout.setRefreshEanble(false)
        binding.refreshlayout.setAdapterNoLoadMore(mAdapter)
        binding.ivBack.setOnClickListener {
            finish()
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            setAddrEvent(mAdapter.data[position])
        }
        mAdapter.setAddrListener(object :AddrListAdapter.Listener{
            override fun change(pos: Int) {
                JumpUtils.editAddr(this@AddrListActivity,mAdapter.data[pos])
            }

            override fun del(pos: Int) {
                showProgressDialog(null)
                // The id is sent as text, and pos is the position captured at click time, so the
                // removal below drops that same row.
                HttpApi().delAddr((mAdapter.data[pos].id).toString(),object:BaseResponseHandler<BaseData<Any>>(){
                    override fun success(model: BaseData<Any>?) {
                        dismissDialog()
                        model?.let {
                            if (it.code==200) {
                                showToast("删除地址成功")
                                mAdapter.data.removeAt(pos)
                                mAdapter.notifyDataSetChanged()
                            }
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

            override fun setDefaut(pos: Int) {
                showProgressDialog("")
                // Apart from the address id and the handler, the only non-null argument is "1".
                HttpApi().updateAddr((mAdapter.data[pos].id).toString(),null,null,null,null,"1",null,null,null,object :BaseResponseHandler<BaseData<Any>>(){
                    override fun success(model: BaseData<Any>?) {
                        model?.let {
                            if (it.code==200) {
                                // Every flag is cleared before the chosen one is set, so exactly
                                // one row ends up marked default; for example, moving the default
                                // from row 0 to row 2 leaves row 0 at 0 and row 2 at 1.
                                for(bean in mAdapter.data){
                                    bean.isdefault=0
                                }
                                showToast("设置默认地址成功")
                                mAdapter.data[pos].isdefault=1
                                mAdapter.notifyDataSetChanged()
                            }
                        }
                    }

                    override fun onFinish() {
                        dismissDialog()
                    }
                })
            }

        })
        binding.tvAddAddr.setOnClickListener {
            JumpUtils.editAddr(this,null)
        }
        requestData()
    }

    fun requestData(){
        HttpApi().getAddressList(object:BaseResponseHandler<BaseData<List<AddressModel>>>(){
            override fun success(model: BaseData<List<AddressModel>>?) {
                // Replaces the whole list, and a null model passes null through to setNewData.
                binding.refreshlayout.setNewData(model?.data)
            }
        })
    }

    /**
     * Publishes the chosen address to any subscriber of SetAddrEvent, then closes this screen.
     */
    fun setAddrEvent(addr:AddressModel){
        var event= SetAddrEvent()
        event.addr=addr
        EventBus.getDefault().post(event)
        finish()
    }

    /**
     * Runs on the main thread whenever an UpdateAddrEvent is posted and refetches the full list
     * from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSuccess(event: UpdateAddrEvent){
        requestData()
    }
}
