/*
 * Every method reads from the context's package manager. Both version lookups share
 * getPackageInfo, which turns a missing package into null, so callers get an empty name or zero
 * instead of an exception.
 */
package com.zx.eselected.client.toools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The app's own name, icon and version from the package manager, and the installer for a downloaded update.
 */
public class AppUtils {

    /**
     * 获取应用程序名称
     */
    public static String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo info = context.getApplicationInfo();
        // String.valueOf turns the CharSequence label into a String.
        return String.valueOf(packageManager.getApplicationLabel(info));
    }

    /**
     * 获取应用图标
     */
    public static Drawable getAppIcon(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.getApplicationIcon(context.getApplicationInfo());
    }

    /**
     * 获取版本名, e.g. 2.1.1
     */
    public static String getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * 获取版本号, e.g. 211
     */
    public static int VersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Reads the int versionCode field and falls back to 0 when the package info is
        // unavailable.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 安装下载好的APK
     */
    public static void installAPk(Activity activity, File file) {
        // The authority is the package name plus ".fileprovider". It must match a FileProvider
        // declared with that authority in the manifest, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and NEW_TASK starts the
        // installer in its own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for basic package info only.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
