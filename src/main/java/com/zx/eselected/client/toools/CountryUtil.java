/*
 * Lazily created process-wide singleton that holds the application context. getCountry rereads the
 * locale on every call, so it follows system changes.
 */
package com.zx.eselected.client.toools;

import android.content.Context;

import java.util.Locale;

/**
 * 按系统语言区域判断所在国家：区域为美国时是 AMERICA，其余按 CHINA
 */
public class CountryUtil {
    private static CountryUtil instance;
    private final Context mContext;

    private CountryUtil(Context context) {
        // Uses the application context so the singleton never holds on to an Activity.
        mContext = context.getApplicationContext();
    }

    public static synchronized CountryUtil getInstance(Context context) {
        if (instance == null) {
            instance = new CountryUtil(context);
        }
        return instance;
    }

    public CountrySetting getCountry() {
        // Only the first locale in the user's list is checked: en-US gives AMERICA, while en-GB or
        // zh-CN give CHINA.
        Locale locale = mContext.getResources().getConfiguration().getLocales().get(0);
        if (Locale.US.getCountry().equals(locale.getCountry())) {
            return CountrySetting.AMERICA;
        }
        return CountrySetting.CHINA;
    }
}
