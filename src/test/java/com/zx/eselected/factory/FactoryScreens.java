package com.zx.eselected.factory;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.server.Store;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Finding things on the factory's screens in tests. */
public final class FactoryScreens {

    private FactoryScreens() {
    }

    /** The first fragment of that class under fm, searching child fragment managers too. */
    public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                T found = fragment(f.getChildFragmentManager(), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root showing exactly that text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String textOf(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Lays a list out at phone size so its rows are bound. */
    public static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Lets replies that change nothing visible arrive: runs the main looper for half a second. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        TestServer.waitUntil(() -> System.currentTimeMillis() > end);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Store store() {
        return TestLogin.store();
    }

    /** A row of the stand-in's store. */
    public static Map<String, Object> row(String collection, Object id) {
        return store().find(collection, id);
    }
}
