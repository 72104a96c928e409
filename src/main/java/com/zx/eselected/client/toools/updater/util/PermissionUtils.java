/*
 * Static helpers that check runtime permissions and notification status through AndroidX compat
 * calls; verifyReadAndWritePermissions also opens the system request dialog when storage access is
 * lacking.
 */
package com.zx.eselected.client.toools.updater.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

public final class PermissionUtils {

    /**
     * The constructor throws, so the class cannot be instantiated even through reflection.
     */
    private PermissionUtils() {
        throw new AssertionError();
    }

    /**
     * 判断是否有读写权限
     */
    public static boolean verifyReadAndWritePermissions(Activity activity, int requestCode) {
        int readPermission = checkPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Both permissions must be granted; if either is missing, both are requested with the
        // caller's requestCode and the answer arrives later in the activity's
        // onRequestPermissionsResult, so false means not yet granted rather than denied.
        if (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            String[] requestPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(activity, requestPermissions, requestCode);
        }

        return false;
    }

    /**
     * 权限授予验证
     */
    public static int checkPermission(Context context, String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return ActivityCompat.checkSelfPermission(context, permission);
    }

    /**
     * 是否有通知栏权限
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
