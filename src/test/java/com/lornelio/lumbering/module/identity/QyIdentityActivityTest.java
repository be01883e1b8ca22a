/*
 * Logs in a user with no enterprise certification and fills the form from the me tab. The company
 * and contact are typed, a company type and warehouse area are picked, and a business licence and
 * a letter of authority are uploaded through their own screens. The agreement is opened and
 * accepted. Submitting stores the data on user 1001 with eamineTenantStatus "1". Once the notice
 * is cancelled the form finishes, and the me tab no longer shows the certification entry.
 */
package com.lornelio.lumbering.module.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lornelio.backend.Backend;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.my.MeTab;
import com.lornelio.lumbering.module.webview.AgreementActivity;
import com.lornelio.lumbering.widget.ShowAuthImageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Enterprise certification from the me tab of a user without one. */
@RunWith(RobolectricTestRunner.class)
public class QyIdentityActivityTest {

    @Test
    public void enterpriseCertificationIsSubmittedForReview() throws Exception {
        Backend backend = Screens.backend();
        MainActivity main = MeTab.logIn("13800000001", "123456");
        assertEquals("立即认证", Screens.text(main, R.id.image_authenticaStatus));
        Activity form = Screens.open(main, R.id.image_authenticaStatus, QyIdentityActivity.class);

        Screens.type(form, R.id.ed_company, "松林木业有限公司");
        Screens.type(form, R.id.ed_ming, "张三");
        // The phone field is prefilled with the logged-in number, so the test types no phone.
        assertEquals("13800000001", Screens.text(form, R.id.ed_phone));
        Screens.click(form, R.id.tv_company_type);
        Cert.choose("木作工厂");
        assertEquals("木作工厂", Screens.text(form, R.id.tv_company_type));
        Screens.click(form, R.id.rl_address_warehouse);
        Cert.choose("上海", "上海市", "嘉定区");
        // The picked areas are joined with slashes in the order they were chosen.
        assertEquals("上海/上海市/嘉定区", Screens.text(form, R.id.txt_address));

        Activity licence = Screens.open(form, R.id.rl_add_business, BusinessLicenseActivity.class);
        Screens.pickPicture(licence, R.id.bt_upload, "cert-licence.png");
        Screens.returnResult(licence);
        Cert.waitForUpload();
        // After the licence upload the add button is hidden. ll_qy_zz then opens a
        // ShowAuthImageDialog, and its image is tapped before the letter is picked.
        assertEquals(View.GONE, form.findViewById(R.id.rl_add_business).getVisibility());
        Screens.click(form, R.id.ll_qy_zz);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShowAuthImageDialog);
        Screens.clickInDialog(R.id.iv_auth_image);
        Activity letter = Screens.open(form, R.id.tv_select_authorization, AuthorizationBookActivity.class);
        Screens.pickPicture(letter, R.id.bt_upload, "cert-idcard-front.png");
        Screens.returnResult(letter);
        Cert.waitForUpload();

        Screens.click(form, R.id.tv_agreement);
        Intent agreement = Screens.nextStarted(form);
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement screen gets type as the string "8", not as an int extra.
        assertEquals("8", agreement.getStringExtra("type"));
        Screens.click(form, R.id.cb_agreement);
        Screens.click(form, R.id.tv_submit);
        Screens.waitUntil("the review notice", () -> "本次审核需要1-3个工作日，请耐心等待".equals(Screens.dialogText(R.id.tv_user_hint)));

        JSONObject user = backend.store.find("users", "userId", "1001");
        assertEquals("1", user.getString("eamineTenantStatus"));
        assertEquals("张三", user.getString("firstName"));
        // The 木作工厂 choice is stored as tenantJobType "5". Both uploads must be served from the
        // URLs saved on the user.
        assertEquals("5", user.getString("tenantJobType"));
        assertTrue(Screens.serves(user.getString("businessNumUrl"), "cert-licence.png"));
        assertTrue(Screens.serves(user.getString("powerOfAttorney"), "cert-idcard-front.png"));
        assertEquals("嘉定区", user.getJSONArray("houseList").getJSONObject(0).getString("houseArea"));
        Screens.clickInDialog(R.id.tv_cancel);
        assertTrue(form.isFinishing());

        // The me tab is shown again after the notice, and the certification entry must no longer
        // be visible now that a review is pending.
        MeTab.show(main);
        assertFalse(main.findViewById(R.id.image_authenticaStatus).isShown());
    }
}
