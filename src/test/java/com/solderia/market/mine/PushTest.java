/*
 * Drives the app's push handling under Robolectric. send builds a broadcast shaped like the push
 * SDK's and delivers it to the application, and each test then checks which activity was started
 * and what was logged. An opened notification whose extra JSON has both an id and a type leads to
 * the product detail screen for that id. A notification without a type starts nothing, and a
 * custom message starts nothing but is written to the log.
 */
package com.solderia.market.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.solderia.market.ui.product.ProductDetailActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Job 4: push broadcasts as the push SDK sends them to the app's receiver (MyReceiver). */
public class PushTest extends MineTestBase {

    /**
     * The app's package is set as both the category and the target package, so only this app's
     * receivers get the intent. The message extra is added only when given, because
     * opened-notification pushes carry none, while the extra JSON is always set.
     */
    private static Application send(String action, String message, String extra) {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName());
        if (message != null) {
            push.putExtra(JPushInterface.EXTRA_MESSAGE, message);
        }
        push.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        app.sendBroadcast(push);
        // An always-true condition still lets queued work, such as the receiver's handling, run
        // before the caller checks results.
        waitUntil(() -> true);
        return app;
    }

    @Test
    public void openedNotificationNamingAProductOpensItsDetail() {
        Application app = send(JPushInterface.ACTION_NOTIFICATION_OPENED, null, "{\"id\":\"4\",\"type\":\"1\"}");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("4", started.getStringExtra("id"));
        // Both flags are expected because the activity is started from a receiver rather than from
        // an activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, started).setup().get();
        waitForText(detail, "西红柿");
    }

    @Test
    public void openedNotificationWithoutTypeOrCustomMessageStartsNothing() {
        Application app = send(JPushInterface.ACTION_NOTIFICATION_OPENED, null, "{\"id\":\"4\"}");
        assertNull(shadowOf(app).getNextStartedActivity());

        // Clears earlier log lines so the check below sees only what this custom message produced.
        ShadowLog.clear();
        send(JPushInterface.ACTION_MESSAGE_RECEIVED, "今日特价: 西红柿", "{\"onlyCode\":\"sale\"}");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("JIGUANG-Example").stream().anyMatch(l -> l.msg.contains("今日特价: 西红柿")));
    }
}
