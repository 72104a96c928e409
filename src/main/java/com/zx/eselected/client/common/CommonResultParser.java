/*
 * Reads only code and msg from a JSON response into a new CommonResultBean, and returns null when
 * the body is null or empty.
 */
package com.zx.eselected.client.common;

import android.text.TextUtils;
import android.util.Log;

import com.ichaos.dm.networklib.core.IBaseParser;

import org.json.JSONObject;

public class CommonResultParser implements IBaseParser<CommonResultBean> {
    @Override
    public CommonResultBean parse(String body) throws Exception {
        CommonResultBean b = null;

        if (TextUtils.isEmpty(body)) {
            return b;
        }

        Log.d("入住发布返回", body);

        JSONObject obj = new JSONObject(body);
        // optInt gives 0 when code is absent or not numeric, and optString gives an empty string
        // for a missing msg.
        int code = obj.optInt("code");


        b = new CommonResultBean();
        b.code = code;
        b.msg = obj.optString("msg");
        return  b;
    }
}
