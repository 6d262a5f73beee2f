/*
 * Callback interface with one method that receives the View involved in a successful add.
 */
package com.solderia.market.listener

import android.view.View

interface AddListener {
    fun addSuccess(view: View)
}
