/*
 * One page of results: total, page size and MoneyModel entries.
 */
package com.solderia.market.domain

class HelpListModel {

    /**
     * total : 2
     * pageSize : 20
     */

    var total: Int = 0
    var pageSize: Int = 0
    var list: ArrayList<MoneyModel> = ArrayList()


}
