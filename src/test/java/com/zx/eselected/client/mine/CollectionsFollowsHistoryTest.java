package com.zx.eselected.client.mine;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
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

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** C14: my collections, follows and browsing history list what the stand-in holds; a history entry is deleted. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsFollowsHistoryTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(20);
    }

    private static void mark(String collection, int bizType, long bizId) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("memberId", 1L);
        row.put("bizType", (long) bizType);
        row.put("bizId", bizId);
        TestLogin.store().insert(collection, row);
    }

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

    @Test
    public void collectedWorksAreListed() {
        mark("memberCollects", 2, 1);
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView list = list(activity, 1);
        TextView style = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_style);
        assertEquals("北欧", style.getText().toString());
    }

    @Test
    public void followedDesignersAndFactoriesAreListed() {
        mark("subscribes", 22, 2201);
        mark("subscribes", 23, 2301);
        MyAttentionHomeActivity activity = Robolectric.buildActivity(MyAttentionHomeActivity.class).setup().get();
        RecyclerView designers = list(activity, 1);
        assertEquals("王设计", ((TextView) designers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_user_name)).getText().toString());
        activity.findViewById(R.id.btn_factory).performClick();
        RecyclerView factories = list(activity, 1);
        assertEquals("佛山优品定制家具厂", ((TextView) factories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void historyIsListedAndAnEntryDeleted() {
        MyRecordsHomeActivity activity = Robolectric.buildActivity(MyRecordsHomeActivity.class).setup().get();
        list(activity, 1);
        activity.findViewById(R.id.btn_work).performClick();
        list(activity, 2);

        new RecordPresenter(activity).DeleteUserRecord(2L, 1L);
        TestServer.waitUntil(() -> TestLogin.store().rows("histories").size() == 3);
        activity.findViewById(R.id.btn_designer).performClick();
        activity.findViewById(R.id.btn_work).performClick();
        list(activity, 1);
    }
}
