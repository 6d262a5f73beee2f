/*
 * Commission totals: two float amounts and two integer counts.
 */
package com.solderia.market.domain

class OrderCountModel {

    /**
     * maybe : 0
     * already : 0
     * count : 0
     * done : 0
     */

    var maybe = 0F
    var already = 0F
    var count = 0
    var done = 0
}
