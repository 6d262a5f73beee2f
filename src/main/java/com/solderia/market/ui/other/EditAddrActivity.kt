/*
 * Edits an existing delivery address or creates a new one. initView parses the "addr" extra as
 * JSON into addrModel, fills the form through setAddr, and wires up the region picker, the default
 * toggle and the submit button. The picker writes province, city and area into addrModel, while
 * the detail address, mobile number and name are read from the EditTexts only when the user
 * submits. Submit sends a create request when the id is 0 and an update request otherwise. On code
 * 200 both paths post UpdateAddrEvent on the default EventBus and close the screen, and every
 * reply branch dismisses the progress dialog.
 */
package com.solderia.market.ui.other

import android.widget.EditText
import android.widget.ImageView
import com.solderia.market.R
import com.solderia.market.databinding.ActivityEditAddrBinding
import com.solderia.market.domain.AddressModel
import com.solderia.market.domain.BaseData
import com.solderia.market.event.UpdateAddrEvent
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.widget.AddressPickTask
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.http.utils.GsonUtils
import com.lanrifen.base.router.MLinkRouter
import com.lanrifen.base.widget.picker.entity.City
import com.lanrifen.base.widget.picker.entity.County
import com.lanrifen.base.widget.picker.entity.Province
import org.greenrobot.eventbus.EventBus

@MLinkRouter(keys = ["editaddr"])
class EditAddrActivity : BaseActivity<ActivityEditAddrBinding>() {

    /**
     * Taken from the passed address's isdefault, then flipped by taps of ivDefalut; submit sends
     * it as "1" or "0".
     */
    var flagDefault: Boolean = false

    /**
     * Holds the address being edited. If the parse yields null, setAddr puts an empty AddressModel
     * here, and selectAddress does the same when the model is empty, so later !! and ?. reads find
     * an object. Its id chooses between create and update.
     */
    var addrModel: AddressModel? = null


    override fun getLayoutId(): Int = R.layout.activity_edit_addr
    override fun initView() {
        val addr = intent.getStringExtra("addr")
        addrModel = GsonUtils.GsonToBean(addr, AddressModel::class.java)


        binding.llSelectAddr.setOnClickListener {
            selectAddress()
        }

        binding.tvSubmit.setOnClickListener {
            // An id of 0 goes to addAddr. Any other id goes to updateAddr, and so does a null
            // model, because null == 0 is false.
            if (addrModel?.id == 0) {
                addAddr()
            } else {
                updateAddr()
            }
        }

        binding.ivBack.setOnClickListener {
            finish()
        }

        // The toggle starts in the off image. setAddr, which runs last, switches it to on when the
        // passed address is the default one.
        binding.ivDefalut.setImageResource(R.mipmap.icon_off)
        // Each tap flips flagDefault and swaps the image to match, so the value that submit sends
        // always agrees with what the user sees.
        binding.ivDefalut.setOnClickListener {
            if (flagDefault) {
                flagDefault = false
                findViewById<ImageView>(R.id.iv_defalut).setImageResource(R.mipmap.icon_off)
            } else {
                flagDefault = true
                findViewById<ImageView>(R.id.iv_defalut).setImageResource(R.mipmap.icon_on)
            }

        }

        // This runs after the listeners are set, so the form and the toggle show the passed
        // address when the screen opens.
        setAddr()
    }

    /**
     * 选择地区地址
     */
    fun selectAddress() {
        val task = AddressPickTask(this)
        task.setHideProvince(false)
        task.setHideCounty(false);
        task.setCallback(object : AddressPickTask.Callback {
            override fun onAddressPicked(province: Province, city: City, county: County?) {
                // The picked region is stored in the model rather than in a text field, because
                // submit reads province, city and area from addrModel.
                if (isEmpty(addrModel))
                    addrModel = AddressModel()
                addrModel!!.province = province.getAreaName()
                addrModel!!.city = city.getAreaName()
                // A missing county is stored as an empty string and left out of the label. For
                // example, picking province A and city B with no county gives "AB".
                addrModel!!.area = county?.getAreaName() ?: ""
                if (county == null) {
                    binding.tvAddrinfo.text = province.getAreaName() + city.getAreaName()
                } else {
                    binding.tvAddrinfo.text =
                        province.getAreaName() + city.getAreaName() + county.getAreaName()
                }

            }

            override fun onAddressInitFailed() {
                showToast("数据初始化失败")
            }
        })
        // The task runs asynchronously, so one of the two callbacks fires later.
        task.execute()
    }

    /**
     * Copies the model into the form. Only an isdefault of exactly 1 turns the toggle on, and the
     * three region names are joined with no separator.
     */
    fun setAddr() {
        addrModel?.let {
            binding.etMobile.setText(it.mobile)
            binding.etRealname.setText(it.realname)
            binding.etDetailAddr.setText(it.address)
            binding.tvAddrinfo.text = it.province + it.city + it.area
            flagDefault = it.isdefault == 1
            if (flagDefault) {
                binding.ivDefalut.setImageResource(R.mipmap.icon_on)
            } else {
                binding.ivDefalut.setImageResource(R.mipmap.icon_off)
            }
        }

        // This guarantees a non-null model after initView, even when no address was passed in.
        if (addrModel == null) {
            addrModel = AddressModel()
        }
    }

    /**
     * Builds the create request from addrModel's region fields, using empty strings where they are
     * null, and from the current text of the detail, mobile and name fields. The eighth argument
     * is always an empty string.
     */
    fun addAddr() {
        showProgressDialog("")
        val defaultaddr = if (flagDefault) "1" else "0"
        HttpApi().addAddr(
            addrModel?.province ?: "",
            addrModel?.city ?: "",
            addrModel?.area ?: "",
            findViewById<EditText>(R.id.et_detail_addr).text.toString(),
            defaultaddr,
            findViewById<EditText>(R.id.et_mobile).text.toString(),
            "",
            findViewById<EditText>(R.id.et_realname).text.toString(),
            object : BaseResponseHandler<BaseData<Any>>() {
                override fun success(resultBean: BaseData<Any>?) {
                    if (resultBean != null) {
                        // Only code 200 counts as success. In that case the event lets any
                        // UpdateAddrEvent subscriber react before the screen closes. Other codes
                        // show the server's msg and keep the form open.
                        if (resultBean.code == 200) {
                            showToast("添加成功!")
                            EventBus.getDefault().post(UpdateAddrEvent())
                            dismissDialog()
                            exit()
                        } else {
                            showToast(resultBean.msg)
                            dismissDialog()
                        }
                    } else {
                        dismissDialog()
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    dismissDialog()
                    showToast(errorMsg)
                }
            }
        )
    }


    fun exit() {
        finish()
    }

    /**
     * 跟新地址
     */
    fun updateAddr() {
        showProgressDialog("")
        val defaultaddr = if (flagDefault) "1" else "0"
        // The id is sent as a string, so an id of 42 becomes "42". The remaining arguments follow
        // the same order as in addAddr.
        HttpApi().updateAddr(
            "" + addrModel?.id,
            addrModel?.province ?: "",
            addrModel?.city ?: "",
            addrModel?.area ?: "",
            findViewById<EditText>(R.id.et_detail_addr).text.toString(),
            defaultaddr,
            findViewById<EditText>(R.id.et_mobile).text.toString(),
            "",
            findViewById<EditText>(R.id.et_realname).text.toString(),
            object : BaseResponseHandler<BaseData<Any>>() {
                override fun success(resultBean: BaseData<Any>?) {
                    if (resultBean != null) {
                        // Handles the reply the same way as addAddr, except that here the dialog
                        // is dismissed before the event is posted.
                        if (resultBean.code == 200) {
                            showToast("更新成功!")
                            dismissDialog()
                            EventBus.getDefault().post(UpdateAddrEvent())
                            exit()
                        } else {
                            showToast(resultBean.msg)
                            dismissDialog()
                        }
                    } else {
                        dismissDialog()
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    dismissDialog()
                    showToast(errorMsg)
                }
            }
        )
    }
}
