package com.zx.eselected.acceptance;

import com.zx.eselected.measure.EngineerScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.acceptance.order.detail.AcceptanceOrderDetailActivity;
import com.zx.eselected.acceptance.order.list.AcceptanceOrderListFragment;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** A1: the acceptance orders in progress; a visit is booked, arrival confirmed; the detail opens. */
@RunWith(RobolectricTestRunner.class)
public class AcceptanceOrdersTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(25);
    }

    @Test
    public void listBookArriveAndDetail() {
        AppCompatActivity home = EngineerScreens.host(AcceptanceOrderListFragment.newInstance());
        RecyclerView list = home.findViewById(R.id.rv_list);
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        EngineerScreens.layout(list);

        // book the visit of the first order (待预约)
        list.getChildAt(0).findViewById(R.id.btn_submit).performClick();
        EngineerScreens.confirmTip();
        String day = EngineerScreens.pickToday();
        EngineerScreens.confirmTip();
        Map<String, Object> first = TestLogin.store().find("inspecting_orders", "20261217031");
        TestServer.waitUntil(() -> ((Number) first.get("status")).intValue() == 2);
        assertEquals(day + " 00:00:00", first.get("bespeakTime"));

        // confirm the arrival at the second order (待上门)
        EngineerScreens.layout(list);
        list.getChildAt(1).findViewById(R.id.btn_submit).performClick();
        EngineerScreens.confirmTip();
        Map<String, Object> second = TestLogin.store().find("inspecting_orders", "20261217032");
        TestServer.waitUntil(() -> ((Number) second.get("status")).intValue() == 3);
        assertNotNull(second.get("arriveTime"));

        // the list is reloaded: the second order now waits for its result; its row opens the detail
        TestServer.waitUntil(() -> EngineerScreens.rowShows(list, 1, "待提交验收结果"));
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(AcceptanceOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        AcceptanceOrderDetailActivity screen = Robolectric.buildActivity(AcceptanceOrderDetailActivity.class, detail).setup().get();
        TestServer.waitUntil(() -> screenShows(screen, "Tom Baker"));
        assertTrue(screenShows(screen, "20261217032"));
    }

    /** True when a TextView of the screen shows that text. */
    static boolean screenShows(android.app.Activity screen, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
