/*
 * Turns the JSON body of the recommendation page request into a HomeRecommendListBean: first the
 * top-level code, msg and total, then one RecommendItem per element of the rows array. For each
 * row it reads the artwork and designer objects independently of type, copying fields one by one.
 * Keys missing from the JSON fall back to the org.json defaults: 0 for ints, an empty string for
 * strings, and NaN for doubles unless a fallback is given. Malformed JSON makes the JSONObject
 * constructor throw out of parse.
 */
package com.zx.eselected.client.home.newhome;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeRecommendListParser implements IBaseParser<HomeRecommendListBean> {

    @Override
    public HomeRecommendListBean parse(String result) throws Exception {
        // An empty or null body returns null, which the presenter reports as no data.
        if (TextUtils.isEmpty(result)) {
            return null;
        }

        HomeRecommendListBean bean = new HomeRecommendListBean();

        JSONObject jsonObj = new JSONObject(result);
        // code and msg are stored as read; the rows are parsed whatever the code is.
        int code = jsonObj.optInt("code");
        String msg = jsonObj.optString("msg");
        bean.code = code;
        bean.msg = msg;
        // A missing total reads as 0, so the presenter's check 1 * 20 >= 0 treats the first
        // non-empty page as the last.
        bean.total = jsonObj.optInt("total");
        JSONArray array = jsonObj.optJSONArray("rows");
        // Returning here leaves list null, so the presenter shows its no-data tip.
        if (array == null || array.length() == 0) {
            return bean;
        }

        List<HomeRecommendListBean.RecommendItem> listBeans = new ArrayList<>();
        HomeRecommendListBean.RecommendItem info;
        JSONObject tempObj;
        for (int i = 0; i < array.length(); i++) {
            // getJSONObject throws if an element is not an object, so a single bad row makes the
            // whole page fail.
            tempObj = array.getJSONObject(i);
            if (tempObj != null) {
                info = new HomeRecommendListBean.RecommendItem();
                info.type = tempObj.optInt("type");
                // Both artwork and designer are parsed whenever present, whatever type says; the
                // adapter later uses only the one that type selects.
                JSONObject infoObj = tempObj.optJSONObject("artwork");
                if (infoObj != null) {
                    HomeRecommendListBean.RecommendItem.DesignerWork artwork = new HomeRecommendListBean.RecommendItem.DesignerWork();
                    artwork.collectCount = infoObj.optInt("collectCount");
                    artwork.collectStatus = infoObj.optInt("collectStatus");
                    artwork.descr = infoObj.optString("descr");
                    artwork.title = infoObj.optString("title");
                    artwork.styleText = infoObj.optString("styleText");
                    artwork.typeText = infoObj.optString("typeText");
                    artwork.designerId = infoObj.optInt("designerId");
                    // Same field mapping as the top-level designer below, so a change to Designer
                    // must be made in both places.
                    JSONObject desingerInfo = infoObj.optJSONObject("designerInfo");
                    if (desingerInfo != null) {
                        HomeRecommendListBean.RecommendItem.Designer designer = new HomeRecommendListBean.RecommendItem.Designer();
                        designer.address = desingerInfo.optInt("address");
                        designer.artworkCount = desingerInfo.optInt("artworkCount");
                        designer.authStatus = desingerInfo.optInt("authStatus");
                        designer.avatar = desingerInfo.optString("avatar");
                        designer.customerCount = desingerInfo.optInt("customerCount");
                        // optDouble without a fallback gives NaN when the key is missing.
                        designer.distance = desingerInfo.optDouble("distance");
                        designer.fansCount = desingerInfo.optInt("fansCount");
                        designer.gender = desingerInfo.optInt("gender");
                        designer.id = desingerInfo.optInt("id");
                        designer.likedCount = desingerInfo.optInt("likedCount");
                        designer.maxPrice = desingerInfo.optDouble("maxPrice");
                        designer.memberId = desingerInfo.optInt("memberId");
                        designer.minPrice = desingerInfo.optDouble("minPrice");
                        designer.nickname = desingerInfo.optString("nickname");
                        designer.online = desingerInfo.optInt("online");
                        designer.score = desingerInfo.optDouble("score");
                        designer.subscribe = desingerInfo.optInt("subscribe");
                        designer.videoCount = desingerInfo.optInt("videoCount");
                        designer.workExperience = desingerInfo.optString("workExperience");
                        designer.workMode = desingerInfo.optInt("workMode");
                        designer.workYears = desingerInfo.optString("workYears");
                        artwork.designerInfo = designer;
                    }
                    artwork.id = infoObj.optInt("id");
                    JSONObject infoLoc = infoObj.optJSONObject("location");
                    if (infoLoc != null) {
                        HomeRecommendListBean.RecommendItem.LocationInfo loc = new HomeRecommendListBean.RecommendItem.LocationInfo();
                        loc.address = infoLoc.optString("address");
                        loc.area = infoLoc.optString("area");
                        loc.city = infoLoc.optString("city");
                        loc.country = infoLoc.optString("country");
                        loc.lat = infoLoc.optDouble("lat");
                        loc.lon = infoLoc.optDouble("lon");
                        loc.province = infoLoc.optString("province");
                        loc.regionId = infoLoc.optInt("regionId");
                        artwork.location = loc;
                    }
                    // The explicit fallback of 0 makes missing work prices and scores read as 0,
                    // unlike the designer doubles, which read as NaN.
                    artwork.maxPrice = infoObj.optDouble("maxPrice", 0);
                    artwork.mediaContent = infoObj.optString("mediaContent");
                    artwork.mediaCover = infoObj.optString("mediaCover");
                    artwork.mediaType = infoObj.optInt("mediaType");
                    artwork.minPrice = infoObj.optDouble("minPrice", 0);
                    artwork.publishTime = infoObj.optString("publishTime");
                    artwork.score = infoObj.optDouble("score", 0);

                    artwork.style = infoObj.optString("style");
                    // A string field of the work itself, separate from the row's int type read
                    // above.
                    artwork.type = infoObj.optString("type");
                    info.artwork = artwork;
                }

                JSONObject designerObj = tempObj.optJSONObject("designer");
                if (designerObj != null) {
                    HomeRecommendListBean.RecommendItem.Designer designer = new HomeRecommendListBean.RecommendItem.Designer();
                    designer.address = designerObj.optInt("address");
                    designer.artworkCount = designerObj.optInt("artworkCount");
                    designer.authStatus = designerObj.optInt("authStatus");
                    designer.avatar = designerObj.optString("avatar");
                    designer.customerCount = designerObj.optInt("customerCount");
                    designer.distance = designerObj.optDouble("distance");
                    designer.fansCount = designerObj.optInt("fansCount");
                    designer.gender = designerObj.optInt("gender");
                    designer.id = designerObj.optInt("id");
                    designer.likedCount = designerObj.optInt("likedCount");
                    designer.maxPrice = designerObj.optDouble("maxPrice");
                    designer.memberId = designerObj.optInt("memberId");
                    designer.minPrice = designerObj.optDouble("minPrice");
                    designer.nickname = designerObj.optString("nickname");
                    designer.online = designerObj.optInt("online");
                    designer.score = designerObj.optDouble("score");
                    designer.subscribe = designerObj.optInt("subscribe");
                    designer.videoCount = designerObj.optInt("videoCount");
                    designer.workExperience = designerObj.optString("workExperience");
                    designer.workMode = designerObj.optInt("workMode");
                    designer.workYears = designerObj.optString("workYears");
                    info.designer = designer;
                }
                // Rows are kept in the order the server sent them.
                listBeans.add(info);
            }
        }

        bean.list = listBeans;

        return bean;
    }
}
