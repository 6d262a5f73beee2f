/*
 * Drives the main screen's cart tab against the test server after goods 1 and goods 4 are added,
 * one unit each. openCart starts the app much like the base class's start, but it keeps the main
 * screen's ActivityController so a test can pause and resume it. good finds a goods' cart row, and
 * serverCart reads the server's own cart so screen edits can be checked there.
 */
package com.solderia.market.carbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solderia.market.R;
import com.solderia.market.SplashActivity;
import com.solderia.market.http.HttpApi;
import com.solderia.market.order.ShopFlowTest;
import com.solderia.market.ui.main.MainActivity;
import com.solderia.market.ui.order.CreateOrderActivity;
import com.solderia.market.ui.product.ProductDetailActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The cart tab of the main screen. */
public class CartTest extends ShopFlowTest {
    private MainActivity main;
    private ActivityController<MainActivity> app;

    /** The app's start (as startApp, keeping the main screen's controller), then the cart tab. */
    private View openCart() {
        // The splash screen starts the main screen only after a delay, so idling its looper 2.5
        // seconds lets that start be queued for nextStarted to hand over.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(2500));
        app = Robolectric.buildActivity(MainActivity.class, nextStarted(splash)).setup();
        main = app.get();
        click(main.findViewById(R.id.ll_tab3));
        View cart = main.getSupportFragmentManager().findFragmentByTag("main2").getView();
        // Rows load asynchronously, and once the label leaves the zero count the loaded rows have
        // been counted, so the first assertions don't see an empty tally.
        waitUntil(() -> !rows(cart, R.id.refreshlayout).isEmpty() && find(cart, "结算(0)") == null);
        return cart;
    }

    /** The cart row of that goods (not the "like" footer, which may list it too). */
    private static View good(View cart, String title) {
        for (View row : rows(cart, R.id.refreshlayout)) {
            // Footer rows have no checkbox, so requiring iv_check keeps a recommended goods with
            // the same title from matching; null means the goods is not in the cart, which the
            // deletion waits rely on.
            if (row.findViewById(R.id.iv_check) != null && find(row, title) != null) {
                return row;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> serverCart() {
        // The cart call answers with a map whose list entry holds one map per goods, with keys
        // such as goodsid; both casts are unchecked.
        return (List<Map<String, Object>>) ((Map<String, Object>) call(h -> new HttpApi().cartList(h))).get("list");
    }

    @Test
    public void cartCountsChecksTotalsAndChecksOut() {
        login(PHONE);
        addToCart(1);
        addToCart(4);
        View cart = openCart();
        assertNotNull(good(cart, "红富士苹果"));
        assertEquals("结算(2)", text(cart, R.id.tv_buy_ok));
        // Worked from the totals below: goods 1 costs 6.8 and goods 4 costs 4.2, so 6.8 + 4.2 =
        // 11, a second unit of goods 1 gives 17.8, and unchecking goods 4 gives 13.6.
        assertEquals("￥11", text(cart, R.id.tv_price_total));
        assertEquals("2", text(main, R.id.msgview));

        click(good(cart, "红富士苹果").findViewById(R.id.iv_add));
        assertEquals("2", text(good(cart, "红富士苹果"), R.id.tv_num));
        assertEquals("结算(3)", text(cart, R.id.tv_buy_ok));
        assertEquals("￥17.8", text(cart, R.id.tv_price_total));

        // Clicking the row itself toggles its check, leaving goods 4 out of the total and the
        // checkout.
        click(good(cart, "西红柿"));
        assertEquals("￥13.6", text(cart, R.id.tv_price_total));

        // the "like" footer lists recommended goods not in the cart
        click(itemOf(find(cart, "土豆")));
        Intent detail = nextStarted(main);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6", detail.getStringExtra("id"));

        click(cart.findViewById(R.id.tv_buy_ok));
        Intent order = nextStarted(main);
        assertEquals(CreateOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1", order.getStringExtra("isFromCar"));
        // Only the checked row is sent, with its raised count of 2.
        assertEquals("[{\"goodsid\":\"1\",\"total\":\"2\"}]", order.getStringExtra("goods"));
        // back from the order form: every row is checked again, and so counted
        app.pause().resume();
        assertEquals("结算(3)", text(cart, R.id.tv_buy_ok));
        assertEquals("￥17.8", text(cart, R.id.tv_price_total));

        // select all off: none checked, no checkout; on again: every row
        click(cart.findViewById(R.id.ll_buy_check));
        assertEquals("￥0", text(cart, R.id.tv_price_total));
        // With nothing checked, checkout starts no order form and only toasts.
        click(cart.findViewById(R.id.tv_buy_ok));
        assertEquals("请选中您需要购买的商品", toast());
        click(cart.findViewById(R.id.ll_buy_check));
        assertEquals("￥17.8", text(cart, R.id.tv_price_total));
    }

    @Test
    public void deletesCheckedAfterConfirmAndMinusOnOneUnit() {
        login(PHONE);
        addToCart(1);
        addToCart(4);
        View cart = openCart();
        // Edit mode starts with nothing checked, so the count and total read zero and a delete
        // with no checked row only toasts.
        click(cart.findViewById(R.id.tv_edit));
        assertEquals("完成", text(cart, R.id.tv_edit));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_edit).getVisibility());
        assertEquals("结算(0)", text(cart, R.id.tv_buy_ok));
        assertEquals("￥0", text(cart, R.id.tv_price_total));

        click(cart.findViewById(R.id.tv_edit_del));
        assertEquals("请选中购物车商品", toast());

        click(good(cart, "西红柿"));
        click(cart.findViewById(R.id.tv_edit_del));
        tapInDialog("取消");
        // Cancelling the dialog leaves both goods on the server.
        assertEquals(2, serverCart().size());
        click(cart.findViewById(R.id.tv_edit_del));
        tapInDialog("确认");
        waitUntil(() -> good(cart, "西红柿") == null);
        assertEquals("删除成功", toast());
        // Goods 1 is the only entry left on the server.
        assertEquals("1", serverCart().get(0).get("goodsid"));
        assertEquals("1", text(main, R.id.msgview));

        // minus on one unit deletes the goods from the server cart
        click(good(cart, "红富士苹果").findViewById(R.id.iv_minus));
        waitUntil(() -> good(cart, "红富士苹果") == null);
        assertTrue(serverCart().isEmpty());
        assertEquals("￥0", text(cart, R.id.tv_price_total));
        // With the cart empty, delete toasts a different text than with nothing checked.
        click(cart.findViewById(R.id.tv_edit));
        click(cart.findViewById(R.id.tv_edit_del));
        assertEquals("请添加商品到购物车", toast());
    }
}
