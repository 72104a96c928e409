/*
 * Turns the help-text JSON into an OtherServiceBean, copying the top-level code and msg and the
 * content string nested under data.
 */
package com.zx.eselected.client.product.detail.otherservice;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;

import org.json.JSONObject;

public class OtherServiceParser implements IBaseParser<OtherServiceBean>{

    @Override
    public OtherServiceBean parse(String s) throws Exception {
    if(TextUtils.isEmpty(s)){
        // An empty body yields null, which the presenter reports as a generic error.
        return null;
    }
    OtherServiceBean bean = new OtherServiceBean();
    JSONObject json = new JSONObject(s);
    int code = json.optInt("code");
    String msg = json.optString("msg");

    bean.code = code;
    bean.msg = msg;

    JSONObject data = json.optJSONObject("data");
    if(data==null){
        // Without a data object, content stays null. optString gives "" only when data exists but
        // lacks content.
        return bean;
    }

        bean.content= data.optString("content");

    return bean;
    }
}
