package com.solderia.market.util

import android.content.Context
import android.widget.Toast
import com.solderia.market.constant.SPState
import com.solderia.market.db.DBUtils
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.Product
import com.solderia.market.event.AddCarEvent
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.lanrifen.base.widget.toast.ToastUtils
import org.greenrobot.eventbus.EventBus

/**
 * Add to cart without the fly animation (product detail and its recommendations). Works like
 * AddCarTask; AddCarEvent is posted here, since no animation posts it.
 */
object HttpUtils {

    fun addCarBuy(item: Product?, mContext: Context) {
        if (item == null) {
            return
        }
        addCarBuy(item.id, mContext)
    }

    fun addCarBuy(item: Int, mContext: Context) {
        // Without a logged-in user, this opens login.
        if (SPState.getInstance().user == null) {
            JumpUtils.login(mContext)
            return
        }
        // Only the first unit goes to the server; later units are counted locally.
        if (DBUtils.getCarCount(item) == 0) {
            HttpApi().addCar(item.toString(), object : BaseResponseHandler<BaseData<Any?>>() {
                override fun success(model: BaseData<Any?>?) {
                    if (model != null && model.code == 200) {
                        DBUtils.addCarBuy(item)
                        Toast.makeText(mContext, "添加购物车成功", Toast.LENGTH_SHORT).show()
                        EventBus.getDefault().post(AddCarEvent())
                    } else {
                        ToastUtils.getInstance().showToast(model?.msg)
                    }
                }
            })
        } else {
            ToastUtils.getInstance().showToast("已添加购物车")
            DBUtils.addCarBuy(item)
            EventBus.getDefault().post(AddCarEvent())
        }
    }
}
