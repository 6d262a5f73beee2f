package com.solderia.market.order;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrifen.base.widget.refresh.EasyRefreshLayout;
import com.solderia.market.AppTestBase;
import com.solderia.market.http.HttpApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Shop flows: a logged-in member, server calls for setup and checks, and finding and tapping views.
 * The screen is tall enough for every row of a list to be shown.
 */
@Config(qualifiers = "w400dp-h8000dp")
public abstract class ShopFlowTest extends AppTestBase {
    /** The seeded member: balance 100, 200 points. */
    protected static final String PHONE = "13800000000";

    protected static void addToCart(int goodsId) {
        call(h -> new HttpApi().addCar(String.valueOf(goodsId), h));
    }

    /** The member's orders on the server, newest first. */
    @SuppressWarnings("unchecked")
    protected static List<Map<String, Object>> orders() {
        return (List<Map<String, Object>>) ((Map<String, Object>) call(h -> new HttpApi().getOrderList(-2, 1, h))).get("list");
    }

    protected static int status(Map<String, Object> order) {
        return ((Number) order.get("status")).intValue();
    }

    /** Lays the window out at the screen's size, so the list rows are bound, then runs what that posted. */
    protected static void layout(View root) {
        View top = root.getRootView();
        int w = top.getResources().getDisplayMetrics().widthPixels, h = top.getResources().getDisplayMetrics().heightPixels;
        top.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, w, h);
        ShadowLooper.idleMainLooper();
    }

    /** The shown view under root whose text is exactly text, or null. */
    protected static TextView find(View root, String text) {
        TextView found = null;
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && !(root instanceof EditText)) {
            found = text.contentEquals(((TextView) root).getText()) ? (TextView) root : null;
        }
        for (int i = 0; found == null && root.getVisibility() == View.VISIBLE && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found = find(((ViewGroup) root).getChildAt(i), text);
        }
        return found;
    }

    /** The texts of the views with those ids. */
    protected static List<String> texts(Activity a, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(text(a, id));
        }
        return out;
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown rows of the list in the refresh layout with that id. */
    protected static List<View> rows(View root, int refreshLayoutId) {
        layout(root);
        RecyclerView rv = ((EasyRefreshLayout) root.findViewById(refreshLayoutId)).recyclerView;
        List<View> out = new ArrayList<>();
        for (int i = 0; rv.isShown() && i < rv.getChildCount(); i++) {
            out.add(rv.getChildAt(i));
        }
        return out;
    }

    /** The list row under root that shows text. */
    protected static View row(View root, int refreshLayoutId, String text) {
        for (View row : rows(root, refreshLayoutId)) {
            if (find(row, text) != null) {
                return row;
            }
        }
        return null;
    }

    protected static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the button with that text in the shown dialogs, newest first. */
    protected static void tapInDialog(String button) {
        TextView b = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            b = d.isShowing() && find(d.getWindow().getDecorView(), button) != null ? find(d.getWindow().getDecorView(), button) : b;
        }
        click(b);
    }

    protected static boolean finishing(Activity a) {
        ShadowLooper.idleMainLooper();
        return a.isFinishing();
    }

    /** The list row (item view) holding v. */
    protected static View itemOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
