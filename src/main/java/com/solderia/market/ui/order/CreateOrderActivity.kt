/*
 * Runs a checkout screen for one order. On start it reads the launching intent and asks the server
 * for a priced order preview, built either from cart goods or from one item id and quantity, then
 * fills the view from the reply. The user then picks delivery or pickup, bonus deduction, a coupon
 * and a payment method; each choice updates a field that settlementMoney combines into the shown
 * total. Address and coupon picks come back from other screens as EventBus events. Submitting
 * posts the order and then pays by wallet, Alipay or the WXPayEntryActivity helper. Wallet or
 * Alipay success, or a PaySuccessEvent, ends in sendSuccessEvent, which posts PayOrderSuccessEvent
 * and closes the screen.
 */
package com.solderia.market.ui.order

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.alipay.sdk.app.PayTask
import com.solderia.market.R
import com.solderia.market.databinding.ActivityCreateOrderBinding
import com.solderia.market.domain.AddressModel
import com.solderia.market.domain.AssetModel
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.CreateOrderParam
import com.solderia.market.domain.OrderDetailModel
import com.solderia.market.domain.OrderIdModel
import com.solderia.market.domain.Product
import com.solderia.market.domain.SubmitOrderModel
import com.solderia.market.event.PayOrderSuccessEvent
import com.solderia.market.event.PaySuccessEvent
import com.solderia.market.event.SetAddrEvent
import com.solderia.market.event.UseCouponEvent
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.lib.AuthResult
import com.solderia.market.lib.PayResult
import com.solderia.market.ui.coupon.SelectCouponActivity
import com.solderia.market.ui.other.ZTAddrListActivity
import com.solderia.market.ui.product.ProductListActivity
import com.solderia.market.util.JumpUtils
import com.solderia.market.wxapi.WXPayEntryActivity
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.http.utils.GsonUtils
import com.lanrifen.base.router.MLinkRouter
import com.lanrifen.base.utils.EventBusInterface
import com.lanrifen.base.utils.ImageUtils
import com.lanrifen.base.utils.StringUtils

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@MLinkRouter(keys = ["createorder"])
class CreateOrderActivity : BaseActivity<ActivityCreateOrderBinding>(), EventBusInterface {

    override fun getLayoutId(): Int {
        return R.layout.activity_create_order
    }

    /**
     * Raw "isFromCar" intent extra. The value "1" selects the cart preview request, and any
     * non-null value is copied into submitParam.fromcart, which createOrder requires before it
     * sends anything.
     */
    var isFormCart: String? = null
    /**
     * When this extra is non-empty, initData sends no preview request, so the price fields stay at
     * zero.
     */
    var orderid: String? = null
    var isCheckBonus = false  //是否使用积分
    var couponCount = 0//优惠券数量
    var ztList = ArrayList<AddressModel>() //自提点
    /**
     * True means pickup mode. It starts true so that the setKD call in initView actually switches
     * to delivery. setKD and setZT only act when the mode changes.
     */
    var isZi = true
    /**
     * Wallet balance from requestAsset. createOrder compares it with settlementMoney when the
     * wallet is chosen.
     */
    var asset = 0f //资产
    /**
     * Deduction the server offers; selectBonusMoney is the part actually applied, copied from here
     * only when setBounsCheck runs.
     */
    var bonusMoney = 0f //积分抵扣金额
    var selectBonusMoney = 0f //选中的积分抵扣
    var couponMoney = 0f // 优惠券抵扣金额
    var transferMoney = 0f //运费
    var realPrice = 0f // 实际价格
    var memberDiscountMoney = 0f//会员折扣
    var addr: AddressModel? = null //地址
    var products: ArrayList<Product>? = null
    /**
     * addrId holds a pickup point id or a delivery address id, depending on isZi. Every mode
     * switch clears it, so an address picked in one mode cannot carry over to the other.
     */
    var submitParam = CreateOrderParam()
    /**
     * -1 means nothing chosen yet, and createOrder refuses to submit until one of setWallet,
     * setZFB or setWX runs.
     */
    var payWay = -1 //1 钱包支付 2 支付宝 3 微信
    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        // Both address rows open the pickup list in pickup mode or the add-address screen
        // otherwise. The chosen address returns through setAddrEvent, not through an activity
        // result.
        binding.llSelectAddr.setOnClickListener {
            if (isZi) {
                startActivity(Intent(this@CreateOrderActivity, ZTAddrListActivity::class.java))
            } else
                JumpUtils.addAddr(this@CreateOrderActivity)
        }
        binding.llAddrInfo.setOnClickListener {
            if (isZi) {
                startActivity(Intent(this@CreateOrderActivity, ZTAddrListActivity::class.java))
            } else
                JumpUtils.addAddr(this@CreateOrderActivity)
        }
        binding.tvSubmitOrder.setOnClickListener { createOrder() }
        binding.product1.visibility = View.INVISIBLE
        binding.prduct2.visibility = View.INVISIBLE
        binding.product3.visibility = View.INVISIBLE
        binding.tvQiandao.setOnClickListener { JumpUtils.mywallet(this) }

        // Each thumbnail indexes products by position. The views only become visible after
        // setProducts has shown that many items.
        binding.product1.setOnClickListener { JumpUtils.product_detail(this, (products?.get(0)?.goodsid)!!.toInt()) }
        binding.prduct2.setOnClickListener { JumpUtils.product_detail(this, (products?.get(1)?.goodsid)!!.toInt()) }
        binding.product3.setOnClickListener { JumpUtils.product_detail(this, (products?.get(2)?.goodsid)!!.toInt()) }

        binding.llProduct.setOnClickListener {
            if (isEmpty(products)) {
                showToast("暂无商品可用")
                return@setOnClickListener
            }
            val intent = Intent(this@CreateOrderActivity, ProductListActivity::class.java)
            intent.putExtra("products", products!!)
            startActivity(intent)
        }
        binding.llWallet.setOnClickListener { setWallet() }
        binding.llWx.setOnClickListener { setWX() }
        binding.llZfb.setOnClickListener { setZFB() }
        binding.llZt.setOnClickListener { setZT() }
        binding.llKd.setOnClickListener { setKD() }
        // Runs once at start. Because isZi begins true, the screen opens in delivery mode with no
        // address selected.
        setKD()
        binding.llCouponSelect.setOnClickListener {
            if (couponCount > 0) {
                startActivity(Intent(this@CreateOrderActivity, SelectCouponActivity::class.java))
            } else {
                showToast("暂无优惠券可用")
            }
        }
        // Flips the flag and lets setBounsCheck update the icon, the applied deduction and the
        // total in one place.
        binding.llJifen.setOnClickListener {
            if (isCheckBonus) {
                isCheckBonus = false
                setBounsCheck()
            } else {
                isCheckBonus = true
                setBounsCheck()
            }
        }
        // Runs before any server reply, so bonusMoney is still 0 and the applied deduction starts
        // at 0.
        setBounsCheck()
        initData()


    }

    /**
     * Switches to delivery mode. It resets the prompt, clears the chosen address id and shows the
     * address picker row again.
     */
    fun setKD() {
        if (isZi) {
            isZi = false
            binding.tvSelectAddr.text = "请选择收货地址"
            submitParam.addrId = ""
            isHasAddress(false)
            binding.ivZt.setImageResource(R.mipmap.icon_green_select)
            binding.ivKd.setImageResource(R.mipmap.icon_green_selected)
        }
    }

    /**
     * Mirror of setKD for pickup mode, with the same reset of addrId and the address rows.
     */
    fun setZT() {
        if (!isZi) {
            binding.tvSelectAddr.text = "请选择自提地址"
            isZi = true
            submitParam.addrId = ""
            isHasAddress(false)
            binding.ivZt.setImageResource(R.mipmap.icon_green_selected)
            binding.ivKd.setImageResource(R.mipmap.icon_green_select)
        }
    }

    /**
     * Example: with bonusMoney 5 and the box checked, selectBonusMoney becomes 5 and the shown
     * total drops by 5; unchecking puts it back to 0.
     */
    fun setBounsCheck() {
        if (isCheckBonus) {
            selectBonusMoney = bonusMoney
            binding.ivCheckBouns.setImageResource(R.mipmap.icon_green_selected)
        } else {
            selectBonusMoney = 0f
            binding.ivCheckBouns.setImageResource(R.mipmap.icon_green_select)
        }
        setSettlementMoney()
    }


    /**
     * The balance request always runs; the preview request depends on the intent extras.
     */
    fun initData() {
        requestAsset()
        //补充参数
        submitParam.goods = intent.getStringExtra("goods") ?: ""
        isFormCart = intent.getStringExtra("isFromCar")
        orderid = intent.getStringExtra("orderid")
        submitParam.fromcart = isFormCart
        if (TextUtils.isEmpty(orderid)) {
            if ("1" == isFormCart) {
                requestByCarData()
            } else {
                val total = intent.getStringExtra("total")
                val orderList = ArrayList<SubmitOrderModel>()
                val model = SubmitOrderModel()
                model.total = total
                model.goodsid = intent.getStringExtra("id")
                orderList.add(model)
                // The single item's id and quantity from the intent become a JSON list of one
                // SubmitOrderModel. createOrder later sends this list as the goods value.
                submitParam.goods = GsonUtils.gson2Str(orderList)
                requestByDirect()
            }
        }


    }

    /**
     * On failure only a toast is shown and asset stays 0, so the wallet check in createOrder then
     * rejects any positive total.
     */
    fun requestAsset() {
        HttpApi().getMoney(object : BaseResponseHandler<BaseData<AssetModel?>?>() {
            override fun success(model: BaseData<AssetModel?>?) {
                if (model?.data != null) {
                    asset = model.data!!.credit2
                    binding.tvAsset.text = "余额：" + StringUtils.getFloat(asset) + "菜币"
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                showToast("获取余额失败")
            }
        })
    }


    /**
     * Replies without data are ignored. Otherwise every price field is overwritten from the reply,
     * and the total is redrawn at the end.
     */
    fun setContent(model: BaseData<OrderDetailModel?>?) {
        if (model?.data != null) {
            // The server's address replaces any earlier pick. When it is absent, addrId becomes
            // null, which createOrder's empty check blocks.
            addr = model?.data?.address
            //地址
            if (isNotEmpty(model?.data?.address)) {
                isHasAddress(true)
                model?.data?.address?.id?.let { submitParam.addrId = it.toString() }
            } else {
                submitParam.addrId = null
                isHasAddress(false)
            }
            //商品
            products = model?.data?.goods
            setProducts()
            var count = 0
            // Sums item quantities, not product lines: two products with totals 3 and 1 show
            // "共4件".
            products?.forEach { count += it.total }
            binding.tvProductTotal.text = "共" + count + "件"
            //金额小计
            binding.tvRealmoney.text = "¥" + StringUtils.getFloat(model?.data?.goodsprice ?: 0f)
            // Base price for the total and for the coupon threshold. A coupon amount already set
            // in couponMoney is not recomputed here.
            realPrice = model?.data?.goodsprice ?: 0f
            //优惠券
            couponCount = model?.data?.couponcount ?: 0
            binding.tvCouponCount.text = "${couponCount}张可用"
            //运费
            transferMoney = model?.data?.dispatchprice ?: 0f
            binding.tvShowTransfer.text = "¥" + StringUtils.getFloat(transferMoney)
            //积分
            bonusMoney = model?.data?.deductmoney ?: 0f
            binding.tvJifen.text = "${model?.data?.deductcredit}积分"
            binding.tvBonousShow.text = "${model?.data?.deductcredit}积分抵扣${
                StringUtils.getFloat(model?.data?.deductmoney
                        ?: 0f)
            }菜币"
            //会员折扣
            binding.tvMemberDeduct.text = "¥" + StringUtils.getFloat(model?.data?.discountprice
                    ?: 0f)
            memberDiscountMoney = model?.data?.discountprice ?: 0f
            //结算金额
            setSettlementMoney()

        }


    }

    /**
     * Any reply other than code 200 shows the server message and closes the screen, since there is
     * no order to show.
     */
    fun requestByCarData() {
        HttpApi().createOrderByCar(intent.getStringExtra("goods")!!,
                object : BaseResponseHandler<BaseData<OrderDetailModel?>?>() {
                    override fun success(model: BaseData<OrderDetailModel?>?) {

                        if (model != null && model?.code == 200) {
                            setContent(model)
                        } else {
                            showToast(model?.msg)
                            finish()
                        }
                    }
                })
    }

    /**
     * Shows at most three thumbnails. An empty or null list returns early and leaves the views as
     * they were.
     */
    fun setProducts() {
        if (isEmpty(products)) return
        when {
            products?.size!! >= 3 -> {
                binding.product1.visibility = View.VISIBLE
                binding.prduct2.visibility = View.VISIBLE
                binding.product3.visibility = View.VISIBLE
                ImageUtils.loadImage(products?.get(0)?.thumb, binding.product1)
                ImageUtils.loadImage(products?.get(1)?.thumb, binding.prduct2)
                ImageUtils.loadImage(products?.get(2)?.thumb, binding.product3)
            }
            products?.size!! == 2 -> {
                binding.product1.visibility = View.VISIBLE
                binding.prduct2.visibility = View.VISIBLE
                binding.product3.visibility = View.INVISIBLE
                ImageUtils.loadImage(products?.get(0)?.thumb, binding.product1)
                ImageUtils.loadImage(products?.get(1)?.thumb, binding.prduct2)
            }
            products?.size!! == 1 -> {
                binding.product1.visibility = View.VISIBLE
                binding.prduct2.visibility = View.INVISIBLE
                binding.product3.visibility = View.INVISIBLE
                ImageUtils.loadImage(products?.get(0)?.thumb, binding.product1)
            }
        }

    }

    /**
     * Example: realPrice 100, bonus 5, coupon 20, freight 10, member discount 8 gives 100 − 5 − 20
     * + 10 − 8 = 77. The result is not clamped, so large deductions can make it negative.
     */
    fun settlementMoney() = realPrice - selectBonusMoney - couponMoney + transferMoney - memberDiscountMoney

    fun setSettlementMoney() {
        val money = settlementMoney()
        //结算金额
        binding.tvSettleMoney.text = "¥" + StringUtils.getFloat(money)
    }

    /**
     * Toggles between the picker row and the filled address card. The card text is taken from
     * addr, so addr must be set before passing true.
     */
    fun isHasAddress(bool: Boolean) {
        if (bool) {
            binding.llSelectAddr.visibility = View.GONE
            binding.llAddrInfo.visibility = View.VISIBLE
            binding.tvPerson.text = "收件人:  ${addr?.realname}  ${addr?.mobile}"
            binding.tvRecvAddr.text = "收货地址:  ${addr?.province}${addr?.city}${addr?.area}"
        } else {
            binding.llSelectAddr.visibility = View.VISIBLE
            binding.llAddrInfo.visibility = View.GONE
        }
    }

    /**
     * Direct-purchase preview from the item id and quantity extras. Like the cart path, a reply
     * other than 200 closes the screen.
     */
    fun requestByDirect() {
        HttpApi().createOrderDirect(intent.getStringExtra("id")!!,
                intent.getStringExtra("total")!!, object : BaseResponseHandler<BaseData<OrderDetailModel?>?>() {
            override fun success(model: BaseData<OrderDetailModel?>?) {
                if (model != null && model?.code == 200) {
                    setContent(model)
                } else {
                    showToast(model?.msg)
                    finish()
                }
            }
        })
    }

    /**
     * setZFB, setWX and setWallet each set payWay and mark only their own icon as selected.
     */
    fun setZFB() {
        payWay = 2
        binding.ivZfb.setImageResource(R.mipmap.icon_green_selected)
        binding.ivWallet.setImageResource(R.mipmap.icon_green_select)
        binding.ivWx.setImageResource(R.mipmap.icon_green_select)
    }

    fun setWX() {
        payWay = 3
        binding.ivZfb.setImageResource(R.mipmap.icon_green_select)
        binding.ivWallet.setImageResource(R.mipmap.icon_green_select)
        binding.ivWx.setImageResource(R.mipmap.icon_green_selected)
    }

    fun setWallet() {
        payWay = 1
        binding.ivZfb.setImageResource(R.mipmap.icon_green_select)
        binding.ivWallet.setImageResource(R.mipmap.icon_green_selected)
        binding.ivWx.setImageResource(R.mipmap.icon_green_select)
    }

    /**
     * Checks run in this order: address, goods, payment method, wallet balance. The first failure
     * shows its toast and stops.
     */
    fun createOrder() {
        if (isEmpty(submitParam.addrId)) {
            showToast("请选择地址")
            return
        }
        if (isEmpty(submitParam.goods)) {
            showToast("请重新选择商品")
            return
        }
        if (payWay == -1) {
            showToast("请选择支付方式")
            return
        }
        // Example: asset 50 and total 77 stop the wallet payment with a top-up prompt. The other
        // methods skip this check.
        if (payWay == 1 && asset < settlementMoney()) {
            showToast("请充值菜币")
            return
        }
        //1 钱包支付 2 支付宝 3 微信
        showProgressDialog("正在提交订单...")
        // Wallet sends "1" and payWay 2 sends "22". Every other value, in practice payWay 3, sends
        // "21".
        var type = if (payWay == 1) "1" else if (payWay == 2) "22" else "21"
        // The request is sent only when fromcart is non-null.
        if (submitParam.fromcart != null) {
            // Only one of the two address arguments carries the id: ziqu in pickup mode, addr in
            // delivery mode, and the other is sent empty.
            val ziqu = if (isZi) submitParam.addrId ?: "" else ""
            val addr = if (isZi) "" else submitParam.addrId ?: ""
            // With no coupon picked, "0" is sent in place of the empty id.
            if (isEmpty(couponid)) {
                couponid = "0"
            }
            // The flag follows the applied amount, not the checkbox: a checked box with bonusMoney
            // 0 still sends "0".
            val iscanbounsDiscount = if (selectBonusMoney > 0) "1" else "0"
            HttpApi().submitOrder(
                    addr, couponid,
                    iscanbounsDiscount,
                    ziqu,
                    submitParam.fromcart!!,
                    submitParam.goods!!, type, submitParam.remark,
                    object : BaseResponseHandler<BaseData<OrderIdModel?>?>() {
                        @SuppressLint("ResourceAsColor")
                        override fun success(model: BaseData<OrderIdModel?>?) {
                            if (model?.data != null) {
                                Log.e("applog", "提交订单成功:" + model.data?.orderid)
                                // The payment branch reads payWay when the reply arrives, so it
                                // uses whatever method is selected at that moment.
                                if (payWay == 3) {
                                    WXPayEntryActivity().chargeMoney(this@CreateOrderActivity,
                                            model.data?.orderid.toString(), model?.data?.ordersn, model.data?.price.toString(),
                                            false, "", "商品购买", this@CreateOrderActivity, 0f)

                                } else if (payWay == 2) {
                                    aliPay(model.data?.orderid.toString())
                                } else {
                                    payWallet(model.data?.price.toString(), model.data?.orderid.toString())
                                }
                            }
                            // Checked separately from the data check, so a reply with data but a
                            // code other than 200 can start payment and also show its message.
                            if (model == null || model.code != 200) {
                                showToast(model?.msg)
                            }
                        }

                        override fun onFailure(statusCode: Int, errorMsg: String?) {
                            showToast(errorMsg)
                        }

                        // The progress dialog opened before the request is closed here, whatever
                        // the result.
                        override fun onFinish() {
                            dismissDialog()
                        }

                    }
            )
        }
    }

    /**
     * Only code 200 counts as paid and leads to closing the screen. Any other reply shows the
     * server message and leaves the screen open.
     */
    fun payWallet(price: String, orderid: String) {
        HttpApi().payWallet(price, orderid, object : BaseResponseHandler<BaseData<Any?>?>() {
            override fun success(model: BaseData<Any?>?) {
                if (model != null && model.code == 200) {
                    showToast("支付成功")
                    sendSuccessEvent()
                } else {
                    showToast(model?.msg)
                }
            }

        })
    }

    /**
     * Fetches the signed order string from the server. If the string is null, nothing happens and
     * no message is shown.
     */
    fun aliPay(orderId: String) {
        HttpApi().getAlipayParams(orderId,
                object : BaseResponseHandler<BaseData<OrderIdModel?>?>() {
                    override fun success(model: BaseData<OrderIdModel?>?) {

                        if (model != null && model.code == 200) {
                            if (model?.data?.orderstring != null) {
                                pay(model?.data?.orderstring!!)
                            }
                        } else {
                            showToast(model?.msg)
                        }
                    }
                }
        )

    }


    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        @SuppressLint("LongLogTag")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // The map returned by payV2 is cast unchecked and wrapped for reading its
                    // fields.
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    val resultInfo = payResult.result// 同步返回需要验证的信息
                    Log.e("applog", "result:${payResult.toString()}")
                    val resultStatus = payResult.resultStatus
                    // Only status "9000" is treated as success and triggers sendSuccessEvent. Any
                    // other status shows the result text and keeps the screen open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功")
                        sendSuccessEvent()
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        showToast(payResult.result)
                    }
                }
                SDK_AUTH_FLAG -> {
                    // Both branches below show the same result text; only the status and result
                    // code checks differ.
                    val authResult = AuthResult(msg.obj as Map<String?, String?>, true)
                    val resultStatus = authResult.resultStatus
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.resultCode, "200")) {
                        showToast(authResult.result)
                    } else {
                        // 其他状态值则为授权失败
                        showToast(authResult.result)
                    }
                }
            }
        }
    }
    /**
     * Message codes that tell the two branches of mHandler apart.
     */
    private val SDK_PAY_FLAG = 1
    private val SDK_AUTH_FLAG = 2

    /**
     * payV2 blocks while the payment UI runs, so it is called on a new thread. Its result goes
     * back through mHandler.
     */
    fun pay(orderInfo: String) {
        /**
         * 支付宝支付业务示例
         */
        val payRunnable = Runnable {
            val alipay = PayTask(this@CreateOrderActivity)
            val result = alipay.payV2(orderInfo, true)
            Log.i("msp", result.toString())
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }


    /**
     * Shared end of every successful payment: other screens learn of it through the bus, and this
     * screen closes.
     */
    fun sendSuccessEvent() {
        EventBus.getDefault().post(PayOrderSuccessEvent())
        finish()
    }

    /**
     * In pickup mode the card is first filled by isHasAddress, then its two lines are replaced
     * with the pickup point's phone and address. A null address hides the card but leaves addrId
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setAddrEvent(event: SetAddrEvent) {
        addr = event.addr
        if (isNotEmpty(addr)) {
            if (isZi) {
                isHasAddress(true)
                binding.tvPerson.text = "联系方式:" + "${addr?.mobile}"
                binding.tvRecvAddr.text = "收货地址:" + "${addr?.address}"
                submitParam.addrId = addr?.id.toString()
            } else {
                submitParam.addrId = addr?.id.toString()
                isHasAddress(true)
            }

        } else {
            isHasAddress(false)
        }

    }


    /**
     * The WeChat path finishes here, when a PaySuccessEvent is posted, not in createOrder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wechatEvent(event: PaySuccessEvent) {
        sendSuccessEvent()
    }

    /**
     * Empty until a coupon is picked; createOrder replaces an empty value with "0".
     */
    var couponid = ""

    /**
     * Type 0 is a discount fraction; any other type is a fixed deduction. Both only apply when
     * realPrice reaches enough at the time the event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun UseCouponEvent(event: UseCouponEvent) {
        couponid = event.id
        if (event.type == 0) {
            binding.tvCouponContent.text = "满${event.enough}元打${StringUtils.getFloat(event.discount * 10)}折"
            // Discount coupons carry a fraction. For example, discount 0.8 shows "打8折", and on
            // realPrice 100 with enough 50 it gives couponMoney 100 × 0.2 = 20. The label keeps
            // the fraction, so 0.85 shows 8.5.
            couponMoney = if (realPrice >= event.enough) {
                realPrice * (1 - event.discount)
            } else 0f

        } else {
            // Example: enough 50, deduct 10 and realPrice 40 give couponMoney 0, yet couponid is
            // still set and sent.
            binding.tvCouponContent.text = "满${event.enough}元抵扣${event.deduct}元"
            couponMoney = if (realPrice >= event.enough) {
                event.deduct
            } else 0f
        }
        setSettlementMoney()
    }
}
