/*
 * Tests a certified merchant's certification screen under Robolectric, against the backend
 * Screens.backend() sets up. The merchant of shop 2001 logs in and opens it from the me tab. The
 * test checks the warehouse, address and introduction, and the company screen's data, and that the
 * ID-card link passes the stored picture. It then replaces the logo and edits the introduction,
 * each change handed back to the screen as an activity result.
 */
package com.lornelio.lumbering.module.identity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lornelio.backend.Backend;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.my.MeTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A certified merchant's certification info: the company data, the ID card, a new logo, the introduction. */
@RunWith(RobolectricTestRunner.class)
public class AlreadyAuthenticatedActivityTest {

    @Test
    public void certifiedMerchantSeesItsDataAndChangesTheLogo() throws Exception {
        Backend backend = Screens.backend();
        // The stored front-side picture is read first so the extra passed later can be compared
        // with it.
        String idCard = backend.store.find("tenants", "id", "2001").getString("idCardFront");
        MainActivity main = MeTab.logIn("13800000002", "wood2024");
        // For a certified merchant the me tab's entry reads 我的认证信息.
        assertEquals("我的认证信息", Screens.text(main, R.id.image_authenticaStatus));
        Activity info = Screens.open(main, R.id.image_authenticaStatus, AlreadyAuthenticatedActivity.class);
        assertEquals("上海市-上海市-嘉定区", Screens.text(info, R.id.tv_warehouse_check));
        assertEquals("曹安公路1号", Screens.text(info, R.id.tv_address_check));
        // The introduction comes from a separate request, so it is awaited while the address
        // fields are already filled.
        Screens.waitUntil("the shop's data", () -> "专营进口松木、橡木板材".equals(Screens.text(info, R.id.tv_introduction_select)));

        Activity company = Screens.open(info, R.id.tv_company_check, SelectCertificationActivity.class);
        Screens.waitUntil("the company's data", () -> "国内经销商".equals(Screens.text(company, R.id.tv_tv_company_type)));
        assertEquals("林木商行有限公司", Screens.text(company, R.id.tv_name));
        assertEquals("林木商行", Screens.text(company, R.id.tv_company));

        Screens.click(info, R.id.tv_id_check);
        // The ID-card link passes the stored front-side picture as the mIvIdCardFront extra of the
        // screen it starts.
        assertEquals(idCard, Screens.nextStarted(info).getStringExtra("mIvIdCardFront"));

        Activity logo = Screens.open(info, R.id.tv_store_check, ShopLogActivity.class);
        Screens.pickPicture(logo, R.id.tv_replace, "cert-idcard-back.png");
        // The backend's tenant row must end up with a logo URL that serves the picked file.
        Screens.waitUntil("the new logo", () -> Screens.serves(backend.store.find("tenants", "id", "2001").getString("tennatLogoUrl"), "cert-idcard-back.png"));
        Screens.click(logo, R.id.iv_public_back);
        // Delivering the logo screen's result back updates the info screen's logo entry to 查看.
        Screens.returnResult(logo);
        assertEquals("查看", Screens.text(info, R.id.tv_store_check));

        Activity introduction = Screens.open(info, R.id.tv_introduction_select, IntroductionActivity.class);
        assertEquals("专营进口松木、橡木板材", Screens.text(introduction, R.id.et_content));
        Screens.type(introduction, R.id.et_content, "专营进口松木");
        // The right-hand title button saves the edited text.
        Screens.click(introduction, R.id.tv_right);
        Screens.returnResult(introduction);
        // The edited introduction shows on the info screen once the result has been returned.
        assertEquals("专营进口松木", Screens.text(info, R.id.tv_introduction_select));
    }
}
