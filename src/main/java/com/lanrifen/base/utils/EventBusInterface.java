package com.lanrifen.base.utils;

/**
 * Marker: a BaseActivity or BaseFragment that implements it is registered with EventBus.
 */
public interface EventBusInterface {
}
