/*
 * Checks the Mine tab's collection and follow counters and the collection, follow and history
 * lists against rows held in the TestLogin store. mark() seeds rows straight into the store.
 * list() waits for a RecyclerView to hold an exact number of items and lays it out, so its rows
 * can be clicked. counters() reads the two counters on the home screen. One test collects a work
 * from its detail screen and uncollects it. The follow test lists seeded follows and then empties
 * them by pulling down. The history test deletes an entry through the presenter.
 */
package com.zx.eselected.client.mine;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.eselected.R;
import com.zx.eselected.client.HomeActivity;
import com.zx.eselected.client.desinger.work.detail.DesignerWorkDetailActivity;
import com.zx.eselected.client.mine.collect.MyCollectionActivity;
import com.zx.eselected.client.mine.record.MyRecordsHomeActivity;
import com.zx.eselected.client.mine.record.presenter.RecordPresenter;
import com.zx.eselected.client.mine.regard.MyAttentionHomeActivity;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A work collected from its screen (我的 → 记录 → 作品) is counted and listed under 收藏; follows and browsing history list what the stand-in holds; a history entry is deleted. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsFollowsHistoryTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(20);
    }

    /**
     * Inserts a row owned by member 1 directly, without any screen; the numbers are boxed as Long
     * values before they are stored.
     */
    private static void mark(String collection, int bizType, long bizId) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("memberId", 1L);
        row.put("bizType", (long) bizType);
        row.put("bizId", bizId);
        TestLogin.store().insert(collection, row);
    }

    /**
     * Waits until rv_list exists and its adapter holds exactly the given count, then measures it
     * and lays it out at 1080 by 4000. Without layout, findViewHolderForAdapterPosition returns
     * null for every row. The view is looked up again after the wait because it may not exist
     * before.
     */
    private static RecyclerView list(android.app.Activity activity, int items) {
        TestServer.waitUntil(() -> {
            RecyclerView list = activity.findViewById(R.id.rv_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == items;
        });
        RecyclerView list = activity.findViewById(R.id.rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Returns false instead of failing so it can be polled inside waitUntil until both texts
     * match.
     */
    private static boolean counters(HomeActivity home, String collects, String follows) {
        return collects.contentEquals(((TextView) home.findViewById(R.id.tv_collect)).getText())
                && follows.contentEquals(((TextView) home.findViewById(R.id.tv_attention)).getText());
    }

    @Test
    public void aWorkCollectedFromItsScreenIsCountedAndListed() {
        // The controller is kept so the home screen can later be paused and resumed to make it
        // reload.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.findViewById(R.id.ll_mine).performClick();
        // Waiting for 0 and 0 first makes sure the Mine tab has loaded before the test navigates
        // away.
        TestServer.waitUntil(() -> counters(home, "0", "0"));
        home.findViewById(R.id.btn_record).performClick();
        MyRecordsHomeActivity records = Robolectric.buildActivity(MyRecordsHomeActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The records screen opens showing one entry; the works tab is expected to hold two.
        list(records, 1);
        records.findViewById(R.id.btn_work).performClick();
        list(records, 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        DesignerWorkDetailActivity work = Robolectric.buildActivity(DesignerWorkDetailActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        // The collect button is tapped only after the title has loaded, so the tap acts on a fully
        // loaded work.
        TestServer.waitUntil(() -> "新中式主卧衣柜".contentEquals(((TextView) work.findViewById(R.id.title)).getText()));
        TextView collect = work.findViewById(R.id.subs_btn);
        collect.performClick();
        TestServer.waitUntil(() -> "已收藏".contentEquals(collect.getText()));

        // back on the Mine tab: one collection, no follow; 收藏 → 作品 lists the work
        controller.pause().resume();
        // Resuming the home screen makes it fetch the counters again; the collect count becomes 1
        // while the follow count stays 0.
        TestServer.waitUntil(() -> counters(home, "1", "0"));
        home.findViewById(R.id.btn_collect).performClick();
        MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View listed = list(collections, 1).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("新中式", ((TextView) listed.findViewById(R.id.tv_style)).getText().toString());

        // opened from 收藏 it reads 已收藏, and a tap removes it
        listed.findViewById(R.id.bg).performClick();
        // Opening the work again from the collection list must show the collected state, which is
        // read from the server.
        TextView collected = Robolectric.buildActivity(DesignerWorkDetailActivity.class,
                shadowOf(collections).getNextStartedActivity()).setup().get().findViewById(R.id.subs_btn);
        TestServer.waitUntil(() -> "已收藏".contentEquals(collected.getText()));
        collected.performClick();
        // A second tap uncollects: the label returns to 收藏, and after another resume both counters
        // are back to 0.
        TestServer.waitUntil(() -> "收藏".contentEquals(collected.getText()));
        controller.pause().resume();
        TestServer.waitUntil(() -> counters(home, "0", "0"));
    }

    @Test
    public void followedDesignersAndFactoriesAreListed() {
        // One follow of each kind is seeded for member 1.
        mark("subscribes", 22, 2201);
        mark("subscribes", 23, 2301);
        MyAttentionHomeActivity activity = Robolectric.buildActivity(MyAttentionHomeActivity.class).setup().get();
        RecyclerView designers = list(activity, 1);
        assertEquals("王设计", ((TextView) designers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_user_name)).getText().toString());
        // After the designers tab shows its single entry, that follow is removed and the list must
        // empty on refresh.
        unfollowAndPullDown(activity, 22);
        activity.findViewById(R.id.btn_factory).performClick();
        RecyclerView factories = list(activity, 1);
        assertEquals("佛山优品定制家具厂", ((TextView) factories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_user_name)).getText().toString());
        unfollowAndPullDown(activity, 23);
    }

    /** Unfollowed meanwhile (bizType 22 designer, 23 factory): pulling the list down empties it. */
    private static void unfollowAndPullDown(android.app.Activity activity, int bizType) {
        // The rows are removed from the store behind the screen's back, so only a reload can make
        // the list empty.
        TestLogin.store().rows("subscribes").removeIf(row -> ((Number) row.get("bizType")).intValue() == bizType);
        ((SmartRefreshLayout) activity.findViewById(R.id.pull_to_refresh_layout)).autoRefresh();
        // autoRefresh starts its animation before it triggers the reload; two seconds of looper
        // time let the reload callback run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list(activity, 0);
    }

    @Test
    public void historyIsListedAndAnEntryDeleted() {
        MyRecordsHomeActivity activity = Robolectric.buildActivity(MyRecordsHomeActivity.class).setup().get();
        // History opens on a tab with one entry; switching to works shows two.
        list(activity, 1);
        activity.findViewById(R.id.btn_work).performClick();
        list(activity, 2);

        // Deletes through the presenter directly, without any screen; waiting for three rows in
        // histories confirms the delete reached the store.
        new RecordPresenter(activity).DeleteUserRecord(2L, 1L);
        TestServer.waitUntil(() -> TestLogin.store().rows("histories").size() == 3);
        // Switching to designers and back forces the works tab to reload, which now lists only one
        // entry.
        activity.findViewById(R.id.btn_designer).performClick();
        activity.findViewById(R.id.btn_work).performClick();
        list(activity, 1);
    }
}
