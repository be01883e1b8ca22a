/*
 * Checks the evaluation form for one order twice in a row. The first evaluation is accepted: the
 * form finishes and shows a thank-you toast. The second one, for the same order, is refused by the
 * backend, which still holds the first, so the refusal toast appears and the form stays open.
 */
package com.lornelio.lumbering.module.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.msgcenter.LogIn;
import com.lornelio.lumbering.module.order.bean.OrderBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The older evaluation form: an evaluation is sent and the form closes; a refused one says why and stays. */
@RunWith(RobolectricTestRunner.class)
public class SubmitEvaluateActivityTest {

    private static Activity evaluate(String text) {
        // Only orderInfoId is set; every other field of the order keeps its default.
        OrderBean.ListDTO order = new Gson().fromJson("{\"orderInfoId\":\"7003\"}", OrderBean.ListDTO.class);
        Activity form = Screens.start(SubmitEvaluateActivity.class, new Intent().putExtra("data", order));
        Screens.type(form, R.id.et_evaluate, text);
        // click() idles the main looper only once, while the request answers on another thread, so
        // callers must wait for its effects.
        Screens.click(form, R.id.tv_evaluate);
        return form;
    }

    @Test
    public void secondEvaluationOfAnOrderIsRefusedWithItsReason() throws Exception {
        LogIn.as(Screens.backend(), "13800000001", "123456");
        Activity first = evaluate("板材质量很好");
        Screens.waitUntil("the evaluation sent", first::isFinishing);
        assertEquals("谢谢您的评价!", ShadowToast.getTextOfLatestToast());

        // The backend is not reset between the two sends, so it already holds the evaluation of
        // order 7003.
        Activity second = evaluate("再评一次");
        Screens.waitUntil("the refusal", () -> "该订单已评价".equals(ShadowToast.getTextOfLatestToast()));
        // A refused evaluation leaves the form open so the user can see the reason.
        assertFalse(second.isFinishing());
    }
}
