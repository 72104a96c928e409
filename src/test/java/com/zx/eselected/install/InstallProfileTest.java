package com.zx.eselected.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.zx.eselected.R;
import com.zx.eselected.install.installinformation.InstallSideInformationActivity;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** I3: the installer's profile is shown and its edits are saved. */
@RunWith(RobolectricTestRunner.class)
public class InstallProfileTest {

    private InstallSideInformationActivity screen;
    private EditText name;
    private EditText experience;
    private Map<String, Object> profile;

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(24);
        profile = TestLogin.store().find("engineer_profiles", 2);
        screen = Robolectric.buildActivity(InstallSideInformationActivity.class).setup().get();
        name = screen.findViewById(R.id.input_name);
        experience = screen.findViewById(R.id.input_description);
        TestServer.waitUntil(() -> "钱安装".equals(name.getText().toString()));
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
        assertEquals("顺德区", ((Map<?, ?>) profile.get("location")).get("area"));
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
        assertEquals("钱安装", profile.get("nickname"));
    }
}
