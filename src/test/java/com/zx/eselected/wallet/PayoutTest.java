/*
 * Checks payouts from the wallet's payout screen: a success lowers the balance and appears in the
 * payout history, while a bad amount or a refused request leaves the balance alone. setUp logs in,
 * opens MemberMyWalletActivity, taps its payouts button and builds HomePayoutsActivity from the
 * intent that click started. It then waits until the balance reads ￥457.50. bindCard inserts a
 * card row straight into the store for the tests that need one. Empty and malformed amounts are
 * caught on the screen at once. A missing card and an amount above the balance are refused only
 * after the server answers.
 */
package com.zx.eselected.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.measure.mine.purse.MemberMyWalletActivity;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;
import com.zx.eselected.wallet.payouts.list.CashOutListActivity;
import com.zx.eselected.wallet.payouts.mypayouts.HomePayoutsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A payout lowers the balance and is listed in the payout history; the money rules. */
@RunWith(RobolectricTestRunner.class)
public class PayoutTest {

    private MemberMyWalletActivity wallet;
    private HomePayoutsActivity payouts;
    private TextView balance;
    private EditText amount;

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(21);
        wallet = Robolectric.buildActivity(MemberMyWalletActivity.class).setup().get();
        wallet.findViewById(R.id.btn_payouts).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so the later history
        // click yields its own intent here rather than this one.
        payouts = Robolectric.buildActivity(HomePayoutsActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        balance = payouts.findViewById(R.id.tv_balance);
        amount = payouts.findViewById(R.id.input_amount);
        // Every test starts from this balance; the success test expects 457.50 − 100.50 = 357.00
        // afterwards.
        TestServer.waitUntil(() -> "￥457.50".equals(balance.getText().toString()));
    }

    private void bindCard() {
        // Writes the card straight into the store instead of going through the binding form;
        // userId 2 is the same user the BankCardTest expects for this login.
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("userId", 2L);
        card.put("realName", "李量尺");
        card.put("province", "广东省");
        card.put("bank", "中国工商银行");
        card.put("branch", "广州天河支行");
        card.put("bankcard", "6222021234567890123");
        TestLogin.store().insert("bankcards", card);
    }

    @Test
    public void aPayoutLowersTheBalanceAndIsListed() {
        bindCard();
        amount.setText("100.50");
        payouts.findViewById(R.id.btn_submit).performClick();
        // the screen reloads the balance after the payout
        TestServer.waitUntil(() -> "￥357.00".equals(balance.getText().toString()));
        assertEquals("success", ShadowToast.getTextOfLatestToast());

        wallet.findViewById(R.id.btn_Withdrawal_history).performClick();
        CashOutListActivity history = Robolectric.buildActivity(CashOutListActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        RecyclerView rows = history.findViewById(R.id.rv_list);
        TestServer.waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        // Without a measure and layout pass the RecyclerView has no child views, so getChildAt(0)
        // below would be null.
        WalletViews.layout(rows);
        // The history shows the amount as 100.5, without the trailing zero the balance keeps.
        assertEquals("100.5", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("提现中", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_state)).getText().toString());
    }

    @Test
    public void anEmptyAmountIsCheckedOnTheScreen() {
        amount.setText("");
        payouts.findViewById(R.id.btn_submit).performClick();
        assertEquals("提现金额不为空！", ShadowToast.getTextOfLatestToast());
        // Only this user's rows are counted because the table also holds another row, the one the
        // refusal test counts in the whole table.
        assertEquals(0, TestLogin.store().rows("cashouts").stream().filter(r -> ((Number) r.get("userId")).longValue() == 2).count());
    }

    @Test
    public void aMalformedAmountIsCheckedOnTheScreen() {
        // A lone "." passes the empty check but is not a number, so it reaches the format message
        // instead.
        amount.setText(".");
        payouts.findViewById(R.id.btn_submit).performClick();
        assertEquals("提现金额格式不正确！", ShadowToast.getTextOfLatestToast());
        assertEquals("￥457.50", balance.getText().toString());
    }

    @Test
    public void theServerRefusesAPayoutWithoutCardOrAboveTheBalance() {
        // No card is bound yet and 100 is within the balance, so the missing card is the only
        // reason to refuse.
        amount.setText("100");
        payouts.findViewById(R.id.btn_submit).performClick();
        TestServer.waitUntil(() -> "请先绑定提现账户".equals(ShadowToast.getTextOfLatestToast()));

        bindCard();
        // 457.51 exceeds the 457.50 balance by 0.01, the smallest step that should still be
        // refused.
        amount.setText("457.51");
        payouts.findViewById(R.id.btn_submit).performClick();
        TestServer.waitUntil(() -> "提现金额不能大于可提现余额".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> cashouts = TestLogin.store().rows("cashouts");
        // This counts the whole table, not just this user's rows: its single row shows neither
        // refused request stored a payout.
        assertEquals(1, cashouts.size());
        assertEquals("￥457.50", balance.getText().toString());
    }
}
