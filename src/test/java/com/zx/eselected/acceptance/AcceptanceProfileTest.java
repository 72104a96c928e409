/*
 * Drives the acceptance engineer's profile screens end to end under Robolectric against the test
 * server. setUp logs in, opens the home screen, switches to the Mine tab and waits until the
 * seeded nickname and balance appear. It then taps the name and builds the editor from the intent
 * that tap started. Both tests share that editor, its two fields and the stored profile row, so
 * after a submit they read the saved values straight from the store.
 */
package com.zx.eselected.acceptance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.acceptance.acceptorinformation.AcceptanceEngineerMemberEditorActivity;
import com.zx.eselected.acceptance.AcceptanceHomeActivity;
import com.zx.eselected.acceptance.mine.AcceptanceMineFragment;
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

/** The Mine tab shows the acceptance engineer's profile and balance; the profile's edits are saved. */
@RunWith(RobolectricTestRunner.class)
public class AcceptanceProfileTest {

    /**
     * These must equal what the server shows for the logged-in engineer, since the waits in setUp
     * loop until the views show exactly these strings.
     */
    private static final String NICKNAME = "孙验收";
    private static final String BALANCE = "￥192.00";
    private AcceptanceEngineerMemberEditorActivity screen;
    private EditText name;
    private EditText experience;
    /**
     * The tests read this map again after submitting, expecting the server's write to show up in
     * it.
     */
    private Map<String, Object> profile;

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(25);
        profile = TestLogin.store().find("engineer_profiles", 3);
        // the Mine tab of the home shows the profile and the balance; the name opens the editor
        AcceptanceHomeActivity home = Robolectric.buildActivity(AcceptanceHomeActivity.class).setup().get();
        home.findViewById(R.id.ll_mine).performClick();
        View tab = EngineerScreens.waitForFragment(home, AcceptanceMineFragment.class).getView();
        TextView shownName = tab.findViewById(R.id.tv_user_name);
        TextView balance = tab.findViewById(R.id.tv_amount);
        // Name and balance arrive from the server asynchronously, so the wait polls until both
        // texts match together.
        TestServer.waitUntil(() -> NICKNAME.equals(shownName.getText().toString()) && BALANCE.equals(balance.getText().toString()));
        shownName.performClick();
        // Robolectric records the started intent instead of launching it, so the editor is built
        // by hand from that intent and keeps its extras.
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(AcceptanceEngineerMemberEditorActivity.class.getName(), edit.getComponent().getClassName());
        screen = Robolectric.buildActivity(AcceptanceEngineerMemberEditorActivity.class, edit).setup().get();
        name = screen.findViewById(R.id.input_name);
        experience = screen.findViewById(R.id.input_description);
        // The description is compared only after the name shows, so the form has been filled from
        // the loaded profile.
        TestServer.waitUntil(() -> NICKNAME.equals(name.getText().toString()));
        assertEquals(profile.get("workExperience"), experience.getText().toString());
    }

    @Test
    public void editsAreSaved() {
        name.setText("李师傅");
        experience.setText("量尺10年，擅长异形空间");
        screen.findViewById(R.id.btn_submit).performClick();
        // The screen finishing is the signal that the save round trip is done.
        TestServer.waitUntil(screen::isFinishing);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        assertEquals("李师傅", profile.get("nickname"));
        assertEquals("量尺10年，擅长异形空间", profile.get("workExperience"));
        // the location is sent back as it was loaded
        assertEquals("南山区", ((Map<?, ?>) profile.get("location")).get("area"));
    }

    @Test
    public void nicknameAndDescriptionAreRequired() {
        // Cancel is expected to empty the form, because the very next submit must report the empty
        // nickname.
        screen.findViewById(R.id.btn_cancel).performClick();
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
        name.setText("李师傅");
        experience.setText("");
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("描述不能为空！", ShadowToast.getTextOfLatestToast());
        // Together with the next check, this shows the invalid form was neither closed nor saved.
        assertFalse(screen.isFinishing());
        assertEquals(NICKNAME, profile.get("nickname"));
    }
}
