package com.zx.eselected.acceptance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.zx.eselected.R;
import com.zx.eselected.acceptance.acceptorinformation.AcceptanceEngineerMemberEditorActivity;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A3: the acceptance engineer's profile is shown and its edits are saved. */
@RunWith(RobolectricTestRunner.class)
public class AcceptanceProfileTest {

    private AcceptanceEngineerMemberEditorActivity screen;
    private EditText name;
    private EditText experience;
    private Map<String, Object> profile;

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(25);
        profile = TestLogin.store().find("engineer_profiles", 3);
        screen = Robolectric.buildActivity(AcceptanceEngineerMemberEditorActivity.class).setup().get();
        name = screen.findViewById(R.id.input_name);
        experience = screen.findViewById(R.id.input_description);
        TestServer.waitUntil(() -> "孙验收".equals(name.getText().toString()));
        assertEquals(profile.get("workExperience"), experience.getText().toString());
    }

    @Test
    public void editsAreSaved() {
        name.setText("李师傅");
        experience.setText("量尺10年，擅长异形空间");
        screen.findViewById(R.id.btn_submit).performClick();
        TestServer.waitUntil(screen::isFinishing);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        assertEquals("李师傅", profile.get("nickname"));
        assertEquals("量尺10年，擅长异形空间", profile.get("workExperience"));
        // the location is sent back as it was loaded
        assertEquals("南山区", ((Map<?, ?>) profile.get("location")).get("area"));
    }

    @Test
    public void nicknameAndDescriptionAreRequired() {
        screen.findViewById(R.id.btn_cancel).performClick();
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
        name.setText("李师傅");
        experience.setText("");
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("描述不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals("孙验收", profile.get("nickname"));
    }
}
