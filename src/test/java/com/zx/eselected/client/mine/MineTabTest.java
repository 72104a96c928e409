/*
 * Checks the Mine tab of HomeActivity and the personal info screen against TestServer, after a
 * login in setUp. The tab's profile name and counters are expected to match what the server
 * computes for member 1. A nickname saved from the form and an avatar URL set through the
 * presenter must reach the member row. An empty nickname must be refused on the screen with no
 * change stored.
 */
package com.zx.eselected.client.mine;

import android.widget.EditText;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.HomeActivity;
import com.zx.eselected.client.mine.personal.PersonalInfoActivity;
import com.zx.eselected.client.mine.personal.presenter.NewPersonalInfoPresenter;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The Mine tab of the client's home shows the profile and the counters the stand-in computes; the nickname edit is saved. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(20);
    }

    @Test
    public void mineTabShowsProfileAndCounters() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The Mine tab's views may not exist until the tab is shown, so the wait below checks for
        // null before reading the text.
        home.findViewById(R.id.ll_mine).performClick();
        TestServer.waitUntil(() -> {
            TextView addresses = home.findViewById(R.id.tv_Address_number);
            return addresses != null && "2".contentEquals(addresses.getText());
        });
        assertEquals("张小满", ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());
        // Every counter is loaded from the server, so all four are polled together until they show
        // the expected values.
        TestServer.waitUntil(() -> "4".contentEquals(((TextView) home.findViewById(R.id.tv_record)).getText())
                && "2".contentEquals(((TextView) home.findViewById(R.id.tv_contract_quantity_number)).getText())
                && "0".contentEquals(((TextView) home.findViewById(R.id.tv_collect)).getText())
                && "0".contentEquals(((TextView) home.findViewById(R.id.tv_attention)).getText()));
    }

    @Test
    public void nicknameEditIsSaved() {
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.input_name);
        name.setText("小满的家");
        activity.findViewById(R.id.btn_submit).performClick();
        // The screen finishes only after a successful save, so the store is checked after that.
        TestServer.waitUntil(activity::isFinishing);
        assertEquals("小满的家", TestLogin.store().find("members", 1).get("nickname"));
    }

    @Test
    public void uploadedAvatarIsSaved() {
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // what the screen does once the picked photo is uploaded
        new NewPersonalInfoPresenter(activity, activity).setModifyAvatarDta("http://127.0.0.1/files/avatar_1.png");
        // Setting the avatar through the presenter also ends in the screen finishing once the
        // server has stored the URL.
        TestServer.waitUntil(activity::isFinishing);
        assertEquals("http://127.0.0.1/files/avatar_1.png", TestLogin.store().find("members", 1).get("avatar"));
    }

    @Test
    public void emptyNicknameIsRefused() {
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.input_name)).setText("");
        // The empty-name check happens on the screen: the toast is immediate, the screen stays
        // open and the stored nickname keeps its old value.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("张小满", TestLogin.store().find("members", 1).get("nickname"));
    }
}
