/*
 * Starts the test server, resolves the package's launcher intent, builds that activity and prints
 * every visible text on it. If a dialog is showing, it taps its agree button, then follows up to
 * three activities that each screen starts, printing each one. run does this twice, so the second
 * pass shows the app after the agreement has been accepted.
 */
package com.zx.eselected.testing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test suite: run it with -Dtest=AppStart): starts the
 * server stand-in, launches the manifest's launcher activity under Robolectric, accepts the agreement
 * and follows the app to the next screen, printing the texts each screen shows; then starts it again.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        TestServer.start();
        System.out.println("-- first start");
        start();
        System.out.println("-- second start (the agreement was accepted)");
        // Clearing Robolectric's dialog record means getLatestDialog below can only return a
        // dialog shown by the second start.
        ShadowDialog.reset();
        start();
    }

    private void start() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher intent names the class only by string, so it is loaded and checked to be an
        // Activity before it is built.
        Class<? extends Activity> launch = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launch, launcher).setup().get();
        print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print("dialog", dialog.getWindow().getDecorView());
            // The agree button is looked up by its resource name at run time.
            View agree = dialog.findViewById(context.getResources().getIdentifier("agree_btn", "id", context.getPackageName()));
            System.out.println("> tap \"" + ((TextView) agree).getText() + "\"");
            agree.performClick();
        }
        // At most three hops are followed; the loop stops early when a screen starts nothing
        // within its idle time.
        for (int screens = 0; screens < 3; screens++) {
            // idleFor advances the main looper's clock by 2 s, so posts delayed up to that long
            // run before the started intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            // Only intents started by the current activity are seen, so the chain follows one
            // screen at a time.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().get();
            // A condition that is already true idles the main looper once, delivering replies that
            // are already queued, then returns.
            TestServer.waitUntil(() -> true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            print(cls.getSimpleName(), activity.getWindow().getDecorView());
        }
    }

    private static void print(String screen, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + screen + ": " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed, and blank ones are dropped so empty labels do not pad the printed
            // line.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        // Children are visited depth-first in layout order, so the printed texts follow the view
        // tree.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
