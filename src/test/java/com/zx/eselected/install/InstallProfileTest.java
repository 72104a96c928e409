/*
 * Checks the installer's profile editor against the test server. setUp opens the home's Mine tab
 * and waits for the nickname and the balance. It then taps the name to start the editor and waits
 * until the editor shows the stored nickname and work experience. The tests save edits, submit
 * before the profile has loaded, and submit with empty fields. Each one then reads the stored
 * profile map to see what the server kept.
 */
package com.zx.eselected.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.install.installinformation.InstallSideInformationActivity;
import com.zx.eselected.install.InstallationHomeActivity;
import com.zx.eselected.install.mine.InstallationMineFragment;
import com.zx.eselected.measure.EngineerScreens;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The Mine tab shows the installer's profile and balance; the profile's edits are saved. */
@RunWith(RobolectricTestRunner.class)
public class InstallProfileTest {

    /**
     * Values seeded in the store for the logged-in installer; the balance is shown with the
     * currency sign and two decimals.
     */
    private static final String NICKNAME = "钱安装";
    private static final String BALANCE = "￥630.00";
    private InstallSideInformationActivity screen;
    private EditText name;
    private EditText experience;
    private Map<String, Object> profile;

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(24);
        // This map is kept and read after saves, so the assertions rely on the store updating this
        // row in place.
        profile = TestLogin.store().find("engineer_profiles", 2);
        // the Mine tab of the home shows the profile and the balance; the name opens the editor
        InstallationHomeActivity home = Robolectric.buildActivity(InstallationHomeActivity.class).setup().get();
        home.findViewById(R.id.ll_mine).performClick();
        View tab = EngineerScreens.waitForFragment(home, InstallationMineFragment.class).getView();
        TextView shownName = tab.findViewById(R.id.tv_user_name);
        TextView balance = tab.findViewById(R.id.tv_amount);
        // Name and balance come in separately; the wait ends only when both are shown.
        TestServer.waitUntil(() -> NICKNAME.equals(shownName.getText().toString()) && BALANCE.equals(balance.getText().toString()));
        shownName.performClick();
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(InstallSideInformationActivity.class.getName(), edit.getComponent().getClassName());
        screen = Robolectric.buildActivity(InstallSideInformationActivity.class, edit).setup().get();
        name = screen.findViewById(R.id.input_name);
        experience = screen.findViewById(R.id.input_description);
        // The editor fills its fields asynchronously, so experience is compared only after the
        // name has arrived.
        TestServer.waitUntil(() -> NICKNAME.equals(name.getText().toString()));
        assertEquals(profile.get("workExperience"), experience.getText().toString());
    }

    @Test
    public void editsAreSaved() {
        name.setText("李师傅");
        experience.setText("量尺10年，擅长异形空间");
        screen.findViewById(R.id.btn_submit).performClick();
        // A successful save finishes the editor, so isFinishing marks the end of the request.
        TestServer.waitUntil(screen::isFinishing);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        assertEquals("李师傅", profile.get("nickname"));
        assertEquals("量尺10年，擅长异形空间", profile.get("workExperience"));
        // the location is sent back as it was loaded
        assertEquals("顺德区", ((Map<?, ?>) profile.get("location")).get("area"));
    }

    @Test
    public void aSubmitBeforeTheProfileArrivesKeepsTheLocation() {
        // Only create() runs and the submit follows at once, before the profile response has been
        // applied.
        InstallSideInformationActivity early = Robolectric.buildActivity(InstallSideInformationActivity.class).create().get();
        ((EditText) early.findViewById(R.id.input_name)).setText("李师傅");
        ((EditText) early.findViewById(R.id.input_description)).setText("安装10年");
        early.findViewById(R.id.btn_submit).performClick();
        // The early submit is refused with the loading toast instead of sending the typed values.
        assertEquals("资料加载中，请稍后再试！", ShadowToast.getTextOfLatestToast());
        TestServer.waitUntil(() -> NICKNAME.equals(((EditText) early.findViewById(R.id.input_name)).getText().toString()));
        // After the profile arrives, the stored location area is still the loaded one, so the
        // early submit did not overwrite it.
        assertEquals("顺德区", ((Map<?, ?>) profile.get("location")).get("area"));
    }

    @Test
    public void nicknameAndDescriptionAreRequired() {
        // The test expects the name field to be empty after the cancel tap, so the first submit is
        // refused for the nickname.
        screen.findViewById(R.id.btn_cancel).performClick();
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
        name.setText("李师傅");
        experience.setText("");
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("描述不能为空！", ShadowToast.getTextOfLatestToast());
        // Neither refusal closes the screen or changes the stored nickname.
        assertFalse(screen.isFinishing());
        assertEquals(NICKNAME, profile.get("nickname"));
    }
}
