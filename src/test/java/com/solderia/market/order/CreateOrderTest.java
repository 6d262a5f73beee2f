/*
 * Tests the order form entered from the cart tab's checkout, from a product's buy-now dialog, and
 * directly through JumpUtils.createOrderDirect, as well as paying it from the wallet balance. Each
 * test logs in, prepares server state through HttpApi (an address, a coupon, cart contents) and
 * starts the app. It waits until the form has loaded its amount and balance, then clicks options
 * and checks the shown totals and toasts. Finally it checks the placed order and the remaining
 * balance.
 */
package com.solderia.market.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.solderia.market.R;
import com.solderia.market.domain.AddressModel;
import com.solderia.market.event.SetAddrEvent;
import com.solderia.market.http.HttpApi;
import com.solderia.market.ui.coupon.SelectCouponActivity;
import com.solderia.market.ui.main.MainActivity;
import com.solderia.market.ui.order.CreateOrderActivity;
import com.solderia.market.ui.other.ZTAddrListActivity;
import com.solderia.market.ui.product.ProductDetailActivity;
import com.solderia.market.util.JumpUtils;
import com.solderia.market.widget.BottomCartDialog;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** The order form, reached from the cart and from a product's buy now, and its wallet payment. */
public class CreateOrderTest extends ShopFlowTest {
    static void addAddress() {
        // Adds one delivery address for PHONE on the server before the app starts, which later
        // tests expect to see already filled in on the form.
        call(h -> new HttpApi().addAddr("北京市", "北京市", "朝阳区", "望京街1号", "1", PHONE, "100000", "张三", h));
    }

    /** The cart tab's checkout with every row checked. */
    static CreateOrderActivity checkout(MainActivity main) {
        // ll_tab3 opens the cart fragment tagged main2.
        click(main.findViewById(R.id.ll_tab3));
        View cart = main.getSupportFragmentManager().findFragmentByTag("main2").getView();
        // Waits until the cart has rows and the checkout button no longer shows a count of 0,
        // meaning rows are checked.
        waitUntil(() -> !rows(cart, R.id.refreshlayout).isEmpty() && find(cart, "结算(0)") == null);
        click(cart.findViewById(R.id.tv_buy_ok));
        CreateOrderActivity order = follow(main, CreateOrderActivity.class);
        // The form counts as loaded once the real amount holds more than its currency sign and the
        // balance text is set.
        waitUntil(() -> text(order, R.id.tv_realmoney).length() > 1 && text(order, R.id.tv_asset).length() > 0);
        return order;
    }

    @Test
    public void cartOrderPreviewsThenPaysFromWallet() {
        login(PHONE);
        addAddress();
        addToCart(1);
        MainActivity main = startApp();
        CreateOrderActivity order = checkout(main);
        // Starting state: balance 100, one item costing 6.8, freight 6, no usable coupon, and 68
        // points offered worth 0.68. The total is 6.8 + 6 = 12.8.
        assertEquals(List.of("余额：100菜币", "收件人:  张三  " + PHONE, "共1件", "¥6.8", "¥6", "0张可用", "68.0积分抵扣0.68菜币", "¥0", "¥12.8"),
                texts(order, R.id.tv_asset, R.id.tv_person, R.id.tv_product_total, R.id.tv_realmoney, R.id.tv_show_transfer,
                        R.id.tv_coupon_count, R.id.tv_bonous_show, R.id.tv_member_deduct, R.id.tv_settle_money));

        click(order.findViewById(R.id.ll_coupon_select));
        assertEquals("暂无优惠券可用", toast());
        click(order.findViewById(R.id.ll_jifen));
        // Ticking the points subtracts 0.68: 12.8 - 0.68 = 12.12.
        assertEquals("¥12.12", text(order, R.id.tv_settle_money));
        click(order.findViewById(R.id.tv_submit_order));
        // With no payment method chosen, submitting is refused with a toast.
        assertEquals("请选择支付方式", toast());

        click(order.findViewById(R.id.ll_wallet));
        click(order.findViewById(R.id.tv_submit_order));
        waitUntil(() -> finishing(order));
        assertEquals(1, status(orders().get(0)));
        assertEquals(12.12, ((Number) orders().get(0).get("price")).doubleValue(), 0.001);
        // 100 - 12.12 leaves 87.88.
        assertEquals(87.88, balance(), 0.001);
        // the cart tab reloads: the server took the ordered goods out of the cart
        View cart = main.getSupportFragmentManager().findFragmentByTag("main2").getView();
        // One row is still listed while the checkout count is back to 0, so nothing remains
        // selected.
        waitUntil(() -> rows(cart, R.id.refreshlayout).size() == 1);
        assertEquals("结算(0)", text(cart, R.id.tv_buy_ok));
    }

    @Test
    public void buyNowForPickupWithCoupon() {
        login(PHONE);
        // Claims coupon 1 for the user before the app starts.
        call(h -> new HttpApi().useCoupon("1", h));
        MainActivity main = startApp();
        JumpUtils.INSTANCE.product_detail(main, 9);
        ProductDetailActivity detail = follow(main, ProductDetailActivity.class);
        click(detail.findViewById(R.id.tv_fast_buy));
        View dialog = null;
        // The buy-now dialog is a fragment. The loop keeps the last BottomCartDialog found, and
        // dialog stays null if none is shown.
        for (androidx.fragment.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomCartDialog) {
                dialog = f.getView();
            }
        }
        // iv_add raises the quantity to 2 before the order is confirmed.
        click(dialog.findViewById(R.id.iv_add));
        click(dialog.findViewById(R.id.tv_ok));
        CreateOrderActivity order = follow(detail, CreateOrderActivity.class);
        waitUntil(() -> text(order, R.id.tv_realmoney).length() > 1 && text(order, R.id.tv_asset).length() > 0);
        // Two items come to 99.8 with no freight here, and one coupon is usable.
        assertEquals(List.of("共2件", "¥99.8", "¥0", "1张可用", "请选择收货地址"), texts(order, R.id.tv_product_total,
                R.id.tv_realmoney, R.id.tv_show_transfer, R.id.tv_coupon_count, R.id.tv_select_addr));
        click(order.findViewById(R.id.ll_wallet));
        click(order.findViewById(R.id.tv_submit_order));
        // The wallet is chosen but no address is set, so submitting is refused.
        assertEquals("请选择地址", toast());

        click(order.findViewById(R.id.ll_zt));
        // Switching to pickup changes the address prompt to the pickup one, and the address row
        // then opens the pickup point list.
        assertEquals("请选择自提地址", text(order, R.id.tv_select_addr));
        click(order.findViewById(R.id.ll_select_addr));
        assertEquals(ZTAddrListActivity.class.getName(), nextStarted(order).getComponent().getClassName());
        // the pickup list answers with the chosen point
        SetAddrEvent picked = new SetAddrEvent();
        AddressModel store = new AddressModel();
        store.setId(1);
        store.setMobile("01064000001");
        store.setAddress("安定门外大街1号");
        picked.setAddr(store);
        // The form gets the chosen point through the default EventBus; the check right after
        // posting expects the contact line to update at once.
        EventBus.getDefault().post(picked);
        assertEquals("联系方式:01064000001", text(order, R.id.tv_person));

        click(order.findViewById(R.id.ll_coupon_select));
        Activity select = follow(order, SelectCouponActivity.class);
        View couponRow = itemOf(waitFor(select, "满50减5"));
        click(couponRow);
        assertTrue(finishing(select));
        assertEquals("满50.0元抵扣5.0元", text(order, R.id.tv_coupon_content));
        // The 50-minus-5 coupon takes 99.8 down to 94.8.
        assertEquals("¥94.8", text(order, R.id.tv_settle_money));

        click(order.findViewById(R.id.tv_submit_order));
        waitUntil(() -> finishing(order));
        Map<String, Object> placed = orders().get(0);
        assertEquals(1, status(placed));
        assertEquals(94.8, ((Number) placed.get("price")).doubleValue(), 0.001);
        // The placed order records dispatchtype 1 for this pickup order.
        assertEquals(1, ((Number) placed.get("dispatchtype")).intValue());
        // The coupon is now among the used ones.
        assertEquals(1, ((List<?>) call(h -> new HttpApi().getUsedCoupon(h))).size());
    }

    @Test
    public void walletRefusedBelowTheAmountShown() {
        login(PHONE);
        addAddress();
        MainActivity main = startApp();
        // 29 bananas: 101.5 to pay against a balance of 100, with 2 in unticked points on offer
        JumpUtils.INSTANCE.createOrderDirect(main, "2", "29");
        CreateOrderActivity order = follow(main, CreateOrderActivity.class);
        waitUntil(() -> text(order, R.id.tv_realmoney).length() > 1 && text(order, R.id.tv_asset).length() > 0);
        assertEquals("¥101.5", text(order, R.id.tv_settle_money));
        click(order.findViewById(R.id.ll_wallet));
        click(order.findViewById(R.id.tv_submit_order));
        // The wallet is refused before any order is created, as the empty orders list confirms.
        assertEquals("请充值菜币", toast());
        assertFalse(finishing(order));
        assertTrue(orders().isEmpty());

        // with the points ticked, 99.5 is left to pay: the balance covers it
        click(order.findViewById(R.id.ll_jifen));
        assertEquals("¥99.5", text(order, R.id.tv_settle_money));
        click(order.findViewById(R.id.tv_submit_order));
        waitUntil(() -> finishing(order));
        assertEquals(1, status(orders().get(0)));
        // 100 - 99.5 leaves 0.5.
        assertEquals(0.5, balance(), 0.001);
    }

    @Test
    public void couponAboveTheGoodsSumIsChargedAsShown() {
        login(PHONE);
        addAddress();
        call(h -> new HttpApi().useCoupon("3", h));
        MainActivity main = startApp();
        // 1 potato: 1.8 - 3 (新人无门槛3元) + 6 freight
        JumpUtils.INSTANCE.createOrderDirect(main, "6", "1");
        CreateOrderActivity order = follow(main, CreateOrderActivity.class);
        waitUntil(() -> text(order, R.id.tv_realmoney).length() > 1 && text(order, R.id.tv_asset).length() > 0);
        click(order.findViewById(R.id.ll_coupon_select));
        Activity select = follow(order, SelectCouponActivity.class);
        click(itemOf(waitFor(select, "新人无门槛3元")));
        // The shown total takes the full 3 off even though the goods cost only 1.8: 1.8 - 3 + 6 =
        // 4.8.
        assertEquals("¥4.8", text(order, R.id.tv_settle_money));
        click(order.findViewById(R.id.ll_wallet));
        click(order.findViewById(R.id.tv_submit_order));
        waitUntil(() -> finishing(order));
        assertEquals(4.8, ((Number) orders().get(0).get("price")).doubleValue(), 0.001);
        // 100 - 4.8 leaves 95.2.
        assertEquals(95.2, balance(), 0.001);
    }

    /** Waits for a shown text under the activity's window. */
    static View waitFor(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        waitUntil(() -> {
            // Each poll lays out the decor view before searching, so newly loaded text is measured
            // and findable. The final find repeats the search to return the view.
            layout(root);
            return find(root, text) != null;
        });
        return find(root, text);
    }
}
