package com.solderia.market.domain

import java.util.ArrayList

/**
 * The coupons a user can claim. list starts empty, never null.
 */
class CouponListModel {
    var list: ArrayList<CouponModel> = ArrayList()
}
