/*
 * Carries a single comment id as a string that starts empty.
 */
package com.solderia.market.domain

class CommentModel {

    var commentid: String = ""
}
