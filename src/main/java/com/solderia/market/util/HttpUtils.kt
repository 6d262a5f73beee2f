package com.solderia.market.util

import android.content.Context
import android.view.View
import com.solderia.market.domain.Product
import com.solderia.market.event.AddCarEvent
import com.solderia.market.task.AddCarTask
import org.greenrobot.eventbus.EventBus

/**
 * Add to cart without the fly animation (product detail and its recommendations), through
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
        AddCarTask().addCarBuy(item, mContext, View(mContext), object : AddCarTask.AddListener {
            override fun addSuccess(view: View) {
                EventBus.getDefault().post(AddCarEvent())
            }

            override fun addFailed(msg: String?) {
            }
        })
    }
}
