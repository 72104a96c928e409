/*
 * Turns the version-check JSON reply into a CheckUpdateBean. The top level gives code and msg, and
 * the nested data object gives update, url, fource and versionDesc. Empty or null text yields
 * null, malformed JSON throws, and missing keys fall back to 0, false or an empty string.
 */
package com.zx.eselected.client.set.checkupdate;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;

import org.json.JSONObject;

public class CheckUpdateParser implements IBaseParser<CheckUpdateBean> {

    @Override
    public CheckUpdateBean parse(String data) throws Exception {
        if(TextUtils.isEmpty(data)){
            return null;
        }
        JSONObject jsonObject = new JSONObject(data);
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        CheckUpdateBean bean = new CheckUpdateBean();
        bean.code = code;
        bean.msg = msg;

        // The reply must carry a data object. Without one, optJSONObject gives null and the reads
        // below throw, which CheckUpdateCtrl.parseJson catches as a failed check.
        JSONObject json = jsonObject.optJSONObject("data");
        bean.update = json.optBoolean("update");
        bean.url = json.optString("url");
        bean.fource = json.optBoolean("fource");
        bean.versionDesc = json.optString("versionDesc");

        return bean;
    }
}
