package com.zx.eselected.factory.product;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.zx.eselected.R;
import com.zx.eselected.factory.product.add.ProductAddActivity;
import com.zx.eselected.factory.product.add.ProductAddPresenter;
import com.zx.eselected.factory.product.add.ProductPublishBean;
import com.zx.eselected.factory.product.cate.CateMenuActivity;
import com.zx.eselected.factory.product.edit.ProductEditActivity;
import com.zx.eselected.factory.product.list.ProductListActivity;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static com.zx.eselected.factory.FactoryScreens.row;
import static com.zx.eselected.factory.FactoryScreens.store;
import static com.zx.eselected.factory.FactoryScreens.textOf;
import static com.zx.eselected.factory.FactoryScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** F4: the factory's products: list, delist and list again, add under a chosen category, edit. */
@RunWith(RobolectricTestRunner.class)
public class FactoryProductsTest {

    @Before
    public void logIn() {
        TestServer.start();
        TestLogin.login(23);
    }

    @Test
    public void productsAreListedDelistedAddedAndEdited() {
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.list);
        TestServer.waitUntil(() -> rows.getAdapter().getCount() == 2);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.onoff_btn).performClick();
        TestServer.waitUntil(() -> status(1) == 3);
        assertEquals("操作成功", toast());
        TestServer.waitUntil(() -> "上架".equals(textOf(rows.getAdapter().getView(0, null, rows).findViewById(R.id.onoff_btn))));
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.onoff_btn).performClick();
        TestServer.waitUntil(() -> status(1) == 2);

        CateMenuActivity cates = Robolectric.buildActivity(CateMenuActivity.class).setup().get();
        GridView grid = cates.findViewById(R.id.cate_grid);
        TestServer.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 6);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        cates.findViewById(R.id.confirm_btn).performClick();
        Intent add = shadowOf(cates).getNextStartedActivity();
        assertEquals(ProductAddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(102, add.getIntExtra("cate", 0));

        ProductAddActivity screen = Robolectric.buildActivity(ProductAddActivity.class, add).setup().get();
        ProductPublishBean product = new ProductPublishBean();
        product.categoryId = 102;
        product.name = "极简平开门衣柜";
        product.cover = "http://127.0.0.1/img/new.png";
        product.picUrls = "http://127.0.0.1/img/new_a.png";
        ProductPublishBean.SkuItem sku = new ProductPublishBean.SkuItem();
        sku.name = "暖白";
        sku.picUrl = "http://127.0.0.1/img/new_sku.png";
        sku.price = 999;
        product.skuList.add(sku);
        new ProductAddPresenter(screen, screen).publish(product.toObj());
        TestServer.waitUntil(() -> store().rows("productSpus").size() == 4);
        Map<String, Object> added = store().rows("productSpus").get(3);
        assertEquals("极简平开门衣柜", added.get("name"));
        assertEquals("2301", added.get("sellerId"));

        ProductEditActivity edit = Robolectric.buildActivity(ProductEditActivity.class,
                new Intent().putExtra("id", 1L)).setup().get();
        EditText name = edit.findViewById(R.id.name_input);
        TestServer.waitUntil(() -> "北欧简约整体橱柜".equals(name.getText().toString()));
        name.setText("北欧简约整体橱柜（升级款）");
        edit.findViewById(R.id.save_btn).performClick();
        TestServer.waitUntil(edit::isFinishing);
        assertEquals("北欧简约整体橱柜（升级款）", row("productSpus", 1).get("name"));
        assertNotNull(row("productSpus", 1).get("skuList"));
    }

    @Test
    public void aStyleWithoutAPriceIsNotSaved() {
        ProductEditActivity edit = Robolectric.buildActivity(ProductEditActivity.class,
                new Intent().putExtra("id", 2L)).setup().get();
        EditText name = edit.findViewById(R.id.name_input);
        TestServer.waitUntil(() -> name.getText().length() > 0);
        EditText price = edit.findViewById(R.id.skus_container).findViewById(R.id.sale_price_input);
        price.setText("0");
        name.setText("改名");
        edit.findViewById(R.id.save_btn).performClick();
        assertEquals("款式价格信息有误", toast());
        assertEquals("现代推拉门衣柜", row("productSpus", 2).get("name"));
    }

    private static long status(long productId) {
        return ((Number) row("productSpus", productId).get("status")).longValue();
    }
}
