/*
 * Files a complaint through NewComplaintActivity and checks the stored row, the progress list and
 * its paging, the details trace and the refusal of an empty form, all against TestServer.
 * laidOut() measures a RecyclerView and lays it out so its rows have view holders that can be
 * clicked. Filing needs, in order, an order picked from a dialog, a complaint type, the notes and
 * phone, and one photo uploaded through RealNameTest.pickPhoto. The store already holds one
 * complaint before any test runs; the counts checked below rely on that.
 */
package com.zx.eselected.client.mine;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.complaints.ComplaintDetailsActivity;
import com.zx.eselected.client.complaints.ComplaintProgressActivity;
import com.zx.eselected.client.newcomplaint.NewComplaintActivity;
import com.zx.eselected.designer.publishopt.PublishImgGridAdapter;
import com.zx.eselected.designer.publishopt.PublishImgItem;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A complaint is filed against one of the client's orders and its progress shows; an empty form is refused. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(20);
    }

    /**
     * Measuring and laying out at 1080 by 4000 creates the row views; without it
     * findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void complaintIsFiledAndItsProgressShows() throws Exception {
        NewComplaintActivity activity = Robolectric.buildActivity(NewComplaintActivity.class).setup().get();
        activity.findViewById(R.id.btn_order_selection).performClick();
        // The order picker opens as a dialog, so its list is found through the latest dialog
        // rather than the activity.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView orders = sheet.findViewById(R.id.rv_list);
        TestServer.waitUntil(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() > 0);
        // Tapping the first order fills tv_select_id; its text is kept to compare with the stored
        // complaint's orderId.
        laidOut(orders).findViewHolderForAdapterPosition(0).itemView.performClick();
        String orderId = ((TextView) activity.findViewById(R.id.tv_select_id)).getText().toString();

        RecyclerView types = laidOut(activity.findViewById(R.id.list));
        // The first complaint type is chosen by tapping its select_background view.
        types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.select_background).performClick();
        ((EditText) activity.findViewById(R.id.input_notes)).setText("柜门有划痕，需要更换。");
        ((EditText) activity.findViewById(R.id.input_phone)).setText("13800000020");
        // The file count is taken before the pick so the wait below can detect exactly one new
        // upload.
        int files = TestLogin.store().rows("files").size();
        RealNameTest.pickPhoto(activity, 0x0B, "scratch");
        TestServer.waitUntil(() -> TestLogin.store().rows("files").size() == files + 1);
        PublishImgGridAdapter grid = (PublishImgGridAdapter) ((GridView) activity.findViewById(R.id.pic_grid)).getAdapter();
        // Submit is tapped only once the grid's first image reports UPLOADED, so the upload's
        // reply has reached the screen.
        TestServer.waitUntil(() -> grid.getData().get(0).status == PublishImgItem.Status.UPLOADED);

        activity.findViewById(R.id.btn_submit).performClick();
        // One complaint exists before this test, so a count of 2 means this one was stored, and
        // index 1 is the new row.
        TestServer.waitUntil(() -> TestLogin.store().rows("complaints").size() == 2);
        Map<String, Object> complaint = TestLogin.store().rows("complaints").get(1);
        assertEquals(orderId, String.valueOf(complaint.get("orderId")));
        assertEquals("柜门有划痕，需要更换。", complaint.get("content"));
        // The voucher holds the uploaded file's server path, proving the photo was attached.
        assertTrue(String.valueOf(complaint.get("voucher")).contains("/client/system/file/"));
        TestServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComplaintProgressActivity.class.getName(), next.getComponent().getClassName());

        ComplaintProgressActivity progress = Robolectric.buildActivity(ComplaintProgressActivity.class, next).setup().get();
        RecyclerView list = progress.findViewById(R.id.rv_list);
        // The progress screen lists both complaints, the one already held and the new one.
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void progressAddsTheNextPageUnderTheFirst() throws Exception {
        // Twenty copies of complaint 1 make 21 rows; the first page shows 20 of them.
        Map<String, Object> filed = TestLogin.store().find("complaints", 1L);
        for (int i = 0; i < 20; i++) {
            TestLogin.store().insert("complaints", new HashMap<>(filed));
        }
        ComplaintProgressActivity progress = Robolectric.buildActivity(ComplaintProgressActivity.class).setup().get();
        RecyclerView list = progress.findViewById(R.id.rv_list);
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);

        // pulling up (the layout's load-more listener; no footer view is built here) adds the last row
        SmartRefreshLayout pull = progress.findViewById(R.id.pull_to_refresh_layout);
        // The load-more listener is a private field of SmartRefreshLayout, so reflection reads it
        // and onLoadMore is called directly to fetch page two.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(pull)).onLoadMore(pull);
        // 20 rows from page one plus the one left over gives 21.
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 21);
    }

    @Test
    public void detailsShowTheProcess() {
        // The complaint id is passed as the string "1" under the ID extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplaintDetailsActivity.class).putExtra("ID", "1");
        ComplaintDetailsActivity details = Robolectric.buildActivity(ComplaintDetailsActivity.class, intent).setup().get();
        ListView trace = details.findViewById(R.id.lv_list);
        // The details trace for complaint 1 has three steps.
        TestServer.waitUntil(() -> trace.getAdapter() != null && trace.getAdapter().getCount() == 3);
    }

    @Test
    public void anEmptyFormIsRefused() {
        NewComplaintActivity activity = Robolectric.buildActivity(NewComplaintActivity.class).setup().get();
        // With nothing filled in, the first check that fails is the order selection, and its toast
        // shows at once without a server call.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择订单", ShadowToast.getTextOfLatestToast());
        // Still only the one complaint that was there before, so nothing was sent.
        assertEquals(1, TestLogin.store().rows("complaints").size());
    }
}
