/** Stand-in for the unserved XXPermissions library: only the members the app calls. */
package com.hjq.permissions;

import java.util.List;

/** Told the outcome of a permission request. */
public interface OnPermissionCallback {

    /** The permissions granted; all is true when every requested one was. */
    void onGranted(List<String> permissions, boolean all);

    /** The permissions denied; never is true when the user asked not to be asked again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
