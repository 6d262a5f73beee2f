/*
 * Opens help from the settings screen and checks its topic list and one topic's page. Then it
 * submits feedback three times (empty, whitespace only and real text), checking the toast, whether
 * the screen closes and what the test server stored.
 */
package com.solderia.market.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.solderia.market.domain.UserModel;
import com.solderia.market.ui.main.MainActivity;
import com.solderia.market.ui.other.FeedbackActivity;
import com.solderia.market.ui.other.HelpActivity;
import com.solderia.market.ui.other.HelpDetailActivity;
import com.solderia.market.ui.other.SetActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 8 (help topics) and job 9 (feedback). */
public class HelpFeedbackTest extends MineTestBase {

    @Test
    public void helpTopicsThenATopicsPage() {
        login(MOBILE);
        MainActivity main = startApp();
        openMine(main).getHeadBinding().set.performClick();
        SetActivity set = follow(main, SetActivity.class);
        // Queued starts are dropped so the next start looked at is the help screen's.
        drain(set);
        set.binding.llHelp.performClick();
        HelpActivity help = follow(set, HelpActivity.class);
        waitForText(help, "运费怎么算？");
        List<String> shown = texts(help.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("如何下单？", "菜币是什么？", "积分怎么用？", "如何退换货？")));

        clickText(help.getWindow().getDecorView(), "运费怎么算？");
        HelpDetailActivity topic = follow(help, HelpDetailActivity.class);
        assertEquals("运费怎么算？", topic.binding.tvTitle.getText().toString());
        // The page gets the topic's HTML as it stands, tags included.
        assertEquals("<p>订单商品满39元免运费，不满收取6元运费。</p>", shadowOf(topic.binding.web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void feedbackEmptyRefusedBlankRefusedByServerThenSentAndKept() {
        UserModel me = login(MOBILE);
        MainActivity main = startApp();
        openMine(main).getHeadBinding().llFeedback.performClick();
        FeedbackActivity feedback = follow(main, FeedbackActivity.class);

        feedback.binding.tvSubmit.performClick();
        assertEquals("提交的内容不能为空", toast());
        // Reset so the next wait cannot pass on this same toast.
        ShadowToast.reset();

        feedback.binding.etComment.setText("   ");
        feedback.binding.tvSubmit.performClick();
        waitUntil(() -> "提交的内容不能为空".equals(toast()) && !feedback.isFinishing());
        // Nothing was stored for the blank text.
        assertTrue(server.feedback().isEmpty());

        feedback.binding.etComment.setText("希望增加夜间配送");
        feedback.binding.tvSubmit.performClick();
        waitUntil(() -> "提交成功".equals(toast()));
        assertTrue(feedback.isFinishing());
        // The server keeps each entry as the user's id, a colon and a space, then the text.
        assertEquals(List.of(me.getId() + ": 希望增加夜间配送"), server.feedback());
    }
}
