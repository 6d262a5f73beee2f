/*
 * Plain record pairing an int id with price, name and unit kept as strings.
 */
package com.solderia.market.domain

class CardModel {
    var id = 0
    var price = ""
    var name = ""
    var unit = ""
}
