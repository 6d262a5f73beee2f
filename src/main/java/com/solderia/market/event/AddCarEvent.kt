/*
 * Empty EventBus message, posted once a goods item is added to the cart, as HttpUtils does.
 */
package com.solderia.market.event

class AddCarEvent
