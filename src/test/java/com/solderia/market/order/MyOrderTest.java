/*
 * Drives the my-orders screen against the test server. Orders are placed and moved between states
 * by direct server calls, then the screen is opened from a row of the main screen's fourth tab,
 * and its tab pages are laid out and searched for rows by their text. Each action on a row is
 * checked twice: by what the tab pages show afterwards, and by the status that the server's order
 * list reports for that order's ordersn. A tab's page must be fetched through page before its rows
 * are read, because its fragment may not have a view yet; PayTest uses page too.
 */
package com.solderia.market.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.solderia.market.R;
import com.solderia.market.http.HttpApi;
import com.solderia.market.ui.main.MainActivity;
import com.solderia.market.ui.order.MyOrderActivity;
import com.solderia.market.ui.order.OrderCommentActivity;
import com.solderia.market.ui.order.OrderDetailActivity;
import com.lanrifen.base.utils.DateUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** My orders (tabs by status and the actions of each), an order's detail and its review. */
public class MyOrderTest extends ShopFlowTest {
    /** An order for pickup, one of each goods id, to pay from the wallet; returns orderid, ordersn, price. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> place(int... goodsIds) {
        // Builds a JSON array with one entry per id, each with a total of 1; for place(1, 4) it
        // yields [{"goodsid":"1","total":"1"},{"goodsid":"4","total":"1"}].
        StringBuilder goods = new StringBuilder("[");
        for (int id : goodsIds) {
            // A comma goes before every entry but the first, because the builder is longer than
            // its opening bracket only after an entry has been appended.
            goods.append(goods.length() > 1 ? "," : "").append("{\"goodsid\":\"").append(id).append("\",\"total\":\"1\"}");
        }
        // The closing bracket is appended here, and the server's answer is returned as the map
        // that callers read orderid, ordersn and price from.
        return (Map<String, Object>) call(h -> new HttpApi().submitOrder("", "0", "0", "1", "0", goods + "]", "1", null, h));
    }

    /**
     * Marks the order paid and then shipped directly on the server, so it skips the unpaid and
     * to-ship tabs; both calls must report success.
     */
    private void ship(Map<String, Object> order) {
        assertTrue(server.markPaid((String) order.get("ordersn")));
        assertTrue(server.markShipped((String) order.get("ordersn")));
    }

    private static int statusOf(Map<String, Object> order) {
        // Looks the order up again in the server's current list by ordersn, so the status read is
        // the present one; findFirst().get() throws if the order is no longer listed.
        return status(orders().stream().filter(o -> o.get("ordersn").equals(order.get("ordersn"))).findFirst().get());
    }

    /** The page of tab i, once the pager has made it. */
    static View page(MyOrderActivity a, int i) {
        // Each poll lays the whole window out again, since the tab's fragment may get its view
        // only after a layout pass has run.
        waitUntil(() -> {
            layout(a.getWindow().getDecorView());
            return a.getFragmentList().get(i).getView() != null;
        });
        return a.getFragmentList().get(i).getView();
    }

    /** The mine tab's row with that id opens my orders. */
    private MyOrderActivity fromMineTab(int rowId) {
        MainActivity main = startApp();
        click(main.findViewById(R.id.ll_tab4));
        // The mine tab is the fragment tagged main3; it is laid out first so that its rows can be
        // clicked.
        View mine = main.getSupportFragmentManager().findFragmentByTag("main3").getView();
        layout(mine);
        click(mine.findViewById(rowId));
        // follow is given main because main is the activity that started my orders.
        return follow(main, MyOrderActivity.class);
    }

    @Test
    public void tabActionsMoveOrdersAndListeningTabsReload() {
        login(PHONE);
        // Four orders, whose paid amounts the later rows show: potato 7.8, banana 9.5, tomato 10.2
        // and apple 12.8.
        Map<String, Object> potato = place(6), banana = place(2), tomato = place(4), apple = place(1);
        // Tomato and apple move past payment, which leaves two orders for the unpaid tab and two
        // for the to-receive tab.
        ship(tomato);
        ship(apple);
        MyOrderActivity orders = fromMineTab(R.id.ll_daifukuan);
        // Both pages are built before any action, so each one already exists when an order moves
        // into it.
        View unpaid = page(orders, 1), toShip = page(orders, 2);
        assertEquals(Arrays.asList("全部", "待付款", "待发货", "待收货", "待评价", "退款/退货", "关闭"), texts(orders.findViewById(R.id.tabs)));
        waitUntil(() -> rows(unpaid, R.id.refreshlayout).size() == 2);

        // Cancelling the 7.8 row (potato) must remove that row from the unpaid list and leave the
        // server status at -1.
        click(find(row(unpaid, R.id.refreshlayout, "实付 ￥7.8"), "取消"));
        waitUntil(() -> row(unpaid, R.id.refreshlayout, "实付 ￥7.8") == null);
        assertEquals("取消成功", toast());
        assertEquals(-1, statusOf(potato));

        // Paying the 9.5 row (banana) from the wallet moves it into the to-ship tab without that
        // tab being reopened; the balance drops from the seeded 100 to 100 - 9.5 = 90.5.
        click(find(row(unpaid, R.id.refreshlayout, "实付 ￥9.5"), "去付款"));
        waitUntil(() -> row(toShip, R.id.refreshlayout, "实付 ￥9.5") != null);
        assertEquals(1, statusOf(banana));
        assertEquals(90.5, balance(), 0.001);

        // Selecting the to-receive tab lets the pager build pages 3 and 4, which were not fetched
        // before.
        click(find(orders.findViewById(R.id.tabs), "待收货"));
        View toReceive = page(orders, 3), toReview = page(orders, 4);
        waitUntil(() -> rows(toReceive, R.id.refreshlayout).size() == 2);
        click(find(row(toReceive, R.id.refreshlayout, "实付 ￥10.2"), "确认收货"));
        waitUntil(() -> row(toReview, R.id.refreshlayout, "实付 ￥10.2") != null);
        assertEquals(3, statusOf(tomato));
        // The list must shrink to the apple row before its return is tapped.
        waitUntil(() -> rows(toReceive, R.id.refreshlayout).size() == 1);
        click(find(row(toReceive, R.id.refreshlayout, "实付 ￥12.8"), "退/换货"));
        waitUntil(() -> rows(toReceive, R.id.refreshlayout).isEmpty());
        assertEquals("退换成功", toast());
        assertEquals(4, statusOf(apple));

        // Reviewing opens the comment screen. Its oid extra is the order id written without a
        // fraction (the id arrives as a Number), and its productId extra holds the order's goods
        // as JSON, here goods 4.
        click(find(row(toReview, R.id.refreshlayout, "实付 ￥10.2"), "去评价"));
        Intent review = nextStarted(orders);
        assertEquals(OrderCommentActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(String.valueOf(((Number) tomato.get("orderid")).intValue()), review.getStringExtra("oid"));
        assertTrue(review.getStringExtra("productId").contains("\"goodsid\":\"4\""));
    }

    @Test
    public void allTabPagesThroughEveryOrder() {
        login(PHONE);
        // Eleven orders of goods 2 are placed, and the all tab must show every one of them.
        for (int i = 0; i < 11; i++) {
            place(2);
        }
        MyOrderActivity orders = fromMineTab(R.id.ll_all_order);
        View all = page(orders, 0);
        waitUntil(() -> rows(all, R.id.refreshlayout).size() == 11);
    }

    @Test
    public void detailShowsNumberTimeAmountAndGoods() {
        login(PHONE);
        Map<String, Object> placed = place(6);
        MyOrderActivity orders = fromMineTab(R.id.ll_all_order);
        View all = page(orders, 0);
        // The single order's row is found by its paid amount, 7.8 for goods 6.
        waitUntil(() -> row(all, R.id.refreshlayout, "实付 ￥7.8") != null);
        click(row(all, R.id.refreshlayout, "实付 ￥7.8"));
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        // Waiting for the 土豆 row of the detail screen's list lets the loaded data show before any
        // text is read.
        waitUntil(() -> row(root, R.id.refreshlayout, "土豆") != null);
        // The only order is first in the server's list. Its createtime is in seconds, so it is
        // multiplied by 1000 before DateUtils formats the expected time.
        Map<String, Object> order = orders().get(0);
        List<String> shown = texts(root);
        // The amount shown is 1.8元 while the list row shows 7.8 paid; the full list of texts
        // serves as the failure message.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("订单编号: " + placed.get("ordersn"), "订单金额: 1.8元", "土豆", "x1",
                DateUtils.getTimeFirst(((Number) order.get("createtime")).longValue() * 1000))));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reviewNeedsStarsThenRatesEveryProduct() {
        login(PHONE);
        // An order of goods 1 and 4 is paid, shipped and confirmed by server calls, so it waits in
        // the to-review tab, page 4.
        Map<String, Object> placed = place(1, 4);
        ship(placed);
        call(h -> new HttpApi().confirmOrder(String.valueOf(((Number) placed.get("orderid")).intValue()), h));
        MyOrderActivity orders = fromMineTab(R.id.ll_daipingjia);
        View toReview = page(orders, 4);
        waitUntil(() -> row(toReview, R.id.refreshlayout, "去评价") != null);
        click(find(toReview, "去评价"));
        Activity review = follow(orders, OrderCommentActivity.class);

        // The first submit has no stars and must be refused with a toast.
        click(review.findViewById(R.id.tv_submit));
        assertEquals("请给出评分", toast());
        // Tapping iv4 sets the rating that the saved comments later show as level 4.
        click(review.findViewById(R.id.iv4));
        click(review.findViewById(R.id.tv_submit));
        // With stars but no text the submit is refused again. waitUntil is used because the toast
        // may come from posted work, and no dialog may be left showing.
        waitUntil(() -> "请填写评价内容".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) review.findViewById(R.id.et_comment)).setText("很新鲜");
        click(review.findViewById(R.id.tv_submit));
        waitUntil(() -> finishing(review));
        // One review covers every product of the order: both goods 1 and goods 4 must list a
        // comment with that text at level 4.
        for (String goods : new String[]{"1", "4"}) {
            List<Map<String, Object>> list = (List<Map<String, Object>>) ((Map<String, Object>)
                    call(h -> new HttpApi().getCommentList(1, goods, h))).get("list");
            assertTrue(list.stream().anyMatch(c -> "很新鲜".equals(c.get("content")) && ((Number) c.get("level")).intValue() == 4));
        }
        // The to-review tab reloads to show the order as 已完成 and no longer offers a 去评价 button.
        waitUntil(() -> row(toReview, R.id.refreshlayout, "已完成") != null);
        assertNull(find(toReview, "去评价"));
    }
}
