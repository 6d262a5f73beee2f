/*
 * Groups a status code with lists of products, categories, banners and hot categories, each
 * starting empty so it can be iterated without null checks.
 */
package com.solderia.market.domain

class HomeModel {

    /**
     * status : 0
     * timegoods : []
     */

    var status: Int = 0
    var timegoods: List<Product> = ArrayList()
    var like: List<Product> = ArrayList()
    var hotgoods: List<Product> = arrayListOf()
    var allcate: List<Category> = arrayListOf()
    var banner: List<Banner> = arrayListOf()
    var hotcate: List<HotCategoryModel> = arrayListOf()


}
