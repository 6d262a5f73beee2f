/*
 * Follows the mine tab's agent row to the agent page and on to the invite screen, checking the
 * HTML each web view loads, the rotating ticker of server lines, and the share sheet's link, title
 * and platforms. The invite screen gets its own ActivityController so the test can destroy it and
 * check that the ticker stops. The second test stops the server before the invite screen is built,
 * so that screen has no share content.
 */
package com.solderia.market.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

import com.solderia.market.domain.UserModel;
import com.solderia.market.ui.main.MainActivity;
import com.solderia.market.ui.other.DLQYActivity;
import com.solderia.market.ui.other.ShareActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 5: the agent page (DLQY) and the invite screen (Share). */
public class AgentShareTest extends MineTestBase {

    @Test
    public void agentPageThenInviteWithTickerAndShareOfTheInviteLink() {
        UserModel me = login(MOBILE);
        MainActivity main = startApp();
        openMine(main).getHeadBinding().llAgent.performClick();
        DLQYActivity agent = follow(main, DLQYActivity.class);
        // The page loads its HTML asynchronously, so the wait is for the web view's last
        // loadDataWithBaseURL to be recorded.
        waitUntil(() -> shadowOf(agent.binding.webview).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(agent.binding.webview).getLastLoadDataWithBaseURL().data.contains("您可获得订单金额5%的佣金"));

        agent.binding.tvGo.performClick();
        ActivityController<ShareActivity> screen = Robolectric.buildActivity(ShareActivity.class, nextStarted(agent)).setup();
        ShareActivity share = screen.get();
        waitUntil(() -> shadowOf(share.binding.webview).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(share.binding.webview).getLastLoadDataWithBaseURL().data.contains("邀请有礼"));
        // the ticker: the server's lines, one after the other, each once a round
        List<String> ticker = new ArrayList<>();
        // Every text change of the ticker is recorded in order.
        share.binding.tvBanner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ticker.add(s.toString());
            }
        });
        // Idles in 50 ms steps until four changes are seen, at most 400 steps, which is 20 seconds
        // of looper time.
        for (int i = 0; i < 400 && ticker.size() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(List.of("邀请好友下单，即得5%佣金", "佣金可随时申请提现", "邀请好友下单，即得5%佣金", "佣金可随时申请提现"), ticker);

        share.binding.tvShare.performClick();
        ShareAction sheet = ShareAction.getLastOpened();
        // The invite link is the server base URL, then invite/, the user's id and a trailing
        // slash.
        assertEquals(server.baseUrl() + "invite/" + me.getId() + "/", sheet.getWeb().toUrl());
        assertEquals("邀请好友", sheet.getWeb().getTitle());
        assertArrayEquals(new SHARE_MEDIA[]{SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.MORE}, sheet.getDisplayList());

        // once the screen is gone, the ticker stops
        share.finish();
        screen.pause().stop().destroy();
        // After destroy, ten more seconds of looper time must add no line.
        int shown = ticker.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(shown, ticker.size());
    }

    @Test
    public void withoutAShareLinkTheToastSaysSo() {
        login(MOBILE);
        MainActivity main = startApp();
        openMine(main).getHeadBinding().llShouqian.performClick();
        // Stopped after the click but before the screen is built, so its requests find no server.
        server.stop();
        ShareActivity share = follow(main, ShareActivity.class);
        ShareAction before = ShareAction.getLastOpened();
        share.binding.tvShare.performClick();
        assertEquals("暂无分享内容", toast());
        // No sheet is opened: the last recorded one is the same as before the click.
        assertEquals(before, ShareAction.getLastOpened());
        assertNull(shadowOf(share.binding.webview).getLastLoadDataWithBaseURL());
    }
}
