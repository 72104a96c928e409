/** Stand-in for the unserved mPaaS Nebula H5 container: only the members the app calls. */
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

/** Told what the page's script returned for data sent to it. */
public interface H5CallBack {
    void onCallBack(JSONObject result);
}
