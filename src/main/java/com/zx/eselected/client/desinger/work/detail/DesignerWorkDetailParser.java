/*
 * Turns the work detail reply into a DesignerWorkDetailBean by reading each key with org.json's
 * opt methods, so a missing or mistyped key gives a default instead of an exception. The result
 * has three shapes that the presenter tells apart: null for an empty body, a bean with only code
 * and msg when there is no data object, and a fully filled bean otherwise.
 */
package com.zx.eselected.client.desinger.work.detail;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;

import org.json.JSONObject;

public class DesignerWorkDetailParser implements IBaseParser<DesignerWorkDetailBean> {
    @Override
    public DesignerWorkDetailBean parse(String json) throws Exception {
        // An empty body returns null, which DesignerWorkDetailPresenter reports as a failed fetch.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        DesignerWorkDetailBean bean = new DesignerWorkDetailBean();
        // Malformed JSON throws a JSONException out of parse.
        JSONObject jsonObj = new JSONObject(json);
        // A missing code reads as 0, which the presenter treats as an error because only 200
        // counts as success.
        int code = jsonObj.optInt("code");
        String msg = jsonObj.optString("msg");
        bean.code = (code);
        bean.msg = (msg);
        JSONObject dataObj = jsonObj.optJSONObject("data");
        if (dataObj == null) {
            return bean;
        }
        bean.collectCount = dataObj.optInt("collectCount");
        bean.collectStatus = dataObj.optInt("collectStatus");
        bean.descr = dataObj.optString("descr");
        bean.designerId = dataObj.optInt("designerId");

        // Without a designerInfo object, the bean's designerInfo stays null.
        JSONObject designerInfo = dataObj.optJSONObject("designerInfo");
        if (designerInfo != null) {
            DesignerWorkDetailBean.Designer designer = new DesignerWorkDetailBean.Designer();
            designer.address = designerInfo.optInt("address");
            designer.artworkCount = designerInfo.optInt("artworkCount");
            designer.authStatus = designerInfo.optInt("authStatus");
            designer.avatar = designerInfo.optString("avatar");
            designer.customerCount = designerInfo.optInt("customerCount");
            designer.distance = designerInfo.optDouble("distance");
            designer.fansCount = designerInfo.optInt("fansCount");
            designer.gender = designerInfo.optInt("gender");
            designer.id = designerInfo.optInt("id");
            designer.likedCount = designerInfo.optInt("likedCount");
            designer.maxPrice = designerInfo.optDouble("maxPrice");
            designer.memberId = designerInfo.optInt("memberId");
            // For a missing number, optDouble without a fallback gives NaN, as for distance,
            // maxPrice and score above, while this call and the work's maxPrice give 0.
            designer.minPrice = designerInfo.optDouble("minPrice", 0);
            designer.nickname = designerInfo.optString("nickname");
            designer.online = designerInfo.optInt("online");
            designer.score = designerInfo.optDouble("score");
            designer.subscribe = designerInfo.optInt("subscribe");
            designer.videoCount = designerInfo.optInt("videoCount");
            designer.workExperience = designerInfo.optString("workExperience");
            designer.workMode = designerInfo.optInt("workMode");
            designer.workYears = designerInfo.optString("workYears");

            bean.designerInfo = designer;
        }

        bean.id = dataObj.optInt("id");
        bean.maxPrice = dataObj.optDouble("maxPrice", 0);
        // optString gives an empty string for a missing key, which the activity's
        // TextUtils.isEmpty checks treat as absent.
        bean.mediaContent = dataObj.optString("mediaContent");
        bean.mediaCover = dataObj.optString("mediaCover");
        bean.mediaType = dataObj.optInt("mediaType");
        bean.minPrice = dataObj.optDouble("minPrice");
        bean.publishTime = dataObj.optString("publishTime");
        bean.score = dataObj.optDouble("score");
        bean.style = dataObj.optString("style");

        bean.styleText = dataObj.optString("styleText");
        bean.title = dataObj.optString("title");
        bean.type = dataObj.optString("type");
        bean.typeText = dataObj.optString("typeText");

        return bean;

    }
}
