/*
 * Aggregates a coupon count, a product list, a UserModel, commission totals, a MemberLevel and a
 * SignModel.
 */
package com.solderia.market.domain

class MineViewModel {

    /**
     * couponcount : 0
     * commission : {"maybe":"0.00","already":201.8,"count":6,"done":1,"noprice":0,"new":"0.00","noprice_already":"0.00","new_already":"0.00","return_money":"0.00","paycommission":"0.00"}
     * memberlevel : {"isexpired":0,"isexpiredtext":"尚未购买会员卡!"}
     * sign : {"lasttime":1527272439,"days":"3","bind_mobile":1}
     */

    var couponcount: Int = 0
    var like: ArrayList<Product> = ArrayList()
    /**
     * Nested models are built eagerly, so each field holds a default instance before any value is
     * assigned.
     */
    var member: UserModel = UserModel()
    /**
     * Keeps only maybe, already, count and done from the commission data in the sample.
     */
    var commission: OrderCountModel = OrderCountModel()
    var memberlevel: MemberLevel = MemberLevel()
    var sign: SignModel = SignModel()


}
