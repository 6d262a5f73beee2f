package com.solderia.market.event

/**
 * count is the quantity chosen for buying now; 0 until the sender fills it.
 */
class DirectBuyEvent {
    var count: Int = 0
}
