/*
 * Runs the factory's product screens for user 23, whose seller id is 2301. The product list
 * toggles a product off the shelf and back on, and the category grid leads to the add screen with
 * category 102. The test adds a product with four image picks, edits a product, rejects a
 * zero-price style, and blocks adding for an incomplete factory. png writes real PNG files, and
 * pickerAnswers delivers them to a screen by calling its onActivityResult reflectively. uploaded
 * and each grid adapter's isImgUploading decide when the uploads have finished, before anything is
 * saved.
 */
package com.zx.eselected.factory.product;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zx.eselected.R;
import com.zx.eselected.factory.product.add.ImgGridAdapter;
import com.zx.eselected.factory.product.add.ProductAddActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.zx.eselected.factory.FactoryScreens.row;
import static com.zx.eselected.factory.FactoryScreens.store;
import static com.zx.eselected.factory.FactoryScreens.text;
import static com.zx.eselected.factory.FactoryScreens.textOf;
import static com.zx.eselected.factory.FactoryScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The factory's products: list, delist and list again, add under a chosen category, edit. */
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
        // Each read calls getView with a null convertView, so the row is built fresh from the
        // adapter's current data. After the first toggle, product 1 must be at status 3 with the
        // "操作成功" toast, and the button must read "上架"; a second click returns it to status 2.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.onoff_btn).performClick();
        TestServer.waitUntil(() -> status(1) == 3 && "操作成功".equals(toast()));
        TestServer.waitUntil(() -> "上架".equals(textOf(rows.getAdapter().getView(0, null, rows).findViewById(R.id.onoff_btn))));
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.onoff_btn).performClick();
        TestServer.waitUntil(() -> status(1) == 2);

        CateMenuActivity cates = Robolectric.buildActivity(CateMenuActivity.class).setup().get();
        GridView grid = cates.findViewById(R.id.cate_grid);
        // The grid must show six categories. Clicking position 1 and then confirm starts
        // ProductAddActivity with the int extra "cate" set to 102.
        TestServer.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 6);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        cates.findViewById(R.id.confirm_btn).performClick();
        Intent add = shadowOf(cates).getNextStartedActivity();
        assertEquals(ProductAddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(102, add.getIntExtra("cate", 0));

        ProductAddActivity screen = Robolectric.buildActivity(ProductAddActivity.class, add).setup().get();
        ((EditText) screen.findViewById(R.id.name_input)).setText("极简平开门衣柜");
        // The photo picker answers the cover (11), banner (12), detail (13) and style-image (100) picks.
        for (int requestCode : new int[]{11, 12, 13, 100}) {
            pickerAnswers(screen, requestCode, png(screen, "pick" + requestCode + ".png"));
        }
        // The four picks must produce four stored file rows before the screen's upload replies are
        // checked.
        TestServer.waitUntil(() -> store().rows("files").size() == 4);
        View style = screen.findViewById(R.id.skus_container);
        // the upload replies reach the screen after the stand-in has stored the files
        TestServer.waitUntil(() -> uploaded(screen.findViewById(R.id.cover_img_uploader)) && uploaded(style)
                && !((ImgGridAdapter) ((GridView) screen.findViewById(R.id.pic_grid)).getAdapter()).isImgUploading()
                && !((ImgGridAdapter) ((GridView) screen.findViewById(R.id.detail_pic_grid)).getAdapter()).isImgUploading());
        ((EditText) style.findViewById(R.id.sku_name_input)).setText("暖白");
        ((EditText) style.findViewById(R.id.sale_price_input)).setText("999");
        // jjfs_input opens an option dialog, and the "长度" entry is chosen once it appears.
        screen.findViewById(R.id.jjfs_input).performClick();
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "长度") != null);
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "长度").performClick();
        screen.findViewById(R.id.save_btn).performClick();
        TestServer.waitUntil(screen::isFinishing);
        // The new product is read at index 3 of productSpus. It must carry the typed name, seller
        // id "2301" as a string, category 102, audit status 1 and a first sku with id 401.
        Map<String, Object> added = store().rows("productSpus").get(3);
        assertEquals("极简平开门衣柜", added.get("name"));
        assertEquals("2301", added.get("sellerId"));
        assertEquals(102L, ((Number) added.get("categoryId")).longValue());
        assertEquals(1L, ((Number) added.get("auditStatus")).longValue());
        assertEquals(401L, ((Number) ((Map<?, ?>) ((List<?>) added.get("skuList")).get(0)).get("id")).longValue());

        // Edits product 1 through the long extra "id", renaming only after the loaded name has
        // appeared; after saving, the stored row must still hold its skuList.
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
        // A price of 0 must make save refuse synchronously with "款式价格信息有误", and product 2 keeps
        // its stored name.
        price.setText("0");
        name.setText("改名");
        edit.findViewById(R.id.save_btn).performClick();
        assertEquals("款式价格信息有误", toast());
        assertEquals("现代推拉门衣柜", row("productSpus", 2).get("name"));
    }

    @Test
    public void anIncompleteFactoryIsSentToItsInformationFirst() {
        // Setting factory 2301 to status 1 must make the add button show a dialog asking for the
        // factory information, with no screen started.
        row("factories", 2301).put("status", 1L);
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.list);
        // the list's own load is awaited as well, so its reply can't reach the next test's start
        TestServer.waitUntil(() -> rows.getAdapter().getCount() == 2);
        list.findViewById(R.id.add_product).performClick();
        // Every shown dialog is searched, not only the latest, for the one containing the prompt
        // text.
        TestServer.waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && text(d.getWindow().getDecorView(), "请先去完善工厂资料") != null));
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** A small real PNG in the app's files. */
    private static File png(Activity activity, String name) {
        // Writes an 8×8 ARGB bitmap as a PNG at quality 100 into the activity's files directory;
        // any failure becomes an AssertionError, so the test stops at the write.
        File file = new File(activity.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** The photo picker's answer to a pick started with requestCode: the one photo chosen. */
    private static void pickerAnswers(Activity activity, int requestCode, File photo) {
        // Wraps the file in a single Photo, with its file Uri and absolute path, under
        // EasyPhotos.RESULT_PHOTOS.
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(Uri.fromFile(photo), photo.getAbsolutePath()));
        Intent result = new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos);
        try {
            // onActivityResult is protected on Activity, so it is looked up there and made
            // accessible; invoking it on the screen still runs the screen's own override.
            Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onResult.setAccessible(true);
            onResult.invoke(activity, requestCode, Activity.RESULT_OK, result);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** An image slot whose upload has finished shows its delete button. */
    private static boolean uploaded(View slot) {
        // The slot counts as uploaded only once its delete button is VISIBLE.
        return slot.findViewById(R.id.delete_btn).getVisibility() == View.VISIBLE;
    }

    private static long status(long productId) {
        // The stored status is read as a Number, so an Integer or a Long both compare as long.
        return ((Number) row("productSpus", productId).get("status")).longValue();
    }
}
