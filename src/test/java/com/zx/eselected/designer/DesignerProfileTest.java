/*
 * Opens the Mine tab under Robolectric, then taps the shown name to reach the information screen,
 * and waits for its input to be filled before editing. A saved nickname must reach designer 2201
 * in the store while the other profile fields stay as seeded. An empty nickname is refused locally
 * with a toast, and the screen stays open.
 */
package com.zx.eselected.designer;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.designer.designerinformation.DesignerSideInformationActivity;
import com.zx.eselected.designer.mine.DesignerMineFragment;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab shows the designer's profile; the information screen saves an edited nickname. */
@RunWith(RobolectricTestRunner.class)
public class DesignerProfileTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(22);
    }

    /**
     * Each step waits on text that only appears after a load, first the tab's name and then the
     * input, so an edit is never made before the screen holds the loaded profile.
     */
    private DesignerSideInformationActivity openInformation() {
        DesignerHomeActivity home = Robolectric.buildActivity(DesignerHomeActivity.class).setup().get();
        home.findViewById(R.id.ll_mine).performClick();
        TestServer.waitUntil(() -> DesignerTestViews.fragment(home, DesignerMineFragment.class) != null);
        TextView name = DesignerTestViews.fragment(home, DesignerMineFragment.class).getView().findViewById(R.id.tv_user_name);
        TestServer.waitUntil(() -> "王设计".equals(name.getText().toString()));

        name.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DesignerSideInformationActivity.class.getName(), next.getComponent().getClassName());
        DesignerSideInformationActivity info = Robolectric.buildActivity(DesignerSideInformationActivity.class, next).setup().get();
        EditText input = info.findViewById(R.id.input_name);
        TestServer.waitUntil(() -> "王设计".equals(input.getText().toString()));
        return info;
    }

    @Test
    public void mineTabShowsTheProfileAndAnEditIsSaved() {
        DesignerSideInformationActivity info = openInformation();
        ((EditText) info.findViewById(R.id.input_name)).setText("王大设计");
        info.findViewById(R.id.btn_submit).performClick();
        // The screen finishes only after the save returns, so the store checks below follow the
        // completed request.
        TestServer.waitUntil(info::isFinishing);

        Map<String, Object> designer = TestLogin.store().find("designers", 2201);
        assertEquals("王大设计", designer.get("nickname"));
        // The unchanged work experience and location area show that the save sends back the loaded
        // fields along with the new nickname.
        assertEquals("8年全屋定制设计经验，擅长现代简约与新中式风格。", designer.get("workExperience"));
        assertEquals("朝阳区", ((Map<?, ?>) designer.get("location")).get("area"));
    }

    @Test
    public void anEmptyNicknameIsNotSent() {
        DesignerSideInformationActivity info = openInformation();
        ((EditText) info.findViewById(R.id.input_name)).setText("");
        info.findViewById(R.id.btn_submit).performClick();
        // The toast is checked at once with no wait, because the empty nickname is refused before
        // any request is made.
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
        // The stored nickname stays as seeded, which confirms that nothing reached the server.
        assertEquals("王设计", TestLogin.store().find("designers", 2201).get("nickname"));
    }
}
