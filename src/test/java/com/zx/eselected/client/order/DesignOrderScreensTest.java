/*
 * Robolectric test of the design-order screens, with no server and no login. Each step clicks a
 * button and uses next to take the started intent and check its target class. The chain runs from
 * selection to fee payment to the completed screen, and again from selection to refund request to
 * refund status. The run ends with the return button finishing the request screen.
 */
package com.zx.eselected.client.order;

import com.zx.eselected.R;
import com.zx.eselected.client.orders.devise.DesignPaymentCompletedActivity;
import com.zx.eselected.client.orders.devise.DeviseSelectionOrderActivity;
import com.zx.eselected.client.orders.devise.PayDeviseOrderActivity;
import com.zx.eselected.client.orders.refund.RefundRequestActivity;
import com.zx.eselected.client.orders.refund.RefundStatusOneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The design-order screens lead on to paying the design fee and to the refund request (no requests). */
@RunWith(RobolectricTestRunner.class)
public class DesignOrderScreensTest {

    @Test
    public void selectionLeadsToPaymentAndRefund() {
        DeviseSelectionOrderActivity selection = Robolectric.buildActivity(DeviseSelectionOrderActivity.class).setup().get();
        // The selection screen takes no intent extras here and still starts the payment screen.
        selection.findViewById(R.id.btn_devices_confirmation).performClick();
        Intent pay = next(selection, PayDeviseOrderActivity.class);
        PayDeviseOrderActivity payScreen = Robolectric.buildActivity(PayDeviseOrderActivity.class, pay).setup().get();
        payScreen.findViewById(R.id.btn_installation_confirmation).performClick();
        next(payScreen, DesignPaymentCompletedActivity.class);

        // The selection activity stays usable after the payment chain, so the refund path starts
        // from the same instance.
        selection.findViewById(R.id.btn_request_refund).performClick();
        Intent refund = next(selection, RefundRequestActivity.class);
        RefundRequestActivity request = Robolectric.buildActivity(RefundRequestActivity.class, refund).setup().get();
        request.findViewById(R.id.btn_devices_confirmation).performClick();
        next(request, RefundStatusOneActivity.class);
        request.findViewById(R.id.btn_return).performClick();
        // The return button only finishes the screen and starts nothing.
        assertTrue(request.isFinishing());
    }

    /**
     * Pops the next started intent and checks its class. If nothing was started, the intent is
     * null and the test fails with a NullPointerException.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
