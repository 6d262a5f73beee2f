/*
 * Adds a county list to an area; the list starts empty, so getCounties returns a list unless
 * setCounties was given null.
 */
package com.lanrifen.base.widget.picker.entity;

import java.util.ArrayList;

/**
 * A city with its counties.
 */
public class City extends Area {

    private ArrayList<County> counties = new ArrayList<>();

    public City() {
    }

    public City(String areaId, String areaName) {
        super(areaId, areaName);
    }

    public ArrayList<County> getCounties() {
        return counties;
    }

    public void setCounties(ArrayList<County> counties) {
        this.counties = counties;
    }
}
