/*
 * Tests the settings screen and the screens it opens against TestServer, after a login in setUp.
 * Logout is checked on the device, where the screen finishes and the user is logged out, and on
 * the server, where the token no longer maps to a user. The agreement, notices and about screens
 * are checked by the text or item counts they load. aboutVersionText() opens the about screen from
 * the settings and returns its version line once the check has answered. The update tests insert a
 * newer version row into the store before the check runs.
 */
package com.zx.eselected.client.mine;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.agreement.AgreementDetailsActivity;
import com.zx.eselected.client.mine.about.AboutActivity;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.mine.publicity.AnnouncementPublicityActivity;
import com.zx.eselected.client.set.UserSettingActivity;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings open the agreements, the notices and the version check, and log out (the stand-in ends the token). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(20);
    }

    @Test
    public void logOutEndsTheSession() {
        // The token is captured before logout so the test can then see the server stop recognising
        // it.
        String token = User.getInstance(RuntimeEnvironment.getApplication()).getToken();
        assertNotNull(TestLogin.store().userForToken(token));
        UserSettingActivity activity = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        activity.findViewById(R.id.btn_exit).performClick();
        // Logout asks for confirmation in a dialog; only its confirm button ends the session.
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.confirm_btn).performClick();
        // The screen finishes and the local login clears at once, while removing the token on the
        // server happens in the background, hence the wait.
        assertTrue(activity.isFinishing());
        assertFalse(User.getInstance(activity).isLogin());
        TestServer.waitUntil(() -> TestLogin.store().userForToken(token) == null);
    }

    @Test
    public void agreementShowsItsText() {
        // The data extra names the agreement; the loaded title must match it and the body must
        // contain the expected phrase.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementDetailsActivity.class)
                .putExtra("data", "全屋定制家具橙APP说明");
        AgreementDetailsActivity activity = Robolectric.buildActivity(AgreementDetailsActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        TestServer.waitUntil(() -> "全屋定制家具橙APP说明".contentEquals(title.getText()));
        assertTrue(((TextView) activity.findViewById(R.id.htmlTv)).getText().toString().contains("全屋定制服务"));
    }

    @Test
    public void noticesAreListed() {
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_notice).performClick();
        // Tapping notices must start AnnouncementPublicityActivity, which is then built from that
        // intent.
        Intent next = org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(AnnouncementPublicityActivity.class.getName(), next.getComponent().getClassName());
        AnnouncementPublicityActivity notices = Robolectric.buildActivity(AnnouncementPublicityActivity.class, next).setup().get();
        RecyclerView list = notices.findViewById(R.id.rv_lists);
        // The store holds two notices, so the list ends with two items.
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aboutSeesANewerVersionOnceTheStoreHoldsOne() {
        // With no newer row in the store the version line reads 已是最新; after a row with version 212
        // is inserted, the same check reads 有新版可用.
        assertEquals("已是最新", aboutVersionText());
        Map<String, Object> newer = new LinkedHashMap<>();
        newer.put("version", 212L);
        newer.put("versionNo", "2.1.2");
        TestLogin.store().insert("platformAppVersions", newer);
        assertEquals("有新版可用", aboutVersionText());
    }

    @Test
    public void anOptionalUpdateCanBeDeclined() {
        Map<String, Object> newer = new LinkedHashMap<>();
        newer.put("version", 212L);
        newer.put("versionNo", "2.1.2");
        TestLogin.store().insert("platformAppVersions", newer);
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_about).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity()).setup().get();
        about.findViewById(R.id.tv_versiondex).performClick();
        // The update dialog appears only once the check has answered, so the test waits until it
        // is showing.
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        View later = update.findViewById(R.id.cancle_btn);
        // A visible cancel button means the update can be declined; tapping it closes the dialog.
        assertEquals(View.VISIBLE, later.getVisibility());
        later.performClick();
        assertFalse(update.isShowing());
    }

    /** Opens 关于我们 from the settings; returns the version line once the check has answered. */
    private static String aboutVersionText() {
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_about).performClick();
        Intent next = org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        TextView version = about.findViewById(R.id.tv_versiondex);
        // The version line stays empty until the check has answered, so any text means the reply
        // has been shown.
        TestServer.waitUntil(() -> version.getText().length() > 0);
        return version.getText().toString();
    }
}
