/*
 * Holds the agreement text that AgreementActivity processes and loads.
 */
package com.solderia.market.domain

class Agreement {

    var agreement: String = ""
}
