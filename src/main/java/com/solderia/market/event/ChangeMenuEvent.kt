package com.solderia.market.event

/**
 * id is the category to select in the category tab; 0 until the sender fills it.
 */
class ChangeMenuEvent {
    var id: Int = 0
}
