/** Stand-in for the unserved EasyPhotos library: only the members the app calls. */
package com.huantansheng.easyphotos.utils.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class SettingsUtils {

    /** Request code of the settings screen opened below. */
    public static final int REQUEST_CODE_SETTINGS = 14;

    private SettingsUtils() {
    }

    /** Opens the system's details screen of the given app, where its permissions can be switched on. */
    public static void startMyApplicationDetailsForResult(Activity activity, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
        activity.startActivityForResult(intent, REQUEST_CODE_SETTINGS);
    }
}
