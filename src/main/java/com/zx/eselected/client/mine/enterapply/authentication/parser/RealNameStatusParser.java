/*
 * Parses the response for the real-name record currently in use into a flat RealNameStatusBean.
 * Code and msg come from the top level, then the audit, ID-card and member fields come from the
 * nested data object. It reads the same per-record keys that RealNameListParser reads for each
 * row, but stores them on the bean itself. A null or empty body returns null, and malformed JSON
 * throws.
 */
package com.zx.eselected.client.mine.enterapply.authentication.parser;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.enterapply.authentication.entity.RealNameStatusBean;

import org.json.JSONObject;

public class RealNameStatusParser implements IBaseParser<RealNameStatusBean> {
    @Override
    public RealNameStatusBean parse(String response) throws Exception {
        if (TextUtils.isEmpty(response)) {
            return null;
        }

        RealNameStatusBean dataBean = new RealNameStatusBean();
        JSONObject jsonObject = new JSONObject(response);
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        dataBean.code = code;
        dataBean.msg = msg;

        JSONObject data = jsonObject.optJSONObject("data");
        // Without a data object only code and msg are set, and every record field keeps the value
        // the new bean started with.
        if (data == null) {
            return dataBean;
        }
        dataBean.auditCompleteTime = data.optString("auditCompleteTime");
        dataBean.auditRemark = data.optString("auditRemark");
        dataBean.auditStatus = data.optInt("auditStatus");
        dataBean.createTime = data.optString("createTime");
        dataBean.id = data.optLong("id");
        dataBean.idCardName = data.optString("idCardName");
        dataBean.idCardNationalEmblem = data.optString("idCardNationalEmblem");
        dataBean.idCardNo = data.optString("idCardNo");
        dataBean.idCardPortrait = data.optString("idCardPortrait");
        dataBean.idCardValidity = data.optString("idCardValidity");
        dataBean.memberId = data.optLong("memberId");
        dataBean.remark = data.optString("remark");
        dataBean.status = data.optLong("idstatus");
        return dataBean;
    }
}
