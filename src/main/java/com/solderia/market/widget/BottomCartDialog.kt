/*
 * Shows a bottom-anchored quantity picker with a product image. The starting count and image url
 * travel in the fragment arguments, and onCreateView reads them back and wires the plus, minus,
 * close and confirm views. Confirming posts a DirectBuyEvent carrying the chosen count on the
 * default EventBus, then dismisses. onStart makes the window transparent and full-size with bottom
 * gravity, and show adds the fragment with a commit that tolerates state loss.
 */
package com.solderia.market.widget

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.solderia.market.R
import com.solderia.market.event.DirectBuyEvent
import com.lanrifen.base.utils.ImageUtils
import org.greenrobot.eventbus.EventBus

class BottomCartDialog : BaseDialogFragment() {
    var iv: ImageView? = null
    var iv_close: ImageView? = null
    var iv_add: ImageView? = null
    var iv_minus: ImageView? = null
    var tv_num: TextView? = null
    var tv_ok: TextView? = null

    /**
     * Current quantity; the minus button keeps it at 1 or more, and the plus button has no upper
     * limit.
     */
    var count = 1
    var url: String = ""

    companion object {
        /**
         * Puts the values into arguments rather than fields so they are restored if the system
         * recreates the fragment.
         */
        fun newInstance(url: String, count: Int): BottomCartDialog {
            val dialog = BottomCartDialog()
            val bundle = Bundle()
            bundle.putInt("count", count)
            bundle.putString("url", url)
            dialog.arguments = bundle
            return dialog
        }
    }

    @SuppressLint("WrongConstant")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The view is inflated only once; if mMainView is already set, that view is reused and its
        // listeners are set again below.
        if (mMainView == null) {
            mMainView = inflater.inflate(R.layout.dialog_cart, container, false)
        }

        val bundle = arguments
        if (bundle != null) {
            // Bundle.getInt gives 0 when the key is absent, so a dialog not built by newInstance
            // starts at 0.
            count = bundle.getInt("count")
            url = bundle.getString("url") ?: ""
        }

        iv_add = mMainView.findViewById(R.id.iv_add)
        iv_minus = mMainView.findViewById(R.id.iv_minus)
        iv_close = mMainView.findViewById(R.id.iv_delete)
        iv = mMainView.findViewById(R.id.iv)
        tv_num = mMainView.findViewById(R.id.tv_num)
        tv_ok = mMainView.findViewById(R.id.tv_ok)

        tv_num?.setText(count.toString())
        ImageUtils.loadImage(url, iv)

        // Subscribers to DirectBuyEvent get the count as it stands at the tap, after any plus or
        // minus presses.
        tv_ok?.setOnClickListener {
            val event = DirectBuyEvent()
            event.count = count
            EventBus.getDefault().post(event)
            dismiss()
        }

        iv_add?.setOnClickListener {
            count++
            tv_num?.setText(count.toString())
        }

        iv_close?.setOnClickListener {
            dismiss()
        }

        iv_minus?.setOnClickListener {
            // For example, at 1 a press drops count to 0, which is reset to 1, so the display
            // stays at 1.
            count--
            if (count <= 0) {
                count = 1
            }
            tv_num?.setText(count.toString())
        }

        return mMainView
    }

    override fun onStart() {
        super.onStart()
        val win = dialog?.window
        // Only the layout's own background shows.
        win!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dm = DisplayMetrics()
        if (activity != null) {
            val windowManager = activity!!.windowManager
            if (windowManager != null) {
                val defaultDisplay = windowManager.defaultDisplay
                defaultDisplay?.getMetrics(dm)
            }
        }

        val params = win.attributes
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        win.attributes = params
    }

    // Adds the dialog with commitAllowingStateLoss so it can be shown after the state is saved.
    override fun show(manager: FragmentManager, tag: String?) {
        // super.show is not called, so DialogFragment's private mDismissed and mShownByMe flags
        // are reset by reflection here; if a field cannot be found or set, the exception is only
        // printed and the add still runs.
        try {
            val c = DialogFragment::class.java

            val field1 = c.getDeclaredField("mDismissed")
            field1.isAccessible = true
            field1.set(this, false)

            val field2 = c.getDeclaredField("mShownByMe")
            field2.isAccessible = true
            field2.set(this, false)
        }catch (e : Exception){
            e.printStackTrace()
        }

        val ft = manager?.beginTransaction()
        ft?.add(this, tag)
        ft?.commitAllowingStateLoss()
    }
}
