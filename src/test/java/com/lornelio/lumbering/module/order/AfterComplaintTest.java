/*
 * Drives the after-sales appeal screens of the logged-in buyer against the test backend, then
 * reads the appeal back from the backend store's orderAppeals table. Each test starts the detail
 * of a seeded order with Orders.detail and follows tv_after_complaint. For 7003 that opens the
 * filing form, AfterComplaintActivity. For 7010 and 7004 it opens the result screen of an existing
 * appeal, AfterComplaintedActivity. The helpers share no state. submit must come after the form's
 * fields are filled, since it asserts that the form finishes once the dialog is acknowledged.
 */
package com.lornelio.lumbering.module.order;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lornelio.backend.Backend;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.msgcenter.LogIn;
import com.lornelio.lumbering.widget.AfterSalesDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** After-sales appeals from the order detail: filing one with a photo and a video, withdrawing one, applying again. */
@RunWith(RobolectricTestRunner.class)
public class AfterComplaintTest {

    /**
     * Matches the appeal to its order by the orderId column. The tests read processStatus,
     * problemDescription and the comma-separated URL fields from it.
     */
    private static JSONObject appeal(Backend backend, String orderId) {
        return backend.store.find("orderAppeals", "orderId", orderId);
    }

    /**
     * Needs the list's adapter to be set already; a null adapter makes this throw a
     * NullPointerException.
     */
    private static int items(Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    /** Submits the form and closes the dialog that says it was submitted. */
    private static void submit(Activity form) {
        form.findViewById(R.id.iv_submit).performClick();
        // The click only sends the form, and the AfterSalesDialog appears later, so the wait must
        // come before tv_know is clicked.
        Screens.waitUntil("the submitted dialog", () -> ShadowDialog.getLatestDialog() instanceof AfterSalesDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // Acknowledging the dialog is what finishes the form, as the next assertion requires.
        Screens.clickInDialog(R.id.tv_know);
        assertTrue(form.isFinishing());
    }

    @Test
    public void fileAnAppealWithAPhotoAndAVideo() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, Orders.BUYER, "123456");
        ComOrderDetailsActivity detail = Orders.detail("7003");
        // The after-sales entry must be visible on this order before Screens.open clicks it and
        // expects the filing form.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_after_complaint).getVisibility());
        Activity form = Screens.open(detail, detail.findViewById(R.id.tv_after_complaint), AfterComplaintActivity.class);
        assertEquals("美国红橡木板材", Screens.text(form.getWindow().getDecorView(), R.id.tv_goods));

        ((EditText) form.findViewById(R.id.et_content)).setText("两块板材有虫眼");
        // The counter reads 7 because the description set just above is seven characters long.
        assertEquals("已输入7/100", Screens.text(form.getWindow().getDecorView(), R.id.tv_nums));
        Screens.pickPicture(form, form.findViewById(R.id.iv_add_photo), "image/png", "oak.png");
        // The photo list counts one item more than the photos it holds. One picked photo gives 2
        // here, and in applyAgainAfterARejection 3 items are stored as 2 URLs. Reaching 2
        // therefore means the upload finished.
        Screens.waitUntil("the photo uploaded", () -> items(form, R.id.rcl_photo) == 2);
        RecyclerView videos = form.findViewById(R.id.rcl_video);
        // A video is picked through iv_photo1 in the first item of the video list, not through a
        // separate button. The count likewise reaches 2.
        Screens.pickPicture(form, videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_photo1), "video/mp4", "clip.mp4");
        Screens.waitUntil("the video uploaded", () -> items(form, R.id.rcl_video) == 2);
        submit(form);

        JSONObject appeal = appeal(backend, "7003");
        // A filed appeal is stored with processStatus 1. The re-application test expects the same
        // value, and a withdrawal moves it to 4.
        assertEquals(1, appeal.getIntValue("processStatus"));
        assertEquals("两块板材有虫眼", appeal.getString("problemDescription"));
        // The photo is fetched back from its stored URL and compared byte for byte with the
        // fixture in stubs/backend/files. The served video must equal the UTF-8 bytes of its own
        // file name.
        assertArrayEquals(Orders.image("oak.png"), Orders.served(appeal.getString("multiplePictures")));
        assertArrayEquals("clip.mp4".getBytes("UTF-8"), Orders.served(appeal.getString("appealVideo")));

        // A fresh detail screen shows that the order's status label has changed to the
        // appeal-in-process text.
        ComOrderDetailsActivity again = Orders.detail("7003");
        assertEquals("申诉处理中", Screens.text(again.getWindow().getDecorView(), R.id.tv_order_statu));
    }

    @Test
    public void withdrawAnAppealInProcess() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, Orders.BUYER, "123456");
        ComOrderDetailsActivity detail = Orders.detail("7010");
        // Order 7010 already has an appeal in process, so the same entry opens the result screen
        // instead of the form.
        Activity result = Screens.open(detail, detail.findViewById(R.id.tv_after_complaint), AfterComplaintedActivity.class);
        View root = result.getWindow().getDecorView();
        // On this screen tv_nums holds the appeal's description. The photo list counts only the
        // photos, here one.
        assertEquals("到货数量少了 2 立方", Screens.text(root, R.id.tv_nums));
        assertEquals(1, items(result, R.id.rcl_photo));
        assertEquals("撤销申请", Screens.text(root, R.id.tv_look_letter));

        // The withdraw action sits on tv_look_letter. The test checks the backend first and then
        // waits for the screen to close.
        result.findViewById(R.id.tv_look_letter).performClick();
        Screens.waitUntil("the appeal withdrawn", () -> appeal(backend, "7010").getIntValue("processStatus") == 4);
        Screens.waitUntil("the result closed", result::isFinishing);
        // A fresh detail of 7010 hides the after-sales entry once the appeal is withdrawn.
        assertEquals(View.GONE, Orders.detail("7010").findViewById(R.id.tv_after_complaint).getVisibility());
    }

    @Test
    public void applyAgainAfterARejection() throws Exception {
        Backend backend = Screens.backend();
        LogIn.as(backend, Orders.BUYER, "123456");
        ComOrderDetailsActivity detail = Orders.detail("7004");
        Activity result = Screens.open(detail, detail.findViewById(R.id.tv_after_complaint), AfterComplaintedActivity.class);
        View root = result.getWindow().getDecorView();
        assertEquals("已驳回", Screens.text(root, R.id.tv_deal_results));
        assertEquals("凭证不足，请补充开裂处的照片后再次申请", Screens.text(root, R.id.tv_deal_reply));

        // tv_look_contract on a rejected appeal's result screen opens the form again and finishes
        // the result screen.
        Activity form = Screens.open(result, result.findViewById(R.id.tv_look_contract), AfterComplaintActivity.class);
        assertTrue(result.isFinishing());
        EditText content = form.findViewById(R.id.et_content);
        // The form comes prefilled with the rejected appeal's description and its photos: 2 items,
        // that is, one photo plus the extra item.
        assertEquals("到港板材有开裂，与描述等级不符", content.getText().toString());
        assertEquals(2, items(form, R.id.rcl_photo));
        Screens.pickPicture(form, form.findViewById(R.id.iv_add_photo), "image/png", "oak.png");
        Screens.waitUntil("the photo uploaded", () -> items(form, R.id.rcl_photo) == 3);
        content.setText("到港板材有开裂，已补充照片");
        submit(form);

        JSONObject appeal = appeal(backend, "7004");
        assertEquals(1, appeal.getIntValue("processStatus"));
        assertEquals("到港板材有开裂，已补充照片", appeal.getString("problemDescription"));
        // multiplePictures is a comma-separated string of URLs, so the 3 list items give 2 URLs.
        assertEquals(2, appeal.getString("multiplePictures").split(",").length);
    }
}
