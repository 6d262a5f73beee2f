// Stand-in for the Baidu location SDK (com.baidu.lbsyun BaiduLBS_Android): not served here. There
// is no positioning on this host: start() reports one fix taken from the system property
// "baidu.location" ("latitude,longitude", e.g. "31.2304,121.4737"; a test may set it), on the main
// thread, to every registered listener, unless stop() comes first. Without the property (or with an
// unreadable one) nothing is reported.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String LOCATION_PROPERTY = "baidu.location";

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();

    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null) {
            return;
        }
        String[] parts = value.split(",");
        final BDLocation location = new BDLocation();
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            return;
        }
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
