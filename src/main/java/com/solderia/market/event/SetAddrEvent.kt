package com.solderia.market.event

import com.solderia.market.domain.AddressModel

/**
 * addr is the address picked from a list; null until the sender fills it.
 */
class SetAddrEvent {
    var addr: AddressModel? = null
}
