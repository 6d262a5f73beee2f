package com.solderia.market.event

/**
 * The picked coupon: id is its couponid; type 0 is a discount coupon (discount is the fraction
 * paid, e.g. 0.8), any other type deducts deduct; both apply from enough upwards. Fields start as
 * empty and 0 until the sender fills them.
 */
class UseCouponEvent {
    var id: String = ""
    var type: Int = 0
    var deduct: Float = 0f
    var discount: Float = 0f
    var enough: Float = 0f
}
