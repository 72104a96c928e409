/*
 * Turns the raw response text of the Alipay authorization-parameters request into a
 * ReturnMemberInfoAlipayAuthorizationParamsBen with Gson.
 */
package com.zx.eselected.client.mine.account;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class MemberInfoAlipayAuthorizationParamsParser implements IBaseParser<ReturnMemberInfoAlipayAuthorizationParamsBen>{
    @Override
    public ReturnMemberInfoAlipayAuthorizationParamsBen parse(String result) throws Exception {
        // TextUtils.isEmpty is true for both null and "", so an empty body yields a null bean
        // rather than a Gson failure.
        if (TextUtils.isEmpty(result)){
            return null;
        }
        // Malformed JSON makes Gson throw, and the declared Exception carries that failure back to
        // the caller of parse.
        Gson gson=new Gson();
        ReturnMemberInfoAlipayAuthorizationParamsBen returnMemberInfoAlipayAuthorizationParamsBen = gson.fromJson(result, ReturnMemberInfoAlipayAuthorizationParamsBen.class);

        return returnMemberInfoAlipayAuthorizationParamsBen;
    }
}
