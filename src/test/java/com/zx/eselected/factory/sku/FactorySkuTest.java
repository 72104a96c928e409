/*
 * Exercises the SKU property and property-value screens for seller 2301, logged in as user 23. In
 * the first test, the manage list shows two properties and a property added through the add screen
 * is stored with sellerId "2301". The first listed property is then passed as the "sku" extra to
 * open its value list of two and to add a value in mode 1. That value is looked up among the
 * stored values under property id 1. The second test submits an empty name and then the existing
 * name "颜色", and expects the screen to stay open with three stored properties.
 */
package com.zx.eselected.factory.sku;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.zx.eselected.R;
import com.zx.eselected.factory.sku.addnew.AddNewSkuActivity;
import com.zx.eselected.factory.sku.manage.SkuListBean;
import com.zx.eselected.factory.sku.manage.SkuManageActivity;
import com.zx.eselected.factory.skuvalue.addnew.AddNewSkuValueActivity;
import com.zx.eselected.factory.skuvalue.manage.SkuValueManageActivity;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static com.zx.eselected.factory.FactoryScreens.settle;
import static com.zx.eselected.factory.FactoryScreens.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** SKU properties (specs) and their values are added and listed. */
@RunWith(RobolectricTestRunner.class)
public class FactorySkuTest {

    @Before
    public void logIn() {
        TestServer.start();
        TestLogin.login(23);
    }

    @Test
    public void propertiesAndValuesAreAddedAndListed() {
        SkuManageActivity manage = Robolectric.buildActivity(SkuManageActivity.class).setup().get();
        ListView properties = manage.findViewById(R.id.list_view);
        TestServer.waitUntil(() -> properties.getAdapter().getCount() == 2);

        manage.findViewById(R.id.add_new_btn).performClick();
        // The add button's intent builds AddNewSkuActivity, so any extras it carries pass through
        // unchanged.
        Intent addNew = shadowOf(manage).getNextStartedActivity();
        AddNewSkuActivity add = Robolectric.buildActivity(AddNewSkuActivity.class, addNew).setup().get();
        ((EditText) add.findViewById(R.id.name_input)).setText("柜门工艺");
        add.findViewById(R.id.confirm_btn).performClick();
        TestServer.waitUntil(add::isFinishing);
        // property() fails the test with an AssertionError if no stored property has this name.
        Map<String, Object> size = property("柜门工艺");
        assertEquals("2301", size.get("sellerId"));

        // The first adapter item is the SkuItem named "材质", and that same object is passed as the
        // "sku" extra to both value screens.
        SkuListBean.SkuItem material = (SkuListBean.SkuItem) properties.getAdapter().getItem(0);
        assertEquals("材质", material.name);
        SkuValueManageActivity values = Robolectric.buildActivity(SkuValueManageActivity.class,
                new Intent().putExtra("sku", material)).setup().get();
        ListView valueList = values.findViewById(R.id.list_view);
        TestServer.waitUntil(() -> valueList.getAdapter().getCount() == 2);

        AddNewSkuValueActivity addValue = Robolectric.buildActivity(AddNewSkuValueActivity.class,
                new Intent().putExtra("mode", 1).putExtra("sku", material)).setup().get();
        ((EditText) addValue.findViewById(R.id.name_input)).setText("颗粒板");
        addValue.findViewById(R.id.confirm_btn).performClick();
        TestServer.waitUntil(addValue::isFinishing);
        // propertyId goes through String.valueOf, so the match works whether the store holds it as
        // a number or as a string.
        TestServer.waitUntil(() -> store().rows("productPropertyValues").stream()
                .anyMatch(v -> "颗粒板".equals(v.get("name")) && "1".equals(String.valueOf(v.get("propertyId")))));
    }

    @Test
    public void anEmptyOrRepeatedPropertyNameIsNotAdded() {
        AddNewSkuActivity add = Robolectric.buildActivity(AddNewSkuActivity.class,
                new Intent().putExtra("mode", 1)).setup().get();
        // Submits first with an empty name and then with "颜色"; after settle, the screen must still
        // be open and the stored property count must remain 3.
        add.findViewById(R.id.confirm_btn).performClick();
        ((EditText) add.findViewById(R.id.name_input)).setText("颜色");
        add.findViewById(R.id.confirm_btn).performClick();
        settle();
        assertFalse(add.isFinishing());
        assertEquals(3, store().rows("productProperties").size());
    }

    private static Map<String, Object> property(String name) {
        // Scans all productProperties rows and returns the first whose name matches exactly.
        for (Map<String, Object> row : store().rows("productProperties")) {
            if (name.equals(row.get("name"))) {
                return row;
            }
        }
        throw new AssertionError("no property " + name);
    }
}
