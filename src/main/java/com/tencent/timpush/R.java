package com.tencent.timpush;

/**
 * Resource constant class
 */
public final class R {
    private R() {
    }

    public static final class string {

        public static final int system_default_channel = 2131953583;

        private string() {
        }
    }
}
