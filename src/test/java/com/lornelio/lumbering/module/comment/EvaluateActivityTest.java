/*
 * Logs in, opens EvaluateActivity from the me tab and waits for two evaluations. It then checks
 * their order and the shop, price and origin text. Opening the first evaluation, it checks the
 * detail's content, author, visible reply block and goods name. The goods name is waited for
 * separately, since it may fill in after the rest.
 */
package com.lornelio.lumbering.module.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.goodsinstock.GoodsScreens;
import com.lornelio.lumbering.module.live.LiveScreens;
import com.lornelio.lumbering.module.my.MeTab;
import com.meldevel.lib_base.widget.RefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The evaluations job: the user's evaluations, newest first, and one with the shop's reply. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {

    @Test
    public void listsTheEvaluationsAndOpensOne() throws Exception {
        Screens.backend();
        MainActivity main = MeTab.logIn("13800000021", "123456");
        Activity evaluate = Screens.open(main, R.id.rl_evaluate, EvaluateActivity.class);
        assertEquals("评价中心", Screens.text(evaluate, R.id.tv_public_title));
        RefreshView list = evaluate.findViewById(R.id.evaluate_list);
        // The list fills after the screen opens, so the count is polled rather than read at once.
        Screens.waitUntil("the evaluations", () -> LiveScreens.items(list).size() == 2);
        String texts = Screens.texts(evaluate);
        // Newest first shows up as the first goods name coming before the second in the combined
        // screen text.
        assertTrue(texts, texts.indexOf("俄罗斯樟子松板材") < texts.indexOf("美国红橡木板材"));
        assertTrue(texts, texts.contains("林木商行\n"));
        assertTrue(texts, texts.contains("¥2350元/立方"));
        assertTrue(texts, texts.contains("产地：俄罗斯"));

        GoodsScreens.click(list, 0, 0);
        Activity detail = Screens.follow(Screens.nextStarted(evaluate));
        // The detail takes the evaluation id as a string extra; 8001 is the id behind the first
        // row.
        assertEquals("8001", detail.getIntent().getStringExtra("id"));
        // The detail loads its content after opening, so an empty content field means it has not
        // arrived yet.
        Screens.waitUntil("the evaluation", () -> !Screens.text(detail, R.id.tv_comment_content).isEmpty());
        assertEquals("板材干燥到位，尺寸准确，发货及时。", Screens.text(detail, R.id.tv_comment_content));
        assertEquals("王五", Screens.text(detail, R.id.tv_comment_title));
        // The reply block is expected visible because this evaluation has a shop reply.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_reply).getVisibility());
        assertEquals("感谢支持，欢迎再次选购。", Screens.text(detail, R.id.tv_reply_content));
        Screens.waitUntil("the goods", () -> "俄罗斯樟子松板材".equals(Screens.text(detail, R.id.tv_goods)));
    }
}
