package com.lanrifen.base.widget.picker.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.lanrifen.base.widget.picker.entity.City;
import com.lanrifen.base.widget.picker.entity.County;
import com.lanrifen.base.widget.picker.entity.Province;
import com.lanrifen.base.widget.picker.listeners.OnLinkageListener;
import com.lanrifen.base.widget.picker.listeners.OnSingleWheelListener;
import com.lanrifen.base.widget.picker.widget.WheelView;

import java.util.ArrayList;

/**
 * Province / city / county picker in a bottom dialog; each wheel lists the areas of the one before
 * it. The first province, city and county start selected.
 */
public class AddressPicker extends WheelDialog {

    private final ArrayList<Province> provinces;
    private boolean hideProvince = false;
    private boolean hideCounty = false;
    private int provinceIndex, cityIndex, countyIndex;
    private WheelView provinceView, cityView, countyView;
    private OnLinkageListener onLinkageListener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    /**
     * true: no province wheel; the cities of the first province are offered.
     */
    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    /**
     * true: no county wheel, and the listener gets a null county.
     */
    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        onLinkageListener = listener;
    }

    @Override
    protected void addWheels(LinearLayout wheels) {
        provinceIndex = cityIndex = countyIndex = 0;
        provinceView = newWheel(wheels);
        cityView = newWheel(wheels);
        countyView = newWheel(wheels);
        provinceView.setVisibility(hideProvince ? View.GONE : View.VISIBLE);
        countyView.setVisibility(hideCounty ? View.GONE : View.VISIBLE);
        setItems(provinceView, provinces, 0);
        fillCities();
        provinceView.setOnWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                provinceIndex = index;
                cityIndex = 0;
                fillCities();
            }
        });
        cityView.setOnWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                cityIndex = index;
                fillCounties();
            }
        });
        countyView.setOnWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                countyIndex = index;
            }
        });
    }

    private ArrayList<City> cities() {
        return provinces.isEmpty() ? new ArrayList<City>() : provinces.get(provinceIndex).getCities();
    }

    private ArrayList<County> counties() {
        ArrayList<City> cities = cities();
        return cities.isEmpty() ? new ArrayList<County>() : cities.get(cityIndex).getCounties();
    }

    private void fillCities() {
        setItems(cityView, cities(), cityIndex);
        fillCounties();
    }

    private void fillCounties() {
        countyIndex = 0;
        setItems(countyView, counties(), countyIndex);
    }

    /**
     * Reports the selected areas; a city or county is null when its list is empty.
     */
    @Override
    protected void onSubmit() {
        if (onLinkageListener == null || provinces.isEmpty())
            return;
        ArrayList<City> cities = cities();
        ArrayList<County> counties = counties();
        City city = cities.isEmpty() ? null : cities.get(cityIndex);
        County county = hideCounty || counties.isEmpty() ? null : counties.get(countyIndex);
        onLinkageListener.onAddressPicked(provinces.get(provinceIndex), city, county);
    }
}
