/*
 * Category entry that carries its own products.
 */
package com.solderia.market.domain

class HotCategoryModel {


    /**
     * icon : 9
     * name : 茶叶
     * id : 9
     * sort : 2
     * type : 0
     */

    var icon: String = ""
    var name: String = ""
    var id: Int = 0
    var pic: String = ""
    var sort: Int = 0
    /**
     * Starts at 1, unlike the zero-defaulted numeric fields.
     */
    var type = 1
    var list: List<Product> = arrayListOf()


}
