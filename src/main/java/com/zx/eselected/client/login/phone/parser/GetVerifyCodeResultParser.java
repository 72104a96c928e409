/*
 * Turns the verify-code response text into a GetVerifyCodeResult. Empty text gives null, code and
 * msg come from the top level, and uuid comes from the nested data object.
 */
package com.zx.eselected.client.login.phone.parser;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.login.phone.entity.GetVerifyCodeResult;

import org.json.JSONObject;

public class GetVerifyCodeResultParser implements IBaseParser<GetVerifyCodeResult> {

    public GetVerifyCodeResultParser() {
    }

    @Override
    public GetVerifyCodeResult parse(String data) throws Exception {
        if (TextUtils.isEmpty(data))
            return null;
        GetVerifyCodeResult result = new GetVerifyCodeResult();

        JSONObject jsonObj = new JSONObject(data);
        // optInt gives 0 when code is missing or not numeric. The presenter accepts only 200, so
        // such a reply counts as a failure.
        int code = jsonObj.optInt("code");
        String msg = jsonObj.optString("msg");

        result.code = code;
        result.msg = msg;

        JSONObject    dataJson = jsonObj.optJSONObject("data");
        // If data is missing or is not an object, uuid stays null and the result still carries
        // code and msg.
        if(null == dataJson){
            return result;
        }

        String  uuid = dataJson.optString("uuid");
        result.uuid = uuid;

        return result;
    }

}
