/*
 * Checks the mine tab's summary header after login, including a daily sign-in, and that each
 * header row starts its target screen. It also checks that, logged out, the tab opens login
 * instead. Each click is checked by taking the next queued start from the main screen.
 */
package com.solderia.market.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.solderia.market.R;
import com.solderia.market.databinding.ItemMineHeaderBinding;
import com.solderia.market.ui.account.LoginActivity;
import com.solderia.market.ui.main.MainActivity;
import com.solderia.market.ui.main.MineFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/** Job 1: the mine tab. */
public class MineTabTest extends MineTestBase {

    @Test
    public void summaryFromServerThenSignInOnceADay() {
        login(MOBILE);
        MainActivity main = startApp();
        MineFragment mine = openMine(main);
        ItemMineHeaderBinding h = mine.getHeadBinding();
        assertEquals("小菜", h.tvNickname.getText().toString());
        assertEquals(MOBILE, h.tvPhone.getText().toString());
        assertEquals("签到", h.tvQiandao.getText().toString());
        assertEquals("200", h.tvJifen.getText().toString());
        assertEquals("非会员/已过期", h.tvMemberName.getText().toString());
        assertEquals("1", h.tvYaoqin.getText().toString());
        waitUntil(() -> mine.getFootAdapter().getData().size() > 0);

        h.tvQiandao.performClick();
        // Signing in adds 5 points, 200 to 205, and the label turns into a day count.
        waitUntil(() -> "205".equals(h.tvJifen.getText().toString()));
        assertEquals("已签到1天", h.tvQiandao.getText().toString());

        // A second sign-in the same day is refused with a toast and the points stay at 205.
        h.tvQiandao.performClick();
        waitUntil(() -> "今天已经签到过了".equals(toast()));
        assertEquals("205", h.tvJifen.getText().toString());
    }

    @Test
    public void eachRowOpensItsScreen() {
        login(MOBILE);
        MainActivity main = startApp();
        ItemMineHeaderBinding h = openMine(main).getHeadBinding();
        // A LinkedHashMap keeps the rows in insertion order, so clicks run in that order; views
        // are the keys, so two rows can share one target screen.
        Map<View, String> rows = new LinkedHashMap<>();
        rows.put(h.llAllOrder, "order.MyOrderActivity");
        rows.put(h.llDaishouhuo, "order.MyOrderActivity");
        rows.put(h.llRecvAddr, "other.AddrListActivity");
        rows.put(h.set, "other.SetActivity");
        rows.put(h.ivHeader, "account.PersonActivity");
        rows.put(h.llCoupon, "coupon.MyCouponActivity");
        rows.put(h.llMyMsg, "other.MyMsgActivity");
        rows.put(h.tvTakeMoney, "money.TakeMoenyActivity");
        rows.put(h.llYaoqin, "other.MyFriendActivity");
        rows.put(h.llTakenMoney, "money.MoneyHistoryActivity");
        rows.put(h.llAgent, "other.DLQYActivity");
        rows.put(h.llDaili, "other.DLQYActivity");
        rows.put(h.llMember, "other.VipActivity");
        rows.put(h.llMemberPro, "other.VipActivity");
        rows.put(h.llFeedback, "other.FeedbackActivity");
        rows.put(h.llWalletMoney, "money.MyWalletActivity");
        rows.put(h.llShouqian, "other.ShareActivity");
        for (Map.Entry<View, String> row : rows.entrySet()) {
            row.getKey().performClick();
            Intent started = nextStarted(main);
            // The target name doubles as the failure message when a click starts nothing.
            assertNotNull(row.getValue(), started);
            assertEquals("com.solderia.market.ui." + row.getValue(), started.getComponent().getClassName());
        }
        h.llDaishouhuo.performClick();
        // This row passes index 3 to the order list.
        assertEquals("3", nextStarted(main).getStringExtra("index"));
    }

    @Test
    public void loggedOutTheTabOpensLogin() {
        MainActivity main = startApp();
        // Starts queued during startup are dropped so the next one is the tab click's.
        drain(main);
        main.findViewById(R.id.ll_tab4).performClick();
        Intent started = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // The mine fragment is never added when the tab asks for login.
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("main3"));
    }
}
