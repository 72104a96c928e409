/*
 * Exercises publishing, listing and editing a designer's works against the test server, checking
 * each step in the store's artworks rows as well as in toasts and finishing activities. Publishing
 * goes straight through PublishWorkPresenter with image URLs that are already uploaded; the works
 * list is reached from the home screen's publish button; openEditor opens an editor by replaying
 * the intent DesignerWorkEditActivity.start records. Ownership is set up by changing the store
 * before the editor loads, and every asynchronous reply is waited for with TestServer.waitUntil.
 */
package com.zx.eselected.designer;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.designer.publish.fragments.DesignerWorkFragment;
import com.zx.eselected.designer.publishopt.PublishWorkActivity;
import com.zx.eselected.designer.publishopt.PublishWorkPresenter;
import com.zx.eselected.designer.publishopt.PublishImgGridAdapter;
import com.zx.eselected.designer.work.edit.DesignerWorkEditActivity;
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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A work is published with its images, shows in the works list, and is then edited. */
@RunWith(RobolectricTestRunner.class)
public class DesignerWorksTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test: server up and login done before any screen is built.
     */
    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(22);
    }

    @Test
    public void publishListThenEdit() {
        // the images are already uploaded (PublishWorkActivity hands their URLs to its presenter)
        PublishWorkActivity publish = Robolectric.buildActivity(PublishWorkActivity.class).setup().get();
        // The activity is passed as both presenter arguments; the second text becomes the work's
        // mediaContent and the last one its title, as the edit below confirms.
        new PublishWorkPresenter(publish, publish).publish("客厅整体柜，顶天立地设计。",
                "http://127.0.0.1/files/new_a.jpg,http://127.0.0.1/files/new_b.jpg", "http://127.0.0.1/files/new_a.jpg",
                "现代简约", "电视柜", "现代简约客厅");
        // The publish screen finishing marks a successful reply.
        TestServer.waitUntil(publish::isFinishing);
        assertEquals("作品上传成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> works = TestLogin.store().rows("artworks");
        // Two seeded works plus the new one; the new one is the last row.
        assertEquals(3, works.size());
        Map<String, Object> added = works.get(2);
        // The new work is stored under designer 2201.
        assertEquals(2201L, ((Number) added.get("designerId")).longValue());

        DesignerHomeActivity home = Robolectric.buildActivity(DesignerHomeActivity.class).setup().get();
        // Clicking ll_publish is what adds DesignerWorkFragment, polled for next.
        home.findViewById(R.id.ll_publish).performClick();
        TestServer.waitUntil(() -> DesignerTestViews.fragment(home, DesignerWorkFragment.class) != null);
        RecyclerView list = DesignerTestViews.fragment(home, DesignerWorkFragment.class).getView().findViewById(R.id.rv_list);
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // the second seeded work is off the shelf: its button puts it back on
        DesignerTestViews.layout(list);
        android.widget.TextView onOff = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.onoff_btn);
        assertEquals("上架", onOff.getText().toString());
        onOff.performClick();
        // The click updates artworks row 2 to status 1 and toasts 操作成功; both are polled because
        // the reply is asynchronous.
        TestServer.waitUntil(() -> ((Number) TestLogin.store().find("artworks", 2).get("status")).intValue() == 1
                && "操作成功".equals(ShadowToast.getTextOfLatestToast()));

        // Taking the id from the stored row opens the editor on the work just published.
        long id = ((Number) added.get("id")).longValue();
        DesignerWorkEditActivity editor = openEditor(id);
        EditText title = editor.findViewById(R.id.title_input);
        // The editor fills the title from its own reply, so it is polled.
        TestServer.waitUntil(() -> "现代简约客厅".equals(title.getText().toString()));
        title.setText("现代简约客厅（改）");
        editor.findViewById(R.id.publish_btn).performClick();
        TestServer.waitUntil(editor::isFinishing);
        // Only the title changed, so the stored mediaContent keeps both published images.
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("现代简约客厅（改）", TestLogin.store().find("artworks", id).get("title"));
        assertEquals("http://127.0.0.1/files/new_a.jpg,http://127.0.0.1/files/new_b.jpg",
                TestLogin.store().find("artworks", id).get("mediaContent"));
    }

    @Test
    public void editAddsPickedImagesAndReplacesTheCover() {
        // Work 1 starts with two images, work_1_a and work_1_b, as the final assertion shows.
        DesignerWorkEditActivity editor = openEditor(1L);
        EditText title = editor.findViewById(R.id.title_input);
        TestServer.waitUntil(() -> "北欧原木风客厅".equals(title.getText().toString()));
        // The row count before picking, so the two uploads made here are the rows at files and
        // files + 1.
        int files = TestLogin.store().rows("files").size();
        // the grid's new image (request 11) is uploaded first, then the new cover (request 13)
        EngineerScreens.pickPhoto(editor, 11, "work_more");
        PublishImgGridAdapter grid = (PublishImgGridAdapter) ((android.widget.GridView) editor.findViewById(R.id.pic_grid)).getAdapter();
        // Waiting for four grid entries and the upload flag to clear keeps the cover's upload
        // after this one in the store.
        TestServer.waitUntil(() -> grid.getCount() == 4 && !grid.isImgUploading());
        EngineerScreens.pickPhoto(editor, 13, "work_cover");
        // The cover uploader's delete button appearing means a cover is set; files + 2 confirms
        // both uploads reached the store.
        TestServer.waitUntil(() -> editor.findViewById(R.id.cover_img_uploader).findViewById(R.id.delete_btn).getVisibility() == View.VISIBLE
                && TestLogin.store().rows("files").size() == files + 2);
        editor.findViewById(R.id.publish_btn).performClick();
        TestServer.waitUntil(editor::isFinishing);
        String more = (String) TestLogin.store().rows("files").get(files).get("fileUrl");
        String cover = (String) TestLogin.store().rows("files").get(files + 1).get("fileUrl");
        Map<String, Object> work = TestLogin.store().find("artworks", 1);
        // The new image is appended after the two stored ones with a comma, and the cover is
        // replaced by the second upload.
        assertEquals("http://127.0.0.1/files/work_1_a.jpg,http://127.0.0.1/files/work_1_b.jpg," + more, work.get("mediaContent"));
        assertEquals(cover, work.get("mediaCover"));
    }

    @Test
    public void anotherDesignersWorkCannotBeEdited() {
        // Work 1 is given to designer 2202 before the editor loads.
        TestLogin.store().find("artworks", 1).put("designerId", 2202);
        DesignerWorkEditActivity editor = openEditor(1L);
        EditText title = editor.findViewById(R.id.title_input);
        // The editor still loads the work and shows its title.
        TestServer.waitUntil(() -> "北欧原木风客厅".equals(title.getText().toString()));
        title.setText("改名");
        editor.findViewById(R.id.publish_btn).performClick();
        // Saving is refused with 作品不存在, and the stored title stays unchanged.
        TestServer.waitUntil(() -> "作品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("北欧原木风客厅", TestLogin.store().find("artworks", 1).get("title"));
    }

    /** The editor as DesignerWorkFragment's edit button opens it (DesignerWorkEditActivity.start). */
    private DesignerWorkEditActivity openEditor(long id) {
        // The home activity only serves as the context start() launches from; the recorded intent
        // carries the id.
        DesignerHomeActivity from = Robolectric.buildActivity(DesignerHomeActivity.class).setup().get();
        DesignerWorkEditActivity.start(from, id);
        Intent edit = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(DesignerWorkEditActivity.class, edit).setup().get();
    }
}
