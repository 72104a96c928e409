/*
 * Covers the logged-in member's address screens: adding, editing on two different edit screens,
 * setting the default and deleting, all checked against the memberAddresses rows of the stub
 * store. The seed gives member 1 two addresses, with 901 as the default, so adding one makes
 * three. Refused input is caught before any request, so the store stays unchanged.
 */
package com.zx.eselected.client.mine;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.zx.eselected.R;
import com.zx.eselected.client.mine.address.ModifyAddressActivity;
import com.zx.eselected.client.mine.newaddress.add.AddsActivity;
import com.zx.eselected.client.mine.newaddress.administrate.AdministrateActivity;
import com.zx.eselected.client.mine.newaddress.edit.EditActivity;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Addresses are added, edited, made default and deleted; empty fields and a short phone are refused; one default. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    @Before
    public void setUp() {
        TestServer.start();
        // addresses() reads member 1's rows, which are the ones these screens load after this
        // login.
        TestLogin.login(20);
    }

    /**
     * Keeps only member 1's rows, in the order the store returns them, so index 2 is the row added
     * last.
     */
    private List<Map<String, Object>> addresses() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : TestLogin.store().rows("memberAddresses")) {
            if (((Number) row.get("memberId")).longValue() == 1) {
                out.add(row);
            }
        }
        return out;
    }

    /**
     * 1 marks the default address and 0 any other.
     */
    private static int defaultStatus(Map<String, Object> row) {
        return ((Number) row.get("defaultStatus")).intValue();
    }

    private AddsActivity fillNewAddress(String name, String phone) {
        AddsActivity activity = Robolectric.buildActivity(AddsActivity.class).setup().get();
        // Calls the picker callback directly, so the region is set without opening the wheel
        // picker.
        activity.onAddressPicked(new ProvinceEntity("天津市"), new CityEntity("天津市"), new CountyEntity("武清区"));
        ((EditText) activity.findViewById(R.id.input_name)).setText(name);
        ((EditText) activity.findViewById(R.id.input_phonbe_number)).setText(phone);
        ((EditText) activity.findViewById(R.id.input_code)).setText("301700");
        ((EditText) activity.findViewById(R.id.input_address)).setText("光明道12号");
        return activity;
    }

    @Test
    public void aNewDefaultAddressBecomesTheOnlyDefault() {
        AddsActivity activity = fillNewAddress("李华", "13912345678");
        ((CheckBox) activity.findViewById(R.id.cbx_default_option)).setChecked(true);
        activity.findViewById(R.id.btn_add).performClick();
        TestServer.waitUntil(activity::isFinishing);
        List<Map<String, Object>> rows = addresses();
        // The two seeded rows plus the new one.
        assertEquals(3, rows.size());
        Map<String, Object> added = rows.get(2);
        assertEquals("李华", added.get("name"));
        assertEquals("武清区", added.get("area"));
        assertEquals(1, defaultStatus(added));
        // Making the new address the default cleared the flag on the first seeded address.
        assertEquals(0, defaultStatus(rows.get(0)));
    }

    @Test
    public void emptyNameAndShortPhoneAreRefused() {
        AddsActivity activity = fillNewAddress("", "13912345678");
        activity.findViewById(R.id.btn_add).performClick();
        // The name is checked first; the phone is only checked once a name is given.
        assertEquals("名字不为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.input_name)).setText("李华");
        ((EditText) activity.findViewById(R.id.input_phonbe_number)).setText("139123");
        // A six-digit number such as 139123 fails the phone check with its own toast.
        activity.findViewById(R.id.btn_add).performClick();
        assertEquals("号码不正确，请重新输入！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Both refusals happen before any request, so the store still holds two rows.
        assertEquals(2, addresses().size());
    }

    @Test
    public void editKeepsTheRegionAndLocationAndSavesTheName() {
        // The id goes in as a long extra, and the screen loads that address by it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra("ID", 902L);
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        EditText name = activity.findViewById(R.id.input_name);
        // Waits until the loaded name fills the field; typing earlier could be overwritten when
        // the load arrives.
        TestServer.waitUntil(() -> "张小满".contentEquals(name.getText()));
        name.setText("王小二");
        activity.findViewById(R.id.btn_add).performClick();
        TestServer.waitUntil(activity::isFinishing);
        Map<String, Object> row = TestLogin.store().find("memberAddresses", 902);
        // Only the name changed; province, detail address and latitude keep their stored values,
        // and latitude is compared exactly with a delta of 0.
        assertEquals("王小二", row.get("name"));
        assertEquals("北京市", row.get("province"));
        assertEquals("建国路93号万达广场B座1608", row.get("detailAddress"));
        assertEquals(39.9087, ((Number) row.get("lat")).doubleValue(), 0);
    }

    @Test
    public void modifyScreenKeepsThePostCodeAndLocationAndSavesTheName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyAddressActivity.class).putExtra("ID", 902L);
        ModifyAddressActivity activity = Robolectric.buildActivity(ModifyAddressActivity.class, intent).setup().get();
        EditText name = activity.findViewById(R.id.input_name);
        // This screen shows the old name as a hint, not as text, so the wait checks the hint.
        TestServer.waitUntil(() -> "张小满".contentEquals(name.getHint()));
        name.setText("王小二");
        ((EditText) activity.findViewById(R.id.input_phonbe_number)).setText("13800000020");
        ((EditText) activity.findViewById(R.id.input_address)).setText("建国路93号");
        activity.findViewById(R.id.btn_add).performClick();
        TestServer.waitUntil(activity::isFinishing);
        Map<String, Object> row = TestLogin.store().find("memberAddresses", 902);
        assertEquals("王小二", row.get("name"));
        // Post code and longitude are not typed on this form, yet they must survive the save.
        assertEquals("100020", row.get("postCode"));
        assertEquals(116.4755, ((Number) row.get("lon")).doubleValue(), 0);
    }

    @Test
    public void manageScreenMakesDefaultAndDeletes() {
        AdministrateActivity activity = Robolectric.buildActivity(AdministrateActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Both of member 1's rows once loaded.
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Measure and layout create the view holders that findViewHolderForAdapterPosition looks
        // up.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        ((CheckBox) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_default_setting)).setChecked(true);
        // Checking the box on row 1, address 902, makes 902 the default in the store, and 901
        // loses the flag.
        TestServer.waitUntil(() -> defaultStatus(TestLogin.store().find("memberAddresses", 902)) == 1);
        assertEquals(0, defaultStatus(TestLogin.store().find("memberAddresses", 901)));

        // the screen reloads its list once the reply is in: the old default no longer shows checked
        TestServer.waitUntil(() -> {
            // The list is laid out again on each poll, because the reload binds new rows whose
            // holders must be recreated.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            return list.getAdapter().getItemCount() == 2
                    && !((CheckBox) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_default_setting)).isChecked();
        });
        // Row 0 is address 901, the one deleted.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The row is gone from the store and member 1 has one address left.
        assertNull(TestLogin.store().find("memberAddresses", 901));
        assertEquals(1, addresses().size());
    }
}
