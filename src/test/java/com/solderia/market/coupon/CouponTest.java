/*
 * Checks the My Coupons screen's three tabs against coupon states set up on the test server, and
 * the coupon pop-up the main screen shows after start. The first test claims three coupons, spends
 * one on an order and moves the server clock so another expires, leaving one coupon per tab.
 * usable reads the server's still-usable coupons, and page waits for a tab's fragment and its
 * rows.
 */
package com.solderia.market.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.lanrifen.base.utils.DateUtils;
import com.solderia.market.R;
import com.solderia.market.http.HttpApi;
import com.solderia.market.order.ShopFlowTest;
import com.solderia.market.ui.account.LoginActivity;
import com.solderia.market.ui.carbuy.CarBuyFragment;
import com.solderia.market.ui.coupon.MyCouponActivity;
import com.solderia.market.ui.main.MainActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** My coupons by state, and the claim pop-up after start. */
public class CouponTest extends ShopFlowTest {
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> usable() {
        return (List<Map<String, Object>>) call(h -> new HttpApi().getCanUseCoupon(h));
    }

    private static View page(MyCouponActivity a, int i) {
        // Each poll lays out the window first, since a tab's fragment view may only appear after a
        // layout pass.
        waitUntil(() -> {
            layout(a.getWindow().getDecorView());
            return a.getFragmentList().get(i).getView() != null;
        });
        View page = a.getFragmentList().get(i).getView();
        waitUntil(() -> !rows(page, R.id.refreshlayout).isEmpty());
        return page;
    }

    @Test
    public void unusedUsedExpiredTabsAndUsingOneOpensTheCart() {
        login(PHONE);
        for (String kind : new String[]{"1", "2", "3"}) {
            call(h -> new HttpApi().useCoupon(kind, h));
        }
        String free = null;
        for (Map<String, Object> c : usable()) {
            if ("新人无门槛3元".equals(c.get("couponname"))) {
                free = (String) c.get("couponid");
            }
        }
        // The lambda below needs an effectively final variable, so the found id is copied out of
        // the reassigned free.
        String spent = free;
        call(h -> new HttpApi().submitOrder("", spent, "0", "1", "0", "[{\"goodsid\":\"6\",\"total\":\"1\"}]", "1", null, h));
        // Sixteen days in seconds, 16 × 86400 = 1382400, pushes one claimed coupon past its end.
        server.advanceClock(16 * 86400L);
        // The end time is in seconds; the shown date is checked against it times 1000, in
        // milliseconds.
        long end = ((Number) usable().get(0).get("endtime")).longValue();

        MainActivity main = startApp();
        click(main.findViewById(R.id.ll_tab4));
        View mine = main.getSupportFragmentManager().findFragmentByTag("main3").getView();
        layout(mine);
        click(mine.findViewById(R.id.ll_coupon));
        MyCouponActivity coupons = follow(main, MyCouponActivity.class);
        View unused = page(coupons, 0);
        assertEquals(1, rows(unused, R.id.refreshlayout).size());
        assertTrue(texts(unused).containsAll(List.of("5", "满50元可用", "满50减5", "至 " + DateUtils.getTime(end * 1000), "立\n即\n使\n用")));

        click(find(coupons.findViewById(R.id.tabs), "已使用"));
        assertTrue(texts(page(coupons, 1)).containsAll(List.of("新人无门槛3元", "永久有效", "已\n经\n使\n用")));
        click(find(coupons.findViewById(R.id.tabs), "已过期"));
        assertTrue(texts(page(coupons, 2)).containsAll(List.of("8.5折", "满100享8.5折", "已\n经\n过\n期")));

        click(find(coupons.findViewById(R.id.tabs), "未使用"));
        // Using the unused coupon closes the coupon screen and leaves the main screen on its cart
        // fragment.
        click(rows(page(coupons, 0), R.id.refreshlayout).get(0));
        assertTrue(finishing(coupons));
        assertTrue(main.getCurrentFragment() instanceof CarBuyFragment);
    }

    @Test
    public void popUpAfterStartClaimsOnlyWhenLoggedIn() {
        // Granted before start, as in MainTest's version test, which waits for the same pop-up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity main = startApp();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("coupon") != null);
        View popup = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("coupon")).getView();
        layout(popup);
        // The claim control is the parent of the vertical label text in that coupon's item.
        View claim = (View) find(itemOf(find(popup, "新人无门槛3元")), "立\n即\n领\n取").getParent();
        assertTrue(texts(popup).contains("8.5折"));

        click(claim);
        // Logged out, a claim opens the login screen instead of claiming.
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        login(PHONE);
        click(claim);
        waitUntil(() -> "领取成功".equals(toast()));
        assertEquals("新人无门槛3元", usable().get(0).get("couponname"));
        click(claim);
        // A second claim of the same coupon is refused and the usable list stays at one.
        waitUntil(() -> "已达到领取上限".equals(toast()));
        assertEquals(1, usable().size());
    }
}
