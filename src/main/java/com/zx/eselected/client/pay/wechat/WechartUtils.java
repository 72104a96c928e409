/*
 * Wraps the WeChat Open SDK behind one shared instance that keeps an IWXAPI per activity, keyed by
 * the activity's local class name. getInstance creates and registers that API the first time a
 * class name is seen. pay, login, handleIntent and unregisterApp then look it up by the same key,
 * so getInstance must be called for an activity first. unregisterApp drops the entry, so a later
 * getInstance registers afresh.
 */
package com.zx.eselected.client.pay.wechat;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 微信支付工具类
 */
public class WechartUtils {
    private WechartUtils() {

    }

    private static final WechartUtils wechartUtils = new WechartUtils();
    /**
     * Keyed by local class name, so two instances of the same activity class share one API object.
     */
    private static final ConcurrentHashMap<String, IWXAPI> apis = new ConcurrentHashMap<>();

    public static WechartUtils getInstance(final Activity activity, String appid) {
        // A null activity registers nothing, but the shared instance is still returned.
        if (activity != null && !apis.containsKey(activity.getLocalClassName())) {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, appid, true);
            iwxapi.registerApp(appid);
            apis.put(activity.getLocalClassName(), iwxapi);
        }
        return wechartUtils;
    }

    public WechartUtils handleIntent(final Activity activity, IWXAPIEventHandler iwxapiEventHandler) {
        // Requires an entry for this activity's class name, created earlier by getInstance.
        apis.get(activity.getLocalClassName()).handleIntent(activity.getIntent(), iwxapiEventHandler);
        return wechartUtils;
    }

    /**
     * 微信支付
     */
    public void pay(final Activity activity, String appid, String partnerid, String packaze, String prepayid, String noncestr, String timestamp, String sign) {
        if (activity == null) {
            return;
        }
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.packageValue = "Sign=WXPay";
        req.prepayId = prepayid;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.sign = sign;
        IWXAPI iwxapi = apis.get(activity.getLocalClassName());
        if (iwxapi != null) {
            // If getInstance was never called for this activity, the payment request is not sent
            // and nothing is reported.
            iwxapi.sendReq(req);
        }
    }

    /**
     * 微信登录
     */
    public void login(final Activity activity) {
        if (activity == null) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is the current time in milliseconds as text, giving each login request a
        // time-based value.
        req.state = String.valueOf(System.currentTimeMillis());
        IWXAPI iwxapi = apis.get(activity.getLocalClassName());
        if (iwxapi != null) {
            iwxapi.sendReq(req);
        }
    }

    /**
     * 注销
     */
    public void unregisterApp(final Activity activity) {
        if (activity == null) {
            return;
        }
        IWXAPI iwxapi = apis.get(activity.getLocalClassName());
        if (iwxapi != null) {
            iwxapi.unregisterApp();
            // Removing the entry means a later pay or login for this activity sends nothing until
            // getInstance runs again.
            apis.remove(activity.getLocalClassName());
        }
    }
}
