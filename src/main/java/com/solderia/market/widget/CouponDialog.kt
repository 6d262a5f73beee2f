package com.solderia.market.widget

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solderia.market.R
import com.solderia.market.domain.CouponModel
import com.solderia.market.ui.coupon.CouponAdapter

/**
 * Pop-up of the coupons a user can claim, shown after the version check. Each row claims its
 * coupon through CouponAdapter ("立即领取"), or opens login first.
 */
class CouponDialog : BaseDialogFragment() {
    var mAdapter = CouponAdapter()

    companion object {
        fun newInstance(list: List<CouponModel>?): CouponDialog {
            val dialog = CouponDialog()
            val bundle = Bundle()
            // CouponModel is Serializable, so the list travels in the arguments.
            bundle.putSerializable("list", ArrayList(list ?: emptyList()))
            dialog.arguments = bundle
            return dialog
        }
    }

    @SuppressLint("WrongConstant")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        if (mMainView == null) {
            mMainView = inflater.inflate(R.layout.dialog_coupon, container, false)
        }
        mMainView.findViewById<RecyclerView>(R.id.rv)?.let { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.VERTICAL, false)
            rv.adapter = mAdapter
        }
        @Suppress("UNCHECKED_CAST")
        val list = arguments?.getSerializable("list") as ArrayList<CouponModel>?
        mAdapter.setNewData(list)
        return mMainView
    }

    /**
     * Centred, 90% of the screen wide and half of it high.
     */
    override fun onStart() {
        super.onStart()
        val win = dialog?.window ?: return
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        win.setLayout((dm.widthPixels * 0.9f).toInt(), (dm.heightPixels * 0.5f).toInt())
        win.setGravity(Gravity.CENTER)
    }
}
