/*
 * Turns a response body into MeasureOrderDetailBean with Gson. It returns null for a null or empty
 * body, and the presenter reports that as a load failure.
 */
package com.zx.eselected.measure.order.detail;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class MeasureOrderDetailParser  implements IBaseParser<MeasureOrderDetailBean> {
    @Override public MeasureOrderDetailBean parse(String s) throws Exception {
        if(TextUtils.isEmpty(s)){
            return null;
        }
        return new Gson().fromJson(s,MeasureOrderDetailBean.class);
    }

}
