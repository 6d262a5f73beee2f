/*
 * Robolectric tests of the pickup store screen, opened directly as the order screen opens it. They
 * check the store order against a position reported through a LocationClient system property, the
 * store and current-position markers on the map, the event posted by a pick, and that a fix
 * arriving after the screen is destroyed does not move the map. Markers are read from the map's
 * overlays and told apart by icon: icon_gcoding for stores and ic_curloc for the current point.
 * Rows come from AddressTest.rows, and names are read from tv_name.
 */
package com.solderia.market.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;


import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.solderia.market.AppTestBase;
import com.solderia.market.R;
import com.solderia.market.event.SetAddrEvent;
import com.solderia.market.ui.other.ZTAddrListActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Issue 7, job 3: the pickup stores of an order (list and map, nearest first). A phone-sized screen shows all three rows. */
@Config(qualifiers = "w360dp-h780dp")
public class PickupStoreTest extends AppTestBase {

    public static class Picked {
        /**
         * Whole events are kept so the test can read both the picked store's id and its address.
         */
        public final List<SetAddrEvent> events = new ArrayList<>();

        @Subscribe
        public void on(SetAddrEvent event) {
            events.add(event);
        }
    }

    @After
    public void noLocation() {
        // Cleared after each test so a test that sets no position really runs without one.
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
    }

    /** Opened as the order screen opens it in pickup mode. */
    private static ZTAddrListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZTAddrListActivity.class);
        return Robolectric.buildActivity(ZTAddrListActivity.class, intent).setup().get();
    }

    @Test
    public void storesNearestFirstAndPick() {
        // the device reports a point nearest 安定门, then 和平里, then 鼓楼
        System.setProperty(LocationClient.LOCATION_PROPERTY, "39.9550,116.4040");
        ZTAddrListActivity zt = open();
        MapView map = zt.findViewById(R.id.bmapView);
        // The list and the store markers arrive at different times, so the wait covers both
        // counts.
        waitUntil(() -> names(zt).size() == 3 && markers(map, R.mipmap.icon_gcoding).size() == 3);
        assertEquals(List.of("安定门自提点", "和平里自提点", "鼓楼自提点"), names(zt));
        assertTrue(texts(zt.getWindow().getDecorView()).contains("北京市北京市西城区鼓楼西大街18号"));
        // The current marker and the map's centre must both sit on the reported point, with zoom
        // 15.
        LatLng here = markers(map, R.mipmap.ic_curloc).get(0).getPosition();
        assertEquals(39.9550, here.latitude, 1e-9);
        assertEquals(116.4040, here.longitude, 1e-9);
        assertEquals(39.9550, map.getMap().getMapStatus().target.latitude, 1e-9);
        assertEquals(15f, map.getMap().getMapStatus().zoom, 0f);

        // a tap south-west of there, nearer 鼓楼: list and current marker follow the tapped point
        LatLng target = new LatLng(39.9510, 116.3985);
        // The coordinate is turned into screen pixels through the map's projection; the bounds
        // check makes sure the tap lands inside the phone-sized map set by @Config.
        Point p = map.getMap().getProjection().toScreenLocation(target);
        assertTrue(p.x >= 0 && p.x < map.getWidth() && p.y >= 0 && p.y < map.getHeight());
        tap(map, p);
        waitUntil(() -> names(zt).get(0).equals("鼓楼自提点"));
        assertEquals(List.of("鼓楼自提点", "安定门自提点", "和平里自提点"), names(zt));
        // A tolerance of 1e-3 allows for the rounding in the round trip from coordinate to pixel
        // and back.
        assertEquals(39.9510, markers(map, R.mipmap.ic_curloc).get(0).getPosition().latitude, 1e-3);
        assertEquals(3, markers(map, R.mipmap.icon_gcoding).size());

        // Registered only around the click, and unregistered in finally, so exactly this click's
        // events are counted.
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        try {
            rows(zt).get(0).performClick();
        } finally {
            EventBus.getDefault().unregister(picked);
        }
        assertEquals(1, picked.events.size());
        // After the tap the nearest store, 鼓楼, is first, and its id is 2.
        assertEquals(2, picked.events.get(0).getAddr().getId());
        assertEquals("鼓楼西大街18号", picked.events.get(0).getAddr().getAddress());
        assertTrue(zt.isFinishing());
    }

    // no fix from the device: the stores stay in the server's order, the map only shows the start marker
    @Test
    public void noLocationKeepsServerOrder() {
        ZTAddrListActivity zt = open();
        MapView map = zt.findViewById(R.id.bmapView);
        waitUntil(() -> names(zt).size() == 3);
        assertEquals(List.of("安定门自提点", "鼓楼自提点", "和平里自提点"), names(zt));
        // With no position there are no store markers, only the single start marker.
        assertEquals(0, markers(map, R.mipmap.icon_gcoding).size());
        assertEquals(1, markers(map, R.mipmap.ic_curloc).size());
    }

    // the page is left as soon as the stores arrive: the fix that comes after no longer reaches it
    @Test
    public void leavingStopsLocation() throws Exception {
        System.setProperty(LocationClient.LOCATION_PROPERTY, "39.9550,116.4040");
        // the page's steps are taken by hand: the host's own steps run the looper, fix included
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZTAddrListActivity.class);
        // Built without setup, so onCreate alone runs through the instrumentation and the looper
        // is stepped here by hand.
        ZTAddrListActivity zt = Robolectric.buildActivity(ZTAddrListActivity.class, intent).get();
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnCreate(zt, null);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs main-looper tasks one at a time until the stores are in the adapter, sleeping while
        // idle for background responses, for at most 2000 rounds. Stopping right there leaves the
        // position fix queued.
        for (int i = 0; i < 2000 && zt.getMAdapter().getData().isEmpty(); i++) {
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
        }
        assertEquals(3, zt.getMAdapter().getData().size());
        // Destroy comes first; idling the looper then runs what is still queued, including the
        // fix.
        host.callActivityOnDestroy(zt);
        ShadowLooper.idleMainLooper();
        MapView map = zt.findViewById(R.id.bmapView);
        // The latitude differs from the fix's 39.9550, showing that the fix run after destroy did
        // not move the current marker.
        assertEquals(39.963175, markers(map, R.mipmap.ic_curloc).get(0).getPosition().latitude, 1e-9);
    }

    private static void tap(View v, Point p) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
    }

    private static List<MarkerOptions> markers(MapView map, int icon) {
        List<MarkerOptions> out = new ArrayList<>();
        for (OverlayOptions o : map.getMap().getOverlays()) {
            // Every overlay is cast to MarkerOptions, so the map is expected to hold markers only.
            MarkerOptions m = (MarkerOptions) o;
            if (m.getIcon().getResourceId() == icon) out.add(m);
        }
        return out;
    }

    private static List<View> rows(ZTAddrListActivity zt) {
        return AddressTest.rows(zt.binding.refreshlayout.recyclerView);
    }

    private static List<String> names(ZTAddrListActivity zt) {
        List<String> out = new ArrayList<>();
        for (View row : rows(zt)) out.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        return out;
    }
}
