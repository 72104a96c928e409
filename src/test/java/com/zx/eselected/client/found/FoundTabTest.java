/*
 * Tests the found tab of HomeActivity with client 20 logged in. Its recommended videos and works
 * lists load, and a work opens DesignerWorkDetailActivity. The designer's page records a follow,
 * which the Mine tab and MyAttentionHomeActivity then show. The helpers find the live child
 * fragments of ClientFoundFragment, force layout passes and report list sizes. The waits combine
 * all three, because the paged lists only bind their pages during layout.
 */
package com.zx.eselected.client.found;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.HomeActivity;
import com.zx.eselected.client.desinger.work.detail.DesignerWorkDetailActivity;
import com.zx.eselected.client.found.details.NewDesignerDetailsActivity;
import com.zx.eselected.client.found.recommend.PagerPlayerFragment;
import com.zx.eselected.client.found.works.WorksFragment;
import com.zx.eselected.client.mine.regard.MyAttentionHomeActivity;
import com.zx.eselected.server.StubServer;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static com.zx.eselected.testing.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The found tab lists recommended videos and works; a work, its designer's page, follow, listed under 关注. */
@RunWith(RobolectricTestRunner.class)
public class FoundTabTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestLogin.login(20);
    }

    /**
     * Returns the first child of an added ClientFoundFragment that has the given type and a
     * created view, or null while none exists yet, so callers can poll it.
     */
    private static <T extends Fragment> T child(HomeActivity home, Class<T> type) {
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ClientFoundFragment && tab.isAdded()) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(page) && page.getView() != null) {
                        return type.cast(page);
                    }
                }
            }
        }
        return null;
    }

    /** A layout pass, which the paged views need to bring in their pages (the test's looper draws no frames). */
    private static boolean laidOut(android.app.Activity activity) {
        // Measures and lays out the whole window at exactly 1080×1920 on every call. It always
        // returns true, so it can run inside a waitUntil condition ahead of the check that follows
        // it.
        android.view.View decor = activity.getWindow().getDecorView();
        decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return true;
    }

    /**
     * Returns -1 while the page or its adapter is missing. That value never equals an expected
     * count, so a wait keeps polling.
     */
    private static int count(Fragment page, int listId) {
        if (page == null) {
            return -1;
        }
        RecyclerView list = page.getView().findViewById(listId);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void worksOpenTheirDetailAndTheDesignersPageWhereFollowIsRecorded() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_found).performClick();
        // The recommended page shows first and is ready once its list holds three videos.
        waitUntil(() -> laidOut(home) && count(child(home, PagerPlayerFragment.class), R.id.pager_player_list) == 3);

        // The works button sits in the parent fragment's view, not in the recommended page's own
        // view.
        child(home, PagerPlayerFragment.class).getParentFragment().getView().findViewById(R.id.btn_works).performClick();
        // one of 王设计's two works is published, the other is off the shelf
        waitUntil(() -> laidOut(home) && count(child(home, WorksFragment.class), R.id.rv_list) == 1);

        RecyclerView works = child(home, WorksFragment.class).getView().findViewById(R.id.rv_list);
        // View holders exist only after layout, so the list is laid out again before asking for
        // position 0.
        laidOut(home);
        RecyclerView.ViewHolder first = works.findViewHolderForAdapterPosition(0);
        assertNotNull(first);
        first.itemView.findViewById(R.id.bg).performClick();
        Intent work = shadowOf(home).getNextStartedActivity();
        assertEquals(DesignerWorkDetailActivity.class.getName(), work.getComponent().getClassName());

        DesignerWorkDetailActivity detail = Robolectric.buildActivity(DesignerWorkDetailActivity.class, work).setup().get();
        TextView designer = detail.findViewById(R.id.designer_name);
        waitUntil(() -> "王设计".contentEquals(designer.getText()));

        detail.findViewById(R.id.head_img).performClick();
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewDesignerDetailsActivity.class.getName(), page.getComponent().getClassName());
        NewDesignerDetailsActivity designerPage = Robolectric.buildActivity(NewDesignerDetailsActivity.class, page).setup().get();
        TextView name = designerPage.findViewById(R.id.tv_name);
        waitUntil(() -> "王设计".contentEquals(name.getText()));

        TextView follow = designerPage.findViewById(R.id.btn_concern);
        follow.performClick();
        waitUntil(() -> server.store().rows("subscribes").size() == 1);
        Map<String, Object> row = server.store().rows("subscribes").get(0);
        // bizId 2201 is the designer whose page was just opened.
        assertEquals(2201L, ((Number) row.get("bizId")).longValue());

        // the Mine tab counts a follow, no collection; 关注 lists the designer
        home.findViewById(R.id.ll_mine).performClick();
        // The Mine tab's two counters load asynchronously, so both are awaited together.
        waitUntil(() -> "1".contentEquals(((TextView) home.findViewById(R.id.tv_attention)).getText())
                && "0".contentEquals(((TextView) home.findViewById(R.id.tv_collect)).getText()));
        home.findViewById(R.id.btn_attention).performClick();
        MyAttentionHomeActivity follows = Robolectric.buildActivity(MyAttentionHomeActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView designers = follows.findViewById(R.id.rv_list);
        waitUntil(() -> designers.getAdapter() != null && designers.getAdapter().getItemCount() == 1);
        // measure(0, 0) passes unspecified specs, and the 4000-pixel height leaves room for the
        // first row, so its view holder exists.
        designers.measure(0, 0);
        designers.layout(0, 0, 1080, 4000);
        assertEquals("王设计", ((TextView) designers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_user_name)).getText().toString());
        // The follow button on the designer page still reads 已关注 after the other screens were
        // opened.
        assertEquals("已关注", follow.getText().toString());
    }
}
