package com.solderia.market.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.solderia.market.domain.AddressModel
import com.solderia.market.ui.account.BindPhoneActivity
import com.solderia.market.ui.product.MoreProductActivity
import com.lanrifen.base.http.utils.GsonUtils
import com.lanrifen.base.router.GRouterFactory

/**
 * Every screen change. Screens with an @MLinkRouter key are opened through the router with
 * "market://<key>?k=v": the router looks the key (host + path) up among the activities of the
 * manifest and hands each query parameter to the screen as a String extra, so values are
 * URL-encoded here. Screens without a key, or reading a non-String extra, get an explicit Intent.
 */
object JumpUtils {

    const val SCHEME = "market"

    private fun router(ctx: Context?, key: String, vararg params: Pair<String, String>) {
        val url = StringBuilder("$SCHEME://$key")
        params.forEachIndexed { index, param ->
            url.append(if (index == 0) '?' else '&')
            url.append(param.first).append('=').append(Uri.encode(param.second))
        }
        GRouterFactory.router(ctx, url.toString())
    }

    fun login(ctx: Context?) = router(ctx, "login")

    fun main(ctx: Context?) = router(ctx, "main")

    fun bindPhone(ctx: Context?) {
        ctx?.startActivity(Intent(ctx, BindPhoneActivity::class.java))
    }

    fun agreement(ctx: Context?) = router(ctx, "agreement")

    fun about(ctx: Context?) = router(ctx, "about")

    fun person(ctx: Context?) = router(ctx, "person")

    fun set(ctx: Context?) = router(ctx, "set")

    fun search(ctx: Context?) = router(ctx, "search")

    fun feedback(ctx: Context?) = router(ctx, "feedback")

    fun mycoupon(ctx: Context?) = router(ctx, "mycoupon")

    fun mymsg(ctx: Context?) = router(ctx, "mymsg")

    fun takemoney(ctx: Context?) = router(ctx, "takemoney")

    fun myfriend(ctx: Context?) = router(ctx, "myfriend")

    fun moneyhistory(ctx: Context?) = router(ctx, "moneyhistory")

    fun dlqy(ctx: Context?) = router(ctx, "dlqy")

    fun share(ctx: Context?) = router(ctx, "share")

    fun vip(ctx: Context?) = router(ctx, "vip")

    fun mywallet(ctx: Context?) = router(ctx, "mywallet")

    /**
     * Recharges money yuan (as 1 菜币 each), paid by WeChat or Alipay.
     */
    fun chargemoney(ctx: Context?, money: String) = router(ctx, "chargemoney", "money" to money)

    fun rechargelist(ctx: Context?) = router(ctx, "rechargelist")

    /**
     * The address list; picking a row there posts SetAddrEvent.
     */
    fun addAddr(ctx: Context?) = router(ctx, "addrlist")

    /**
     * addr travels as Gson JSON in "addr"; null opens an empty form for a new address.
     */
    fun editAddr(ctx: Context?, addr: AddressModel?) {
        if (addr == null) {
            router(ctx, "editaddr")
        } else {
            router(ctx, "editaddr", "addr" to GsonUtils.gson2Str(addr))
        }
    }

    /**
     * index is the tab of the order list: 0 all, 1 to pay, 2 to send, 3 to receive, 4 to comment,
     * 5 refund, 6 closed.
     */
    fun orderList(ctx: Context?, index: Int) = router(ctx, "order", "index" to index.toString())

    fun order_detail(ctx: Context?, id: Int) = router(ctx, "order/detail", "id" to id.toString())

    fun product_detail(ctx: Context?, id: Int) = router(ctx, "product/detail", "id" to id.toString())

    /**
     * goods is the JSON array of the order's products to comment on.
     */
    fun comment(ctx: Context?, oid: String, goods: String) =
        router(ctx, "comment", "oid" to oid, "productId" to goods)

    fun commentlist(ctx: Context?, id: String) = router(ctx, "comment/list", "id" to id)

    fun cookbookdetail(ctx: Context?, id: String) = router(ctx, "cookbookdetail", "id" to id)

    /**
     * goods is the JSON array of {goodsid, total} picked in the cart.
     */
    fun createOrderByCarBuy(ctx: Context?, goods: String) =
        router(ctx, "createorder", "goods" to goods, "isFromCar" to "1")

    /**
     * Buys total pieces of goods id straight away, not from the cart.
     */
    fun createOrderDirect(ctx: Context?, id: String, total: String) =
        router(ctx, "createorder", "id" to id, "total" to total, "isFromCar" to "0")

    /**
     * A web page (a home banner) with its title.
     */
    fun ad(ctx: Context?, title: String, url: String) = router(ctx, "ad", "title" to title, "url" to url)

    /**
     * The full list behind a home section: type 1 time-limited offers, 2 the week's best sellers.
     * The list reads type as an Int, which the router cannot pass.
     */
    fun moreproduct(ctx: Context?, type: Int) {
        ctx?.startActivity(Intent(ctx, MoreProductActivity::class.java).putExtra("type", type))
    }
}
