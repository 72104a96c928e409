/*
 * Tests the detail screen of product 1 from seller 2301. The StubServer is kept so its store can
 * be read directly. open() builds the screen while holding the store's lock, lays it out, and then
 * waits for the product name to load. chooser() clicks add-to-cart and builds the SKU chooser from
 * the captured intent. The tests pick SKUs by click or by touch, and await the asynchronous cart
 * and collect writes in the store with waitUntil.
 */
package com.zx.eselected.client.product;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.factory.detail.detailsku.ProductDetailSkuActivity;
import com.zx.eselected.client.product.detail.ProductDetailActivity;
import com.zx.eselected.client.product.detail.SkuOptionActivity;
import com.zx.eselected.client.product.detail.otherservice.OtherServiceActivity;
import com.zx.eselected.server.StubServer;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static com.zx.eselected.testing.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A product's detail shows its SKUs; one is chosen and added to the cart; collect toggles. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
    /**
     * Kept so the tests can read and lock the server's store directly.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestLogin.login(20);
    }

    private ProductDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("id", 1L).putExtra("factoryID", 2301L).putExtra("sellerID", 2301L);
        ProductDetailActivity page;
        // as on a device, the screen's first layout pass (the pager attaches its pages) comes
        // before the replies: the server waits for the store while the test holds it
        synchronized (server.store()) {
            page = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
            View decor = page.getWindow().getDecorView();
            // An exact 1080x1920 size gives the pager a real size in the layout pass that runs
            // before any reply.
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
        }
        TextView name = page.findViewById(R.id.name);
        // getText returns a CharSequence, so contentEquals compares it without converting.
        waitUntil(() -> "北欧简约整体橱柜".contentEquals(name.getText()));
        return page;
    }

    private ProductDetailSkuActivity chooser(ProductDetailActivity page) {
        page.findViewById(R.id.add_cart_btn).performClick();
        // Add-to-cart does not write the cart directly. It starts the SKU chooser, which is built
        // here from the captured intent.
        Intent sku = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductDetailSkuActivity.class.getName(), sku.getComponent().getClassName());
        return Robolectric.buildActivity(ProductDetailSkuActivity.class, sku).setup().get();
    }

    @Test
    public void theSkuChosenUnderSpecificationsShowsOnThePage() {
        ProductDetailActivity page = open();
        TextView chosen = page.findViewById(R.id.sku_selected);
        // Once loaded, the page shows the first SKU, 欧松板 with 暖白, as chosen.
        waitUntil(() -> chosen.getText().toString().contains("欧松板，暖白"));
        page.findViewById(R.id.skus_layout).performClick();
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(SkuOptionActivity.class.getName(), pick.getComponent().getClassName());
        SkuOptionActivity option = Robolectric.buildActivity(SkuOptionActivity.class, pick).setup().get();
        // The option screen is laid out so its chips have positions. The touch coordinates below
        // need them.
        View decor = option.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // a tap on the second SKU, 实木多层板
        ViewGroup chips = option.findViewById(R.id.sku_container);
        View chip = chips.getChildAt(1);
        // getLeft and getTop are relative to the container, so this is the centre of the second
        // chip in the container's own coordinates. That is the point dispatchTouchEvent on the
        // container expects.
        float x = chip.getLeft() + chip.getWidth() / 2f, y = chip.getTop() + chip.getHeight() / 2f;
        chips.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        chips.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        option.findViewById(R.id.confirm_btn).performClick();
        // The option screen's result is passed back to the page by hand, because Robolectric does
        // not deliver it.
        shadowOf(page).receiveResult(pick, shadowOf(option).getResultCode(), shadowOf(option).getResultIntent());
        assertTrue(chosen.getText().toString().contains("实木多层板"));
        // 1580.00 is the price of the second SKU.
        assertEquals("1580.00", ((TextView) page.findViewById(R.id.price)).getText().toString());
    }

    @Test
    public void theChosenSkuGoesIntoTheCart() {
        ProductDetailSkuActivity choose = chooser(open());
        ViewGroup chips = choose.findViewById(R.id.sku_container);
        // The product has two SKUs.
        assertEquals(2, chips.getChildCount());
        chips.getChildAt(1).findViewById(R.id.sku).performClick();
        assertTrue(((TextView) choose.findViewById(R.id.price)).getText().toString().contains("1580"));
        choose.findViewById(R.id.confirm_btn).performClick();
        waitUntil(() -> server.store().rows("carts").size() == 1);
        Map<String, Object> row = server.store().rows("carts").get(0);
        // The second chip's SKU has id 102. The seller id is stored as the string "2301".
        assertEquals(102L, ((Number) row.get("productSku")).longValue());
        assertEquals("2301", row.get("sellerId"));
        // The chooser finishes once the cart reply arrives.
        waitUntil(choose::isFinishing);
    }

    @Test
    public void tappingTheChosenSkuKeepsItAndAddingTwiceCountsTwo() {
        ProductDetailActivity page = open();
        ProductDetailSkuActivity choose = chooser(page);
        ViewGroup chips = choose.findViewById(R.id.sku_container);
        // the first SKU starts chosen; tapping it again keeps it
        chips.getChildAt(0).findViewById(R.id.sku).performClick();
        // 1280 is the price of the first SKU, which stays chosen after the tap.
        assertTrue(((TextView) choose.findViewById(R.id.price)).getText().toString().contains("1280"));
        choose.findViewById(R.id.confirm_btn).performClick();
        waitUntil(() -> server.store().rows("carts").size() == 1);

        // This chooser confirms its default, the first SKU again. Adding the same SKU raises the
        // existing row's productCount to 2 and adds no second row.
        ProductDetailSkuActivity again = chooser(page);
        again.findViewById(R.id.confirm_btn).performClick();
        waitUntil(() -> ((Number) server.store().rows("carts").get(0).get("productCount")).longValue() == 2);
        assertEquals(1, server.store().rows("carts").size());
    }

    @Test
    public void collectToggles() {
        ProductDetailActivity page = open();
        page.findViewById(R.id.subs_btn).performClick();
        waitUntil(() -> server.store().rows("memberCollects").size() == 1);
        // A product collect is stored with bizType 3.
        assertEquals(3L, ((Number) server.store().rows("memberCollects").get(0).get("bizType")).longValue());
        page.findViewById(R.id.subs_btn).performClick();
        // The second click removes the collect row.
        waitUntil(() -> server.store().rows("memberCollects").isEmpty());
    }

    @Test
    public void aCollectedProductOpensCollected() {
        open().findViewById(R.id.subs_btn).performClick();
        waitUntil(() -> server.store().rows("memberCollects").size() == 1);
        // A freshly opened page reads the collect state from the server and switches the button's
        // background to the collected image.
        View again = open().findViewById(R.id.subs_btn);
        waitUntil(() -> shadowOf(again.getBackground()).getCreatedFromResId() == R.mipmap.product_detail_fav_faved);
    }

    @Test
    public void theOtherServiceScreenShowsItsArticle() {
        // as OtherServiceActivity.start opens it: no extras
        OtherServiceActivity screen = Robolectric.buildActivity(OtherServiceActivity.class).setup().get();
        TextView content = screen.findViewById(R.id.content);
        // The article arrives asynchronously, so the test waits for a phrase from it to appear.
        waitUntil(() -> content.getText().toString().contains("注销后您的设计师身份"));
    }
}
