/*
 * Renders each OrderModel as an order card and routes its two action buttons to an
 * OrderClickListener set by the host. In convert, a when on status first sets button visibility,
 * labels and colours. Then click handlers that read the same status are attached, and the shared
 * fields are filled. Last, a nested horizontal RecyclerView is filled with the order's products
 * through OrderProductAdapter. Button clicks only reach the host after setClickListener has been
 * called; until then mListener is null and every click is ignored.
 */
package com.solderia.market.ui.order.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solderia.market.R
import com.solderia.market.domain.OrderModel
// Aliased so the extension is not shadowed by the TextView member of the same name
import com.lanrifen.base.extensions.setTextColor as setTextColorExt
import com.lanrifen.base.utils.DateUtils
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder

class OrderAdapter : BaseQuickAdapter<OrderModel, BaseViewHolder>(R.layout.item_order) {
    /**
     * Stays null until setClickListener runs; every dispatch below uses a safe call, so clicks
     * before that do nothing.
     */
    var mListener: OrderClickListener? = null
    fun setClickListener(listener: OrderClickListener) {
        this.mListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: OrderModel) {
        val tv1 = helper.getView<TextView>(R.id.tv_button_1)
        val tv2 = helper.getView<TextView>(R.id.tv_button_2)
        // Statuses -1, 1 and 4 hide both buttons. Any status outside -1 to 4 matches no branch, so
        // the buttons keep the state left by the row's last binding.
        when (item.status) {
            -1 -> {
                tv1.visibility = View.GONE
                tv2.visibility = View.GONE
            }
            0 -> {
                tv1.visibility = View.VISIBLE
                tv2.visibility = View.VISIBLE
                helper.getView<TextView>(R.id.tv_state).setTextColor(
                    Color.parseColor("#ff5100")
                )
                tv1.text = "取消"
                tv1.setTextColorExt(Color.parseColor("#999999"))
                tv1.setBackgroundResource(R.drawable.bg_gray_stroke)
                tv2.text = "去付款"
                tv2.setBackgroundResource(R.drawable.bg_red_stroke)
                tv2.setTextColorExt(Color.parseColor("#ff5100"))

            }
            1 -> {
                tv1.visibility = View.GONE
                tv2.visibility = View.GONE
            }
            2 -> {

                tv1.visibility = View.VISIBLE
                tv2.visibility = View.VISIBLE
                helper.getView<TextView>(R.id.tv_state).setTextColor(
                    Color.parseColor("#ff5100")
                )
                helper.setText(R.id.tv_state, "待付款")
                tv1.text = "退/换货"
                tv1.setTextColorExt(Color.parseColor("#999999"))
                tv1.setBackgroundResource(R.drawable.bg_gray_stroke)
                tv2.text = "确认收货"
                tv2.setBackgroundResource(R.drawable.bg_red_stroke)
                tv2.setTextColorExt(Color.parseColor("#ff5100"))
            }
            3 -> {

                tv1.visibility = View.GONE
                tv2.visibility = View.VISIBLE

                helper.getView<TextView>(R.id.tv_state).setTextColor(Color.parseColor("#ff5100"))
                tv1.text = "退/换货"
                tv1.setTextColorExt(Color.parseColor("#999999"))
                tv1.setBackgroundResource(R.drawable.bg_gray_stroke)
                // With status 3, an iscomment of 2 hides the review button; any other value shows
                // it.
                if (item.iscomment == 2)
                    tv2.visibility = View.GONE
                else
                    tv2.visibility = View.VISIBLE

                tv2.text = "去评价"
                tv2.setBackgroundResource(R.drawable.bg_red_stroke)
                tv2.setTextColorExt(Color.parseColor("#ff5100"))
            }
            4 -> {
                tv1.visibility = View.GONE
                tv2.visibility = View.GONE
            }
        }
        // Listeners are replaced on every bind and capture this item, so a reused row reports the
        // order it currently shows. tv1 acts only for status 0 (cancel) and 2 (refund); it ignores
        // other statuses.
        tv1.setOnClickListener {
            when (item.status) {
                0 -> {
                    mListener?.cancel(item)
                }
                2 -> {
                    mListener?.refund(item)
                }
            }
        }
        // tv2 maps status 0 to goPay, 2 to ok and 3 to comment; other statuses do nothing.
        tv2.setOnClickListener {
            when (item.status) {
                0 -> {
                    mListener?.goPay(item)
                }
                2 -> {
                    mListener?.ok(item)
                }
                3 -> {
                    mListener?.comment(item)
                }
            }
        }
        helper.setText(R.id.tv_state, item.statusstr)
        // The price is appended to the yuan-prefixed label as is, with no formatting.
        helper.setText(R.id.tv_realpay, "实付 ￥" + item.price)
        helper.setText(R.id.tv_total, "共 ${item.goods_num}件")
        // createtime is scaled by 1000 before formatting, e.g. 7 becomes 7000.
        helper.setText(R.id.tv_time, DateUtils.getTime(item.createtime * 1000))
        // A new product adapter and layout manager are created on every bind and replace those of
        // the row's previous order.
        val adapter = OrderProductAdapter()

        adapter.setNewData(item.goods)
        helper.getView<RecyclerView>(R.id.rv).adapter = adapter
        helper.getView<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        // Nested scrolling is turned off so the inner horizontal list does not take part in nested
        // scrolling with the outer list.
        helper.getView<RecyclerView>(R.id.rv).isNestedScrollingEnabled = false
    }

    /**
     * Callbacks the host implements; each receives the full OrderModel of the clicked row.
     */
    interface OrderClickListener {
        fun cancel(item: OrderModel)
        fun refund(item: OrderModel)
        fun ok(item: OrderModel)
        fun comment(item: OrderModel)
        fun goPay(item: OrderModel)
    }
}
