package com.zx.eselected.client.common.configs.application;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps itself reachable for code that has no context of its own (RouterMediator).
 */
public class SHApplication extends Application {

    private static SHApplication instance;

    public static SHApplication getInstance() {
        return instance;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
