/*
 * One-field model whose float amount starts at zero.
 */
package com.solderia.market.domain

class AssetModel{

    var credit2 = 0F//提现金额
}
