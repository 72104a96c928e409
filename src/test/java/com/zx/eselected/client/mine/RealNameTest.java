/*
 * Tests real-name verification and the security screen's display of it against TestServer, logged
 * in under PHONE. pickPhoto() writes a small PNG and feeds it to an activity as the album's result
 * through onActivityResult; ComplaintTest reuses it. member() finds the row for PHONE in the
 * store. fill() opens the verification screen, types a name and the given ID number, and waits
 * until both photos have uploaded and their replies have reached the screen. The store already
 * holds one real-name row before any test runs; the counts checked below rely on that.
 */
package com.zx.eselected.client.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zx.eselected.R;
import com.zx.eselected.client.mine.account.SecurityActivity;
import com.zx.eselected.client.mine.certification.IDAuthenticationActivity;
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
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Real-name verification with both ID photos goes through; a malformed ID number is refused by the stand-in;
 * the security screen shows the verified name, or the query's message when there is none.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {
    /**
     * The login in setUp and the lookup in member() both use this phone, so they refer to the same
     * member row.
     */
    static final String PHONE = "13900001111";

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(PHONE, 20);
    }

    /** The album's answer for one picked photo, as the picker hands it back. */
    static void pickPhoto(Activity activity, int requestCode, String name) throws Exception {
        // A real 40 by 30 PNG is written into the app's cache directory, so the upload has an
        // actual file to read.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(Uri.fromFile(file), file.getAbsolutePath()));
        Intent data = new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos);
        // onActivityResult is protected, so reflection calls it with RESULT_OK and the screen's
        // own override handles the given request code.
        Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        m.setAccessible(true);
        m.invoke(activity, requestCode, Activity.RESULT_OK, data);
    }

    static Map<String, Object> member() {
        // Scans every member row for PHONE and throws an AssertionError if none matches, so a
        // failed login shows up here.
        for (Map<String, Object> row : TestLogin.store().rows("members")) {
            if (PHONE.equals(row.get("phone"))) {
                return row;
            }
        }
        throw new AssertionError("no member " + PHONE);
    }

    private IDAuthenticationActivity fill(String idNo) throws Exception {
        IDAuthenticationActivity activity = Robolectric.buildActivity(IDAuthenticationActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.input_name)).setText("陈晓");
        ((EditText) activity.findViewById(R.id.input_id_card)).setText(idNo);
        // Counted before the two picks so the wait below sees exactly two new uploads.
        int files = TestLogin.store().rows("files").size();
        pickPhoto(activity, 11, "front");
        pickPhoto(activity, 12, "back");
        TestServer.waitUntil(() -> TestLogin.store().rows("files").size() == files + 2);
        // each photo's delete button shows once its upload reply has reached the screen
        TestServer.waitUntil(() -> activity.findViewById(R.id.BtnTakePhotosFromTheFront).findViewById(R.id.delete_btn).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.BVtnTakeAPictureOnTheReverseSide).findViewById(R.id.delete_btn).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void verificationGoesThrough() throws Exception {
        // An ID number in a valid format, so the server accepts it.
        IDAuthenticationActivity activity = fill("310101199203150027");
        activity.findViewById(R.id.btn_submit).performClick();
        // the member is marked verified after the row is stored
        TestServer.waitUntil(() -> TestLogin.store().rows("memberRealNames").size() == 2 && ((Number) member().get("realNameStatus")).intValue() == 1);
        // Index 1 is the row this test added, after the one already held.
        Map<String, Object> realName = TestLogin.store().rows("memberRealNames").get(1);
        assertEquals("陈晓", realName.get("idCardName"));
        // The portrait field holds the uploaded file's server path.
        assertTrue(String.valueOf(realName.get("idCardPortrait")).contains("/client/system/file/"));
    }

    @Test
    public void emptyNameAndBadIdNumberAreRefused() throws Exception {
        IDAuthenticationActivity activity = Robolectric.buildActivity(IDAuthenticationActivity.class).setup().get();
        // With nothing filled in, the name check fails on the screen before any request is made.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.empty_name_error), ShadowToast.getTextOfLatestToast());

        // The ID number 12345 passes the screen's checks but is refused by the server: no row is
        // added and the status stays 0.
        IDAuthenticationActivity filled = fill("12345");
        filled.findViewById(R.id.btn_submit).performClick();
        TestServer.waitUntil(() -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, TestLogin.store().rows("memberRealNames").size());
        assertEquals(0, ((Number) member().get("realNameStatus")).intValue());
    }

    @Test
    public void securityShowsTheVerifiedNameOrThatThereIsNone() {
        // the member of setUp has verified no real name: the query's own message
        Robolectric.buildActivity(SecurityActivity.class).setup();
        // No real-name row exists for PHONE, so the server's message is shown as a toast.
        TestServer.waitUntil(() -> "实名信息不存在".equals(ShadowToast.getTextOfLatestToast()));

        // Logging in again with the default account switches to a member that has a verified real
        // name, so the status and name appear.
        TestLogin.login(20);
        SecurityActivity activity = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        android.widget.TextView state = activity.findViewById(R.id.real_name_state);
        TestServer.waitUntil(() -> activity.getString(R.string.authenticated).contentEquals(state.getText()));
        assertEquals("张小满", ((android.widget.TextView) activity.findViewById(R.id.tv_prompt)).getText().toString());
    }
}
