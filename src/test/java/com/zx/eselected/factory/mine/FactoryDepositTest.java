/*
 * Drives the factory's security-deposit screens under Robolectric against TestServer, logged in as
 * user 23, and checks results through the server's stored rows and the last toast. In the first
 * test, the pay click must create exactly one payment row. The payment screen is then paused and
 * resumed until it finishes by itself, and it must end by showing the unpaid toast. The second
 * test seeds a deposit and sends a locally written PDF through the upload screen's file pick and
 * submit. It then opens the details screen and requires the downloaded copy to match the uploaded
 * bytes exactly.
 */
package com.zx.eselected.factory.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.zx.eselected.R;
import com.zx.eselected.factory.mine.deposit.AgreementDetailsActivity;
import com.zx.eselected.factory.mine.deposit.AgreementUploadActivity;
import com.zx.eselected.factory.mine.deposit.SecurityDepositPaymentActivity;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.zx.eselected.factory.FactoryScreens.row;
import static com.zx.eselected.factory.FactoryScreens.store;
import static com.zx.eselected.factory.FactoryScreens.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The security deposit reaches the payment step and comes back unpaid; the agreement is uploaded and shown. */
@RunWith(RobolectricTestRunner.class)
public class FactoryDepositTest {

    /**
     * Runs before each test, so every screen built afterwards loads and sends its requests under
     * the login of user 23.
     */
    @Before
    public void logIn() {
        TestServer.start();
        TestLogin.login(23);
    }

    @Test
    public void theDepositPaymentComesBackUnpaid() {
        ActivityController<SecurityDepositPaymentActivity> controller = Robolectric.buildActivity(SecurityDepositPaymentActivity.class).setup();
        SecurityDepositPaymentActivity pay = controller.get();
        pay.findViewById(R.id.btn_pay).performClick();
        // The pay click finishes asynchronously, so the test polls for exactly one payment row
        // instead of asserting straight after the click.
        TestServer.waitUntil(() -> store().rows("payments").size() == 1);
        Map<String, Object> payment = store().rows("payments").get(0);
        // The stored payment must carry method 1, and deposit 1 must still be at status 1, so
        // creating the payment alone leaves the deposit unchanged.
        assertEquals(1L, ((Number) payment.get("payMethod")).longValue());
        assertEquals(1L, ((Number) row("factoryDeposits", 1).get("status")).longValue());

        // Back from the WeChat app: the screen asks for the payment's result (once it has the payment's id).
        TestServer.waitUntil(() -> {
            // The pause and resume run only while the screen is still open, and they repeat on
            // every poll, so a first resume that comes before the payment id is known is retried
            // rather than lost.
            if (!pay.isFinishing()) {
                controller.pause().resume();
            }
            return pay.isFinishing();
        });
        // The screen must have finished with the "未支付" toast, meaning the queried payment came
        // back unpaid.
        assertEquals("未支付", toast());
    }

    @Test
    public void theAgreementIsUploadedAndShown() throws Exception {
        // Seeds a deposit row for factory 2301 at status 2, amount 5000, before the upload screen
        // loads.
        Map<String, Object> deposit = new LinkedHashMap<>();
        deposit.put("factoryId", 2301L);
        deposit.put("depositAmount", 5000);
        deposit.put("status", 2L);
        store().insert("factoryDeposits", deposit);

        // A bare host activity exists only to call AgreementUploadActivity.start; its next started
        // intent then builds the upload screen, so the extras arrive exactly as start packs them.
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        AgreementUploadActivity.start(context, "1", "2", "");
        AgreementUploadActivity upload = Robolectric.buildActivity(AgreementUploadActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        // The select button has to launch an ACTION_GET_CONTENT intent; that same intent is kept
        // so the picker's result can be delivered against it.
        upload.findViewById(R.id.btn_file_select).performClick();
        Intent pick = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A minimal PDF is encoded as ISO-8859-1, where each character becomes one byte, so
        // pdf.length is the exact size the downloaded file must reach.
        byte[] pdf = "%PDF-1.4\n1 0 obj << >> endobj\n%%EOF\n".getBytes(StandardCharsets.ISO_8859_1);
        File signed = new File(upload.getFilesDir(), "signed-agreement.pdf");
        Files.write(signed.toPath(), pdf);
        // Delivering RESULT_OK with a file Uri plays the picker's reply, and idling the main
        // looper runs the work that reply posts before submit is clicked.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(signed)));
        shadowOf(Looper.getMainLooper()).idle();
        upload.findViewById(R.id.btn_submit).performClick();
        // Submit is asynchronous; the test waits until deposit 1 has moved to status 3.
        TestServer.waitUntil(() -> ((Number) row("factoryDeposits", 1).get("status")).longValue() == 3);

        AgreementDetailsActivity details = Robolectric.buildActivity(AgreementDetailsActivity.class,
                new Intent().putExtra("ID", "1")).setup().get();
        // The details screen downloads into pdf_download under the external documents directory,
        // and the poll accepts only a single .pdf file whose length equals the upload, so a file
        // still being written does not pass.
        File folder = new File(details.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "pdf_download");
        TestServer.waitUntil(() -> folder.listFiles() != null && folder.listFiles().length == 1
                && folder.listFiles()[0].getName().endsWith(".pdf") && folder.listFiles()[0].length() == pdf.length);
        assertArrayEquals(pdf, Files.readAllBytes(folder.listFiles()[0].toPath()));
        // No toast at all, or any toast not starting with "加载失败", counts as a successful load.
        assertTrue(toast() == null || !toast().startsWith("加载失败"));
    }
}
