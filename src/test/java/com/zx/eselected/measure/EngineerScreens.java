package com.zx.eselected.measure;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Helpers for the engineer roles' screens in tests: hosting a tab, finding fragments, tapping list rows and dialogs. */
public final class EngineerScreens {

    private EngineerScreens() {
    }

    /** A plain activity (the app's theme) showing the fragment, as a role home shows its tab. */
    public static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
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
