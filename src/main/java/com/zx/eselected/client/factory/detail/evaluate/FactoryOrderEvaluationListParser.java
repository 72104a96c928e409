/*
 * Turns the evaluation-page response body into a ReturnFactoryOrderEvaluationListBen with Gson;
 * FactoryOrderEvaluationManager sets it as the parser of its request.
 */
package com.zx.eselected.client.factory.detail.evaluate;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class FactoryOrderEvaluationListParser implements IBaseParser<ReturnFactoryOrderEvaluationListBen> {
    @Override
    public ReturnFactoryOrderEvaluationListBen parse(String s) throws Exception {
        // A null or empty body yields null, which the presenter reports through the view's
        // onError.
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(s, ReturnFactoryOrderEvaluationListBen.class);
    }
}
