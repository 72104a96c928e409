/*
 * Maps the response JSON onto MeasurerOrderListBean with Gson, matching keys to the bean's fields;
 * malformed JSON throws, and the exception reaches the caller.
 */
package com.zx.eselected.measure.order.list;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class MeasurerOrderListParser implements IBaseParser<MeasurerOrderListBean> {

    public MeasurerOrderListParser() {

    }

    @Override
    public MeasurerOrderListBean parse(String responeData) throws Exception {
        Gson gson = new Gson();
        MeasurerOrderListBean response = gson.fromJson(responeData, MeasurerOrderListBean.class);
        return response;
    }
}
