/*
 * Holds a nullable list of comments plus the counts psSize and total.
 */
package com.solderia.market.domain

class CommentListModel {
    var list: List<CommentViewModel>? = null
    var psSize = 0
    var total = 0
}
