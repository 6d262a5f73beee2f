/*
 * Binds each CommentViewModel into one item_comment_list row: avatar, nickname, time, star rating,
 * a title chosen from the rating, the comment text and an optional merchant reply. The base
 * adapter calls convert once per bound row, and each branch below sets or hides views explicitly
 * because rows are reused.
 */
package com.solderia.market.ui.order.adapter

import android.view.View

import com.solderia.market.R
import com.solderia.market.domain.CommentViewModel
import com.solderia.market.util.ImageTool
import com.solderia.market.widget.CommentLayout
import com.lanrifen.base.utils.DateUtils
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder

class CommentListAdapter :
    BaseQuickAdapter<CommentViewModel, BaseViewHolder>(R.layout.item_comment_list) {

    override fun convert(helper: BaseViewHolder, item: CommentViewModel) {
        item.run {
            ImageTool.loadHead(icon, helper.getView(R.id.iv_head))
            helper.setText(R.id.tv_name, nickname)
            // createtime is multiplied by 1000 before formatting, so a value of 5 reaches
            // DateUtils as 5000; replytime gets the same scaling below.
            helper.setText(R.id.tv_date, DateUtils.getTimeMinute(createtime * 1000))
            val rootcomment: View = helper.getView(R.id.rootComment)
            // A fresh CommentLayout is built on every bind and attached to this row's rootComment
            // view before the stars are set.
            val comment = CommentLayout()
            comment.init(rootcomment)
            comment.setStar(level)

            // Level 3 gives the neutral title, anything above 3 the positive one, and every lower
            // value, including 0 or negatives, the negative one.
            if (level == 3) {
                helper.setText(R.id.tv_comment_title, "中评")
            } else if (level > 3) {
                helper.setText(R.id.tv_comment_title, "好评")
            } else {
                helper.setText(R.id.tv_comment_title, "差评")
            }
            helper.setText(R.id.tv_comment, content)
            // The reply block is shown only for a non-null, non-empty reply; the else branch hides
            // it so a reused row does not keep an earlier item's reply.
            if (this.replycontent != null && this.replycontent != "") {
                helper.getView<View>(R.id.ll_reply).visibility = View.VISIBLE
                helper.setText(R.id.tv_reply_content, replycontent)
                helper.setText(R.id.tv_reply_time, DateUtils.getTimeMinute(replytime * 1000))
            } else {
                helper.getView<View>(R.id.ll_reply).visibility = View.GONE
            }
        }
    }
}
