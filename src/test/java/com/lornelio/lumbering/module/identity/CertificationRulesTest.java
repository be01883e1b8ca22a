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

    @Test
    public void enterpriseFormRefusesEachMissingFieldInTurn() throws Exception {
        Backend backend = Screens.backend();
        Activity form = Screens.start(QyIdentityActivity.class, new Intent());
        Cert.click(form, R.id.tv_submit);
        assertEquals("请输入姓名", Cert.toast());
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_name_error).getVisibility());

        Cert.type(form, R.id.ed_ming, "张三");
        Cert.type(form, R.id.ed_phone, "1380000");
        Cert.click(form, R.id.tv_submit);
        assertEquals("请输入正确的手机号", Cert.toast());
        assertEquals(View.GONE, form.findViewById(R.id.rl_name_error).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_mobile_error).getVisibility());

        Cert.type(form, R.id.ed_phone, "13800000001");
        Cert.click(form, R.id.tv_submit);
        assertEquals("请选择公司类型", Cert.toast());

        Cert.click(form, R.id.tv_company_type);
        Cert.choose("国内经销商");
        Cert.click(form, R.id.tv_submit);
        assertEquals("请上传营业执照", Cert.toast());

        Activity licence = Cert.open(form, R.id.tv_select_firm, BusinessLicenseActivity.class);
        Cert.pickPicture(licence, R.id.bt_upload, "cert-licence.png");
        Cert.returnResult(licence);
        Cert.waitForUpload();
        Cert.click(form, R.id.tv_submit);
        assertEquals("请勾选企业认证协议", Cert.toast());
        assertEquals("0", backend.store.find("users", "userId", "1001").getString("eamineTenantStatus"));
    }

    @Test
    public void emptyShopOpeningIsRefusedBeforeTheAgreementDialog() {
        Screens.backend();
        Activity form = Screens.start(AuthenticatedActivity.class, new Intent());
        Cert.click(form, R.id.tv_submit);
        assertEquals("请上传身份证反面", Cert.toast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** A refused shop opening (status 6) is offered again: the shop form, not the enterprise one. */
    @Test
    public void meTabOffersARefusedShopOpeningAgain() throws Exception {
        Backend backend = Screens.backend();
        MainActivity main = Cert.meTab("13800000012", "123456");
        backend.store.find("users", "userId", "1102").put("eamineTenantStatus", "6");
        Cert.showMeTabAgain(main);
        assertEquals("重新认证", Cert.text(main, R.id.image_authenticaStatus));
        Cert.click(main, R.id.image_authenticaStatus);
        assertEquals(AuthenticatedActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
    }

    /** Once the certification is submitted (status 1, which the me tab reloads), the offer gate asks the user to wait. */
    @Test
    public void offerGateAsksAUserUnderReviewToWait() throws Exception {
        Backend backend = Screens.backend();
        MainActivity main = Cert.meTab("13800000001", "123456");
        backend.store.find("users", "userId", "1001").put("eamineTenantStatus", "1");
        Cert.showMeTabAgain(main);
        SharedPreferencesUtils.saveString("goodsId", "1");
        Activity goods = Screens.start(HotGoodsDetailsActivity.class, new Intent());
        Cert.click(goods, R.id.tv_offer_price);
        assertEquals("认证审核中,请耐心等待", Cert.toast());
    }
}
