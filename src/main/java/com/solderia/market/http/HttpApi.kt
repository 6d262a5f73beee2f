/*
 * Builds and sends every HTTP request the market client makes to its versioned "v1/" server
 * endpoints, with one method per operation that passes its response to a BaseResponseHandler. Each
 * operation method starts from one of the four builder factories (get, post, put or delete). Each
 * factory runs init, which stamps user and client headers from SPState. The method then appends a
 * relative path and adds its parameters. It sets a "token" header computed by getTokenParams from
 * a flat key/value array that repeats those parameters, and finally calls enqueue with the
 * caller's handler.
 */
package com.solderia.market.http

import android.text.TextUtils
import android.util.Log

import com.solderia.market.constant.SPState
import com.solderia.market.domain.AddressModel
import com.solderia.market.domain.Agreement
import com.solderia.market.domain.AssetModel
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.CarBuyViewModel
import com.solderia.market.domain.CommentListModel
import com.solderia.market.domain.CommentModel
import com.solderia.market.domain.CouponListModel
import com.solderia.market.domain.CouponModel
import com.solderia.market.domain.HelpListModel
import com.solderia.market.domain.HomeModel
import com.solderia.market.domain.MineViewModel
import com.solderia.market.domain.MoneyModel
import com.solderia.market.domain.MsgModel
import com.solderia.market.domain.OrderDetailModel
import com.solderia.market.domain.OrderIdModel
import com.solderia.market.domain.OrderListModel
import com.solderia.market.domain.OrderModel
import com.solderia.market.domain.Product
import com.solderia.market.domain.ProductDetailViewModel
import com.solderia.market.domain.ProductList
import com.solderia.market.domain.RechargeListModel
import com.solderia.market.domain.ShareModel
import com.solderia.market.domain.TextModel
import com.solderia.market.domain.UserModel
import com.solderia.market.domain.VersionModel
import com.solderia.market.util.getTokenParams
import com.lanrifen.base.http.request.EasyDeleteBuilder
import com.lanrifen.base.http.request.EasyGetBuilder
import com.lanrifen.base.http.request.EasyPostBuilder
import com.lanrifen.base.http.request.EasyPutBuilder
import com.lanrifen.base.http.request.EasyRequestBuilder
import com.lanrifen.base.http.utils.Util
import com.lanrifen.base.utils.ArrayUtils

/**
 * Has no instance fields, so separate instances behave the same. The only state a request picks up
 * comes from SPState, read by init each time a builder is made.
 */
class HttpApi {

    companion object {
        /**
         * A companion-object constant, so it can be read as HttpApi.BASE_URL without an instance.
         * The operation methods below build their paths with appendUrl and do not add this value
         * themselves.
         */
        val BASE_URL = "https://dev.market.example/Public/attachment/"
    }

    /**
     * The phone number goes out under the key "receiver", and the token array repeats that exact
     * key/value pair.
     */
    fun getVerifyCode(phone: String, handler: BaseResponseHandler<*>) {
        this.post()
                .appendUrl("v1/login/verifycode/")
                .addParam("receiver", phone)
                .addHeader("token", getTokenParams(arrayOf("receiver", phone)))
                .enqueue(handler)
    }

    /**
     * Password, code and WeChat logins all post to "v1/login/" and are told apart only by the
     * "type" parameter ("1", "2", "3"). That value must appear in both the body and the token
     * array.
     */
    fun pwdLogin(mobile: String, pwd: String, handler: BaseResponseHandler<BaseData<UserModel>>) {
        this.post()
                .appendUrl("v1/login/")
                .addParam("mobile", mobile)
                .addParam("pwd", pwd)
                .addParam("type", "1")
                .addHeader("token", getTokenParams(arrayOf("mobile", mobile, "pwd", pwd, "type", "1")))
                .enqueue(handler)
    }

    /**
     * Keys are listed alphabetically ("code" before "mobile") in both the addParam calls and the
     * token array, as in the other multi-parameter methods here.
     */
    fun bindPhone(code: String, mobile: String, handler: BaseResponseHandler<*>) {
        this.post()
                .appendUrl("v1/bind/mobile/")
                .addParam("code", code)
                .addParam("mobile", mobile)
                .addHeader("token", getTokenParams(arrayOf("code", code, "mobile", mobile)))
                .enqueue(handler)
    }

    fun bindWechat(code: String, handler: BaseResponseHandler<BaseData<UserModel>>) {
        this.post()
                .appendUrl("v1/bind/wechat/")
                .addParam("code", code)
                .addHeader("token", getTokenParams(arrayOf("code", code)))
                .enqueue(handler)
    }

    /**
     * Sends the same keys in the same alphabetical order as pwdLogin, but with "code" in place of
     * "pwd" and type "2".
     */
    fun codeLogin(mobile: String, code: String, handler: BaseResponseHandler<BaseData<UserModel>>) {
        this.post()
                .appendUrl("v1/login/")
                .addParam("code", code)
                .addParam("mobile", mobile)
                .addParam("type", "2")
                .addHeader("token", getTokenParams(arrayOf("code", code, "mobile", mobile, "type", "2")))
                .enqueue(handler)
    }

    /**
     * Requests that send no parameters pass null to getTokenParams instead of an empty array.
     */
    fun cartList(handler: BaseResponseHandler<BaseData<CarBuyViewModel>>) {
        this.get()
                .appendUrl("v1/cart/")
                .addHeader("token", getTokenParams(null))
                .enqueue(handler)
    }

    /**
     * Adds one item by id, and the same pair signs the request. Compare deleteCar, which takes
     * many ids.
     */
    fun addCar(gid: String, handler: BaseResponseHandler<*>) {
        this.post()
                .appendUrl("v1/cart/add/")
                .addParam("gid", gid)
                .addHeader("token", getTokenParams(arrayOf("gid", gid)))
                .enqueue(handler)
    }

    /**
     * Removes several cart entries in one DELETE. Each id is added both to the parallel
     * keys/values lists handed to fuckParams and to the flat params array used for the token.
     */
    fun deleteCar(list: ArrayList<String>, handler: BaseResponseHandler<BaseData<*>>) {
        val deleteBuilder = delete().appendUrl("v1/cart/delete/")
        Log.e("gacmy", "deletecarsize:" + list.size)
        // Sized at two slots per id (key then value). For an empty list it stays empty, so no ids
        // are sent and the token is built from an empty array rather than null.
        val params = Array(list.size * 2) {""}
        val keys: ArrayList<String> = ArrayList()
        val values: ArrayList<String> = ArrayList()
        // every cart id is sent under the repeated key "gids[]"
        for (i in list.indices) {
            val id = list[i]
            keys.add("gids[]")
            values.add(id)
            // Slots 2i and 2i+1 hold the i-th pair. For ids ["5","9"] the array becomes
            // ["gids[]","5","gids[]","9"].
            params[i * 2] = "gids[]"
            params[i * 2 + 1] = id
        }
        // The ids go to the builder as two lists of equal length, not through addParam. This is
        // the only place in the class where repeated keys are sent.
        deleteBuilder.fuckParams(keys, values)
        deleteBuilder
                .addHeader("token", getTokenParams(params))
                .enqueue(handler)
    }

    fun getVersion(handler: BaseResponseHandler<BaseData<VersionModel>>) {
        this.get()
                .appendUrl("v1/version/")
                .addHeader("token", getTokenParams(null))
                .enqueue(handler)
    }

    /**
     * Clears the whole cart with a separate endpoint and no ids, unlike deleteCar.
     */
    fun emptyCar(handler: BaseResponseHandler<BaseData<*>>) {
        val deleteBuilder = delete().appendUrl("v1/cart/clear/")
        deleteBuilder
                .addHeader("token", getTokenParams(null))
                .enqueue(handler)
    }

    /**
     * Same login endpoint as pwdLogin and codeLogin, with only the code and type "3".
     */
    fun weixinLogin(code: String, handler: BaseResponseHandler<BaseData<UserModel>>) {
        this.post()
                .appendUrl("v1/login/")
                .addParam("code", code)
                .addParam("type", "3")
                .addHeader("token", getTokenParams(arrayOf("code", code, "type", "3")))
                .enqueue(handler)
    }


    /**
     * The category and page go into the path, not the body. For category "12" and page 3 the path
     * is "v1/cate/detail/12/3/", and the token array is ["cate","12","page","3"].
     */
    fun getCategoryProduct(page: Int, category: String, handler: BaseResponseHandler<BaseData<ProductList>>) {
        this.get()
                .appendUrl("v1/cate/detail/" + category + "/" + page + "/")
                .addHeader("token", getTokenParams(arrayOf("cate", category, "page", "" + page)))
                .enqueue(handler)
    }


    /**
     * The Int id is turned into text both in the path and in the token pair, so 42 gives
     * "v1/goods/42/" and ["id","42"].
     */
    fun getProductDetail(id: Int, handler: BaseResponseHandler<BaseData<ProductDetailViewModel>>) {
        this.get().appendUrl("v1/goods/" + id + "/")
                .addHeader("token", getTokenParams(arrayOf("id", id.toString() + "")))
                .enqueue(handler)
    }

    /**
     * 首页接口
     */
    fun getHomePage(handler: BaseResponseHandler<BaseData<HomeModel>>) {
        this.get()
                .appendUrl("v1/index/")
                .addHeader("token", getTokenParams(null))
                .enqueue(handler)
    }

    /**
     * Uses the same response model as getHomePage, so the handler types of the two calls match.
     */
    fun getAllCate(handler: BaseResponseHandler<BaseData<HomeModel>>) {
        this.get()
                .appendUrl("v1/cate/")
                .addHeader("token", getTokenParams(null))
                .enqueue(handler)
    }

    /**
     * The path puts status before page, but the token array lists "page" before "status". For
     * status 1, page 2 the path is "v1/order/list/1/2/" and the token is
     * ["page","2","status","1"].
     */
    fun getOrderList(status: Int, page: Int, handler: BaseResponseHandler<*>) {
        this.get()
                .appendUrl("v1/order/list/$status/$page/")
                .addHeader("token", getTokenParams(arrayOf("page", "" + page, "status", status.toString() + "")))
                .enqueue(handler)
    }

    /**
     * Paged list: the page number is both the last path segment and the only token pair.
     */
    fun getRechargeList(page: Int, handler: BaseResponseHandler<BaseData<RechargeListModel>>) {
        this.get()
                .appendUrl("v1/recharge/list/$page/")
                .addHeader("token", getTokenParams(arrayOf("page", page.toString() + "")))
                .enqueue(handler)
    }

    fun getMemberDetail(handler: BaseResponseHandler<BaseData<MineViewModel>>) {
        this.get()
                .appendUrl("v1/member/")
                .addHeader("token", getTokenParams(null))
                .enqueue(handler)
    }

    /**
     * The order id appears only in the path. The token is still built from the ("id", id) pair.
     */
    fun getOrderDetail(id: String, handler: BaseResponseHandler<*>) {
        this.get()
                .appendUrl("v1/order/detail/$id/")
                .addHeader("token", getTokenParams(arrayOf("id", id)))
                .enqueue(handler)
    }

    /**
     * Posts free-text content. The same string is repeated in the token array, so it has to be the
     * exact value sent.
     */
    fun feedback(content: String, handler: BaseResponseHandler<BaseData<Any>>) {
        this.post()
                .appendUrl("v1/feedback/")
                .addParam("content", content)
                .addHeader("token", getTokenParams(arrayOf("content", content)))
                .enqueue(handler)
    }

    /**
     * 创建订单
     */
    fun createOrderDirect(id: String, total: String, handler: BaseResponseHandler<*>) {
        // Creates an order for a single item with fromcart "0". createOrderByCar hits the same
        // endpoint with fromcart "1".
        this.post()
                .appendUrl("v1/order/create/")
                .addParam("fromcart", "0")
                .addParam("id", id)
                .addParam("total", total)
                .addHeader("token", getTokenParams(arrayOf("fromcart", "0", "id", id, "total", total)))
                .enqueue(handler)
    }

    /**
     * 购物车选中商品下单
     */
    fun createOrderByCar(goods: String, handler: BaseResponseHandler<*>) {
        // The selected cart entries travel as one pre-joined string under "carts". The paytype is
        // fixed at "22" in both the body and the token.
        this.post()
                .appendUrl("v1/order/create/")
                .addParam("carts", goods)
                .addParam("fromcart", "1")
                .addParam("paytype", "22")
                .addHeader("token", getTokenParams(arrayOf("carts", goods, "fromcart", "1", "paytype", "22")))
                .enqueue(handler)
    }

    /**
     * credit is a Float converted with toString, so 10f is sent as "10.0" and 10.5f as "10.5". The
     * String overload further down sends the caller's text unchanged.
     */
    fun createRechargeOrder(credit: Float, payType: String, handler: BaseResponseHandler<BaseData<OrderIdModel>>) {
        this.post()
                .appendUrl("v1/recharge/")
                .addParam("credit", credit.toString() + "")
                .addParam("paytype", payType)
                .addHeader("token", getTokenParams(arrayOf("credit", credit.toString() + "", "paytype", payType)))
                .enqueue(handler)
    }

    /**
     * 提交订单
     */
    fun submitOrder(addrId: String,
                    couponId: String,
                    isdeduct: String,
                    dispatchId: String,
                    fromcart: String,
                    goods: String,
                    payType: String,
                    remark: String?,
                    handler: BaseResponseHandler<*>) {
        // Parameters are added conditionally, so the token array is collected in step with them in
        // a list. Every branch that adds a body parameter also appends the same key and value to
        // params.
        val builder = this.post()
                .appendUrl("v1/order/submit/")
        val params = ArrayList<String>()
        // addressid is sent only when addrId is non-empty. An empty id leaves the key out of both
        // the body and the token.
        if (!TextUtils.isEmpty(addrId)) {
            builder.addParam("addressid", addrId)
            params.add("addressid")
            params.add(addrId)
        }
        // couponid is always sent, even as an empty string, because it has no emptiness check.
        builder.addParam("couponid", couponId)
        params.add("couponid")
        params.add(couponId)
        // The delivery choice depends only on dispatchId. With "" the request carries dispatchtype
        // "0" and no dispatchid. With "7" it carries dispatchid "7" and dispatchtype "1". In both
        // cases the keys stay in alphabetical order.
        if (TextUtils.isEmpty(dispatchId)) {
            builder.addParam("dispatchtype", "0")
            params.add("dispatchtype")
            params.add("0")
        } else {
            builder.addParam("dispatchid", dispatchId)
            params.add("dispatchid")
            params.add(dispatchId)
            builder.addParam("dispatchtype", "1")
            params.add("dispatchtype")
            params.add("1")
        }
        builder.addParam("fromcart", fromcart)
        params.add("fromcart")
        params.add(fromcart)
        builder.addParam("goods", goods)
        params.add("goods")
        params.add(goods)
        builder.addParam("isdeduct", isdeduct)
        params.add("isdeduct")
        params.add(isdeduct)
        builder.addParam("paytype", payType)
        params.add("paytype")
        params.add(payType)
        // Only a null remark is skipped. An empty string still sends "remark" with an empty value,
        // unlike the isEmpty checks above.
        if (remark != null) {
            builder.addParam("remark", remark)
            params.add("remark")
            params.add(remark)
        }
        // The collected key/value list is converted by ArrayUtils.listToString before being passed
        // to getTokenParams. Its order matches the addParam calls exactly.
        builder.addHeader("token", getTokenParams(ArrayUtils.listToString(params)))
        builder.enqueue(handler)
    }

    /**
     * A search sent as a POST body. Page and type are turned into strings with "" + value, so page
     * 0 is sent as "0", and the four keys are alphabetical.
     */
    fun search(title: String, cate: String, page: Int, type: Int, handler: BaseResponseHandler<BaseData<ProductList>>) {
        this.post().appendUrl("v1/search/")
                .addParam("cate", cate)
                .addParam("page", "" + page)
                .addParam("title", title)
                .addParam("type", "" + type)
                .addHeader("token",
                        getTokenParams(arrayOf("cate", cate, "page", "" + page, "title", title, "type", "" + type)))
                .enqueue(handler)
    }

    /**
     * Takes no parameters, so the token is built from null.
     */
    fun getShare(handler: BaseResponseHandler<BaseData<ShareModel>>) {
        this.get()
                .appendUrl("v1/distribute/index/")
                .addHeader("token", getTokenParams(null))
                .enqueue(handler)
    }


    /**
     * The id is used as the path segment and as the single token pair.
     */
    fun getCookDetail(id: String, handler: BaseResponseHandler<BaseData<Product>>) {
        this.get()
                .appendUrl("v1/cookbook/$id/")
                .addHeader("token", getTokenParams(arrayOf("id", id)))
                .enqueue(handler)
    }

    /**
     * Keys go in alphabetical order, so "content" comes before "oid", matching the token array.
     */
    fun comment(oid: String, content: String, handler: BaseResponseHandler<*>) {
        this.post()
                .appendUrl("v1/comment/add/")
                .addParam("content", content)
                .addParam("oid", oid)
                .addHeader("token", getTokenParams(arrayOf("content", content, "oid", oid)))
                .enqueue(handler)
    }

    /**
     * All four fields are required strings, sent alphabetically in the body and repeated in the
     * same order in the token.
     */
    fun takeMoney(mobile: String, money: String, receiver: String, type: String, handler: BaseResponseHandler<BaseData<Any>>) {
        this.post()
                .appendUrl("v1/distribute/apply/")
                .addParam("mobile", mobile)
                .addParam("money", money)
                .addParam("receiver", receiver)
                .addParam("type", type)
                .addHeader("token", getTokenParams(arrayOf("mobile", mobile, "money", money, "receiver", receiver, "type", type)))
                .enqueue(handler)
    }

    /**
     * Same paging pattern as getRechargeList, with the page number in the path and the token.
     */
    fun helpList(page: Int, handler: BaseResponseHandler<BaseData<HelpListModel>>) {
        this.get()
                .appendUrl("v1/help/list/$page/")
                .addHeader("token", getTokenParams(arrayOf("page", page.toString() + "")))
                .enqueue(handler)
    }

    /**
     * Paged like helpList, under the distribute/applylist path.
     */
    fun historymoney(page: Int, handler: BaseResponseHandler<*>) {
        this.get()
                .appendUrl("v1/distribute/applylist/$page/")
                .addHeader("token", getTokenParams(arrayOf("page", page.toString() + "")))
                .enqueue(handler)

    }

    fun agreement(handler: BaseResponseHandler<BaseData<Agreement>>) {
        this.get()
                .appendUrl("v1/agreement/")
                .addHeader("token", getTokenParams(null))
                .enqueue(handler)
    }

    /**
     * Reads from "v1/store/" but returns the same List<AddressModel> type as getAddressList, so
     * both lists can feed the same address models.
     */
    fun getZTList(handler: BaseResponseHandler<BaseData<List<AddressModel>>>) {
        this.get()
                .appendUrl("v1/store/")
                .addHeader("token", getTokenParams(null))
                .enqueue(handler)
    }

    fun getAddressList(handler: BaseResponseHandler<BaseData<List<AddressModel>>>) {
        this.get()
                .appendUrl("v1/address/")
                .addHeader("token", getTokenParams(null))
                .enqueue(handler)
    }

    /**
     * The parameter isdefalut is sent under the key "isdefault". All eight fields are required and
     * listed alphabetically in the body and the token.
     */
    fun addAddr(province: String,
                city: String,
                area: String,
                address: String,
                isdefalut: String,
                mobile: String,
                zipCode: String,
                realName: String,
                handler: BaseResponseHandler<BaseData<Any>>) {
        this.post()
                .appendUrl("v1/address/add/")
                .addParam("address", address)
                .addParam("area", area)
                .addParam("city", city)
                .addParam("isdefault", isdefalut)
                .addParam("mobile", mobile)
                .addParam("province", province)
                .addParam("realname", realName)
                .addParam("zipcode", zipCode)
                .addHeader("token", getTokenParams(arrayOf("address", address, "area", area, "city", city, "isdefault", isdefalut, "mobile", mobile, "province", province, "realname", realName, "zipcode", zipCode)))
                .enqueue(handler)
    }

    /**
     * A DELETE that carries its id as a parameter rather than in the path, unlike the path-based
     * ids used elsewhere.
     */
    fun delAddr(id: String, handler: BaseResponseHandler<BaseData<Any>>) {
        this.delete()
                .appendUrl("v1/address/delete/")
                .addParam("id", id)
                .addHeader("token", getTokenParams(arrayOf("id", id)))
                .enqueue(handler)
    }

    /**
     * A partial update: only id is required. Every other field is sent only when Util.isNotEmpty
     * accepts it, and the `!!` on each token value relies on that check having passed.
     */
    fun updateAddr(id: String,
                   province: String?,
                   city: String?,
                   area: String?,
                   address: String?,
                   isdefalut: String?,
                   mobile: String?,
                   zipCode: String?,
                   realName: String?,
                   handler: BaseResponseHandler<BaseData<Any>>) {
        val builder = this.put()
                .appendUrl("v1/address/update/")
        val params = ArrayList<String>()
        // Each optional block adds the same pair to the builder and to params, in alphabetical key
        // order. Removing one side would desynchronise the body and the token.
        if (Util.isNotEmpty(address)) {
            builder.addParam("address", address)
            params.add("address")
            params.add(address!!)
        }
        if (Util.isNotEmpty(area)) {
            builder.addParam("area", area)
            params.add("area")
            params.add(area!!)
        }
        if (Util.isNotEmpty(city)) {
            builder.addParam("city", city)
            params.add("city")
            params.add(city!!)
        }
        // id sits alphabetically between "city" and "isdefault" and is added without a check, so
        // the request always names the address being changed.
        builder.addParam("id", id)
        params.add("id")
        params.add(id)
        if (Util.isNotEmpty(isdefalut)) {
            builder.addParam("isdefault", isdefalut)
            params.add("isdefault")
            params.add(isdefalut!!)
        }
        if (Util.isNotEmpty(mobile)) {
            builder.addParam("mobile", mobile)
            params.add("mobile")
            params.add(mobile!!)
        }
        if (Util.isNotEmpty(province)) {
            builder.addParam("province", province)
            params.add("province")
            params.add(province!!)
        }
        if (Util.isNotEmpty(realName)) {
            builder.addParam("realname", realName)
            params.add("realname")
            params.add(realName!!)
        }
        if (Util.isNotEmpty(zipCode)) {
            builder.addParam("zipcode", zipCode)
            params.add("zipcode")
            params.add(zipCode!!)
        }
        // If every optional field is empty, the request carries only id, and the token list holds
        // just ["id", id].
        builder.addHeader("token", getTokenParams(ArrayUtils.listToString(params)))
                .enqueue(handler)
    }

    /**
     * The image content is passed as the string value of "baseimg" and repeated whole in the token
     * array.
     */
    fun uploadHead(head: String, handler: BaseResponseHandler<BaseData<UserModel>>) {
        this.post()
                .appendUrl("v1/member/avatar/")
                .addParam("baseimg", head)
                .addHeader("token", getTokenParams(arrayOf("baseimg", head)))
                .enqueue(handler)
    }


    fun getUser(handler: BaseResponseHandler<BaseData<UserModel>>) {
        this.get().appendUrl("v1/member/detail/")
                .addHeader("token", getTokenParams(null))
                .enqueue(handler)
    }

    /**
     * Uses the same endpoint as getAsset. The two differ only in handler type: this one is
     * untyped, while getAsset parses into AssetModel.
     */
    fun getMoney(handler: BaseResponseHandler<*>) {
        this.get().appendUrl("v1/member/getmoney/")
                .addHeader("token", getTokenParams(null))
                .enqueue(handler)
    }

    /**
     * The id goes into the path before the page, but the token names it "gid". For id "8" and page
     * 1 the path is "v1/comment/8/1/" and the token is ["gid","8","page","1"].
     */
    fun getCommentList(page: Int, id: String, handler: BaseResponseHandler<BaseData<CommentListModel>>) {
        this.get().appendUrl("v1/comment/$id/$page/")
                .addHeader("token", getTokenParams(arrayOf("gid", id, "page", page.toString() + "")))
                .enqueue(handler)
    }

    /**
     * 获取钱包里面的钱
     */
    fun getAsset(handler: BaseResponseHandler<BaseData<AssetModel>>) {
        this.get().appendUrl("v1/member/getmoney/")
                .addHeader("token", getTokenParams(null))
                .enqueue(handler)
    }

    /**
     * Always asks for page 1. The page is fixed in both the path and the token.
     */
    fun getCouponList(handler: BaseResponseHandler<BaseData<CouponListModel>>) {
        this.get().appendUrl("v1/coupon/list/1/")
                .addHeader("token", getTokenParams(arrayOf("page", "1")))
                .enqueue(handler)
    }

    /**
     * 获取可以使用优惠劵列表
     */
    fun getCanUseCoupon(handler: BaseResponseHandler<*>) {
        // The coupon state is the path segment and the "state" token value: 0 here, 1 in
        // getUsedCoupon, 2 in getDatedCoupon.
        this.get().appendUrl("v1/coupon/0/")
                .addHeader("token", getTokenParams(arrayOf("state", "0")))
                .enqueue(handler)
    }

    /**
     * Posts the coupon id to "v1/coupon/receive/" with the id as the only signed pair.
     */
    fun useCoupon(id: String, handler: BaseResponseHandler<BaseData<Any>>) {
        this.post().appendUrl("v1/coupon/receive/")
                .addParam("id", id)
                .addHeader("token", getTokenParams(arrayOf("id", id)))
                .enqueue(handler)

    }

    fun getUsedCoupon(handler: BaseResponseHandler<*>) {
        this.get().appendUrl("v1/coupon/1/")
                .addHeader("token", getTokenParams(arrayOf("state", "1")))
                .enqueue(handler)
    }

    fun getDatedCoupon(handler: BaseResponseHandler<*>) {
        this.get().appendUrl("v1/coupon/2/")
                .addHeader("token", getTokenParams(arrayOf("state", "2")))
                .enqueue(handler)
    }

    /**
     * The order id is sent twice, as the path segment and as the "id" parameter, and the token
     * signs the "id" pair.
     */
    fun getAlipayParams(orderid: String, handler: BaseResponseHandler<*>) {
        this.get().appendUrl("v1/pay/return/alipay/$orderid/")
                .addParam("id", orderid)
                .addHeader("token", getTokenParams(arrayOf("id", orderid)))
                .enqueue(handler)
    }

    fun getRechargeAlipayParams(orderid: String,
                                handler: BaseResponseHandler<BaseData<OrderIdModel>>) {
        // Same shape as getAlipayParams, but under the recharge path and parsed into OrderIdModel.
        this.get().appendUrl("v1/recharge/return/alipay/$orderid/")
                .addParam("id", orderid)
                .addHeader("token", getTokenParams(arrayOf("id", orderid)))
                .enqueue(handler)
    }

    /**
     * 获取短消息列表
     */
    fun getMsgList(page: Int, handler: BaseResponseHandler<BaseData<List<MsgModel>>>) {
        // The page is only in the path. getTokenParams receives null here, as in getMyFriend.
        this.get().appendUrl("v1/member/notice/$page/")
                .addHeader("token", getTokenParams(null))
                .enqueue(handler)
    }

    /**
     * 获取我的好友
     */
    fun getMyFriend(page: Int, handler: BaseResponseHandler<BaseData<List<UserModel>>>) {
        this.get().appendUrl("v1/distribute/$page/")
                .addHeader("token", getTokenParams(null))
                .enqueue(handler)
    }

    /**
     * The path puts the id before the page. The token calls it "agentid", so id 3, page 2 gives
     * ["agentid","3","page","2"].
     */
    fun getMyFriendOrder(page: Int, id: Int, handler: BaseResponseHandler<BaseData<List<OrderModel>>>) {
        this.get().appendUrl("v1/distribute/list/$id/$page/")
                .addHeader("token", getTokenParams(arrayOf("agentid", "$id", "page", "$page")))
                .enqueue(handler)
    }

    /**
     * 签到
     */
    fun qiaodao(handler: BaseResponseHandler<BaseData<Any>>) {
        // A GET with no parameters, so the token comes from null.
        this.get().appendUrl("v1/member/sign/")
                .addHeader("token", getTokenParams(null))
                .enqueue(handler)
    }

    /**
     * 退款
     */
    fun refundOrder(orderId: String, handler: BaseResponseHandler<*>) {
        // Refund, confirm and cancel share one shape: a POST with a single "orderid" pair in the
        // body and the token.
        this.post().appendUrl("v1/order/refund/")
                .addParam("orderid", orderId)
                .addHeader("token", getTokenParams(arrayOf("orderid", orderId)))
                .enqueue(handler)
    }

    /**
     * 关于我们
     */
    fun about(handler: BaseResponseHandler<BaseData<TextModel>>) {
        this.get().appendUrl("v1/about/")
                .addHeader("token", getTokenParams(null))
                .enqueue(handler)
    }

    fun confirmOrder(orderId: String, handler: BaseResponseHandler<*>) {
        this.post().appendUrl("v1/order/confirm/")
                .addParam("orderid", orderId)
                .addHeader("token", getTokenParams(arrayOf("orderid", orderId)))
                .enqueue(handler)
    }

    fun cancelOrder(orderId: String, handler: BaseResponseHandler<*>) {
        this.post().appendUrl("v1/order/cancel/")
                .addParam("orderid", orderId)
                .addHeader("token", getTokenParams(arrayOf("orderid", orderId)))
                .enqueue(handler)
    }

    /**
     * Sends the price as "credit" along with the order id and a fixed paytype "1". The same three
     * pairs, alphabetical, form the token.
     */
    fun payWallet(price: String, orderid: String, handler: BaseResponseHandler<*>) {
        this.post().appendUrl("v1/pay/credit/")
                .addParam("credit", price)
                .addParam("id", orderid)
                .addParam("paytype", "1")
                .addHeader("token", getTokenParams(arrayOf("credit", price, "id", orderid, "paytype", "1")))
                .enqueue(handler)
    }

    /**
     * The order id appears only in the path. No parameters are signed.
     */
    fun wxRepay(orderid: String, handler: BaseResponseHandler<*>) {
        this.get().appendUrl("v1/pay/return/wechat/$orderid/")
                .addHeader("token", getTokenParams(null))
                .enqueue(handler)
    }

    /**
     * String overload of createRechargeOrder: the credit text is sent as given, and the response
     * is parsed as a plain String rather than OrderIdModel.
     */
    fun createRechargeOrder(credit: String,
                            payType: String,
                            handler: BaseResponseHandler<BaseData<String>>) {
        this.post().appendUrl("v1/recharge/")
                .addParam("credit", credit)
                .addParam("paytype", payType)
                .addHeader("token", getTokenParams(arrayOf("credit", credit, "paytype", payType)))
                .enqueue(handler)
    }

    fun memberBuy(paytype: String,
                  type: String,
                  handler: BaseResponseHandler<BaseData<OrderIdModel>>) {
        // Both values come from the caller and are sent alphabetically ("paytype", then "type").
        this.post().appendUrl("v1/member/buy/")
                .addParam("paytype", paytype)
                .addParam("type", type)
                .addHeader("token", getTokenParams(arrayOf("paytype", paytype, "type", type)))
                .enqueue(handler)
    }

    fun changeUser(birthday: String?,
                   birthmonth: String?,
                   birthyear: String?,
                   gender: String?,
                   mobile: String?,
                   nickname: String?,
                   handler: BaseResponseHandler<BaseData<Any>>) {
        // Same conditional pattern as updateAddr, except no field is required. If all six are
        // empty, the request has no body parameters and the token list is empty.
        val builder = this.post()
                .appendUrl("v1/member/update/")
        val list = ArrayList<String>()
        // Each field is added only when Util.isNotEmpty accepts it. The pair goes to the builder
        // and to list together, keeping alphabetical order.
        if (Util.isNotEmpty(birthday)) {
            builder.addParam("birthday", birthday)
            list.add("birthday")
            list.add(birthday!!)
        }
        if (Util.isNotEmpty(birthmonth)) {
            builder.addParam("birthmonth", birthmonth)
            list.add("birthmonth")
            list.add(birthmonth!!)
        }
        if (Util.isNotEmpty(birthyear)) {
            builder.addParam("birthyear", birthyear)
            list.add("birthyear")
            list.add(birthyear!!)
        }
        if (Util.isNotEmpty(gender)) {
            builder.addParam("gender", gender)
            list.add("gender")
            list.add(gender!!)
        }
        if (Util.isNotEmpty(mobile)) {
            builder.addParam("mobile", mobile)
            list.add("mobile")
            list.add(mobile!!)
        }
        if (Util.isNotEmpty(nickname)) {
            builder.addParam("nickname", nickname)
            list.add("nickname")
            list.add(nickname!!)
        }
        // The token is built from exactly the fields that passed their checks, in the order they
        // were added.
        builder.addHeader("token", getTokenParams(ArrayUtils.listToString(list)))
                .enqueue(handler)
    }

    /**
     * Each call returns a new builder that already has the common headers from init. Callers then
     * add the path, parameters and token.
     */
    fun get(): EasyGetBuilder {
        val builder = EasyGetBuilder()
        init(builder)
        return builder
    }

    /**
     * A fresh POST builder per call, so parameters from one request never carry over to another.
     */
    fun post(): EasyPostBuilder {
        val builder = EasyPostBuilder()
        init(builder)
        return builder
    }

    /**
     * Used only by updateAddr here, and prepared the same way as the other builders.
     */
    fun put(): EasyPutBuilder {
        val builder = EasyPutBuilder()
        init(builder)
        return builder
    }

    /**
     * Used by deleteCar, emptyCar and delAddr.
     */
    fun delete(): EasyDeleteBuilder {
        val builder = EasyDeleteBuilder()
        init(builder)
        return builder
    }

    /**
     * Runs on every builder before any path or parameter is added. The current user is read from
     * SPState each time, so a login change affects only requests built afterwards.
     */
    fun init(builder: EasyRequestBuilder<*>) {
        val userModel = SPState.instance.user
        val id = userModel?.id
        // a missing user or user id is sent as uid 0
        builder.addHeader("uid", "" + (id ?: 0))
        // Every request also declares a JSON response and a form-encoded body, which is the format
        // that addParam values are sent in.
        builder.addHeader("CLIENT", "2")
        builder
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
    }
}
