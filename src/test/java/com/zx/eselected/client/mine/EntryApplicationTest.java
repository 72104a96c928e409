/*
 * Tests the designer entry application against TestServer. apply() fills every field, picks the
 * address by calling the activity's callback directly and taps submit, but does not wait, so each
 * test chooses its own wait. A stored application with the expected fields and the screen
 * finishing mark success. A second application while the first is pending must produce the
 * server's refusal toast, and an empty form must be refused before anything is stored.
 */
package com.zx.eselected.client.mine;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.zx.eselected.R;
import com.zx.eselected.client.mine.enterapply.DesignersSettlingActivity;
import com.zx.eselected.client.mine.enterapply.SuccessfullySettledActivity;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A verified client applies to join as a designer; a second application while one is pending is refused. */
@RunWith(RobolectricTestRunner.class)
public class EntryApplicationTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(20);
    }

    private DesignersSettlingActivity apply() {
        DesignersSettlingActivity activity = Robolectric.buildActivity(DesignersSettlingActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.input_time)).setText("6");
        ((EditText) activity.findViewById(R.id.input_introduce)).setText("六年住宅软装与全屋定制设计经验。");
        // onAddressPicked is called directly rather than driving the wheel picker dialog.
        activity.onAddressPicked(new ProvinceEntity("北京市"), new CityEntity("北京市"), new CountyEntity("朝阳区"));
        ((EditText) activity.findViewById(R.id.input_address)).setText("望京SOHO T3 1201");
        ((RadioButton) activity.findViewById(R.id.rb_sideline)).setChecked(true);
        activity.findViewById(R.id.btn_submit).performClick();
        return activity;
    }

    @Test
    public void designerApplicationIsSubmitted() {
        DesignersSettlingActivity activity = apply();
        // The activity finishes only after the server has accepted the application, so isFinishing
        // marks success.
        TestServer.waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuccessfullySettledActivity.class.getName(), next.getComponent().getClassName());
        List<Map<String, Object>> applies = TestLogin.store().rows("enterApplies");
        assertEquals(1, applies.size());
        // The stored row carries role 22, workMode 2 from the sideline radio button, and a
        // location map whose area is the picked county.
        assertEquals(22L, ((Number) applies.get(0).get("role")).longValue());
        assertEquals(2, ((Number) applies.get(0).get("workMode")).intValue());
        assertEquals("朝阳区", ((Map<?, ?>) applies.get(0).get("location")).get("area"));
    }

    @Test
    public void aSecondPendingApplicationIsRefused() {
        // The first application must be fully accepted before the second is sent, or both could be
        // in flight at once.
        TestServer.waitUntil(apply()::isFinishing);
        DesignersSettlingActivity again = apply();
        TestServer.waitUntil(() -> "您的入驻申请正在审核中".equals(ShadowToast.getTextOfLatestToast()));
        // A refused application leaves the screen open, and the store still holds a single row.
        assertFalse(again.isFinishing());
        assertEquals(1, TestLogin.store().rows("enterApplies").size());
    }

    @Test
    public void emptyWorkYearsIsRefused() {
        DesignersSettlingActivity activity = Robolectric.buildActivity(DesignersSettlingActivity.class).setup().get();
        // An empty form fails on the work years first, and nothing is stored.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入您的工作年限", ShadowToast.getTextOfLatestToast());
        assertEquals(0, TestLogin.store().rows("enterApplies").size());
    }
}
