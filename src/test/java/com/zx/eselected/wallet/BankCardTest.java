/*
 * Drives the withdrawal-card form of MeasureBindingActivity under Robolectric against TestServer
 * and checks the store's bankcards rows. setUp starts the server, logs in, keeps the bankcards
 * list and opens the form. Each test then calls fill, which types the five fields and taps submit,
 * and checks the toast, whether the screen finished and how many card rows exist. A complete form
 * adds a row, and a reopened form shows that row's values as hints. An empty field is refused at
 * once and a malformed card number only after the server answers; neither adds a row.
 */
package com.zx.eselected.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zx.eselected.R;
import com.zx.eselected.measure.mine.account.MeasureBindingActivity;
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

/** Binding the withdrawal bank card, which the form then shows. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    private MeasureBindingActivity binding;
    /**
     * Read once in setUp and asserted on after submits: the tests expect one row when nothing was
     * bound and a second one, at index 1, after a successful bind.
     */
    private List<Map<String, Object>> cards;

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(21);
        cards = TestLogin.store().rows("bankcards");
        // setup() takes the activity through create, start and resume, so the form has begun
        // loading the current card before the wait below.
        binding = Robolectric.buildActivity(MeasureBindingActivity.class).setup().get();
        // String.valueOf turns a still-null hint into "null" rather than throwing, so the wait
        // simply keeps polling until the loaded hint arrives.
        EditText name = binding.findViewById(R.id.input_real_name);
        // no card yet: the form asks for each field
        TestServer.waitUntil(() -> "请输入姓名".equals(String.valueOf(name.getHint())));
    }

    private void fill(String name, String province, String bank, String branch, String card) {
        ((EditText) binding.findViewById(R.id.input_real_name)).setText(name);
        ((EditText) binding.findViewById(R.id.input_province)).setText(province);
        ((EditText) binding.findViewById(R.id.input_bank)).setText(bank);
        ((EditText) binding.findViewById(R.id.input_branch)).setText(branch);
        ((EditText) binding.findViewById(R.id.input_card_number)).setText(card);
        // The click comes last so the screen reads all five fields as filled here; an empty string
        // leaves that field blank for the validation test.
        binding.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void aFilledFormBindsTheCard() {
        fill("李量尺", "广东省", "中国工商银行", "广州天河支行", "6222021234567890123");
        // A successful bind closes the screen, so waiting for isFinishing ensures the server round
        // trip is over before the toast and rows are read.
        TestServer.waitUntil(binding::isFinishing);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        assertEquals(2, cards.size());
        Map<String, Object> card = cards.get(1);
        // The Number cast accepts the id whether the store holds it as Integer or Long; 2 is the
        // user the login in setUp binds for.
        assertEquals(2L, ((Number) card.get("userId")).longValue());
        assertEquals("6222021234567890123", card.get("bankcard"));
        assertEquals("中国工商银行", card.get("bank"));

        // opened again, the form shows the bound card
        MeasureBindingActivity again = Robolectric.buildActivity(MeasureBindingActivity.class).setup().get();
        EditText number = again.findViewById(R.id.input_card_number);
        // The bound values come back as hints, not text, so the checks read getHint.
        TestServer.waitUntil(() -> "6222021234567890123".equals(String.valueOf(number.getHint())));
        assertEquals("中国工商银行", String.valueOf(((EditText) again.findViewById(R.id.input_bank)).getHint()));
    }

    @Test
    public void anEmptyFieldIsReportedAndNothingIsSent() {
        fill("李量尺", "广东省", "", "广州天河支行", "6222021234567890123");
        // No wait is needed: the empty bank field is reported by the click itself.
        assertEquals("开户银行不为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(binding.isFinishing());
        assertEquals(1, cards.size());
    }

    @Test
    public void aMalformedCardNumberIsRefusedByTheServer() {
        fill("李量尺", "广东省", "中国工商银行", "广州天河支行", "6222-abc");
        // Waiting is needed here because this refusal arrives with the server's answer, not from
        // the screen's own checks.
        TestServer.waitUntil(() -> "银行卡号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(binding.isFinishing());
        assertTrue(cards.size() == 1);
    }
}
