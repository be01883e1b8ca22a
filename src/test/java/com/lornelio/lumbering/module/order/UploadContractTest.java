/*
 * Uploads two contract photos for the completed order 7003 from its detail screen. It then checks
 * the order in the backend store and the detail screen afterwards. On the upload screen, tv_next
 * opens an UploadContractDialog, and its tv_submit sends the photos. The order then gets
 * contractStatus 1 and a contractUrl that joins the uploaded URLs with commas, in the order the
 * photos were picked.
 */
package com.lornelio.lumbering.module.order;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.backend.Backend;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.msgcenter.LogIn;
import com.lornelio.lumbering.widget.UploadContractDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Uploading the signed contract of a completed order from its detail. */
@RunWith(RobolectricTestRunner.class)
public class UploadContractTest {

    @Test
    public void photosOfTheContractAreUploadedAndRecordedOnTheOrder() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, Orders.BUYER, "123456");
        ComOrderDetailsActivity detail = Orders.detail("7003");
        UploadContractActivity upload = (UploadContractActivity) Screens.open(detail, detail.findViewById(R.id.tv_look_contract), UploadContractActivity.class);

        // Both files come from a single pick. The list then holds exactly 2 items, one for each
        // photo.
        Screens.pickPicture(upload, upload.findViewById(R.id.iv_add_photo), "image/png", "oak.png", "walnut.png");
        assertEquals(2, ((RecyclerView) upload.findViewById(R.id.rcl_photo)).getAdapter().getItemCount());
        upload.findViewById(R.id.tv_next).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview instanceof UploadContractDialog);
        Screens.clickInDialog(R.id.tv_submit);

        // contractStatus is awaited before contractUrl is read, so the URLs are already recorded
        // when they are split.
        Screens.waitUntil("the contract recorded", () -> Orders.order(backend, "7003").getIntValue("contractStatus") == 1);
        String[] urls = Orders.order(backend, "7003").getString("contractUrl").split(",");
        assertEquals(2, urls.length);
        // Each URL must serve its fixture from stubs/backend/files, in pick order: the first URL
        // oak.png, the second walnut.png.
        assertArrayEquals(Orders.image("oak.png"), Orders.served(urls[0]));
        assertArrayEquals(Orders.image("walnut.png"), Orders.served(urls[1]));
        Screens.waitUntil("the upload screen closed", upload::isFinishing);
        assertEquals("合同已上传", ShadowToast.getTextOfLatestToast());

        ComOrderDetailsActivity again = Orders.detail("7003");
        // A fresh detail screen changes tv_look_contract to the view-contract text, the same title
        // the contract viewer shows in LetterIntentTest.
        assertEquals("查看合同", Screens.text(again.getWindow().getDecorView(), R.id.tv_look_contract));
    }
}
