/*
 * Tests the shop opening of an enterprise-certified user, started from the me tab under
 * Robolectric against the backend Screens.backend() sets up. Each part of the form opens its own
 * screen: ID card, introduction, logo and seller book. A part is filled there and handed back with
 * Screens.returnResult before the next one is opened. The warehouse region comes from a
 * three-column picker, then the submission is confirmed in a dialog. The test checks the user's
 * status and the new tenant row in the backend, and the me tab's label afterwards.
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
import com.meldevel.lib_base.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop opening (merchant certification) of an enterprise-certified user, from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticatedActivityTest {

    @Test
    public void shopOpeningIsSubmittedWithItsPicturesAndWarehouse() throws Exception {
        Backend backend = Screens.backend();
        MainActivity main = MeTab.logIn("13800000012", "123456");
        // For a user with only enterprise certification the me tab offers 入驻商户认证.
        assertEquals("入驻商户认证", Screens.text(main, R.id.image_authenticaStatus));
        Activity form = Screens.open(main, R.id.image_authenticaStatus, AuthenticatedActivity.class);

        Activity idCard = Screens.open(form, R.id.rl_idcard, IdCardActivity.class);
        Screens.pickPicture(idCard, R.id.iv_idCardFront, "cert-idcard-front.png");
        // Each side's upload is done once its URL is saved under its own shared preference, so the
        // back side is picked only after the front has finished.
        Screens.waitUntil("the front side", () -> !SharedPreferencesUtils.getStringData("idCardFrontUrl").isEmpty());
        Screens.pickPicture(idCard, R.id.iv_idCardFrontReverse, "cert-idcard-back.png");
        Screens.waitUntil("the back side", () -> !SharedPreferencesUtils.getStringData("idCardFrontReverseUrl").isEmpty());
        // The right-hand title button confirms the ID card once both sides are up.
        Screens.click(idCard, R.id.tv_right);
        Screens.returnResult(idCard);
        // Back on the form the ID-card entry reads 查看 once both pictures are set.
        assertEquals("查看", Screens.text(form, R.id.tv_id_check));

        Activity introduction = Screens.open(form, R.id.rl_introduction, ShopIntroductionActivity.class);
        Screens.type(introduction, R.id.et_content, "松木板材，现货充足");
        Screens.click(introduction, R.id.tv_right);
        Screens.returnResult(introduction);

        Activity logo = Screens.open(form, R.id.rl_store, UploadLogoActivity.class);
        Screens.pickPicture(logo, R.id.iv_upload, "cert-logo.png");
        // The logo upload shows a waiting dialog; it must close before confirming.
        Cert.waitForUpload();
        Screens.click(logo, R.id.tv_right);
        Screens.returnResult(logo);

        Activity sellerBook = Screens.open(form, R.id.tv_sell_book, SellBookActivity.class);
        Screens.pickPicture(sellerBook, R.id.bt_upload, "cert-licence.png");
        // Picking the licence picture is the only step on this screen before its result is
        // returned.
        Screens.returnResult(sellerBook);

        Screens.click(form, R.id.rl_warehouse);
        // The three picker columns take province, city and district in that order.
        Cert.choose("江苏省", "苏州市", "姑苏区");
        assertEquals("江苏省-苏州市-姑苏区", Screens.text(form, R.id.tv_warehouse_check));
        Screens.type(form, R.id.ed_xx_address, "木材市场8号");
        Screens.click(form, R.id.tv_submit);
        // Submitting shows a confirmation dialog with the 开店申请 title before anything is sent.
        assertEquals("开店申请", Screens.dialogText(R.id.tv_certification));
        Screens.clickInDialog(R.id.tv_edit);
        // Once the backend accepts the request the form finishes itself.
        Screens.waitUntil("the form to close", form::isFinishing);

        // The submission sets user 1102's merchant status to "4".
        assertEquals("4", backend.store.find("users", "userId", "1102").getString("eamineTenantStatus"));
        // The application creates tenant 2101 holding the introduction, the four picture URLs and
        // the warehouse list.
        JSONObject shop = backend.store.find("tenants", "id", "2101");
        assertEquals("松木板材，现货充足", shop.getString("tennatIntroduce"));
        assertTrue(Screens.serves(shop.getString("idCardFront"), "cert-idcard-front.png"));
        assertTrue(Screens.serves(shop.getString("idCardReverse"), "cert-idcard-back.png"));
        assertTrue(Screens.serves(shop.getString("tennatLogoUrl"), "cert-logo.png"));
        assertTrue(Screens.serves(shop.getString("sellerBook"), "cert-licence.png"));
        JSONObject house = shop.getJSONArray("houseList").getJSONObject(0);
        assertEquals("苏州市", house.getString("houseCity"));
        // The chosen district is stored as an area code as well as a city name.
        assertEquals("320508", house.getString("houseAreaCode"));
        assertEquals("木材市场8号", house.getString("houseAddress"));

        MeTab.show(main);
        // Shown again, the me tab reads the new status and labels the entry 商家认证中.
        assertEquals("商家认证中", Screens.text(main, R.id.image_authenticaStatus));
    }
}
