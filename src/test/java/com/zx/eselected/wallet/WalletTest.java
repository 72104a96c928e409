/*
 * Opens the wallet the way a user does, through a role home's Mine tab, for a measurer login and a
 * designer login, and checks the balance each gets. For the measurer it also opens the change
 * list, checks its first row and opens a change's detail. openFromMineTab does the navigation: it
 * switches to the Mine tab, waits for the given fragment, taps its wallet row and builds the
 * wallet from the started intent. Each test waits with TestServer.waitUntil because the balance,
 * rows and detail arrive from the server.
 */
package com.zx.eselected.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.designer.DesignerHomeActivity;
import com.zx.eselected.designer.mine.DesignerMineFragment;
import com.zx.eselected.measure.EngineerScreens;
import com.zx.eselected.measure.MeasureHomeActivity;
import com.zx.eselected.measure.mine.MemberMineFragment;
import com.zx.eselected.measure.mine.purse.MemberMyWalletActivity;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the Mine tab, the wallet shows the balance the stand-in computes, its change history and a change's detail. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void setUp() {
        // Only the server is started here, because each test logs in as a different user.
        TestServer.start();
    }

    /** The role home's Mine tab: its wallet row opens the wallet. */
    private static MemberMyWalletActivity openFromMineTab(FragmentActivity home, Class<? extends Fragment> mine) {
        home.findViewById(R.id.ll_mine).performClick();
        // waitForFragment returns the Mine fragment once it exists; its view is needed because the
        // wallet row lives in the fragment, not the activity's own layout.
        EngineerScreens.waitForFragment(home, mine).getView().findViewById(R.id.btn_wallet).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Checking the component makes a wrong destination fail here with the class names rather
        // than later while building the wallet.
        assertEquals(MemberMyWalletActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MemberMyWalletActivity.class, intent).setup().get();
    }

    @Test
    public void measurerSeesBalanceChangesAndADetail() {
        TestLogin.login(21);
        MemberMyWalletActivity wallet = openFromMineTab(Robolectric.buildActivity(MeasureHomeActivity.class).setup().get(), MemberMineFragment.class);
        TextView balance = wallet.findViewById(R.id.tv_balance);
        // The same 457.50 the payout screen shows for this login, but here without the ￥ sign.
        TestServer.waitUntil(() -> "457.50".equals(balance.getText().toString()));

        wallet.findViewById(R.id.btn_details).performClick();
        Intent listIntent = shadowOf(wallet).getNextStartedActivity();
        ChangeDetailsListActivity list = Robolectric.buildActivity(ChangeDetailsListActivity.class, listIntent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        TestServer.waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        // Lays the list out so its rows have child views to read and tap.
        WalletViews.layout(rows);
        // newest first
        assertEquals("量尺服务费结算（订单20261215006）", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // Taps the second, older row; its detail below names a different order than the first row.
        rows.getChildAt(1).performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(ChangeDetailsActivity.class.getName(), detailIntent.getComponent().getClassName());
        ChangeDetailsActivity detail = Robolectric.buildActivity(ChangeDetailsActivity.class, detailIntent).setup().get();
        TextView descr = detail.findViewById(R.id.tv_descr);
        TestServer.waitUntil(() -> "量尺服务费结算（订单20261215016）".equals(descr.getText().toString()));
        // The detail shows the amount without trailing zeros, as the payout history does, unlike
        // the two-decimal balance.
        assertEquals("187.5", ((TextView) detail.findViewById(R.id.tv_amount)).getText().toString());
    }

    @Test
    public void designerBalanceCountsItsPayout() {
        // A second user, whose balance includes a payout, checked through the designer home and
        // its own Mine fragment.
        TestLogin.login(22);
        MemberMyWalletActivity wallet = openFromMineTab(Robolectric.buildActivity(DesignerHomeActivity.class).setup().get(), DesignerMineFragment.class);
        TextView balance = wallet.findViewById(R.id.tv_balance);
        // 3000 of design fees less the 1000 paid out
        TestServer.waitUntil(() -> "2000.00".equals(balance.getText().toString()));
    }
}
