package com.zx.eselected.measure;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;

import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Helpers for the engineer roles' screens in tests: finding tabs, tapping list rows and dialogs, picking photos. */
public final class EngineerScreens {

    private EngineerScreens() {
    }

    /** Lays out the whole screen (a role home's pager creates its tab pages on layout). */
    public static void layout(android.app.Activity screen) {
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** The fragment of that class once the screen has laid out its pages. */
    public static <T extends Fragment> T waitForFragment(FragmentActivity screen, Class<T> cls) {
        java.util.concurrent.atomic.AtomicReference<T> found = new java.util.concurrent.atomic.AtomicReference<>();
        com.zx.eselected.testing.TestServer.waitUntil(() -> {
            layout(screen);
            T f = fragment(screen, cls);
            found.set(f);
            return f != null && f.getView() != null;
        });
        return found.get();
    }

    /** The added fragment of that class, searched through nested fragment managers; null when none. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        return find(activity.getSupportFragmentManager(), cls);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), cls);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Measures and lays out the list on a tall screen so that each row has a view. */
    public static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
    }

    /** Lays the list out again and tells whether row i shows that text. */
    public static boolean rowShows(RecyclerView list, int i, String text) {
        layout(list);
        View row = list.getChildAt(i);
        if (row == null) {
            return false;
        }
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** A small PNG in the app's cache, as a picked photo. */
    public static android.net.Uri photo(android.content.Context context, String name) {
        try {
            java.io.File file = new java.io.File(context.getCacheDir(), name + ".png");
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(android.graphics.Color.GRAY);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            return android.net.Uri.fromFile(file);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the screen the picker's answer for that request code: one photo. */
    public static void pickPhoto(android.app.Activity screen, int requestCode, String name) {
        android.net.Uri uri = photo(screen, name);
        java.util.ArrayList<com.huantansheng.easyphotos.models.album.entity.Photo> photos = new java.util.ArrayList<>();
        photos.add(new com.huantansheng.easyphotos.models.album.entity.Photo(uri, uri.getPath()));
        android.content.Intent data = new android.content.Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos);
        org.robolectric.Shadows.shadowOf(screen).callOnActivityResult(requestCode, android.app.Activity.RESULT_OK, data);
    }

    /** Taps "confirm" on the latest TipDialog. */
    public static void confirmTip() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.confirm_btn).performClick();
    }

    /** Taps today in the calendar picker that is showing; returns the day as yyyy-MM-dd. */
    public static String pickToday() {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        View cell = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(day);
        assertNotNull(cell);
        cell.performClick();
        return day;
    }
}
