/** Stand-in for the unserved mPaaS Nebula H5 container: only the members the app calls. */
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

/** The page's side of the JS bridge. */
public interface H5Bridge {

    /** Fires a DOM event named action on the page's document, with the data as event.data. */
    void sendDataWarpToWeb(String action, JSONObject data, H5CallBack callback);
}
