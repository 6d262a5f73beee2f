/*
 * Adds an item to the cart for a logged-in user and sends anyone else to the login screen. A local
 * count from DBUtils picks the path. A count of zero triggers the addCar request: a 200 response
 * records the item locally and calls addSuccess, and any other response shows its message and
 * calls addFailed. A nonzero count skips the request, records the item again and reports success.
 * Results reach the caller only through the listener argument.
 */
package com.solderia.market.task

import android.content.Context
import android.view.View
import android.widget.Toast

import com.solderia.market.constant.SPState
import com.solderia.market.db.DBUtils
import com.solderia.market.domain.BaseData
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.util.JumpUtils
import com.lanrifen.base.widget.toast.ToastUtils

class AddCarTask {
    var mListener: AddListener? = null
    fun addCarBuy(item: Int, mContext: Context, view: View, listener: AddListener?) {
        if (SPState.getInstance().user == null) {
            JumpUtils.login(mContext)
            return
        }
        val count = DBUtils.getCarCount(item)
        // Only an item with no local count goes to the server, so an item counted as already in
        // the cart costs no request.
        if (count == 0) {
            HttpApi().addCar(item.toString(), object : BaseResponseHandler<BaseData<Any?>>() {
                override fun success(model: BaseData<Any?>?) {
                    if (model != null && model.code == 200) {
                        DBUtils.addCarBuy(item)
                        Toast.makeText(mContext, "添加购物车成功", Toast.LENGTH_SHORT).show()
                        listener?.addSuccess(view)
                    } else {
                        ToastUtils.getInstance().showToast(model?.msg)
                        listener?.addFailed(model?.msg)
                    }
                }
            })
        } else {
            ToastUtils.getInstance().showToast("已添加购物车")
            DBUtils.addCarBuy(item)
            listener?.addSuccess(view)
        }
    }

    interface AddListener {
        fun addSuccess(view: View)
        fun addFailed(msg: String?)
    }
}
