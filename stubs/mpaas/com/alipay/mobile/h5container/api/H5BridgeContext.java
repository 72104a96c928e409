/** Stand-in for the unserved mPaaS Nebula H5 container: only the members the app calls. */
package com.alipay.mobile.h5container.api;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

/** Where a plugin answers one JS-bridge call. */
public interface H5BridgeContext {

    /** Hands the result to the page's callback of this call. */
    boolean sendBridgeResult(JSONObject result);

    /** The screen showing the page. */
    Activity getActivity();
}
