// Stand-in for the Baidu map SDK (com.baidu.lbsyun BaiduMapSDK): not served here (nor a map
// renderer). The map of a MapView: keeps the overlays put on it and its status (centre, zoom), and
// reports taps on its view to the map click listener as map points (see Projection).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    final MapView view;
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus.Builder().build();
    private OnMapClickListener clickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /**
     * A marker is put on the map as it is now: changing its options later does not move it.
     */
    public void addOverlay(OverlayOptions options) {
        if (options instanceof MarkerOptions) {
            MarkerOptions marker = (MarkerOptions) options;
            options = new MarkerOptions().position(marker.getPosition()).icon(marker.getIcon());
        }
        if (options != null) {
            overlays.add(options);
        }
        view.invalidate();
    }

    public void addOverlays(List<? extends OverlayOptions> options) {
        for (OverlayOptions o : options) {
            addOverlay(o);
        }
    }

    public void clear() {
        overlays.clear();
        view.invalidate();
    }

    /**
     * Stand-in only (the SDK draws them instead): what is on the map now, in the order added.
     */
    public List<OverlayOptions> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(overlays));
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /**
     * Takes effect at once: there is no animation here.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        status = update.status;
        view.invalidate();
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    void onTap(int x, int y) {
        if (clickListener != null) {
            clickListener.onMapClick(getProjection().fromScreenLocation(new Point(x, y)));
        }
    }
}
