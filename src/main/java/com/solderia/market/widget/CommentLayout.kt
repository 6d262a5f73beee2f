/*
 * Turns five star image views inside a given view into a rating widget. init binds the views and
 * gives each a click handler that fills the stars up to and including the tapped one and reports
 * that 1-based position to the listener, while setStar instead shows a fixed rating. init must run
 * first, since until then every star field is null and the safe calls do nothing. The listener may
 * be set before or after init because the handlers read it only when a star is tapped.
 */
package com.solderia.market.widget

import android.view.View
import android.widget.ImageView
import com.solderia.market.R

class CommentLayout {
    var rootView : View? = null
    var iv1 : ImageView? = null
    var iv2 : ImageView? = null
    var iv3 : ImageView? = null
    var iv4 : ImageView? = null
    var iv5 : ImageView? = null

    var listener : CommentListener? = null

    fun init(view : View){
        rootView = view

        iv1 = rootView?.findViewById(R.id.iv1)
        iv2 = rootView?.findViewById(R.id.iv2)
        iv3 = rootView?.findViewById(R.id.iv3)
        iv4 = rootView?.findViewById(R.id.iv4)
        iv5 = rootView?.findViewById(R.id.iv5)

        // Each star's handler sets every one of the five images, so the display never keeps stars
        // filled from an earlier, higher tap.
        iv1?.setOnClickListener {
            iv1?.setImageResource(R.mipmap.icon_star_select)
            iv2?.setImageResource(R.mipmap.icon_start)
            iv3?.setImageResource(R.mipmap.icon_start)
            iv4?.setImageResource(R.mipmap.icon_start)
            iv5?.setImageResource(R.mipmap.icon_start)

            listener?.comment(1)
        }

        // Tapping the second star, for example, fills stars one and two, empties three to five,
        // and reports 2.
        iv2?.setOnClickListener {
            iv1?.setImageResource(R.mipmap.icon_star_select)
            iv2?.setImageResource(R.mipmap.icon_star_select)
            iv3?.setImageResource(R.mipmap.icon_start)
            iv4?.setImageResource(R.mipmap.icon_start)
            iv5?.setImageResource(R.mipmap.icon_start)

            listener?.comment(2)
        }

        iv3?.setOnClickListener {
            iv1?.setImageResource(R.mipmap.icon_star_select)
            iv2?.setImageResource(R.mipmap.icon_star_select)
            iv3?.setImageResource(R.mipmap.icon_star_select)
            iv4?.setImageResource(R.mipmap.icon_start)
            iv5?.setImageResource(R.mipmap.icon_start)

            listener?.comment(3)
        }

        iv4?.setOnClickListener {
            iv1?.setImageResource(R.mipmap.icon_star_select)
            iv2?.setImageResource(R.mipmap.icon_star_select)
            iv3?.setImageResource(R.mipmap.icon_star_select)
            iv4?.setImageResource(R.mipmap.icon_star_select)
            iv5?.setImageResource(R.mipmap.icon_start)

            listener?.comment(4)
        }

        iv5?.setOnClickListener {
            iv1?.setImageResource(R.mipmap.icon_star_select)
            iv2?.setImageResource(R.mipmap.icon_star_select)
            iv3?.setImageResource(R.mipmap.icon_star_select)
            iv4?.setImageResource(R.mipmap.icon_star_select)
            iv5?.setImageResource(R.mipmap.icon_star_select)

            listener?.comment(5)
        }
    }

    // Shows a fixed, non-clickable rating: the selected stars stay, the rest are hidden.
    fun setStar(cout : Int){
        // Disabled views do not deliver clicks, so the handlers from init stop firing and the
        // rating cannot be changed.
        iv1?.isEnabled = false
        iv2?.isEnabled = false
        iv3?.isEnabled = false
        iv4?.isEnabled = false
        iv5?.isEnabled = false

        // For 3, stars one to three are filled and four and five are removed from the layout; any
        // value outside 1 to 5, such as 0, only leaves the stars disabled with their images
        // unchanged.
        when(cout){
            1->{
                iv1?.setImageResource(R.mipmap.icon_star_select)
                iv2?.visibility = View.GONE
                iv3?.visibility = View.GONE
                iv4?.visibility = View.GONE
                iv5?.visibility = View.GONE
            }

            2->{
                iv1?.setImageResource(R.mipmap.icon_star_select)
                iv2?.setImageResource(R.mipmap.icon_star_select)
                iv3?.visibility = View.GONE
                iv4?.visibility = View.GONE
                iv5?.visibility = View.GONE
            }

            3->{
                iv1?.setImageResource(R.mipmap.icon_star_select)
                iv2?.setImageResource(R.mipmap.icon_star_select)
                iv3?.setImageResource(R.mipmap.icon_star_select)
                iv4?.visibility = View.GONE
                iv5?.visibility = View.GONE
            }

            4->{
                iv1?.setImageResource(R.mipmap.icon_star_select)
                iv2?.setImageResource(R.mipmap.icon_star_select)
                iv3?.setImageResource(R.mipmap.icon_star_select)
                iv4?.setImageResource(R.mipmap.icon_star_select)
                iv5?.visibility = View.GONE
            }

            // At five no star is hidden, so all keep their current visibility.
            5->{
                iv1?.setImageResource(R.mipmap.icon_star_select)
                iv2?.setImageResource(R.mipmap.icon_star_select)
                iv3?.setImageResource(R.mipmap.icon_star_select)
                iv4?.setImageResource(R.mipmap.icon_star_select)
                iv5?.setImageResource(R.mipmap.icon_star_select)
            }
        }
    }

    /**
     * The empty default body lets an implementer skip overriding comment, in which case taps only
     * change the images.
     */
    interface CommentListener{
        fun comment(count : Int){}
    }
}
