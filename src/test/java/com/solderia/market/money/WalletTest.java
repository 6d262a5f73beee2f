/*
 * Covers the wallet features reached from the mine tab: balance and recharge amounts, recharge
 * through WeChat or Alipay, recharge and withdrawal history, withdrawal, and membership purchase.
 * Tests log in a seeded member and start the app from its splash screen through openMineTab, which
 * keeps MainActivity's controller in main so tests can pause and resume it. From there they follow
 * screens by clicks. Payments are completed from outside the app: for Alipay, PayTask.payer is
 * replaced by a function that marks the order paid on the test server and returns a result code.
 * For WeChat, the request the app sent is read back with weChatRequest and answered with
 * weChatPays. Balances and lists are then checked through HttpApi calls or on screen.
 */
package com.solderia.market.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.lanrifen.base.widget.refresh.EasyRefreshLayout;
import com.solderia.market.AppTestBase;
import com.solderia.market.R;
import com.solderia.market.SplashActivity;
import com.solderia.market.http.HttpApi;
import com.solderia.market.ui.main.MainActivity;
import com.solderia.market.ui.main.MineFragment;
import com.solderia.market.ui.money.ChargeMoneyActivity;
import com.solderia.market.ui.money.MoneyHistoryActivity;
import com.solderia.market.ui.money.MyWalletActivity;
import com.solderia.market.ui.money.RechargeListActivity;
import com.solderia.market.ui.money.TakeMoenyActivity;
import com.solderia.market.ui.other.VipActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Issue 8: wallet, recharge (WeChat, Alipay), recharge history, withdraw and its history, membership; from the mine tab. */
public class WalletTest extends AppTestBase {
    private static final String MEMBER = "13800000000"; // seed 小菜: balance 100
    private static final String FRIEND = "13800000001"; // invited by MEMBER
    /**
     * Set by openMineTab; tests pause and resume it to bring the mine tab back and make it show
     * fresh member data.
     */
    private ActivityController<MainActivity> main;
    private Application app;

    @Before
    public void host() {
        app = RuntimeEnvironment.getApplication();
    }

    // ---- jobs ----

    @Test
    public void walletShowsBalanceAndAmountsAndOpensRechargeAndHistory() {
        MineFragment mine = loginAndOpenMineTab(MEMBER);
        click(mine.getHeadBinding().llWalletMoney);
        MyWalletActivity wallet = follow(main.get(), MyWalletActivity.class);
        // The balance comes from the server, so the test waits for the seeded 100.
        waitUntil(() -> "100".equals(wallet.binding.tvAsset.getText().toString()));
        // The grid fills asynchronously; rows forces a tall layout so every item is attached
        // before it is counted.
        waitUntil(() -> rows(wallet.binding.rv).size() == 5);
        assertEquals(Arrays.asList("10元", "10菜币", "50元", "50菜币", "100元"), texts(wallet.binding.rv).subList(0, 5));
        // The first amount starts selected, shown by its red-stroke background. Clicking the
        // second amount moves the red stroke to it and greys the first.
        assertEquals(R.drawable.bg_red_stroke, stroke(rows(wallet.binding.rv).get(0)));

        click(rows(wallet.binding.rv).get(1));
        assertEquals(R.drawable.bg_gray_stroke, stroke(rows(wallet.binding.rv).get(0)));
        assertEquals(R.drawable.bg_red_stroke, stroke(rows(wallet.binding.rv).get(1)));
        click(wallet.binding.tvSubmit);
        ChargeMoneyActivity charge = follow(wallet, ChargeMoneyActivity.class);
        // The amount at grid position 1, 50, carries over to the recharge screen's total.
        assertEquals("￥50.0", charge.binding.tvTotal.getText().toString());

        click(wallet.binding.tvHistory);
        follow(wallet, RechargeListActivity.class);
    }

    @Test
    public void weChatRechargeIsPaidThroughWeChatsAnswer() {
        ChargeMoneyActivity charge = openRecharge(4); // 500
        assertEquals("充值账号: 小菜 (13800000000)", charge.binding.tvAccount.getText().toString());
        installWeChat();
        click(charge.binding.tvSubmit);
        PayReq req = weChatRequest();
        // The request's nonceStr names the recharge order on the server, which is marked paid
        // before WeChat's success answer reaches the app.
        assertTrue("the recharge order is on the server, unpaid", server.markPaid(req.nonceStr));
        weChatPays(req, BaseResp.ErrCode.ERR_OK);
        waitUntil(charge::isFinishing);
        assertEquals("微信充值成功", ShadowToast.getTextOfLatestToast());
        // 100 starting balance plus the 500 recharge gives 600.
        assertEquals(600.0, balance(), 0.001);
    }

    @Test
    public void alipayRechargePaidByTheCashierRaisesTheBalance() {
        ChargeMoneyActivity charge = openRecharge(1); // 50
        click(charge.binding.llZfb);
        // The replaced cashier returns 9000 if the server could mark the order named by
        // out_trade_no as paid, and 4000 if not.
        PayTask.payer = order -> server.markPaid(param(order, "out_trade_no")) ? "9000" : "4000";
        click(charge.binding.tvSubmit);
        waitUntil(charge::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // 100 plus the 50 at grid position 1 gives 150.
        assertEquals(150.0, balance(), 0.001);
    }

    @Test
    public void unpaidAlipayAndCancelledWeChatLeaveTheRechargeUnpaid() {
        ChargeMoneyActivity charge = openRecharge(1);
        click(charge.binding.llZfb);
        click(charge.binding.tvSubmit);
        // No payer is set in this test, and the Alipay attempt must end unpaid: a toast appears
        // and the screen stays open.
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        assertFalse(charge.isFinishing());

        installWeChat();
        click(charge.binding.llWx);
        click(charge.binding.tvSubmit);
        // WeChat answers with the user-cancel code, so the screen must stay open and nothing is
        // charged.
        weChatPays(weChatRequest(), BaseResp.ErrCode.ERR_USER_CANCEL);
        assertFalse(charge.isFinishing());
        assertEquals(100.0, balance(), 0.001);
        // An empty recharge list from the server confirms that neither attempt was recorded.
        assertEquals(0, ((List<?>) ((Map<?, ?>) call(h -> new HttpApi().getRechargeList(1, h))).get("list")).size());
    }

    @Test
    public void rechargeHistoryListsPaidRechargesPageByPage() {
        login(MEMBER);
        // Twelve recharges of 1 to 12 are created and paid through the API. The server clock moves
        // 60 between them so each one is later than the last.
        for (int i = 1; i <= 12; i++) {
            final float money = i;
            Map<?, ?> log = (Map<?, ?>) call(h -> new HttpApi().createRechargeOrder(money, "22", h));
            assertTrue(server.markPaid((String) log.get("logno")));
            server.advanceClock(60);
        }
        MyWalletActivity wallet = openWallet();
        click(wallet.binding.tvHistory);
        RechargeListActivity history = follow(wallet, RechargeListActivity.class);
        // All twelve rows must appear, newest first, with 12 at the top and 1 at the bottom.
        waitUntil(() -> listRows(history.binding.refreshlayout).size() == 12);
        assertEquals("金额：12", text(listRows(history.binding.refreshlayout).get(0), R.id.tv_price));
        assertEquals("金额：1", text(listRows(history.binding.refreshlayout).get(11), R.id.tv_price));
    }

    @Test
    public void withdrawRefusesThenAppliesAndTheHistoryShowsIt() {
        friendEarnsCommission(); // 6.8
        MineFragment mine = loginAndOpenMineTab(MEMBER);
        click(mine.getHeadBinding().tvTakeMoney);
        TakeMoenyActivity take = follow(main.get(), TakeMoenyActivity.class);
        // Each missing field is refused with its own toast, the phone first and then the account.
        assertToast(take.binding.tvSubmit, "手机号不能为空");
        take.binding.etPhone.setText(MEMBER);
        assertToast(take.binding.tvSubmit, "提现账户不能为空");
        take.binding.etAccount.setText("alipay@example.com");
        take.binding.etMoney.setText("7");
        click(take.binding.llZfb);
        click(take.binding.tvSubmit);
        // 7 exceeds the 6.8 commission, so the withdrawal is refused and the form stays open.
        waitUntil(() -> "可提现佣金不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(take.isFinishing());

        take.binding.etMoney.setText("5");
        click(take.binding.tvSubmit);
        waitUntil(take::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        // The server's withdrawal history holds exactly one entry, carrying the account that was
        // entered.
        List<?> applied = (List<?>) call(h -> new HttpApi().historymoney(1, h));
        assertEquals(1, applied.size());
        assertEquals("alipay@example.com", ((Map<?, ?>) applied.get(0)).get("alipay"));

        click(mine.getHeadBinding().llTakenMoney);
        MoneyHistoryActivity history = follow(main.get(), MoneyHistoryActivity.class);
        waitUntil(() -> listRows(history.binding.refreshlayout).size() == 1);
        assertEquals("金额：5", text(listRows(history.binding.refreshlayout).get(0), R.id.tv_price));

        // no answer at all: the loading dialog closes and the form stays to be sent again
        server.stop();
        click(mine.getHeadBinding().tvTakeMoney);
        TakeMoenyActivity offline = follow(main.get(), TakeMoenyActivity.class);
        offline.binding.etPhone.setText(MEMBER);
        offline.binding.etAccount.setText("alipay@example.com");
        click(offline.binding.tvSubmit);
        // With no server, the loading dialog shown during submit must still close, and the form
        // must stay open for another try.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(offline.isFinishing());
    }

    @Test
    public void withdrawHistoryListsApplicationsPageByPage() {
        friendEarnsCommission();
        login(MEMBER);
        for (int i = 1; i <= 11; i++) {
            // Amounts run 0.1 to 0.9, then 1 for i=10, then 0.1 again for i=11 since 11 % 10 is 1.
            // Together they total 5.6, which stays under the 6.8 commission.
            final String money = i == 10 ? "1" : "0." + i % 10;
            call(h -> new HttpApi().takeMoney(MEMBER, money, "wx-" + money, "1", h));
        }
        MineFragment mine = openMineTab();
        click(mine.getHeadBinding().llTakenMoney);
        MoneyHistoryActivity history = follow(main.get(), MoneyHistoryActivity.class);
        // Eleven rows are expected; the newest, the second 0.1, comes first and the 1 from i=10
        // second.
        waitUntil(() -> listRows(history.binding.refreshlayout).size() == 11);
        assertEquals("金额：0.1", text(listRows(history.binding.refreshlayout).get(0), R.id.tv_price));
        assertEquals("金额：1", text(listRows(history.binding.refreshlayout).get(1), R.id.tv_price));
    }

    @Test
    public void membershipBoughtWithAlipayShowsAsMemberOnTheMineTab() {
        MineFragment mine = loginAndOpenMineTab(MEMBER);
        // A member who has not bought a card is first shown as non-member or expired.
        waitUntil(() -> "非会员/已过期".equals(mine.getHeadBinding().tvMemberName.getText().toString()));
        VipActivity vip = openVip(mine);
        // Six texts cover the three cards, each with a name and a price line.
        assertEquals(Arrays.asList("月卡", "19.9元/月", "季卡", "49.9元/季", "年卡", "168元/年"), texts(vip.binding.rv).subList(0, 6));

        PayTask.payer = order -> server.markPaid(param(order, "out_trade_no")) ? "9000" : "4000";
        // Card index 2 is the yearly card, and item 0 of the chooser is Alipay, as choosePayment
        // asserts.
        AlertDialog choose = choosePayment(vip, 2);
        shadowOf(choose).clickOnItem(0);
        waitUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));

        main.pause().resume(); // back on the mine tab
        waitUntil(() -> "会员".equals(mine.getHeadBinding().tvMemberName.getText().toString()));
    }

    @Test
    public void membershipBoughtWithWeChatAndUnpaidAlipay() {
        MineFragment mine = loginAndOpenMineTab(MEMBER);
        VipActivity vip = openVip(mine);
        shadowOf(choosePayment(vip, 0)).clickOnItem(0); // Alipay left unpaid
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        main.pause().resume();
        // Idles the main looper so work posted by the resume runs before the member text is
        // polled.
        ShadowLooper.idleMainLooper();
        waitUntil(() -> "非会员/已过期".equals(mine.getHeadBinding().tvMemberName.getText().toString()));

        installWeChat();
        shadowOf(choosePayment(vip, 0)).clickOnItem(1);
        PayReq req = weChatRequest();
        // As in the WeChat recharge, the order is marked paid before WeChat's success answer is
        // delivered.
        assertTrue(server.markPaid(req.nonceStr));
        weChatPays(req, BaseResp.ErrCode.ERR_OK);
        main.pause().resume();
        waitUntil(() -> "会员".equals(mine.getHeadBinding().tvMemberName.getText().toString()));
    }

    // ---- the way there ----

    /** The invited friend buys two bottles of oil (136) by Alipay; 5% of it is the member's commission. */
    private void friendEarnsCommission() {
        // The friend invited by MEMBER places an order for two of goods 11 through the API, and
        // the server marks it paid, which gives MEMBER commission.
        login(FRIEND);
        Map<?, ?> order = (Map<?, ?>) call(h -> new HttpApi().submitOrder("", "0", "0", "1", "0",
                "[{\"goodsid\":\"11\",\"total\":\"2\"}]", "22", null, h));
        assertTrue(server.markPaid((String) order.get("ordersn")));
    }

    private MineFragment loginAndOpenMineTab(String phone) {
        login(phone);
        return openMineTab();
    }

    /** The program's start (as AppTestBase.startApp), keeping MainActivity's controller, then the mine tab. */
    private MineFragment openMineTab() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the splash's looper by 2.5 seconds so the splash starts MainActivity. That
        // intent is then used to build MainActivity with its controller kept in main.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent intent = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // ll_tab4 selects the mine tab, whose fragment is tagged main3.
        click(main.get().findViewById(R.id.ll_tab4));
        MineFragment mine = (MineFragment) main.get().getSupportFragmentManager().findFragmentByTag("main3");
        assertNotNull(mine);
        // The tab is treated as ready once its head binding exists and shows a phone number.
        waitUntil(() -> mine.getHeadBinding() != null && mine.getHeadBinding().tvPhone.length() > 0);
        return mine;
    }

    private MyWalletActivity openWallet() {
        click(openMineTab().getHeadBinding().llWalletMoney);
        MyWalletActivity wallet = follow(main.get(), MyWalletActivity.class);
        waitUntil(() -> rows(wallet.binding.rv).size() == 5);
        return wallet;
    }

    /** Wallet, the amount at that place in the grid, 立即充值. */
    private ChargeMoneyActivity openRecharge(int amount) {
        login(MEMBER);
        MyWalletActivity wallet = openWallet();
        // amount is a position in the grid, not a sum; the callers use 1 for 50 and 4 for 500.
        click(rows(wallet.binding.rv).get(amount));
        click(wallet.binding.tvSubmit);
        return follow(wallet, ChargeMoneyActivity.class);
    }

    private VipActivity openVip(MineFragment mine) {
        click(mine.getHeadBinding().llMember);
        VipActivity vip = follow(main.get(), VipActivity.class);
        waitUntil(() -> rows(vip.binding.rv).size() == 4); // three cards and the terms
        return vip;
    }

    private AlertDialog choosePayment(VipActivity vip, int card) {
        click(rows(vip.binding.rv).get(card));
        // Clicking a card opens a list dialog offering Alipay then WeChat, and callers pick by
        // item index.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList("支付宝", "微信"), Arrays.asList(shadowOf(dialog).getItems()));
        return dialog;
    }

    // ---- WeChat's part ----

    /** The PayReq the app handed to WeChat. */
    private PayReq weChatRequest() {
        // Peeks rather than takes while polling, so no started activity is consumed until one is
        // addressed to WeChat's package.
        waitUntil(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && "com.tencent.mm".equals(next.getComponent().getPackageName());
        });
        Intent request = shadowOf(app).getNextStartedActivity();
        PayReq req = new PayReq();
        // The PayReq is rebuilt from the intent's extras with the SDK's own fromBundle, which
        // gives access to fields such as nonceStr.
        req.fromBundle(request.getExtras());
        return req;
    }

    // ---- helpers ----

    private static String param(String orderString, String key) {
        // Finds key at the start or after an ampersand and takes its value up to the next
        // ampersand, failing the test if it is absent. For example, a=1&out_trade_no=X9&b=2 with
        // out_trade_no gives X9.
        Matcher m = Pattern.compile("(?:^|&)" + key + "=([^&]*)").matcher(orderString);
        assertTrue(m.find());
        return m.group(1);
    }

    private static void assertToast(View v, String text) {
        // Toasts are reset first so an earlier toast with the same text cannot satisfy the check.
        ShadowToast.reset();
        click(v);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The rows the list shows once its window is laid out tall enough for all of them. */
    private static List<View> rows(RecyclerView rv) {
        // Lays out the whole window at 1080 by 30000 pixels so the RecyclerView has room to attach
        // every item. Idling the looper then lets pending adapter and layout work run. Only
        // attached children are returned.
        View top = rv.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 1080, 30000);
        ShadowLooper.idleMainLooper();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(rv.getChildAt(i));
        }
        return out;
    }

    private static List<View> listRows(EasyRefreshLayout list) {
        // A hidden list counts as having no rows, so waits on the row count keep polling.
        return list.recyclerView.isShown() ? rows(list.recyclerView) : new ArrayList<>();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int stroke(View row) {
        // Returns the drawable resource the row's root background was created from, which tells a
        // red-stroke (selected) amount from a gray-stroke one.
        return shadowOf(row.findViewById(R.id.root).getBackground()).getCreatedFromResId();
    }
}
