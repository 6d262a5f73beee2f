/*
 * Collects a star rating and comment text for an order's products and submits them. initView reads
 * the "oid" and "productId" extras, parses productId as a JSON array of Product, stores each
 * rating reported by the CommentLayout listener in star, and makes the checkbox image toggle
 * isChecked. The submit button calls requestData, which refuses to send while star is 0. Otherwise
 * it builds one Item per product and sends them as JSON with oid. A response code of 200 posts
 * CommentSuccessEvent on EventBus and closes the screen.
 */
package com.solderia.market.ui.order

import android.view.View
import android.widget.EditText
import com.solderia.market.R
import com.solderia.market.databinding.ActivityOrderCommentBinding
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.CommentModel
import com.solderia.market.domain.Product
import com.solderia.market.event.CommentSuccessEvent
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.widget.CommentLayout
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.http.utils.GsonUtils
import com.lanrifen.base.router.MLinkRouter
import org.greenrobot.eventbus.EventBus

@MLinkRouter(keys = ["comment"])
class OrderCommentActivity : BaseActivity<ActivityOrderCommentBinding>() {
    var commentLayout: CommentLayout? = null
    var oid: String = ""
    var productId: String = ""
    var product: ArrayList<Product>? = null
    var isChecked = false
    /**
     * star stays 0 until the CommentLayout listener reports a rating, and requestData treats 0 as
     * no rating given.
     */
    var star = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_order_comment
    }

    override fun initView() {
        this.commentLayout = CommentLayout()
        // Both extras are required here, since a missing one makes the !! throw during initView.
        this.oid = intent.getStringExtra("oid")!!
        this.productId = intent.getStringExtra("productId")!!
        if (this.productId != null) {
            // productId holds a JSON array of Product rather than a single id, and each parsed
            // entry's goodsid becomes one submitted Item.
            this.product = GsonUtils.jsonToArrayList(this.productId, Product::class.java)
        }
        if (this.commentLayout != null) {
            this.commentLayout?.init(this.findViewById(R.id.rootComment)!!)
        }
        if (this.commentLayout != null) {
            // The listener keeps only the latest rating, so a later tap overwrites an earlier one.
            this.commentLayout?.listener = object : CommentLayout.CommentListener {
                override fun comment(num: Int) {
                    this@OrderCommentActivity.star = num
                }
            }
        }
        binding.ivChecked.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Each tap flips isChecked and redraws the icon through setCheckView; within this
                // class nothing else reads isChecked.
                if (this@OrderCommentActivity.isChecked) {
                    this@OrderCommentActivity.isChecked = false
                    this@OrderCommentActivity.setCheckView()
                } else {
                    this@OrderCommentActivity.isChecked = true
                    this@OrderCommentActivity.setCheckView()
                }
            }
        })
        binding.tvSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@OrderCommentActivity.requestData()
            }
        })
    }

    fun setCheckView() {
        binding.ivChecked.setImageResource(if (this.isChecked) R.mipmap.ic_red_selected else R.mipmap.ic_red_select)
    }

    fun requestData() {
        // With no rating, nothing is sent and only a toast is shown.
        if (this.star != 0) {
            // One entry per product, all sharing the same comment text and rating
            val items: ArrayList<Item?> = ArrayList<Item?>()
            // If product is null, the list stays empty and the request is still sent.
            if (this.product != null) {
                for (i in this.product!!) {
                    val item = Item()
                    val editText: EditText = findViewById<EditText>(R.id.et_comment)
                    item.content = editText.getText().toString()
                    item.id = i.goodsid
                    // level is sent as a string, so a rating of 4 becomes "4".
                    item.level = this.star.toString() + ""
                    items.add(item)
                }
            }
            showProgressDialog("正在提交评论...")
            HttpApi().comment(
                this.oid,
                GsonUtils.gson2Str(items),
                object : BaseResponseHandler<BaseData<CommentModel?>?>() {
                    override fun success(model: BaseData<CommentModel?>?) {
                        // A null body or any code other than 200 shows the server message and
                        // keeps the screen open for another attempt.
                        if (model == null || model.code != 200) {
                            showToast(model?.msg)
                            dismissDialog()
                        } else {
                            dismissDialog()
                            // Subscribers to CommentSuccessEvent are notified before this activity
                            // finishes.
                            EventBus.getDefault().post(CommentSuccessEvent())
                            finish()
                        }
                    }

                    override fun onFinish() {
                        super.onFinish()
                        // onFinish also dismisses the progress dialog, which covers any completion
                        // that does not pass through success.
                        dismissDialog()
                    }
                })
        } else {
            showToast("请给出评分")
        }
    }

    /**
     * The id, level and content fields form the JSON shape of each entry passed to
     * HttpApi.comment.
     */
    inner class Item {
        var id: String = ""
        var level: String = ""
        var content: String = ""
    }
}
