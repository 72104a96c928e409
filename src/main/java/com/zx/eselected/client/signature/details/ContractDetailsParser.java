/*
 * Logs the raw response body, then turns it into a ContractDetailsResult with Gson. An empty or
 * null body yields null without any parse attempt, and malformed JSON surfaces as the exception
 * Gson throws, which parse passes on.
 */
package com.zx.eselected.client.signature.details;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class ContractDetailsParser implements IBaseParser<ContractDetailsResult> {

    @Override
    public ContractDetailsResult parse(String result) throws Exception {
        Log.d("合同详情1,",String.valueOf(result));
        if (TextUtils.isEmpty(result)){
            return null;
        }
        Gson gson = new Gson();
        ContractDetailsResult mContractDetails = gson.fromJson(result, ContractDetailsResult.class);

        return mContractDetails;
    }
}
