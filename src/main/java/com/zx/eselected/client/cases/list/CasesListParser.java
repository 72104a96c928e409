/*
 * Turns the JSON reply of the case list request into a CasesListBean. It copies code and msg, then
 * walks the rows array and maps each object, along with its optional designerInfo and factoryInfo
 * objects, field by field into CaseItem, Designer and Factory. Missing keys fall back to the opt
 * defaults instead of throwing, so partial rows still produce items.
 */
package com.zx.eselected.client.cases.list;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CasesListParser implements IBaseParser<CasesListBean> {
    @Override
    public CasesListBean parse(String jsonData) throws Exception {
        // Null or empty input returns null, which the presenter reports as having no data.
        if(TextUtils.isEmpty(jsonData)){
            return null;
        }
        CasesListBean moodBean = new CasesListBean();
        JSONObject jsonObject = new JSONObject(jsonData);
        // 解析返回码、返回信息
        int code = jsonObject.optInt("code");
        String message = jsonObject.optString("msg");

        moodBean.code = code;
        moodBean.msg = message;

        // A missing or empty rows array skips the loop and leaves the bean's default empty list in
        // place.
        JSONArray array = jsonObject.optJSONArray("rows");
        if (array != null && array.length() != 0) {
            List<CasesListBean.CaseItem> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws JSONException when an element is not an object; parse
                // declares Exception, so that error leaves the method and no bean is returned.
                JSONObject object = array.getJSONObject(i);
                if (object != null) {
                    CasesListBean.CaseItem moodItem = new CasesListBean.CaseItem();

                    moodItem.content=object.optString("content");
                    moodItem.cover=object.optString("cover");
                    moodItem.createTime=object.optString("createTime");
                    moodItem.designerId=object.optInt("designerId");

                    // optJSONObject returns null when the key is absent or is not an object, so
                    // designerInfo stays null and the adapter shows an empty name.
                    JSONObject designerObject = object.optJSONObject("designerInfo");
                    if(designerObject!=null){
                        CasesListBean.CaseItem.Designer designer = new CasesListBean.CaseItem.Designer();
                        designer.address=designerObject.optInt("address");
                        designer.artworkCount=designerObject.optInt("artworkCount");
                        designer.authStatus=designerObject.optInt("authStatus");
                        designer.avatar=designerObject.optString("avatar");
                        designer.customerCount=designerObject.optInt("customerCount");
                        // optDouble returns NaN for a missing key, unlike optInt, which returns 0,
                        // so distance, the prices and score can be NaN.
                        designer.distance=designerObject.optDouble("distance");
                        designer.fansCount=designerObject.optInt("fansCount");
                        designer.gender=designerObject.optInt("gender");
                        designer.id=designerObject.optInt("id");
                        designer.likedCount=designerObject.optInt("likedCount");
                        designer.maxPrice=designerObject.optDouble("maxPrice");
                        designer.memberId=designerObject.optInt("memberId");
                        designer.minPrice=designerObject.optDouble("minPrice");
                        designer.nickname=designerObject.optString("nickname");
                        designer.online=designerObject.optInt("online");
                        designer.score=designerObject.optDouble("score");
                        designer.subscribe=designerObject.optInt("subscribe");
                        designer.videoCount=designerObject.optInt("videoCount");
                        designer.workExperience=designerObject.optString("workExperience");
                        designer.workMode=designerObject.optInt("workMode");
                        designer.workYears=designerObject.optString("workYears");
                        moodItem.designerInfo=designer;
                    }

                    moodItem.factoryId=object.optInt("factoryId");
                    // Same handling as designerInfo: factoryInfo stays null unless an object is
                    // present.
                    JSONObject factoryObject = object.optJSONObject("factoryInfo");
                    if(factoryObject!=null){
                        CasesListBean.CaseItem.Factory factory = new CasesListBean.CaseItem.Factory();
                        factory.avatar=factoryObject.optString("avatar");
                        factory.baseId=factoryObject.optInt("baseId");
                        factory.gender=factoryObject.optInt("gender");
                        factory.id=factoryObject.optInt("id");
                        factory.imId=factoryObject.optString("imId");
                        factory.nickname=factoryObject.optString("nickname");
                        factory.online=factoryObject.optInt("online");
                        factory.subscribe=factoryObject.optInt("subscribe");
                        factory.type=factoryObject.optInt("type");
                        factory.uid=factoryObject.optString("uid");
                        moodItem.factoryInfo=factory;
                    }

                    moodItem.id=object.optInt("id");
                    moodItem.title=object.optString("title");

                    // Items keep the order of the rows array, which is the order the adapter shows
                    // them in.
                    list.add(moodItem);
                }
            }
            // Replaces the default list only when rows had at least one element.
            moodBean.list = list;
        }
        return moodBean;
    }
}
