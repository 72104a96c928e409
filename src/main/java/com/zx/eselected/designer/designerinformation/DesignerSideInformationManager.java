/*
 * Builds JSON bodies for three POST requests to the same endpoint,
 * Constants.CLIENT_DESIGN_MINE_DESIGNER_OPTIONAL, and returns NetworkEngine's Observable of
 * DesignerSideInformationResult, parsed by DesignerSideInformationParser. The full variant sends
 * nickname, workExperience, avatar and a nested location object with address, area, city, lat, lon
 * and province. The avatar variant sends only avatar. The third variant sends everything except
 * the avatar and takes coordinates as doubles. Each JSON build error is swallowed, and the request
 * is still built with whatever keys were added before the error.
 */
package com.zx.eselected.designer.designerinformation;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import java.math.BigDecimal;

import org.json.JSONObject;

import rx.Observable;

public class DesignerSideInformationManager {
    //设计师端完善信息的方法
    public Observable<DesignerSideInformationResult> getDesignerSideInformation(String avatar,
                                                                                String nickname,
                                                                                String address,
                                                                                String area,
                                                                                String city,
                                                                                BigDecimal lat,
                                                                                BigDecimal lon,
                                                                                String province,
                                                                                String workExperience) {
        // The outer body holds the top-level keys. The location is built as a separate object and
        // attached under "location".
        JSONObject jsonObjects = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("address", address);//详细地址
            jsonObject.put("area", area);//区/县
            jsonObject.put("city", city);//城市
            jsonObject.put("lat", lat);//纬度
            jsonObject.put("lon", lon);//经度
            jsonObject.put("province", province);//省份
            // With Android's org.json, putting a null value removes the key. A null nickname, for
            // example, means the body has no "nickname" entry at all.
            jsonObjects.put("nickname", nickname);//昵称
            jsonObjects.put("location", jsonObject);
            jsonObjects.put("workExperience", workExperience);//简介
            jsonObjects.put("avatar", avatar);//头像地址
        } catch (Exception ignored) {
        }

        // POST with the JSON object as the body; the response goes through
        // DesignerSideInformationParser.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_DESIGN_MINE_DESIGNER_OPTIONAL)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObjects)
                .setParser(new DesignerSideInformationParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
    /**
     * Avatar-only body, for example {"avatar":"<url>"}, sent to the same endpoint as the full
     * profile.
     */
    public Observable<DesignerSideInformationResult> getAvatar(String avatar) {
        JSONObject jsonObjects = new JSONObject();
        try {
            jsonObjects.put("avatar", avatar);//头像地址
        } catch (Exception ignored) {
        }

        NetworkRequest request = new NetworkRequest.Builder()
                        .setUrl(Constants.CLIENT_DESIGN_MINE_DESIGNER_OPTIONAL)
                        .setMethod(NetworkRequest.Method.POST)
                        .setJSONObj(jsonObjects)
                        .setParser(new DesignerSideInformationParser())
                        .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * Like getDesignerSideInformation, but without an avatar and with primitive double
     * coordinates.
     */
    public Observable<DesignerSideInformationResult> getOtherInformation(
                                                                                String nickname,
                                                                                String address,
                                                                                String area,
                                                                                String city,
                                                                                double lat,
                                                                                double lon,
                                                                                String province,
                                                                                String workExperience) {
        JSONObject jsonObjects = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("address", address);//详细地址
            jsonObject.put("area", area);//区/县
            jsonObject.put("city", city);//城市
            // put(String, double) throws for NaN or infinity. Because that exception is caught, a
            // NaN lat stops the build before anything reaches the outer object, so the request
            // body is {}.
            jsonObject.put("lat", lat);//纬度
            jsonObject.put("lon", lon);//经度
            jsonObject.put("province", province);//省份
            jsonObjects.put("nickname", nickname);//昵称
            jsonObjects.put("location", jsonObject);
            jsonObjects.put("workExperience", workExperience);//简介
        } catch (Exception ignored) {
        }

        // Same endpoint, method and parser as the other two requests; only the body differs.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_DESIGN_MINE_DESIGNER_OPTIONAL)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObjects)
                .setParser(new DesignerSideInformationParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
