/*
 * Tests the certification rules under Robolectric, against the backend Screens.backend() sets up.
 * Two tests start a form directly and press submit with fields missing: each refusal is a toast,
 * and no request or dialog follows. Two tests log in through the me tab and change a user's status
 * in the backend store, then reshow the tab so it reloads. They check where the me tab's entry
 * leads and what the goods detail's offer button says.
 */
package com.lornelio.lumbering.module.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lornelio.backend.Backend;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.my.MeTab;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the certification jobs rest on: the forms refuse what is missing, the me tab's entry and
 * the offer gate follow the certification status the backend keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationRulesTest {

    /**
     * Fills the enterprise form one field at a time, each submit naming the next missing field.
     */
    @Test
    public void enterpriseFormRefusesEachMissingFieldInTurn() throws Exception {
        Backend backend = Screens.backend();
        // The form is started directly, so no login or me tab is involved.
        Activity form = Screens.start(QyIdentityActivity.class, new Intent());
        Screens.click(form, R.id.tv_submit);
        assertEquals("请输入姓名", Screens.toast());
        // Besides the toast, an empty name shows the name's error row.
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_name_error).getVisibility());

        Screens.type(form, R.id.ed_ming, "张三");
        // A seven-digit number counts as an invalid phone.
        Screens.type(form, R.id.ed_phone, "1380000");
        Screens.click(form, R.id.tv_submit);
        assertEquals("请输入正确的手机号", Screens.toast());
        // Once the name is given its error row hides and the phone's error row shows instead.
        assertEquals(View.GONE, form.findViewById(R.id.rl_name_error).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_mobile_error).getVisibility());

        Screens.type(form, R.id.ed_phone, "13800000001");
        Screens.click(form, R.id.tv_submit);
        assertEquals("请选择公司类型", Screens.toast());

        Screens.click(form, R.id.tv_company_type);
        Cert.choose("国内经销商");
        Screens.click(form, R.id.tv_submit);
        assertEquals("请上传营业执照", Screens.toast());

        // The licence screen returns its picture to the form, which then uploads it behind a
        // waiting dialog.
        Activity licence = Screens.open(form, R.id.tv_select_firm, BusinessLicenseActivity.class);
        Screens.pickPicture(licence, R.id.bt_upload, "cert-licence.png");
        Screens.returnResult(licence);
        Cert.waitForUpload();
        Screens.click(form, R.id.tv_submit);
        // Everything is filled but the agreement box, which is checked last.
        assertEquals("请勾选企业认证协议", Screens.toast());
        // No refused submit reached the backend: user 1001's merchant status is still "0".
        assertEquals("0", backend.store.find("users", "userId", "1001").getString("eamineTenantStatus"));
    }

    @Test
    public void emptyShopOpeningIsRefusedBeforeTheAgreementDialog() {
        Screens.backend();
        // The shop form is started directly with every field empty.
        Activity form = Screens.start(AuthenticatedActivity.class, new Intent());
        Screens.click(form, R.id.tv_submit);
        assertEquals("请上传身份证反面", Screens.toast());
        // The refusal comes before any dialog, so Robolectric records no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** A refused shop opening (status 6) is offered again: the shop form, not the enterprise one. */
    @Test
    public void meTabOffersARefusedShopOpeningAgain() throws Exception {
        Backend backend = Screens.backend();
        MainActivity main = MeTab.logIn("13800000012", "123456");
        // The status is changed in the store after login; the me tab only sees it once reshown.
        backend.store.find("users", "userId", "1102").put("eamineTenantStatus", "6");
        MeTab.show(main);
        assertEquals("重新认证", Screens.text(main, R.id.image_authenticaStatus));
        Screens.click(main, R.id.image_authenticaStatus);
        // Status 6 leads back to the shop form, AuthenticatedActivity.
        assertEquals(AuthenticatedActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
    }

    /** Once the certification is submitted (status 1, which the me tab reloads), the offer gate asks the user to wait. */
    @Test
    public void offerGateAsksAUserUnderReviewToWait() throws Exception {
        Backend backend = Screens.backend();
        MainActivity main = MeTab.logIn("13800000001", "123456");
        backend.store.find("users", "userId", "1001").put("eamineTenantStatus", "1");
        MeTab.show(main);
        // Goods id 1 gives the detail a goods to load so its offer button can be used.
        SharedPreferencesUtils.saveString("goodsId", "1");
        Activity goods = Screens.start(HotGoodsDetailsActivity.class, new Intent());
        Screens.click(goods, R.id.tv_offer_price);
        // With the reloaded status 1 the offer button refuses with a wait message instead of
        // opening the offer.
        assertEquals("认证审核中,请耐心等待", Screens.toast());
    }
}
