/** Stand-in for the unserved XXPermissions library: only the members the app calls. */
package com.hjq.permissions;

/** Permission names. */
public final class Permission {

    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";

    private Permission() {
    }
}
