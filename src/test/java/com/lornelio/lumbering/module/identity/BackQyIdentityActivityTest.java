/*
 * Logs in a user whose enterprise certification was rejected, opens the resubmission form from the
 * me tab and checks that it is filled from the stored user. The test changes the name, picks a
 * warehouse area and uploads a letter of authority, then submits. The user's eamineTenantStatus
 * becomes "1", and the business licence URL stays as it was. Cancelling the review notice finishes
 * the form.
 */
package com.lornelio.lumbering.module.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.lornelio.backend.Backend;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.my.MeTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A rejected enterprise certification is edited (a warehouse and a letter added) and sent again from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class BackQyIdentityActivityTest {

    @Test
    public void rejectedCertificationIsResubmittedFromItsData() throws Exception {
        Backend backend = Screens.backend();
        // The licence URL is read before any change so it can be compared after resubmission,
        // since no new licence is uploaded here.
        String licence = backend.store.find("users", "userId", "1101").getString("businessNumUrl");
        MainActivity main = MeTab.logIn("13800000011", "123456");
        assertEquals("重新认证", Screens.text(main, R.id.image_authenticaStatus));
        Activity form = Screens.open(main, R.id.image_authenticaStatus, BackQyIdentityActivity.class);

        assertEquals("李四", Screens.text(form, R.id.ed_ming));
        assertEquals("13800000011", Screens.text(form, R.id.ed_phone));
        assertEquals("国内经销商", Screens.text(form, R.id.tv_company_type));
        Screens.type(form, R.id.ed_ming, "李思");
        Screens.click(form, R.id.rl_address_warehouse);
        Cert.choose("上海", "上海市", "嘉定区");
        Activity letter = Screens.open(form, R.id.tv_select_authorization, AuthorizationBookActivity.class);
        Screens.pickPicture(letter, R.id.bt_upload, "cert-idcard-front.png");
        Screens.returnResult(letter);
        // Submission waits for the upload, so the letter's URL is part of the request checked
        // below.
        Cert.waitForUpload();
        Screens.click(form, R.id.cb_agreement);
        Screens.click(form, R.id.tv_submit);
        Screens.waitUntil("the review notice", () -> "本次审核需要1-3个工作日，请耐心等待".equals(Screens.dialogText(R.id.tv_user_hint)));

        JSONObject user = backend.store.find("users", "userId", "1101");
        assertEquals("1", user.getString("eamineTenantStatus"));
        assertEquals("李思", user.getString("firstName"));
        assertEquals(licence, user.getString("businessNumUrl"));
        // tenantJobType stays "4", the value behind the type the form showed, because the company
        // type is not changed.
        assertEquals("4", user.getString("tenantJobType"));
        assertTrue(Screens.serves(user.getString("powerOfAttorney"), "cert-idcard-front.png"));
        assertEquals("嘉定区", user.getJSONArray("houseList").getJSONObject(0).getString("houseArea"));
        // The notice's cancel button is what closes the form once the data is saved.
        Screens.clickInDialog(R.id.tv_cancel);
        assertTrue(form.isFinishing());
    }
}
