package com.zx.eselected.client.order;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.zx.eselected.R;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Small helpers of the order tests: confirm the app's TipDialog, read an order of the stand-in, lay a screen out. */
final class OrderScreens {

    private OrderScreens() {
    }

    /** Clicks 确定 on the TipDialog the screen showed last. */
    static void confirmTip() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_btn).performClick();
    }

    /** Lets replies already received reach the screen (the main looper runs for that long). */
    static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        TestServer.waitUntil(() -> System.currentTimeMillis() >= end);
    }

    static Map<String, Object> order(Object id) {
        return TestLogin.store().find("orderCustomizations", id);
    }

    static long status(Object orderId) {
        return ((Number) order(orderId).get("status")).longValue();
    }

    /** Measures and lays out the whole window, so lists and pagers create their items. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2200);
    }
}
