/*
 * Exercises the factory's Mine tab and profile screen for user 23, whose factory row on TestServer
 * is 2301. In the first test, the Mine tab is opened from home and the fragment must show the
 * stored factory name and the deposit label "待缴纳". The bid-record button must then start the H5
 * page with factory id 2301 and an authorization parameter in its URL, and the name is edited and
 * checked in the stored row. The second test empties the name and expects a refusal toast with the
 * stored row unchanged.
 */
package com.zx.eselected.factory.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mpaas.nebula.adapter.api.H5PageActivity;
import com.zx.eselected.R;
import com.zx.eselected.factory.FactoryHomeActivity;
import com.zx.eselected.factory.factoryinformation.FactorySideInformationActivity;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static com.zx.eselected.factory.FactoryScreens.fragment;
import static com.zx.eselected.factory.FactoryScreens.row;
import static com.zx.eselected.factory.FactoryScreens.textOf;
import static com.zx.eselected.factory.FactoryScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab shows the factory's profile and deposit state and opens the bid records (H5); the profile is edited. */
@RunWith(RobolectricTestRunner.class)
public class FactoryMineTest {

    @Before
    public void logIn() {
        TestServer.start();
        TestLogin.login(23);
    }

    @Test
    public void mineTabShowsTheProfileAndTheProfileIsEdited() {
        FactoryHomeActivity home = Robolectric.buildActivity(FactoryHomeActivity.class).setup().get();
        home.findViewById(R.id.ll_mine).performClick();
        // The Mine fragment appears only after the tab click and its data arrives asynchronously,
        // so the lookup sits inside the poll; a missing fragment or view simply counts as not
        // ready.
        TestServer.waitUntil(() -> {
            FactoryMineFragment mine = fragment(home.getSupportFragmentManager(), FactoryMineFragment.class);
            View v = mine == null ? null : mine.getView();
            return v != null && "佛山优品定制家具厂".equals(textOf(v.findViewById(R.id.tv_user_name)))
                    && "待缴纳".equals(textOf(v.findViewById(R.id.tv_margin)));
        });
        fragment(home.getSupportFragmentManager(), FactoryMineFragment.class).getView().findViewById(R.id.btn_bid_record).performClick();
        // The H5 page is read from the application's shadow rather than from home's, because the
        // click's intent is found there.
        Intent h5 = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5PageActivity.class.getName(), h5.getComponent().getClassName());
        // Only the factory id 2301 and the presence of an authorization parameter are checked, not
        // the token's value.
        assertTrue(h5.getStringExtra(H5PageActivity.EXTRA_URL).contains("/bidRecord?factoryid=2301&authorization="));

        FactorySideInformationActivity profile = Robolectric.buildActivity(FactorySideInformationActivity.class).setup().get();
        EditText name = profile.findViewById(R.id.input_name);
        // The new name is typed only after the loaded name has appeared in the field.
        TestServer.waitUntil(() -> "佛山优品定制家具厂".equals(name.getText().toString()));
        name.setText("优品定制工厂");
        profile.findViewById(R.id.btn_submit).performClick();
        TestServer.waitUntil(() -> "优品定制工厂".equals(row("factories", 2301).get("name")));
        // The stored location comes back as a nested map, and its area must still be "顺德区" after
        // the name-only edit.
        Map<?, ?> location = (Map<?, ?>) row("factories", 2301).get("location");
        assertEquals("顺德区", location.get("area"));
    }

    @Test
    public void anEmptyNameIsNotSent() {
        FactorySideInformationActivity profile = Robolectric.buildActivity(FactorySideInformationActivity.class).setup().get();
        EditText name = profile.findViewById(R.id.input_name);
        TestServer.waitUntil(() -> name.getText().length() > 0);
        // Cancel empties the field that was filled by the load; submit then has to refuse
        // synchronously, with the toast shown and no wait, and the stored name keeps its original
        // value.
        profile.findViewById(R.id.btn_cancel).performClick();
        profile.findViewById(R.id.btn_submit).performClick();
        assertEquals("昵称不能为空！", toast());
        assertEquals("佛山优品定制家具厂", row("factories", 2301).get("name"));
    }
}
