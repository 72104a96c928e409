/*
 * Turns the case detail response text into a CasesDetailBean by hand with org.json. It first
 * copies code and msg, then each field of the data object and of its nested designerInfo and
 * factoryInfo objects. Missing keys fall back to org.json defaults instead of throwing, so only
 * text that is not a JSON object makes parse throw.
 */
package com.zx.eselected.client.cases.detail;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;

import org.json.JSONObject;

public class CasesDetailParser  implements IBaseParser<CasesDetailBean> {
    @Override
    public CasesDetailBean parse(String json) throws Exception {
        // Null or empty text yields null, which the presenter reports as a failed fetch.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        // code and msg are set before data is read, so a reply without data still carries its
        // status.
        CasesDetailBean detail = new CasesDetailBean();

        JSONObject jsonObject = new JSONObject(json);
        // optInt gives 0 when code is missing, and the presenter treats 0 like any other code that
        // is not 200.
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");

        detail.code = code;
        detail.msg = msg;

        JSONObject data = jsonObject.optJSONObject("data");
        // A reply such as {"code":500,"msg":"x"} returns here with only code and msg set.
        if(data == null){
            return detail;
        }

        // optString gives an empty string for a missing key, so these string fields are never
        // null.
        detail.content = data.optString("content");
        detail.cover = data.optString("cover");
        detail.createTime = data.optString("createTime");

        detail.designerId = data.optInt("designerId");
        JSONObject designerInfo = data.optJSONObject("designerInfo");
        // Left null when absent, and the activity checks for that before showing the avatar and
        // name.
        if(designerInfo != null){
            CasesDetailBean.Designer designerInfoBean = new CasesDetailBean.Designer();

            designerInfoBean.address = designerInfo.optInt("address");
            designerInfoBean.artworkCount = designerInfo.optInt("artworkCount");
            designerInfoBean.authStatus = designerInfo.optInt("authStatus");
            designerInfoBean.avatar = designerInfo.optString("avatar");
            designerInfoBean.customerCount = designerInfo.optInt("customerCount");
            // optDouble gives NaN, not 0, when the key is missing or not a number.
            designerInfoBean.distance = designerInfo.optDouble("distance");
            designerInfoBean.fansCount = designerInfo.optInt("fansCount");
            designerInfoBean.gender = designerInfo.optInt("gender");
            designerInfoBean.id = designerInfo.optInt("id");
            designerInfoBean.likedCount = designerInfo.optInt("likedCount");
            designerInfoBean.maxPrice = designerInfo.optDouble("maxPrice");
            designerInfoBean.memberId = designerInfo.optInt("memberId");
            designerInfoBean.minPrice = designerInfo.optDouble("minPrice");
            designerInfoBean.nickname = designerInfo.optString("nickname");
            designerInfoBean.online = designerInfo.optInt("online");
            designerInfoBean.score = designerInfo.optDouble("score");
            designerInfoBean.subscribe = designerInfo.optInt("subscribe");
            designerInfoBean.videoCount = designerInfo.optInt("videoCount");
            designerInfoBean.workExperience = designerInfo.optString("workExperience");
            designerInfoBean.workMode = designerInfo.optInt("workMode");
            designerInfoBean.workYears = designerInfo.optString("workYears");

            detail.designerInfo = designerInfoBean;
        }

        // The factory id is read even when factoryInfo is absent.
        detail.factoryId = data.optInt("factoryId");
        JSONObject factoryInfo = data.optJSONObject("factoryInfo");
        // Left null when absent, just like designerInfo.
        if(factoryInfo != null){
            CasesDetailBean.Factory factoryInfoBean = new CasesDetailBean.Factory();
            factoryInfoBean.avatar = factoryInfo.optString("avatar");
            factoryInfoBean.baseId = factoryInfo.optInt("baseId");
            factoryInfoBean.gender = factoryInfo.optInt("gender");
            factoryInfoBean.id = factoryInfo.optInt("id");
            factoryInfoBean.imId = factoryInfo.optString("imId");
            factoryInfoBean.nickname = factoryInfo.optString("nickname");
            factoryInfoBean.online = factoryInfo.optInt("online");
            factoryInfoBean.subscribe = factoryInfo.optInt("subscribe");
            factoryInfoBean.type = factoryInfo.optInt("type");
            factoryInfoBean.uid = factoryInfo.optString("uid");

            detail.factoryInfo = factoryInfoBean;
        }

        detail.id = data.optInt("id");
        detail.title = data.optString("title");

        return detail;
    }
}
