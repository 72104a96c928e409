/*
 * Reads the platform-setting response into a PlatFormSettingBean, copying code and msg and then,
 * only when they are present as objects, the nested data and data.content fields. The content's
 * customization value is stored twice, on the content bean and as the result bean's intention
 * money.
 */
package com.zx.eselected.client.intent;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.intent.util.PlatFormSettingBean;

import org.json.JSONObject;

public class PlatFormSettingParser implements IBaseParser<PlatFormSettingBean> {

    @Override
    public PlatFormSettingBean parse(String jsonData) throws Exception {
        // Empty input yields null; the presenter turns that into a retry message.
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }

        PlatFormSettingBean resultBean = new PlatFormSettingBean();
        JSONObject jsonObject = new JSONObject(jsonData);

        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        resultBean.setCode(code);
        resultBean.setMsg(msg);

        //------------ 解析 data 对象 ------------//
        if (jsonObject.has("data") && !jsonObject.isNull("data")) {
            // optJSONObject returns null when data is not an object, e.g. a string, so data then
            // stays unset.
            JSONObject dataObject = jsonObject.optJSONObject("data");
            if (dataObject != null) {
                PlatFormSettingBean.DataBean dataBean = new PlatFormSettingBean.DataBean();
                dataBean.setId(dataObject.optInt("id"));
                dataBean.setType(dataObject.optString("type"));
                dataBean.setRemark(dataObject.optString("remark"));

                //------------ 解析 data.content 对象 ------------//
                if (dataObject.has("content") && !dataObject.isNull("content")) {
                    JSONObject contentObject = dataObject.optJSONObject("content");
                    if (contentObject != null) {
                        PlatFormSettingBean.ContentBean contentBean = new PlatFormSettingBean.ContentBean();
                        // A missing customization defaults to 0.0; for content
                        // {"customization":99.5} the intention money becomes 99.5.
                        double customization = contentObject.optDouble("customization", 0.0);
                        contentBean.setCustomization(customization);
                        dataBean.setContent(contentBean);
                        resultBean.setIntentionMoney(customization);

                    }
                }
                resultBean.setData(dataBean);
            }
        }

        return resultBean;
    }
}
