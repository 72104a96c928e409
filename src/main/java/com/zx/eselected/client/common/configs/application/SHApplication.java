package com.zx.eselected.client.common.configs.application;

import android.app.Application;
import android.content.Context;

import com.ichaos.dm.networklib.NetworkEngine;
import com.mpaas.nebula.adapter.api.MPNebula;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.common.network.interceptor.AuthInterceptor;
import com.zx.eselected.client.toools.IMUtil;
import com.zx.eselected.client.web.plugins.JJCJsApiPlugin;

/**
 * The application: keeps itself reachable for code that has no context of its own (RouterMediator),
 * puts the 401 handling on every request, registers the H5 pages' JS-API plugin, and logs a stored
 * session back into IM.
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
        NetworkEngine.getInstance().addInterceptor(new AuthInterceptor(this));
        MPNebula.registerH5Plugin(JJCJsApiPlugin.class.getName(), "", "page",
                new String[]{JJCJsApiPlugin.ACTION_PAY_ORDER, JJCJsApiPlugin.ACTION_ROUTER});
        if (User.getInstance(this).isLogin()) {
            IMUtil.login(this);
        }
    }
}
