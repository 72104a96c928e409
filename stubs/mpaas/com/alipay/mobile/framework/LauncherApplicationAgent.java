/** Stand-in for the unserved mPaaS Nebula H5 container: only the members the app calls. */
package com.alipay.mobile.framework;

import com.alipay.mobile.h5container.service.H5Service;
import com.mpaas.nebula.adapter.api.H5PageActivity;

/** The framework's entry: its service registry (holding the H5 service). */
public final class LauncherApplicationAgent {

    private static final LauncherApplicationAgent INSTANCE = new LauncherApplicationAgent();

    private final MicroApplicationContext context = new MicroApplicationContext();

    private LauncherApplicationAgent() {
        context.registerService(H5Service.class.getName(), H5PageActivity.SERVICE);
    }

    public static LauncherApplicationAgent getInstance() {
        return INSTANCE;
    }

    public MicroApplicationContext getMicroApplicationContext() {
        return context;
    }
}
