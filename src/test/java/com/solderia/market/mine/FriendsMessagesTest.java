/*
 * Sets up a paid order by the invited friend, then checks, as the inviting user, the friends list
 * with the friend's credit and the friend's order list. It also checks the message list's unread
 * dot on a first and a second visit. friendPaysAnOrder submits the order straight through HttpApi
 * and marks it paid on the test server, so the later screens find it.
 */
package com.solderia.market.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.solderia.market.R;
import com.solderia.market.domain.BaseData;
import com.solderia.market.domain.OrderIdModel;
import com.solderia.market.http.BaseResponseHandler;
import com.solderia.market.http.HttpApi;
import com.solderia.market.ui.main.MainActivity;
import com.solderia.market.ui.main.MineFragment;
import com.solderia.market.ui.other.MyFriendActivity;
import com.solderia.market.ui.other.MyMsgActivity;
import com.solderia.market.ui.other.OrderFriendListActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

/** Job 6 (friends and a friend's orders) and job 7 (messages). */
public class FriendsMessagesTest extends MineTestBase {
    private static final String FRIEND = "13800000001";

    /** The invited friend logs in by code and pays an order of 2 apples (Alipay, paid on the server). */
    private OrderIdModel friendPaysAnOrder() {
        login(FRIEND);
        // The response comes through a callback, so it is passed out in an AtomicReference that
        // the wait polls.
        AtomicReference<BaseData<OrderIdModel>> order = new AtomicReference<>();
        new HttpApi().submitOrder("", "0", "0", "1", "0", "[{\"goodsid\":\"1\",\"total\":\"2\"}]", "22", null,
                new BaseResponseHandler<BaseData<OrderIdModel>>() {
                    @Override
                    public void success(BaseData<OrderIdModel> model) {
                        order.set(model);
                    }
                });
        waitUntil(() -> order.get() != null);
        // The server's message is the failure text if the order has no data.
        assertNotNull(order.get().getMsg(), order.get().getData());
        assertTrue(server.markPaid(order.get().getData().getOrdersn()));
        return order.get().getData();
    }

    @Test
    public void friendsListThenAFriendsOrdersWithTheirCommission() {
        OrderIdModel paid = friendPaysAnOrder();
        login(MOBILE);
        MainActivity main = startApp();
        openMine(main).getHeadBinding().llYaoqin.performClick();
        MyFriendActivity friends = follow(main, MyFriendActivity.class);
        waitForText(friends, "好友一");
        View row = find(friends.getWindow().getDecorView(), "好友一");
        // The credit sits in the same row as the friend's name, found through the name view's
        // parent.
        String credit = ((TextView) ((View) row.getParent()).findViewById(R.id.tv_credit)).getText().toString();
        // Expects a decimal amount with the unit suffix, and not 0.0.
        assertTrue(credit, credit.matches("\\d+\\.\\d+菜币") && !credit.equals("0.0菜币"));

        clickText(friends.getWindow().getDecorView(), "好友一");
        OrderFriendListActivity orders = follow(friends, OrderFriendListActivity.class);
        waitForText(orders, "订单金额:￥" + paid.getPrice());
        // The order list shows the same amount as the friends list, with the unit text swapped for
        // 元.
        assertTrue(texts(orders.getWindow().getDecorView()).contains(credit.replace("菜币", "元")));
    }

    @Test
    public void messagesShowUnreadUntilListedOnce() {
        login(MOBILE);
        MainActivity main = startApp();
        MineFragment mine = openMine(main);
        mine.getHeadBinding().llMyMsg.performClick();
        MyMsgActivity first = follow(main, MyMsgActivity.class);
        waitForText(first, "欢迎加入生鲜速达");
        assertTrue(texts(first.getWindow().getDecorView()).contains("新用户可在首页领取无门槛优惠券。"));
        assertEquals(View.VISIBLE, unreadDot(first));
        first.finish();

        // Queued starts are dropped so the next start looked at is the second message screen.
        drain(main);
        mine.getHeadBinding().llMyMsg.performClick();
        MyMsgActivity again = follow(main, MyMsgActivity.class);
        waitForText(again, "欢迎加入生鲜速达");
        // Listing the message once marks it read, so the dot is gone on the second visit.
        assertEquals(View.GONE, unreadDot(again));
    }

    /**
     * Returns the visibility of the read marker beside the message title, found through the
     * title's parent.
     */
    private static int unreadDot(MyMsgActivity screen) {
        View title = find(screen.getWindow().getDecorView(), "欢迎加入生鲜速达");
        return ((View) title.getParent()).findViewById(R.id.iv_read).getVisibility();
    }
}
