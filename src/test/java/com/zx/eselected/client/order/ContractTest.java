/*
 * Robolectric test that signs order 5003's contract from its detail screen, then finds it in the
 * contract list and opens it. The sign flow is driven through two dialogs: the first asks for
 * confirmation, and a later one, told apart by identity and by its confirm_btn, leads back to the
 * order detail. The store is checked for order status 8 and contract 2 with status 2. The list's
 * first row must show the confirmed state for 5003, and opening it must download the contract to
 * 2.pdf under the app's Documents folder.
 */
package com.zx.eselected.client.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.contract.sign.SignContractActivity;
import com.zx.eselected.client.order.detail.OrderDetailActivity;
import com.zx.eselected.client.signature.details.ElectronicContractActivity;
import com.zx.eselected.client.signature.list.ContractAdministratorActivity;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contract of an order is signed from the order detail; the contract list shows it confirmed and opens it. */
@RunWith(RobolectricTestRunner.class)
public class ContractTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(20);
    }

    @Test
    public void signThenListAndOpen() throws IOException {
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderID", "5003")).setup().get();
        TextView button = detail.findViewById(R.id.btn_pay_now);
        // The button label is set only after the order loads; waiting for the signing label makes
        // sure the click starts signing.
        TestServer.waitUntil(() -> "签订合同".equals(button.getText().toString()));
        button.performClick();
        Intent signIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(SignContractActivity.class.getName(), signIntent.getComponent().getClassName());

        SignContractActivity sign = Robolectric.buildActivity(SignContractActivity.class, signIntent).setup().get();
        sign.findViewById(R.id.btn_submit).performClick();
        // The confirmation dialog is kept so that the later wait can tell a newly shown dialog
        // apart from it.
        Dialog asked = ShadowDialog.getLatestDialog();
        OrderScreens.confirmTip();
        // Signing is complete when the stored status of order 5003 reaches 8.
        TestServer.waitUntil(() -> OrderScreens.status(5003) == 8);
        Map<String, Object> contract = TestLogin.store().find("contracts", 2);
        assertEquals(2L, ((Number) contract.get("status")).longValue());
        // 签署成功 → 确定 opens the order detail again
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != asked
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn) != null);
        OrderScreens.confirmTip();
        // getNextStartedActivity returns intents in the order they were started, so this is the
        // screen opened by the second confirm.
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(sign).getNextStartedActivity().getComponent().getClassName());

        ContractAdministratorActivity list = Robolectric.buildActivity(ContractAdministratorActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // Rows count only once attached, so the screen is laid out on every poll.
        TestServer.waitUntil(() -> {
            OrderScreens.layout(list);
            return rows.getChildCount() == 2;
        });
        TextView state = rows.getChildAt(0).findViewById(R.id.tv_state);
        assertEquals("已确认", state.getText().toString());
        assertEquals("5003", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_order_number)).getText().toString());
        rows.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ElectronicContractActivity.class.getName(), open.getComponent().getClassName());
        // The ID extra is the String "2", the same contract fetched from the store after signing.
        assertEquals("2", open.getStringExtra("ID"));

        // the contract's PDF is fetched and handed to the PDF view
        ElectronicContractActivity contract2 = Robolectric.buildActivity(ElectronicContractActivity.class, open).setup().get();
        // The download folder sits under the app's external Documents directory.
        File folder = new File(contract2.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "your_folder_name");
        // the download is renamed to .pdf once it is whole (the progress bar shows from the start)
        TestServer.waitUntil(() -> new File(folder, "2.pdf").exists());
        File[] pdfs = folder.listFiles();
        // Exactly one file means that only the finished, renamed download is left in the folder.
        assertEquals(1, pdfs.length);
        // The bytes are decoded as UTF-8 only to check the PDF header prefix.
        assertTrue(new String(Files.readAllBytes(pdfs[0].toPath()), StandardCharsets.UTF_8).startsWith("%PDF"));
    }
}
