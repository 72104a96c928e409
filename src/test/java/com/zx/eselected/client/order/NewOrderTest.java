/*
 * Robolectric tests of creating a customisation order and of the factory picker's paging. The main
 * test feeds NewOrderActivity through its result channels: factory and address pickers via
 * receiveResult, and the two drawings via callOnActivityResult with request codes 88 and 99. It
 * checks the validation toasts along the way, then the uploaded files and the stored
 * orderCustomizations row. The paging tests grow the factories table to 21 matches, so the first
 * page of 20 is followed by a page of one. They trigger load-more by calling the layout's private
 * listener through reflection.
 */
package com.zx.eselected.client.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.customized.FactorySelectionActivity;
import com.zx.eselected.client.mine.address.AddressListActivity;
import com.zx.eselected.client.mine.newaddress.entity.AddressItem;
import com.zx.eselected.client.order.NewOrderActivity;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order made from a designer's work takes a factory, an address and the two drawings, and is created. */
@RunWith(RobolectricTestRunner.class)
public class NewOrderTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(20);
    }

    @Test
    public void factoryAddressDrawingsThenSubmit() throws IOException {
        // 2201 is the id that must come back as designerId in the saved order.
        NewOrderActivity order = Robolectric.buildActivity(NewOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewOrderActivity.class).putExtra("ID", 2201L)).setup().get();
        // nothing chosen yet: the first missing part is named
        order.findViewById(R.id.btn_submit).performClick();
        // With nothing filled in, the factory is checked first.
        assertEquals("工厂不为空！", ShadowToast.getTextOfLatestToast());

        order.findViewById(R.id.btn_factory_selection).performClick();
        // getNextStartedActivityForResult returns the picker intent together with its request
        // code, and receiveResult delivers the result back under that code.
        Intent factoryPick = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(FactorySelectionActivity.class.getName(), factoryPick.getComponent().getClassName());
        shadowOf(order).receiveResult(factoryPick, Activity.RESULT_OK,
                new Intent().putExtra("factory_id", 2301L).putExtra("factory_name", "佛山优品定制家具厂"));
        assertEquals("佛山优品定制家具厂", ((TextView) order.findViewById(R.id.tv_factory_name)).getText().toString());

        order.findViewById(R.id.btn_add_address).performClick();
        Intent addressPick = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(AddressListActivity.class.getName(), addressPick.getComponent().getClassName());
        // The address is built by hand; only its id is asserted later, as addressId 901.
        AddressItem address = new AddressItem();
        address.id = 901;
        address.name = "张小满";
        address.phone = "13800000020";
        address.province = "北京市";
        address.city = "北京市";
        address.area = "朝阳区";
        address.detailAddress = "望京西园三区305号楼1201";
        shadowOf(order).receiveResult(addressPick, Activity.RESULT_OK, new Intent().putExtra("address", address));

        // the picker hands back the plan and the rendering; each is uploaded
        shadowOf(order).callOnActivityResult(88, Activity.RESULT_OK, picked("plan.png"));
        shadowOf(order).callOnActivityResult(99, Activity.RESULT_OK, picked("effect.png"));
        // Each picked drawing is uploaded once, adding one row to the files table, so two rows
        // mean both uploads are done.
        TestServer.waitUntil(() -> TestLogin.store().rows("files").size() == 2);
        OrderScreens.settle(300);

        // the plan is taken off in the picker: the order is refused until a plan is picked again
        shadowOf(order).callOnActivityResult(88, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("phoenix.result", new ArrayList<MediaEntity>()));
        order.findViewById(R.id.btn_submit).performClick();
        assertEquals("平面图不为空！", ShadowToast.getTextOfLatestToast());
        shadowOf(order).callOnActivityResult(88, Activity.RESULT_OK, picked("plan.png"));
        // Re-picking uploads again, so the count goes to 3; the earlier rows stay in the table.
        TestServer.waitUntil(() -> TestLogin.store().rows("files").size() == 3);
        OrderScreens.settle(300);

        // The count is taken first so that the wait does not depend on how many orders are seeded.
        int before = TestLogin.store().rows("orderCustomizations").size();
        order.findViewById(R.id.btn_submit).performClick();
        TestServer.waitUntil(() -> TestLogin.store().rows("orderCustomizations").size() == before + 1);
        List<Map<String, Object>> orders = TestLogin.store().rows("orderCustomizations");
        // The new order is the last row inserted.
        Map<String, Object> made = orders.get(orders.size() - 1);
        assertEquals(2201L, ((Number) made.get("designerId")).longValue());
        assertEquals(2301L, ((Number) made.get("factoryId")).longValue());
        assertEquals(901L, ((Number) made.get("addressId")).longValue());
        // One plan entry means the cleared plan was not kept next to the re-picked one.
        assertEquals(1, ((List<?>) made.get("planImage")).size());
        // each drawing is stored under its own name
        Map<?, ?> plan = (Map<?, ?>) ((List<?>) made.get("planImage")).get(0);
        Map<?, ?> effect = (Map<?, ?>) ((List<?>) made.get("effectImage")).get(0);
        assertEquals("平面图", plan.get("fileName"));
        assertTrue(String.valueOf(plan.get("fileUrl")).contains("plan.png"));
        assertEquals("效果图", effect.get("fileName"));
        assertTrue(String.valueOf(effect.get("fileUrl")).contains("effect.png"));
    }

    @Test
    public void factoryPickAddsTheNextPageUnderTheFirst() throws Exception {
        // Twenty copies of factory 2301 make 21 rows; each insert gets its own HashMap copy.
        Map<String, Object> factory = TestLogin.store().find("factories", 2301L);
        for (int i = 0; i < 20; i++) {
            TestLogin.store().insert("factories", new HashMap<>(factory));
        }
        FactorySelectionActivity pick = Robolectric.buildActivity(FactorySelectionActivity.class).setup().get();
        RecyclerView list = pick.findViewById(R.id.rv_list);
        // The first page shows 20 of the 21.
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);

        // pulling up adds the last factory
        pullUp(pick.findViewById(R.id.pull_to_refresh_layout));
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 21);
    }

    @Test
    public void factorySearchPagesThroughItsOwnMatches() throws Exception {
        // Twenty renamed copies plus twenty plain copies give 41 factories, of which the original
        // and its 20 plain copies, 21 in all, match the search.
        Map<String, Object> factory = TestLogin.store().find("factories", 2301L);
        for (int i = 0; i < 20; i++) {
            Map<String, Object> other = new HashMap<>(factory);
            other.put("name", "杭州木作工坊");
            TestLogin.store().insert("factories", other);
        }
        for (int i = 0; i < 20; i++) {
            TestLogin.store().insert("factories", new HashMap<>(factory));
        }
        FactorySelectionActivity pick = Robolectric.buildActivity(FactorySelectionActivity.class).setup().get();
        RecyclerView list = pick.findViewById(R.id.rv_list);
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        ((EditText) pick.findViewById(R.id.search_input)).setText("佛山");
        pick.findViewById(R.id.btn_search).performClick();
        // The second row showing the original factory's name signals that the list now holds
        // search results rather than the unfiltered first page.
        TestServer.waitUntil(() -> "佛山优品定制家具厂".equals(secondName(list)));

        // 21 factories match: pulling up adds the one left, not a page of the whole list
        pullUp(pick.findViewById(R.id.pull_to_refresh_layout));
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 21);
    }

    /** A pull-up to the end of the list: the layout's load-more listener (no footer view is built here). */
    private static void pullUp(SmartRefreshLayout pull) throws ReflectiveOperationException {
        // mLoadMoreListener is a private field of SmartRefreshLayout; if that library renames it,
        // getDeclaredField throws NoSuchFieldException.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(pull)).onLoadMore(pull);
    }

    /**
     * Lays the list out so holders exist, and returns null while position 1 has no holder yet,
     * which keeps waitUntil polling.
     */
    private static String secondName(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.tv_factory_name)).getText().toString();
    }

    /**
     * Writes a small file in the cache directory and wraps its path in a MediaEntity list under
     * phoenix.result, the key the activity reads.
     */
    private static Intent picked(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A few fixed bytes give the file some content to upload.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        ArrayList<MediaEntity> list = new ArrayList<>();
        list.add(new MediaEntity(file.getAbsolutePath()));
        return new Intent().putParcelableArrayListExtra("phoenix.result", list);
    }
}
