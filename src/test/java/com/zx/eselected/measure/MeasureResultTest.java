/*
 * Opens the result screen for a seeded order whose two products each get an area input and a photo
 * grid, then submits the measurement. Photos are picked through EngineerScreens.pickPhoto with
 * request code 10 or 11 for the first or second product and a separate code for the whole-room
 * grid; each upload becomes a row in the store's files table. Submits are refused with a toast
 * while a grid is uploading or a product lacks its area or photo. A successful submit moves the
 * order to status 4 and stores each product's area and images plus the whole area.
 */
package com.zx.eselected.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;


import com.zx.eselected.R;
import com.zx.eselected.measure.order.commitresult.CommitResultActivity;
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

/** The measurement result (per-product photo and area, the whole area) is submitted and stored. */
@RunWith(RobolectricTestRunner.class)
public class MeasureResultTest {

    /**
     * This seeded order starts at status 3, as the last test asserts, so it accepts a result.
     */
    private static final String ORDER = "20261215013";
    private CommitResultActivity screen;
    private LinearLayout products;

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(21);
        // The orderID extra names the order the screen loads its products for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommitResultActivity.class).putExtra("orderID", ORDER);
        screen = Robolectric.buildActivity(CommitResultActivity.class, intent).setup().get();
        products = screen.findViewById(R.id.product_container);
        // One child view is inflated per product once the order arrives, so two children means the
        // screen is ready.
        TestServer.waitUntil(() -> products.getChildCount() == 2);
    }

    /**
     * product is the child index in the container: 0 for the first product, 1 for the second.
     */
    private void area(int product, String value) {
        ((EditText) products.getChildAt(product).findViewById(R.id.measure_input_area)).setText(value);
    }

    @Test
    public void resultWithPhotosAndAreasIsStored() {
        for (int i = 0; i < 2; i++) {
            area(i, i == 0 ? "3.6" : "4.2");
            // The request code is 10 + i, so 10 fills the first product's grid and 11 the
            // second's.
            EngineerScreens.pickPhoto(screen, 10 + i, "measure" + i);
        }
        ((EditText) screen.findViewById(R.id.measure_input_area)).setText("12.8");
        List<Map<String, Object>> files = TestLogin.store().rows("files");
        // Two file rows mean both product uploads have reached the store.
        TestServer.waitUntil(() -> files.size() == 2);
        // a tap while a photo is still uploading is answered with a toast; the first one that is not sends the result
        TestServer.waitUntil(() -> {
            // Each pass taps submit; a new toast means an upload was still running, so the loop
            // tries again, and the first tap that shows no toast is taken as the one that sent the
            // result.
            int toasts = ShadowToast.shownToastCount();
            screen.findViewById(R.id.btn_submit).performClick();
            return ShadowToast.shownToastCount() == toasts;
        });
        TestServer.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, Object> order = TestLogin.store().find("measure_orders", ORDER);
        // Status 4 is the order's state after a result; the first product's area and single image
        // are checked next.
        assertEquals(4, ((Number) order.get("status")).intValue());
        Map<?, ?> first = (Map<?, ?>) ((List<?>) order.get("resultList")).get(0);
        assertEquals(3.6, ((Number) first.get("measureArea")).doubleValue(), 0.001);
        assertEquals(1, ((List<?>) first.get("measureImage")).size());
        assertEquals(12.8, ((Number) ((Map<?, ?>) order.get("whole")).get("measureArea")).doubleValue(), 0.001);
    }

    @Test
    public void theWholePhotoStillUploadingIsWaitedFor() {
        for (int i = 0; i < 2; i++) {
            area(i, "3.6");
            EngineerScreens.pickPhoto(screen, 10 + i, "measure" + i);
        }
        ((EditText) screen.findViewById(R.id.measure_input_area)).setText("12.8");
        // Both product grids are waited out first, so only the whole-room photo can still be
        // uploading at the tap below.
        TestServer.waitUntil(() -> !uploading(products.getChildAt(0).findViewById(R.id.measure_result_grid))
                && !uploading(products.getChildAt(1).findViewById(R.id.measure_result_grid)));
        EngineerScreens.pickPhoto(screen, CommitResultActivity.REQUEST_CODE_PICK_TOTAL_RESULT_IMG, "whole");
        screen.findViewById(R.id.btn_submit).performClick();
        // The whole-room upload started just before the tap, so it is still running and the submit
        // is refused.
        assertEquals("图片上传中，请稍后", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        TestServer.waitUntil(() -> !uploading(screen.findViewById(R.id.measure_total_result_grid)));
        screen.findViewById(R.id.btn_submit).performClick();
        TestServer.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<?, ?> whole = (Map<?, ?>) TestLogin.store().find("measure_orders", ORDER).get("whole");
        assertEquals(1, ((List<?>) whole.get("measureImage")).size());
    }

    /** True while that photo grid shows a photo still uploading. */
    private static boolean uploading(android.widget.GridView grid) {
        // The grid's adapter reports whether any of its photos is still uploading.
        return ((com.zx.eselected.measure.order.commitresult.ImgGridAdapter) grid.getAdapter()).isImgUploading();
    }

    @Test
    public void aProductWithoutAreaOrPhotoIsNotSent() {
        // With the first area empty, the area toast appears before any photo check is made.
        area(0, "");
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("量房面积输入有误", ShadowToast.getTextOfLatestToast());

        area(0, "3.6");
        // With the area filled but no photos picked, the photo toast follows.
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("请上传量尺图片", ShadowToast.getTextOfLatestToast());
        // Both refused submits left the order at its seeded status 3.
        assertEquals(3, ((Number) TestLogin.store().find("measure_orders", ORDER).get("status")).intValue());
        assertFalse(screen.isFinishing());
    }
}
