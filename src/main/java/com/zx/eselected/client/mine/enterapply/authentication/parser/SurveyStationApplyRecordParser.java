/*
 * Parses a survey-station application-record response into a SurveyStatioonApplyRecordBean. Code
 * and msg are taken from the top level, then every object in the rows array becomes an ApplyItem
 * holding its auditRemark and status. A null or empty body returns null, and malformed JSON makes
 * the JSONObject constructor throw out of parse.
 */
package com.zx.eselected.client.mine.enterapply.authentication.parser;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.enterapply.authentication.entity.SurveyStatioonApplyRecordBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SurveyStationApplyRecordParser implements IBaseParser<SurveyStatioonApplyRecordBean> {
    @Override
    public SurveyStatioonApplyRecordBean parse(String response) throws Exception {
        if (TextUtils.isEmpty(response)) {
            return null;
        }

        SurveyStatioonApplyRecordBean dataBean = new SurveyStatioonApplyRecordBean();
        JSONObject jsonObject = new JSONObject(response);
        // optInt gives 0 and optString a default when a key is missing, so valid JSON always
        // yields a bean at this point.
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        dataBean.code = code;
        dataBean.msg = msg;

        // 解析申请记录列表
        JSONArray datas = jsonObject.optJSONArray("rows");
        // With rows missing or empty, parsing stops here and applyItems stays unassigned rather
        // than becoming an empty list.
        if (datas == null || datas.length() == 0) {
            return dataBean;
        }

        List<SurveyStatioonApplyRecordBean.ApplyItem> list = new ArrayList<>();
        for (int i = 0; i < datas.length(); i++) {
            JSONObject data = datas.getJSONObject(i);
            if (data != null) {
                SurveyStatioonApplyRecordBean.ApplyItem applyItem = new SurveyStatioonApplyRecordBean.ApplyItem();
                applyItem.auditRemark = data.optString("auditRemark");
                applyItem.status = data.optInt("status");
                list.add(applyItem);
            }
        }
        dataBean.applyItems = list;

        return dataBean;
    }
}
