/*
 * Drives the offer button of HotGoodsDetailsActivity with the backend reset to its seed data. A
 * guest is sent to log in, and an uncertified buyer gets the certification dialog and no form. A
 * certified buyer gets the offer form as a PopupWindow. The form refuses an empty price and, for
 * futures goods, a missing port. An accepted offer becomes a row in the backend's orders table,
 * checked field by field. openOfferForm, field and waitOutDoubleTap are public so other tests can
 * reuse the form steps.
 */
package com.lornelio.lumbering.module.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.lornelio.backend.Backend;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.UI.AccountActivity;
import com.lornelio.lumbering.module.goodsinstock.GoodsScreens;
import com.lornelio.lumbering.module.identity.QyIdentityActivity;
import com.lornelio.lumbering.module.msgcenter.LogIn;
import com.lornelio.lumbering.utils.SystemInfoUtil;
import com.lornelio.lumbering.widget.CertificationPassedDialog;
import com.lornelio.lumbering.widget.CertificationPublicDialog;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;

import java.time.Duration;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A price offer from the goods detail: the login and certification gates, the offer form and its
 * checks, and the intention order the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferTest {

    /** The orders of the buyer 1002 (the seed holds other buyers' orders). */
    private static List<JSONObject> offers(Backend backend) {
        // Screens.rows copies the table under the store's lock; the filter keeps only buyer 1002,
        // so an empty result means no offer was sent.
        return Screens.rows(backend, "orders").stream().filter(row -> "1002".equals(row.getString("userId")))
                .collect(Collectors.toList());
    }

    @Test
    public void certifiedBuyerMakesAnOffer() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, "13800000002", "wood2024");
        View form = openOfferForm("3103", "缅甸柚木板材");
        // The form fills in the logged-in user's phone number.
        assertEquals("13800000002", field(form, R.id.cdt_mobile).getText().toString());
        field(form, R.id.cdt_intention).setText("16000");
        field(form, R.id.cdt_looking_number).setText("2.5");
        waitOutDoubleTap();
        form.findViewById(R.id.tv_hot_submit).performClick();

        Screens.waitUntil("the offer's answer", () -> GoodsScreens.dialog(CertificationPassedDialog.class) != null);
        assertEquals("报价已提交", Screens.text(GoodsScreens.dialog(CertificationPassedDialog.class), R.id.tv_certification));
        // The offer is stored as one order: the goods id in stateId, the goods' seller, status 1,
        // and the price and amount as typed.
        assertEquals(1, offers(backend).size());
        JSONObject order = offers(backend).get(0);
        assertEquals("3103", order.getString("stateId"));
        assertEquals("2003", order.getString("sellerId"));
        assertEquals(1, order.getIntValue("orderStatus"));
        assertEquals("16000", order.getString("totalOffer"));
        assertEquals("2.5", order.getString("num"));
        assertEquals("13800000002", order.getString("mobilePhone"));
    }

    /** A futures offer names its port: by container from the chosen port. */
    @Test
    public void futuresOfferNeedsAPort() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, "13800000002", "wood2024");
        View form = openOfferForm("3001", "美国红橡木板材");
        field(form, R.id.cdt_intention).setText("1200");
        field(form, R.id.cdt_looking_number).setText("2");
        form.findViewById(R.id.tv_hot_submit).performClick();
        // Without a port the click is refused before any request is sent.
        assertEquals("请选择港口或选择云仓", ShadowToast.getTextOfLatestToast());

        Spinner ports = form.findViewById(R.id.tv_kf);
        // The port is chosen by clicking the tv_sales view inside the drop-down row at position 2,
        // not by setting the Spinner's selection.
        ports.getAdapter().getDropDownView(2, null, ports).findViewById(R.id.tv_sales).performClick();
        // The refused click counts as a tap, so a second must pass before the next one is
        // accepted.
        waitOutDoubleTap();
        form.findViewById(R.id.tv_hot_submit).performClick();
        Screens.waitUntil("the order", () -> !offers(backend).isEmpty());
        JSONObject order = offers(backend).get(0);
        assertEquals("太仓港", order.getString("cloudHose"));
        // Choosing a port stores unit 1 and the port's name in cloudHose; the seller is that of
        // goods 3001.
        assertEquals(1, order.getIntValue("unit"));
        assertEquals("2002", order.getString("sellerId"));
    }

    @Test
    public void emptyPriceIsNotSent() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, "13800000002", "wood2024");
        View form = openOfferForm("3103", "缅甸柚木板材");
        field(form, R.id.cdt_looking_number).setText("2");
        form.findViewById(R.id.tv_hot_submit).performClick();
        assertEquals("请输入意向报价", ShadowToast.getTextOfLatestToast());
        // A request could answer late, so the test waits a fixed time before checking that no
        // order was stored.
        Screens.settle();
        assertTrue(offers(backend).isEmpty());
    }

    @Test
    public void guestIsSentToLogIn() {
        // No login after the reset, so the visitor is a guest.
        Screens.backend();
        Activity detail = detail("3103", "缅甸柚木板材");
        detail.findViewById(R.id.tv_offer_price).performClick();
        assertEquals("请先登录再继续后续操作", ShadowToast.getTextOfLatestToast());
        assertEquals(AccountActivity.class.getName(), Screens.nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void uncertifiedBuyerIsAskedToCertify() throws Exception {
        Backend backend = Screens.backend();
        // This account is not certified, so the offer button shows the certification dialog
        // instead of the form.
        LogIn.as(backend, "13800000001", "123456");
        Activity detail = detail("3103", "缅甸柚木板材");
        detail.findViewById(R.id.tv_offer_price).performClick();
        CertificationPublicDialog gate = GoodsScreens.dialog(CertificationPublicDialog.class);
        assertEquals("未认证", Screens.text(gate, R.id.tv_certification));
        gate.findViewById(R.id.tv_edit).performClick();
        Intent certify = Screens.nextStarted(detail);
        assertEquals(QyIdentityActivity.class.getName(), certify.getComponent().getClassName());
        Screens.settle();
        // The form must never open for an uncertified buyer.
        assertNull(latestPopup());
    }

    private static Activity detail(String goodsId, String name) {
        // The detail screen reads the goods id from shared preferences, not from its intent, so
        // the id is saved before it starts.
        SharedPreferencesUtils.saveString("goodsId", goodsId);
        Activity detail = Screens.start(HotGoodsDetailsActivity.class, new Intent());
        // The goods are loaded once their name shows.
        Screens.waitUntil("the goods", () -> name.equals(Screens.text(detail, R.id.tv_name)));
        return detail;
    }

    /** The offer form the detail's offer button opens once the shop's sales contacts answer. */
    public static View openOfferForm(String goodsId, String name) {
        Activity detail = detail(goodsId, name);
        detail.findViewById(R.id.tv_offer_price).performClick();
        // The form opens only after a later answer, so the test waits for a popup instead of
        // reading it right after the click.
        Screens.waitUntil("the offer form", () -> latestPopup() != null);
        PopupWindow form = latestPopup();
        assertNotNull(form);
        // Checks that the form belongs to the goods that was opened.
        assertEquals(name, ((android.widget.TextView) form.getContentView().findViewById(R.id.tv_name)).getText().toString());
        return form.getContentView();
    }

    private static PopupWindow latestPopup() {
        // The last popup window shown in this test's application; null when none has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The form drops a tap within a second of an earlier one (an earlier test's too): let a second pass. */
    public static void waitOutDoubleTap() {
        // Records a tap now, so the one-second window starts here whatever earlier taps there
        // were, then moves the main looper's clock 1100 ms past it.
        SystemInfoUtil.isFastDoubleClick();
        Screens.advance(Duration.ofMillis(1100));
    }

    public static EditText field(View form, int id) {
        // The generic findViewById casts to EditText at the call, so an id of another view type
        // fails there with a ClassCastException.
        return form.findViewById(id);
    }
}
