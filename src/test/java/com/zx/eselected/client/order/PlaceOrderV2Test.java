/*
 * Places a design-communication order through PlaceOrderV2Activity for designer 2201 and user 3,
 * as member 20. A click with no address chosen is checked first. The test then returns an address
 * as the picker's result, waits for the communication's items, and confirms. The store must then
 * hold one more orderCustomizations row with status 2 and address 901, and design communication 1
 * must link to it. The screen must also have started the pay confirmation.
 */
package com.zx.eselected.client.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.chat.page.PayConfirmActivity;
import com.zx.eselected.client.mine.newaddress.entity.AddressItem;
import com.zx.eselected.client.placeorderv2.PlaceOrderV2Activity;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The order of a design communication (v2) is placed with a delivery address and made on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderV2Test {

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(20);
    }

    @Test
    public void placesTheOrderOfTheCommunication() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaceOrderV2Activity.class)
                .putExtra("designerID", 2201L).putExtra("userID", 3L)
                .putExtra("TotalPay", "3600.00").putExtra("EarnestMoney", "180.00");
        PlaceOrderV2Activity place = Robolectric.buildActivity(PlaceOrderV2Activity.class, intent).setup().get();
        // The price box shows EarnestMoney, 180.00, not TotalPay, 3600.00.
        assertEquals("￥180.00", ((TextView) place.findViewById(R.id.tv_total_price)).getText().toString());

        // without an address nothing is sent
        place.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        place.findViewById(R.id.address_selete_btn).performClick();
        // The address button starts the picker for a result. Handing back an AddressItem under
        // "address" with RESULT_OK does what the picker would do.
        Intent pick = shadowOf(place).getNextStartedActivityForResult().intent;
        AddressItem address = new AddressItem();
        address.id = 901;
        address.name = "张小满";
        address.phone = "13800000020";
        address.province = "北京市";
        address.city = "北京市";
        address.area = "朝阳区";
        address.detailAddress = "望京西园三区305号楼1201";
        shadowOf(place).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("address", address));
        // The chosen address's name appears on the screen as soon as the result is received.
        assertEquals("张小满", ((TextView) place.findViewById(R.id.tv_name)).getText().toString());

        // The row count is taken before confirming, so the test can check that exactly one order
        // was added.
        int before = TestLogin.store().rows("orderCustomizations").size();
        // the communication (its items) arrives after the designer's role id; then the order goes through
        LinearLayout products = place.findViewById(R.id.product_container);
        TestServer.waitUntil(() -> products.getChildCount() > 0);
        place.findViewById(R.id.confirm_btn).performClick();
        // the screen closes once it has started the payment screen (the address list was started before)
        TestServer.waitUntil(place::isFinishing);
        List<Map<String, Object>> orders = TestLogin.store().rows("orderCustomizations");
        assertEquals(before + 1, orders.size());
        // The newest order is the last row of the collection.
        Map<String, Object> order = orders.get(orders.size() - 1);
        assertEquals(2L, ((Number) order.get("status")).longValue());
        assertEquals(901L, ((Number) order.get("addressId")).longValue());
        // Both ids are compared as text, because the link is stored as a string.
        assertEquals(String.valueOf(order.get("id")), TestLogin.store().find("designCommunications", 1).get("customizationOrderId"));
        assertEquals(PayConfirmActivity.class.getName(), shadowOf(place).getNextStartedActivity().getComponent().getClassName());
    }
}
