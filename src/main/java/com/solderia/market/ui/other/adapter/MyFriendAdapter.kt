/*
 * Lists friends by nickname, with their commission followed by the 菜币 unit.
 */
package com.solderia.market.ui.other.adapter

import com.solderia.market.R
import com.solderia.market.domain.UserModel
import com.lanrifen.base.widget.refresh.BaseQuickAdapter
import com.lanrifen.base.widget.refresh.BaseViewHolder

class MyFriendAdapter :
    BaseQuickAdapter<UserModel, BaseViewHolder>(R.layout.item_my_friend) {

    override fun convert(helper: BaseViewHolder?, item: UserModel?) {
        helper?.setText(R.id.tv_nickname, item?.nickname)
        // A null item or commission renders as "null菜币", because Kotlin's toString on a null value
        // yields "null".
        helper?.setText(R.id.tv_credit, (item?.commission).toString() + "菜币")
    }
}
