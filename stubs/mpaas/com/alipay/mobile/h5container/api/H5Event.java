/** Stand-in for the unserved mPaaS Nebula H5 container: only the members the app calls. */
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

/** A call from the page's JavaScript: its action and its parameters. */
public class H5Event {

    private final String action;
    private final JSONObject param;
    private final H5Page page;

    public H5Event(String action, JSONObject param, H5Page page) {
        this.action = action;
        this.param = param != null ? param : new JSONObject();
        this.page = page;
    }

    public String getAction() {
        return action;
    }

    public JSONObject getParam() {
        return param;
    }

    public H5Page getH5page() {
        return page;
    }
}
