/*
 * Reads a notice response into an EntryNoticeBean: code and msg come from the top level and
 * content from the nested data object. A null or empty body returns null. A body without a data
 * object returns the bean with content unset, and malformed JSON throws out of parse.
 */
package com.zx.eselected.client.mine.enterapply.authentication.parser;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.enterapply.authentication.entity.EntryNoticeBean;

import org.json.JSONObject;

public class EntryNoticeParser implements IBaseParser<EntryNoticeBean> {
    @Override
    public EntryNoticeBean parse(String response) throws Exception {
        if (TextUtils.isEmpty(response)) {
            return null;
        }

        EntryNoticeBean dataBean = new EntryNoticeBean();
        JSONObject jsonObject = new JSONObject(response);
        // 解析顶级层级
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        dataBean.code = code;
        dataBean.msg = msg;

        // 解析数据层
        JSONObject data = jsonObject.optJSONObject("data");
        if (data == null) {
            return dataBean;
        }
        dataBean.content = data.optString("content");

        return dataBean;
    }
}
