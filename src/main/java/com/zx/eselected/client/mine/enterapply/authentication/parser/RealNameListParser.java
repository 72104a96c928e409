/*
 * Builds a RealNameListBean from the paged real-name response that
 * RealNameQueryManager.getRealNameList requests. Top-level code and msg are copied, then each
 * object in rows becomes a RealNameItem carrying its audit, ID-card and member fields. A null or
 * empty body returns null. Malformed JSON, or a rows element that is not an object, makes parse
 * throw.
 */
package com.zx.eselected.client.mine.enterapply.authentication.parser;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.enterapply.authentication.entity.RealNameListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RealNameListParser implements IBaseParser<RealNameListBean> {
    @Override
    public RealNameListBean parse(String response) throws Exception {
        if (TextUtils.isEmpty(response)) {
            return null;
        }

        RealNameListBean dataBean = new RealNameListBean();
        JSONObject jsonObject = new JSONObject(response);
        // 解析顶级层级
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        dataBean.code = code;
        dataBean.msg = msg;

        // 解析实名列表
        JSONArray datas = jsonObject.optJSONArray("rows");
        // Without rows the bean keeps code and msg, but its list field is never assigned.
        if (datas == null || datas.length() == 0) {
            return dataBean;
        }

        List<RealNameListBean.RealNameItem> list = new ArrayList<>();
        for (int i = 0; i < datas.length(); i++) {
            // getJSONObject throws rather than returning a non-object row, so one bad element
            // fails the whole list.
            JSONObject data = datas.getJSONObject(i);
            if (data != null) {
                RealNameListBean.RealNameItem realNameItem = new RealNameListBean.RealNameItem();
                realNameItem.auditCompleteTime = data.optString("auditCompleteTime");
                realNameItem.auditRemark = data.optString("auditRemark");
                realNameItem.auditStatus = data.optInt("auditStatus");
                realNameItem.createTime = data.optString("createTime");
                // Both ids go through optLong, so an absent or non-numeric id or memberId becomes
                // 0 instead of failing the parse.
                realNameItem.id = data.optLong("id");
                realNameItem.idCardName = data.optString("idCardName");
                realNameItem.idCardNationalEmblem = data.optString("idCardNationalEmblem");
                realNameItem.idCardNo = data.optString("idCardNo");
                realNameItem.idCardPortrait = data.optString("idCardPortrait");
                realNameItem.idCardValidity = data.optString("idCardValidity");
                realNameItem.memberId = data.optLong("memberId");
                realNameItem.remark = data.optString("remark");
                realNameItem.status = data.optLong("idstatus");
                list.add(realNameItem);
            }
        }
        dataBean.list = list;

        return dataBean;
    }
}
