/*
 * Covers the factory-information tab's counts and the FactoryInfoEditActivity form. Each edit test
 * waits until the stored information has filled the name field, changes one thing, saves with
 * confirm_btn, and once the activity finishes checks factories row 2301 in the store. Dialogs and
 * grid cells are reached through the view tree: the date dialog's OK button is found by its text
 * and the year wheel through that button's parents, while banner cells are built straight from the
 * GridView's adapter. In the empty-name case the refusal toast is checked right after the click
 * and the stored name stays unchanged.
 */
package com.zx.eselected.factory.factorydata;

import android.Manifest;
import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.zx.eselected.R;
import com.zx.eselected.factory.FactoryHomeActivity;
import com.zx.eselected.factory.factorydata.infoedit.FactoryInfoEditActivity;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.zx.eselected.factory.FactoryScreens.fragment;
import static com.zx.eselected.factory.FactoryScreens.row;
import static com.zx.eselected.factory.FactoryScreens.text;
import static com.zx.eselected.factory.FactoryScreens.textOf;
import static com.zx.eselected.factory.FactoryScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The factory-information tab and editing the factory's information. */
@RunWith(RobolectricTestRunner.class)
public class FactoryInformationTest {

    /**
     * Runs before every test: server up and login done before any screen is built.
     */
    @Before
    public void logIn() {
        TestServer.start();
        TestLogin.login(23);
    }

    @Test
    public void informationTabCountsAndTheEditIsSaved() {
        FactoryHomeActivity home = Robolectric.buildActivity(FactoryHomeActivity.class).setup().get();
        // Clicking ll_visit_factory shows the information tab; its fragment and view can appear
        // later, so both are null-checked inside the poll.
        home.findViewById(R.id.ll_visit_factory).performClick();
        TestServer.waitUntil(() -> {
            FactoryInformationFragment tab = fragment(home.getSupportFragmentManager(), FactoryInformationFragment.class);
            View v = tab == null ? null : tab.getView();
            // Both counts are seeded at two.
            return v != null && "已添加2个产品".equals(textOf(v.findViewById(R.id.prodcut_count)))
                    && "已添加2个规格".equals(textOf(v.findViewById(R.id.tv_number_specifications)));
        });

        FactoryInfoEditActivity edit = Robolectric.buildActivity(FactoryInfoEditActivity.class).setup().get();
        EditText name = edit.findViewById(R.id.name_input);
        // The form fills from the store's row, so the name is polled first.
        TestServer.waitUntil(() -> "佛山优品定制家具厂".equals(name.getText().toString()));
        assertEquals("陈建国", ((EditText) edit.findViewById(R.id.fr_input)).getText().toString());
        name.setText("佛山优品全屋定制");
        edit.findViewById(R.id.confirm_btn).performClick();
        TestServer.waitUntil(edit::isFinishing);
        assertEquals("佛山优品全屋定制", row("factories", 2301).get("name"));
    }

    @Test
    public void aPickedRegisterTimeIsSaved() {
        FactoryInfoEditActivity edit = Robolectric.buildActivity(FactoryInfoEditActivity.class).setup().get();
        EditText name = edit.findViewById(R.id.name_input);
        // Any name text means the stored information has arrived, so the date field holds the
        // stored date when its dialog opens.
        TestServer.waitUntil(() -> name.getText().length() > 0);
        edit.findViewById(R.id.register_time_input).performClick();
        // The dialog's 确定 button is located by its text within the dialog's decor view.
        View ok = text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The picker opens at the stored 2015-03-18; the year wheel is turned to 2016.
        ((NumberPicker) ((ViewGroup) ((ViewGroup) ok.getParent().getParent()).getChildAt(1)).getChildAt(0)).setValue(2016);
        ok.performClick();
        // Whatever text the screen writes after confirming is exactly what must be saved as
        // registeredTime.
        String picked = textOf(edit.findViewById(R.id.register_time_input));
        edit.findViewById(R.id.confirm_btn).performClick();
        TestServer.waitUntil(edit::isFinishing);
        assertEquals(picked, row("factories", 2301).get("registeredTime"));
    }

    @Test
    public void theTappedBannerImageIsDeleted() {
        FactoryInfoEditActivity edit = Robolectric.buildActivity(FactoryInfoEditActivity.class).setup().get();
        EditText name = edit.findViewById(R.id.name_input);
        TestServer.waitUntil(() -> name.getText().length() > 0);
        GridView banners = edit.findViewById(R.id.detail_pic_grid);
        // getView builds cell 1, the second stored banner, straight from the adapter, and its
        // delete button removes that image.
        banners.getAdapter().getView(1, null, banners).findViewById(R.id.delete_btn).performClick();
        edit.findViewById(R.id.confirm_btn).performClick();
        TestServer.waitUntil(edit::isFinishing);
        // Only the first banner's URL is left.
        assertEquals("http://127.0.0.1/img/factory1_a.png", row("factories", 2301).get("picUrls"));
    }

    @Test
    public void storedBannersKeepTheAddCell() {
        // Storage and camera are granted up front, so tapping the add cell is not held back by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        FactoryInfoEditActivity edit = Robolectric.buildActivity(FactoryInfoEditActivity.class).setup().get();
        EditText name = edit.findViewById(R.id.name_input);
        TestServer.waitUntil(() -> name.getText().length() > 0);
        GridView banners = edit.findViewById(R.id.detail_pic_grid);
        // The two stored banners are followed by the add cell, which opens the album.
        banners.getAdapter().getView(2, null, banners).findViewById(R.id.upload_view).performClick();
        // The tap starts the photo album activity.
        assertEquals(new ComponentName(edit, EasyPhotosActivity.class), shadowOf(edit).getNextStartedActivity().getComponent());
    }

    @Test
    public void anEmptyCompanyNameIsNotSaved() {
        FactoryInfoEditActivity edit = Robolectric.buildActivity(FactoryInfoEditActivity.class).setup().get();
        EditText name = edit.findViewById(R.id.name_input);
        TestServer.waitUntil(() -> name.getText().length() > 0);
        name.setText("");
        // An empty name is refused before anything is sent.
        edit.findViewById(R.id.confirm_btn).performClick();
        // The toast is shown synchronously, and the stored name keeps its seeded value.
        assertEquals("请上传公司名称", toast());
        assertEquals("佛山优品定制家具厂", row("factories", 2301).get("name"));
    }
}
