package com.lanrifen.base.utils;

/**
 * It declares no methods, so implementing it adds no behaviour.
 */
public interface EventBusInterface {
}
