/*
 * Tests the main screen straight after start: the home tab's goods from the server, the login gate
 * of the cart and mine tabs, the cart badge, a double back press to exit, the category tab, the
 * version check and a request the server refuses. tap clicks a view by id and runs the main looper
 * so the click's work is done before the next assertion, and loginAsked reads the starts the
 * screen has queued.
 */
package com.solderia.market.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.market.AppTestBase;
import com.solderia.market.R;
import com.solderia.market.db.DBUtils;
import com.solderia.market.event.AddCarEvent;
import com.solderia.market.ui.account.LoginActivity;
import com.solderia.market.ui.main.CategoryFragment;
import com.solderia.market.ui.main.MainActivity;
import com.solderia.market.ui.main.MainFragment;
import com.solderia.market.widget.CouponDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Issue 2 and 3: the start, the tabs, the category tab, the version check and a refusal. */
public class MainTest extends AppTestBase {

    private static View root(MainActivity main) {
        return main.getWindow().getDecorView();
    }

    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static boolean loginAsked(MainActivity main) {
        // Consumes queued starts until one targets the login screen; it stops there, so later
        // starts stay queued, and with no match it empties the queue.
        for (Intent i = nextStarted(main); i != null; i = nextStarted(main)) {
            if (LoginActivity.class.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startShowsTheHomeTabWithTheServersGoods() {
        MainActivity main = startApp();
        waitUntil(() -> texts(root(main)).contains("土鸡蛋") && texts(root(main)).contains("东北大米"));
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("main0");
        assertTrue(home instanceof MainFragment && home.isVisible());
    }

    @Test
    public void cartAndMineTabsAskForALoginUntilAUserIsStored() {
        MainActivity main = startApp();
        tap(main, R.id.ll_tab3);
        assertTrue(loginAsked(main));
        tap(main, R.id.ll_tab4);
        assertTrue(loginAsked(main));

        // With a user stored, the same taps show the tab fragments instead.
        login("13800000001");
        tap(main, R.id.ll_tab4);
        assertFalse(loginAsked(main));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main3").isVisible());
        tap(main, R.id.ll_tab3);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main2").isVisible());
    }

    @Test
    public void cartBadgeShowsTheLocalTotalAndHidesAtZero() {
        MainActivity main = startApp();
        TextView badge = main.findViewById(R.id.msgview);
        assertEquals(View.GONE, badge.getVisibility());
        // Goods 3 twice and goods 5 once give a local total of 3 units, which the badge shows
        // after the event.
        DBUtils.INSTANCE.addCarBuy(3);
        DBUtils.INSTANCE.addCarBuy(3);
        DBUtils.INSTANCE.addCarBuy(5);
        EventBus.getDefault().post(new AddCarEvent());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        // Deleting both entries must bring the total to 0, which hides the badge again.
        DBUtils.INSTANCE.deleteCarBuy(3);
        DBUtils.INSTANCE.deleteCarBuy(5);
        EventBus.getDefault().post(new AddCarEvent());
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    @SuppressWarnings("removal")
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = startApp();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only toasts and keeps the screen open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出生鲜速达", ShadowToast.getTextOfLatestToast());
        SecurityManager before = System.getSecurityManager();
        // The second press ends the process; a manager whose checkExit throws turns that exit into
        // a SecurityException the test can catch, while the empty checkPermission lets every other
        // check pass.
        System.setSecurityManager(new SecurityManager() { // the app ends its process: keep the test's
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            assertThrows(SecurityException.class, () -> main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        } finally {
            // Restored in finally so a failing assertion does not leave exits blocked for later
            // tests.
            System.setSecurityManager(before);
        }
        // The second press also marks the screen finishing.
        assertTrue(main.isFinishing());
    }

    @Test
    public void categoryTabFillsTheMenuAndShowsEachCategorysGoods() {
        MainActivity main = startApp();
        tap(main, R.id.ll_tab2);
        CategoryFragment category = (CategoryFragment) main.getSupportFragmentManager().findFragmentByTag("main1");
        RecyclerView menu = category.getView().findViewById(R.id.rv_menu);
        // The menu shows five categories, and the first one's goods show at first, so goods of
        // another category are absent.
        waitUntil(() -> menu.getAdapter().getItemCount() == 5);
        waitUntil(() -> texts(category.getView()).contains("红富士苹果"));
        assertFalse(texts(category.getView()).contains("精品五花肉"));

        // Clicking the third menu entry swaps the goods list to that category's goods.
        menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowLooper.idleMainLooper();
        waitUntil(() -> texts(category.getView()).contains("精品五花肉"));
        assertFalse(texts(category.getView()).contains("红富士苹果"));
    }

    @Test
    public void sameVersionShowsClaimableCouponsAndAnotherShowsTheUpdateAlert() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity main = startApp();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("coupon") != null);
        CouponDialog coupons = (CouponDialog) main.getSupportFragmentManager().findFragmentByTag("coupon");
        RecyclerView rv = coupons.getDialog().findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);

        // A published version different from the app's makes the next start show the update dialog
        // and skip the coupon pop-up.
        server.publishVersion("2.0");
        MainActivity again = startApp();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("版本更新"));
        assertNull(again.getSupportFragmentManager().findFragmentByTag("coupon"));
    }

    @Test
    public void aRefusedRequestShowsTheServersMessageAndTheTabStaysUsable() {
        login("13800000002");
        server.stop();
        server = stubs.server.ShopServer.start(); // a new server: the stored member is unknown there
        // The app's base URL property is pointed at the fresh server before start.
        System.setProperty("market.api.base", server.baseUrl());
        MainActivity main = startApp();
        tap(main, R.id.ll_tab4);
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("main3");
        View sign = mine.getView().findViewById(R.id.tv_qiandao);
        assertNotNull(sign);
        sign.performClick();
        // The server's refusal message reaches the user as a toast.
        waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Switching back to the home tab shows the screen still responds after the failed request.
        tap(main, R.id.ll_tab1);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main0").isVisible());
    }
}
