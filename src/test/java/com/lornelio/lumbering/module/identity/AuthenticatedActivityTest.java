package com.lornelio.lumbering.module.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.lornelio.backend.Backend;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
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
        MainActivity main = Cert.meTab("13800000012", "123456");
        assertEquals("入驻商户认证", Cert.text(main, R.id.image_authenticaStatus));
        Activity form = Cert.open(main, R.id.image_authenticaStatus, AuthenticatedActivity.class);

        Activity idCard = Cert.open(form, R.id.rl_idcard, IdCardActivity.class);
        Cert.pickPicture(idCard, R.id.iv_idCardFront, "cert-idcard-front.png");
        Screens.waitUntil("the front side", () -> !SharedPreferencesUtils.getStringData("idCardFrontUrl").isEmpty());
        Cert.pickPicture(idCard, R.id.iv_idCardFrontReverse, "cert-idcard-back.png");
        Screens.waitUntil("the back side", () -> !SharedPreferencesUtils.getStringData("idCardFrontReverseUrl").isEmpty());
        Cert.click(idCard, R.id.tv_right);
        Cert.returnResult(idCard);
        assertEquals("查看", Cert.text(form, R.id.tv_id_check));

        Activity introduction = Cert.open(form, R.id.rl_introduction, ShopIntroductionActivity.class);
        Cert.type(introduction, R.id.et_content, "松木板材，现货充足");
        Cert.click(introduction, R.id.tv_right);
        Cert.returnResult(introduction);

        Activity logo = Cert.open(form, R.id.rl_store, UploadLogoActivity.class);
        Cert.pickPicture(logo, R.id.iv_upload, "cert-logo.png");
        Cert.waitForUpload();
        Cert.click(logo, R.id.tv_right);
        Cert.returnResult(logo);

        Activity sellerBook = Cert.open(form, R.id.tv_sell_book, SellBookActivity.class);
        Cert.pickPicture(sellerBook, R.id.bt_upload, "cert-licence.png");
        Cert.returnResult(sellerBook);

        Cert.click(form, R.id.rl_warehouse);
        Cert.choose("江苏省", "苏州市", "姑苏区");
        assertEquals("江苏省-苏州市-姑苏区", Cert.text(form, R.id.tv_warehouse_check));
        Cert.type(form, R.id.ed_xx_address, "木材市场8号");
        Cert.click(form, R.id.tv_submit);
        assertEquals("开店申请", Cert.dialogText(R.id.tv_certification));
        Cert.clickInDialog(R.id.tv_edit);
        Screens.waitUntil("the form to close", form::isFinishing);

        assertEquals("4", backend.store.find("users", "userId", "1102").getString("eamineTenantStatus"));
        JSONObject shop = backend.store.find("tenants", "id", "2101");
        assertEquals("松木板材，现货充足", shop.getString("tennatIntroduce"));
        assertTrue(Cert.serves(shop.getString("idCardFront"), "cert-idcard-front.png"));
        assertTrue(Cert.serves(shop.getString("idCardReverse"), "cert-idcard-back.png"));
        assertTrue(Cert.serves(shop.getString("tennatLogoUrl"), "cert-logo.png"));
        assertTrue(Cert.serves(shop.getString("sellerBook"), "cert-licence.png"));
        JSONObject house = shop.getJSONArray("houseList").getJSONObject(0);
        assertEquals("苏州市", house.getString("houseCity"));
        assertEquals("320508", house.getString("houseAreaCode"));
        assertEquals("木材市场8号", house.getString("houseAddress"));

        Cert.showMeTabAgain(main);
        assertEquals("商家认证中", Cert.text(main, R.id.image_authenticaStatus));
    }
}
