/*
 * Turns route names and H5 addresses into navigation. router opens a native home screen for "home"
 * or "factoryHome". routerToH5PageIfNeedLogin sends a user who is not logged in to login when the
 * address asks for it. routerToH5Page fills user placeholders and opens the address in the Nebula
 * container. A single static Bundle is shared by every H5 launch.
 */
package com.zx.eselected.client.web.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mpaas.nebula.adapter.api.MPNebula;
import com.zx.eselected.client.HomeActivity;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.configs.application.SHApplication;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.login.LoginActivity;
import com.zx.eselected.factory.FactoryHomeActivity;

public class RouterMediator {

    private static final String TAG = "RouterMediator";
    /**
     * Static, so any value put into it stays for every later launch.
     */
    private static final Bundle bundle = new Bundle();
    /**
     * Names are matched without case, and other names are ignored; pageUrl must not be null.
     */
    public static void router(String pageUrl, Context context){
        if (pageUrl.equalsIgnoreCase("home")){//首页
            routerToHomePage(context);
        }else if (pageUrl.equalsIgnoreCase("factoryHome")){//工厂端首页
            routerToFactoryHomePage(context);
        }
    }
    public static void routerToH5PageIfNeedLogin(String pageUrl,Context context){
        // Login is required when "needlogin=1" appears after the first character of the address
        // and the user is not logged in. The address is then handed to LoginActivity; otherwise it
        // opens directly.
        if (pageUrl.indexOf("needlogin=1")>0 && !User.getInstance(context).isLogin()){
            LoginActivity.start(context,pageUrl);
        }else{
            routerToH5Page(pageUrl,context);
        }
    }
    public static void routerToH5Page(String pageUrl,Context context){
        // Placeholders are replaced literally, and {authorization} and {token} both receive the
        // same token. Example: "{h5host}/a?id={memberid}" with member id 7 becomes the host
        // followed by "/a?id=7".
        pageUrl = pageUrl.replace("{h5host}",Constants.getH5Host());
        pageUrl = pageUrl.replace("{memberid}",String.valueOf(User.getInstance(context).getId()));
        pageUrl = pageUrl.replace("{authorization}", User.getInstance(context).getToken());
        pageUrl = pageUrl.replace("{token}", User.getInstance(context).getToken());
        bundle.putString("adjustResize", "YES");
        MPNebula.startUrl(pageUrl, bundle);
    }

    /**
     * 路由到首页
     */
    private static void routerToHomePage(Context context){
        // A null context falls back to the application context.
        if (null == context) {
            context = SHApplication.getInstance().getContext();
        }

        Intent intent = new Intent(context, HomeActivity.class);
        // A non-Activity context has no task to start in, so NEW_TASK is added; CLEAR_TOP removes
        // screens above an existing home screen.
        intent.setFlags(context instanceof Activity ? Intent.FLAG_ACTIVITY_CLEAR_TOP
                : Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 路由到工厂端首页
     */
    private static void routerToFactoryHomePage(Context context){
        if (null == context) {
            context = SHApplication.getInstance().getContext();
        }

        Intent intent = new Intent(context, FactoryHomeActivity.class);
        // Uses the same flag choice as routerToHomePage.
        intent.setFlags(context instanceof Activity ? Intent.FLAG_ACTIVITY_CLEAR_TOP
                : Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}
