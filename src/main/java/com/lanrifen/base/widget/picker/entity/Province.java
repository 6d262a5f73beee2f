package com.lanrifen.base.widget.picker.entity;

import java.util.ArrayList;

/**
 * A province with its cities.
 */
public class Province extends Area {

    private ArrayList<City> cities = new ArrayList<>();

    public Province() {
    }

    public Province(String areaId, String areaName) {
        super(areaId, areaName);
    }

    public ArrayList<City> getCities() {
        return cities;
    }

    public void setCities(ArrayList<City> cities) {
        this.cities = cities;
    }
}
