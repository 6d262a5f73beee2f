/*
 * Checks the two payment paths of checkout. The Alipay path replaces PayTask.payer with a lambda
 * whose answer the test controls. The WeChat path swaps the app's IWXAPI for a dynamic proxy that
 * records each sendReq call in place of sending it. In both paths the order is read back from the
 * server's order list, newest first, and the server is marked paid before a success answer is
 * given.
 */
package com.solderia.market.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.solderia.market.App;
import com.solderia.market.R;
import com.solderia.market.constant.SPState;
import com.solderia.market.ui.main.MainActivity;
import com.solderia.market.ui.order.CreateOrderActivity;
import com.solderia.market.ui.order.MyOrderActivity;
import com.solderia.market.util.JumpUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Paying an order by Alipay (the billing stand-in) and by WeChat (through the OpenSDK and its answer page). */
public class PayTest extends ShopFlowTest {
    @Test
    public void alipayLeavesOrderUnpaidUntilPaidFromMyOrders() {
        login(PHONE);
        CreateOrderTest.addAddress();
        addToCart(10);
        MainActivity main = startApp();
        CreateOrderActivity order = CreateOrderTest.checkout(main);
        click(order.findViewById(R.id.ll_zfb));
        click(order.findViewById(R.id.tv_submit_order));
        // the stand-in answers unpaid
        waitUntil(() -> toast() != null);
        // The newest order is the one just placed. It stays at status 0 with paytype 22, and the
        // order screen stays open.
        Map<String, Object> placed = orders().get(0);
        assertEquals(0, status(placed));
        assertEquals(22, ((Number) placed.get("paytype")).intValue());
        assertFalse(finishing(order));

        // paid in Alipay this time, from the unpaid tab of my orders
        String sn = (String) placed.get("ordersn");
        // The payer answers 9000 only when the pay info names this ordersn followed by &, so a
        // longer number with the same start does not match, and the server accepts marking the
        // order paid. Because of &&, markPaid is skipped for any other info, which gets 6001.
        PayTask.payer = info -> info.contains("out_trade_no=" + sn + "&") && server.markPaid(sn) ? "9000" : "6001";
        // Opens my orders at tab 1, the unpaid tab, from the main screen.
        JumpUtils.INSTANCE.orderList(main, 1);
        MyOrderActivity orders = follow(main, MyOrderActivity.class);
        View unpaid = MyOrderTest.page(orders, 1);
        View toShip = MyOrderTest.page(orders, 2);
        waitUntil(() -> row(unpaid, R.id.refreshlayout, "去付款") != null);
        click(find(unpaid, "去付款"));
        // A success must move the row out of the unpaid tab and into the to-ship tab.
        waitUntil(() -> row(toShip, R.id.refreshlayout, "待发货") != null && row(unpaid, R.id.refreshlayout, "待付款") == null);
        assertEquals(1, status(orders().get(0)));
        assertEquals("支付成功", toast());
    }

    @Test
    public void wechatPaySendsPayReqAndItsAnswerClosesTheOrder() {
        login(PHONE);
        CreateOrderTest.addAddress();
        addToCart(10);
        List<BaseReq> sent = new ArrayList<>();
        IWXAPI real = App.Companion.getMWxApi();
        // sendReq calls are kept in sent and answered with the add's result, true; every other
        // call goes on to the real API object.
        App.Companion.setMWxApi((IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        return sent.add((BaseReq) args[0]);
                    }
                    return method.invoke(real, args);
                }));
        MainActivity main = startApp();
        CreateOrderActivity order = CreateOrderTest.checkout(main);
        click(order.findViewById(R.id.ll_wx));
        click(order.findViewById(R.id.tv_submit_order));
        waitUntil(() -> !sent.isEmpty());
        Map<String, Object> placed = orders().get(0);
        // This path uses paytype 21. The request carries the app id, the order's id as an integer
        // string in prepayId, and the ordersn in nonceStr.
        assertEquals(21, ((Number) placed.get("paytype")).intValue());
        PayReq req = (PayReq) sent.get(0);
        assertEquals(SPState.Companion.getWXAPPID(), req.appId);
        assertEquals(String.valueOf(((Number) placed.get("id")).intValue()), req.prepayId);
        assertEquals(placed.get("ordersn"), req.nonceStr);

        // cancelled in WeChat: nothing happens to the order screen
        weChatPays(req, -2);
        assertFalse(finishing(order));

        // The server must know the order as paid before the success answer 0 is sent; after that
        // the order screen finishes and the status reads 1.
        assertTrue(server.markPaid((String) placed.get("ordersn")));
        weChatPays(req, 0);
        assertTrue(finishing(order));
        assertEquals(1, status(orders().get(0)));
    }
}
