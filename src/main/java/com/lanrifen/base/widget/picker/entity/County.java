package com.lanrifen.base.widget.picker.entity;

/**
 * A county (district) of a city.
 */
public class County extends Area {

    public County() {
    }

    public County(String areaId, String areaName) {
        super(areaId, areaName);
    }
}
