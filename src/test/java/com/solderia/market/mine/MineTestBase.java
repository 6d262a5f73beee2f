package com.solderia.market.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderia.market.AppTestBase;
import com.solderia.market.R;
import com.solderia.market.ui.main.MainActivity;
import com.solderia.market.ui.main.MineFragment;

import org.robolectric.shadows.ShadowToast;

/** Shared steps of the mine tab's tests: the tab, clicks by text. */
abstract class MineTestBase extends AppTestBase {
    static final String MOBILE = "13800000000";

    /** Drops the activity starts not yet looked at. */
    static void drain(Activity from) {
        while (nextStarted(from) != null) {
        }
    }

    /** Shows the mine tab of the started app and waits for its summary. */
    static MineFragment openMine(MainActivity main) {
        main.findViewById(R.id.ll_tab4).performClick();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("main3") != null);
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("main3");
        waitUntil(() -> mine.getHeadBinding() != null && mine.getHeadBinding().tvPhone.getText().length() > 0);
        drain(main);
        return mine;
    }

    /** Clicks the first shown TextView with this text, or its nearest clickable parent. */
    static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        assertTrue(v.performClick());
        waitUntil(() -> true);
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    static void waitForText(Activity a, String text) {
        waitUntil(() -> find(a.getWindow().getDecorView(), text) != null);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
