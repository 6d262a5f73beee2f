package com.solderia.market.domain

class Options {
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
