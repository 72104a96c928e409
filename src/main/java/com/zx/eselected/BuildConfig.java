package com.zx.eselected;

public final class BuildConfig {
    // Constant fields
    public static final String APPLICATION_ID = "com.zx.eselected";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "prod";
    public static final int VERSION_CODE = 211;
    public static final String VERSION_NAME = "2.1.1";
    // Constant fields
    public static final int ENV_TYPE = 6;
}
