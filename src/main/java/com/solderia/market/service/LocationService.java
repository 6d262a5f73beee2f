package com.solderia.market.service;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The application's location client, created once at start (App). It is set up like the pick-up
 * point map: GPS on, Baidu coordinates (bd09ll), a single fix per start.
 */
public class LocationService {

    private LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType(Utils.CoorType_BD09LL);
        option.setScanSpan(0);
        client.setLocOption(option);
    }
}
