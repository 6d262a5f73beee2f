/*
 * Serializable record of one address with region, street text, coordinates, postcode and contact
 * fields.
 */
package com.solderia.market.domain

import java.io.Serializable

class AddressModel : Serializable {
    var id = 0
    var isdefault = 0
    var area: String = ""
    var lat: Double = 0.0
    var lng: Double = 0.0
    var zipcode: String = ""
    /**
     * Only address may hold null; the other text fields are declared non-null.
     */
    var address: String? = ""
    var title: String = ""
    var province: String = ""
    var city: String = ""
    var mobile: String = ""
    var realname: String = ""
}
