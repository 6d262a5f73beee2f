package com.solderia.market.domain

import java.io.Serializable

class Options : Serializable {
    /**
     * key : 小
     * name : required
     */

    var key: String=""
    /**
     * Both fields default to empty strings, never null.
     */
    var name: String=""
}
