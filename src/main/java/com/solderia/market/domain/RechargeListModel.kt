package com.solderia.market.domain

import java.util.ArrayList

/**
 * One page of the recharge history. list starts empty, never null.
 */
class RechargeListModel {
    var list: ArrayList<RechargeModel> = ArrayList()
}
