/*
 * Loads the province, city and county tree from an asset JSON file on a background thread, then on
 * the main thread either reports failure or shows a three-level linked AddressPicker. execute
 * starts the read, load parses it, and onLoaded receives the result through a Handler post to the
 * main looper, so the picker is always built on the UI thread. Set the callback and both hide
 * flags before execute, because onLoaded reads them only when the data arrives.
 */
package com.solderia.market.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrifen.base.widget.picker.entity.Province;
import com.lanrifen.base.widget.picker.listeners.OnLinkageListener;
import com.lanrifen.base.widget.picker.picker.AddressPicker;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * 省市区选择：在后台读取 assets 中的地区数据（省 > 市 > 区县），读完后弹出三级联动的 AddressPicker。
 * 数据读不出来时回调 onAddressInitFailed。
 */
public class AddressPickTask {

    /**
     * 地区数据文件（assets 下），JSON 数组：[{areaId, areaName, cities: [{areaId, areaName, counties: [{areaId, areaName}]}]}]
     */
    public static String areaFile = "area.json";

    /**
     * The activity supplies both the assets to read and the window the picker is shown in.
     */
    private final Activity activity;
    /**
     * The callback is both the failure listener and the picker's linkage listener; while it is
     * null, a failed read is reported to no one.
     */
    private Callback callback;
    private boolean hideProvince = false;
    private boolean hideCounty = false;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void execute() {
        // The Handler is bound to the main looper, not the calling thread, so onLoaded runs on the
        // UI thread whichever thread calls execute.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Province> data = load();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoaded(data);
                    }
                });
            }
        }).start();
    }

    private ArrayList<Province> load() {
        try (Reader in = new InputStreamReader(activity.getAssets().open(areaFile), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, new TypeToken<ArrayList<Province>>() {
            }.getType());
        } catch (Exception e) {
            // Any failure, such as a missing asset or malformed JSON, becomes null, which onLoaded
            // treats the same as an empty list.
            return null;
        }
    }

    private void onLoaded(ArrayList<Province> data) {
        // Both a null result and an empty list end here, so no picker is shown with nothing to
        // pick.
        if (data == null || data.isEmpty()) {
            if (callback != null)
                callback.onAddressInitFailed();
            return;
        }
        AddressPicker picker = new AddressPicker(activity, data);
        picker.setHideProvince(hideProvince);
        picker.setHideCounty(hideCounty);
        picker.setOnLinkageListener(callback);
        picker.show();
    }

    public interface Callback extends OnLinkageListener {

        void onAddressInitFailed();
    }
}
