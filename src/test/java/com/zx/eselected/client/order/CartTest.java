/*
 * Robolectric test of the seller's cart through to the payment screen, with two cart rows seeded
 * in the store before each run. The test opens the cart for seller 2301 and deletes one line,
 * confirming the removal both on screen and in the store. It then carries the remaining cart id to
 * DesignerSelectActivity. There it dismisses the consent dialog, picks the first designer, waits
 * for the amount in the dialog and follows the agreement to PayIntentActivity. Each step takes its
 * input from the intent returned by getNextStartedActivity of the step before.
 */
package com.zx.eselected.client.order;

import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.designerselect.DesignerSelectActivity;
import com.zx.eselected.client.pay.PayIntentActivity;
import com.zx.eselected.client.shoppingcart.ShoppingCartBottomActivity;
import com.zx.eselected.server.Store;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart of a seller lists what the stand-in holds and removes a line; ordering leads to choosing a designer and paying. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(20);
        // Two rows that differ only in SKU, so the cart shows two product rows and a total of 2.
        cart(101);
        cart(102);
    }

    @Test
    public void listRemoveThenChooseADesigner() {
        ShoppingCartBottomActivity cart = Robolectric.buildActivity(ShoppingCartBottomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShoppingCartBottomActivity.class)
                        .putExtra("factoryID", 2301L).putExtra("sellerID", 2301L)).setup().get();
        LinearLayout rows = cart.findViewById(R.id.product_container);
        // Rows arrive from the server asynchronously, so the count is polled before any assertion.
        TestServer.waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("合计2件商品", ((TextView) cart.findViewById(R.id.total_count)).getText().toString());

        rows.getChildAt(0).findViewById(R.id.delete_btn).performClick();
        TestServer.waitUntil(() -> rows.getChildCount() == 1);
        // The delete must reach the store, not only the screen: one carts row remains.
        assertEquals(1, TestLogin.store().rows("carts").size());
        // The id is normalised through Number and long into a String because the intents carry
        // cart ids as String extras; an id of 2 becomes "2".
        String left = String.valueOf(((Number) TestLogin.store().rows("carts").get(0).get("id")).longValue());

        cart.findViewById(R.id.placeorder_btn).performClick();
        Intent choose = shadowOf(cart).getNextStartedActivity();
        assertEquals(DesignerSelectActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(left, choose.getStringExtra("cartIDs"));

        // the designers taking orders; choosing one shows the intention money, then the payment screen
        DesignerSelectActivity select = Robolectric.buildActivity(DesignerSelectActivity.class, choose).setup().get();
        RecyclerView designers = select.findViewById(R.id.rv_list);
        // getChildCount counts only attached views, so the screen is laid out again on every poll
        // before counting the two designers.
        TestServer.waitUntil(() -> {
            OrderScreens.layout(select);
            return designers.getChildCount() == 2;
        });
        // the customer service asks a logged-in client for consent first
        select.findViewById(R.id.service_button).performClick();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent != null && consent.isShowing());
        // The consent dialog is cancelled so that the next getLatestDialog returns the amount
        // dialog opened by the designer's button.
        consent.findViewById(R.id.btn_cancel).performClick();

        designers.getChildAt(0).findViewById(R.id.confirm_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView money = dialog.findViewById(R.id.text3);
        // The amount is fetched after the dialog shows, so the test waits for the text instead of
        // reading it at once.
        TestServer.waitUntil(() -> "99.00".equals(money.getText().toString()));
        dialog.findViewById(R.id.btn_agree_pay).performClick();
        Intent pay = shadowOf(select).getNextStartedActivity();
        assertEquals(PayIntentActivity.class.getName(), pay.getComponent().getClassName());
        // 2201 is the first designer's id; the cart id travels on under the singular key cartID.
        assertEquals(2201L, pay.getLongExtra("designer_id", 0));
        assertEquals(left, pay.getStringExtra("cartID"));
        PayIntentActivity payment = Robolectric.buildActivity(PayIntentActivity.class, pay).setup().get();
        assertEquals("成交37单", ((TextView) payment.findViewById(R.id.avatar_url)).getText().toString());
    }

    /**
     * Inserts one active cart line for member 1 and seller 2301 with quantity 1. sellerId is
     * stored as a String, while the cart screen receives the seller as a long extra.
     */
    private static void cart(long sku) {
        Store store = TestLogin.store();
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("memberId", 1L);
        row.put("sellerId", "2301");
        row.put("productSpu", 1L);
        row.put("productSku", sku);
        row.put("productCount", 1L);
        row.put("status", 1);
        // The row goes straight into the store's carts table, so no screen is involved in seeding.
        store.insert("carts", row);
    }
}
