package com.solderia.market.domain

/**
 * A category of the category menu (HomeModel.allcate). select is local state, written by the
 * menu and read back as isSelect.
 */
class Category {
    var id: Int = 0
    var name: String = ""
    var select: Boolean = false
    val isSelect: Boolean
        get() = select
}
