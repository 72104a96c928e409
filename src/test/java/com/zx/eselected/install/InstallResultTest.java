/*
 * Tests the install result screens against the test server. setUp opens the result screen for one
 * order and waits until its two product rows are built. Photos are injected through
 * EngineerScreens.pickPhoto, which hands the screen a picker result for a request code. The tests
 * then submit, retrying while uploads run, and read the stored order's status, images and remark.
 * Separate tests cover the confirmation screen, the picker launch with granted permissions, and
 * the refusal when a product has no photo.
 */
package com.zx.eselected.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;


import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.zx.eselected.R;
import com.zx.eselected.install.home.confirm.InstallationConfirmationActivity;
import com.zx.eselected.install.order.commitresult.CommitInstallResultActivity;
import com.zx.eselected.measure.EngineerScreens;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The installation result (a photo per product and a remark) is submitted and stored. */
@RunWith(RobolectricTestRunner.class)
public class InstallResultTest {

    /**
     * Its stored status starts at 3 and becomes 4 once a result is accepted.
     */
    private static final String ORDER = "20261216023";
    private CommitInstallResultActivity screen;
    private LinearLayout products;

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(24);
        // The result screen takes the order number in the orderID extra; the confirmation screen
        // below uses the ID extra instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommitInstallResultActivity.class).putExtra("orderID", ORDER);
        screen = Robolectric.buildActivity(CommitInstallResultActivity.class, intent).setup().get();
        products = screen.findViewById(R.id.product_container);
        // Two child rows, one per product of the order, each with its own photo grid.
        TestServer.waitUntil(() -> products.getChildCount() == 2);
    }

    @Test
    public void resultWithPhotosIsStored() {
        // Request codes 10 and 11 each deliver one photo; a later test waits on the grids of
        // product rows 0 and 1 after the same two picks.
        EngineerScreens.pickPhoto(screen, 10, "install0");
        EngineerScreens.pickPhoto(screen, 11, "install1");
        ((EditText) screen.findViewById(R.id.input_introduce)).setText("安装完成，柜门已调平");
        List<Map<String, Object>> files = TestLogin.store().rows("files");
        // Waiting for two file rows means both uploads have reached the server before any submit.
        TestServer.waitUntil(() -> files.size() == 2);
        // a tap while a photo is still uploading is answered with a toast; the first one that is not sends the result
        TestServer.waitUntil(() -> {
            // Comparing the toast count before and after one tap tells a refused tap (count grows)
            // from the accepted one (count unchanged).
            int toasts = ShadowToast.shownToastCount();
            screen.findViewById(R.id.btn_submit).performClick();
            return ShadowToast.shownToastCount() == toasts;
        });
        TestServer.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, Object> order = TestLogin.store().find("install_orders", ORDER);
        assertEquals(4, ((Number) order.get("status")).intValue());
        // The first resultList entry must hold exactly one image.
        Map<?, ?> first = (Map<?, ?>) ((List<?>) order.get("resultList")).get(0);
        assertEquals(1, ((List<?>) first.get("installImage")).size());
        assertEquals("安装完成，柜门已调平", ((Map<?, ?>) order.get("whole")).get("remark"));
    }

    @Test
    public void theWholePhotoStillUploadingIsWaitedFor() {
        EngineerScreens.pickPhoto(screen, 10, "install0");
        EngineerScreens.pickPhoto(screen, 11, "install1");
        // Both product grids must be done uploading, so only the whole-order photo is pending when
        // submit is tapped.
        TestServer.waitUntil(() -> !uploading(products.getChildAt(0).findViewById(R.id.measure_result_grid))
                && !uploading(products.getChildAt(1).findViewById(R.id.measure_result_grid)));
        // The whole-order photo uses the screen's own request-code constant and lands in the total
        // result grid.
        EngineerScreens.pickPhoto(screen, CommitInstallResultActivity.REQUEST_CODE_PICK_TOTAL_RESULT_IMG, "whole");
        // Tapped right after that pick, while its upload runs, the submit is refused with the
        // uploading toast and the screen stays open.
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("图片上传中，请稍后", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // Once the total grid reports no upload in progress, the same tap is accepted.
        TestServer.waitUntil(() -> !uploading(screen.findViewById(R.id.measure_total_result_grid)));
        screen.findViewById(R.id.btn_submit).performClick();
        TestServer.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<?, ?> whole = (Map<?, ?>) TestLogin.store().find("install_orders", ORDER).get("whole");
        assertEquals(1, ((List<?>) whole.get("installImage")).size());
    }

    /** True while that photo grid shows a photo still uploading. */
    private static boolean uploading(android.widget.GridView grid) {
        // The cast assumes the grid's adapter is ImgGridAdapter; its upload flag is the whole
        // answer.
        return ((com.zx.eselected.install.order.commitresult.ImgGridAdapter) grid.getAdapter()).isImgUploading();
    }

    @Test
    public void confirmationSendsThePhotoAndTheRemark() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstallationConfirmationActivity.class).putExtra("ID", ORDER);
        InstallationConfirmationActivity confirm = Robolectric.buildActivity(InstallationConfirmationActivity.class, intent).setup().get();
        RecyclerView results = confirm.findViewById(R.id.list);
        // Two listed results match the order's two products.
        TestServer.waitUntil(() -> results.getAdapter().getItemCount() == 2);
        EngineerScreens.pickPhoto(confirm, 11, "confirm0");
        ((EditText) confirm.findViewById(R.id.input_remark)).setText("已安装完毕");
        List<Map<String, Object>> files = TestLogin.store().rows("files");
        // Each poll taps submit once; it stops when the upload has made a file row and the tap
        // raised no toast, meaning it was sent.
        TestServer.waitUntil(() -> {
            int toasts = ShadowToast.shownToastCount();
            confirm.findViewById(R.id.btn_submit).performClick();
            return !files.isEmpty() && ShadowToast.shownToastCount() == toasts;
        });
        Map<String, Object> order = TestLogin.store().find("install_orders", ORDER);
        TestServer.waitUntil(() -> ((Number) order.get("status")).intValue() == 4);

        List<?> resultList = (List<?>) order.get("resultList");
        // The last resultList entry is the one just sent; its first image path must equal the URL
        // the upload stored.
        Map<?, ?> sent = (Map<?, ?>) resultList.get(resultList.size() - 1);
        Map<?, ?> image = (Map<?, ?>) ((List<?>) sent.get("installImage")).get(0);
        assertEquals(files.get(0).get("fileUrl"), image.get("filePath"));
        assertEquals("已安装完毕", ((Map<?, ?>) order.get("whole")).get("remark"));
    }

    @Test
    public void confirmationOpensThePickerWithTheGrantedPermissions() {
        // Both permissions are granted up front, so the tap opens the picker rather than a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstallationConfirmationActivity.class).putExtra("ID", ORDER);
        InstallationConfirmationActivity confirm = Robolectric.buildActivity(InstallationConfirmationActivity.class, intent).setup().get();
        // Layout gives the photo grid its child views, so its first cell's upload view can be
        // tapped.
        EngineerScreens.layout(confirm);
        ((android.view.ViewGroup) confirm.findViewById(R.id.pic_grid)).getChildAt(0).findViewById(R.id.upload_view).performClick();
        assertEquals(new android.content.ComponentName(confirm, EasyPhotosActivity.class), shadowOf(confirm).getNextStartedActivity().getComponent());
    }

    @Test
    public void aProductWithoutPhotoIsNotSent() {
        // With no photo on any product the submit is refused: the status stays 3 and the screen
        // stays open.
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("请上传量尺图片", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((Number) TestLogin.store().find("install_orders", ORDER).get("status")).intValue());
        assertFalse(screen.isFinishing());
    }
}
