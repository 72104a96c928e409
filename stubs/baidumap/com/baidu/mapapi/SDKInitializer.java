/** Stand-in for the unserved Baidu Map/Search/Location SDK: only the members the app calls. */
package com.baidu.mapapi;

import android.content.Context;

/**
 * Starts the map SDK. As with the real SDK, the user's privacy consent must be given before
 * {@link #initialize}, and map views can only be made after it.
 */
public final class SDKInitializer {

    private static boolean privacyAgreed;
    private static Context appContext;
    private static CoordType coordType = CoordType.BD09LL;

    private SDKInitializer() {
    }

    public static void setAgreePrivacy(Context context, boolean agreed) {
        privacyAgreed = agreed;
    }

    public static void initialize(Context context) {
        if (!privacyAgreed) {
            throw new IllegalStateException("SDKInitializer: privacy consent (setAgreePrivacy) must come before initialize");
        }
        appContext = context.getApplicationContext();
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static CoordType getCoordType() {
        return coordType;
    }

    /** The application context given to initialize; throws when the SDK was not started. */
    public static Context requireContext() {
        if (appContext == null) {
            throw new IllegalStateException("SDKInitializer.initialize(Context) has not been called");
        }
        return appContext;
    }
}
