/*
 * Builds the JSON bodies for the acceptance-side profile update and returns the network engine's
 * Observable for each. All three methods POST to the same INSPECTING_MINE_ENGINEER_OPTIONAL URL
 * and parse with AcceptanceEngineerMemberEditorParser; they differ only in which fields the body
 * carries: everything, only the avatar, or everything but the avatar.
 */
package com.zx.eselected.acceptance.acceptorinformation;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import java.math.BigDecimal;

import org.json.JSONObject;

import rx.Observable;

public class AcceptanceEngineerMemberEditorManager {
    /**
     * 验收端发送-图片、昵称、个人简介、地址接口（上传时候-编辑）
     */
    public Observable<AcceptanceModificationsResult> getAcceptanceModifications(String path, String name, String mCurStreet, String mCurDistrict, String mCurCity, BigDecimal mCurLat, BigDecimal mCurLon, String mCurProvince, String description) {
        // Body shape: nickname, workExperience and avatar at the top level, with address, area,
        // city, lat, lon and province nested under location; for example street s and district d
        // become location.address = s and location.area = d.
        JSONObject obj = new JSONObject();

        try {
            JSONObject objData = new JSONObject();
            objData.put("address", mCurStreet);
            objData.put("area", mCurDistrict);
            objData.put("city", mCurCity);
            objData.put("lat", mCurLat);
            objData.put("lon", mCurLon);
            objData.put("province", mCurProvince);

            obj.put("nickname", name);
            obj.put("location", objData);
            obj.put("workExperience", description);
            obj.put("avatar", path);
        } catch (Exception ignored) {
        }
        // Any put failure is swallowed above, so this request is still built with whatever keys
        // were added before it.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.INSPECTING_MINE_ENGINEER_OPTIONAL)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(obj)
                .setParser(new AcceptanceEngineerMemberEditorParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 验收端发送图片
     */
    public Observable<AcceptanceModificationsResult> getAvatar(String path) {
        // The body holds only the avatar key, as in {"avatar": path}, with no nickname or
        // location.
        JSONObject obj = new JSONObject();
        try {
            obj.put("avatar", path);
        } catch (Exception ignored) {
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.INSPECTING_MINE_ENGINEER_OPTIONAL)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(obj)
                .setParser(new AcceptanceEngineerMemberEditorParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
    /**
     * 验收端发送（昵称、地址、个人简介）
     */
    public Observable<AcceptanceModificationsResult> getOtherInformation( String name, String mCurStreet, String mCurDistrict, String mCurCity, BigDecimal mCurLat, BigDecimal mCurLon, String mCurProvince, String description) {
        // Same body as getAcceptanceModifications minus the avatar key, so nickname,
        // workExperience and location are sent alone.
        JSONObject obj = new JSONObject();

        try {
            JSONObject objData = new JSONObject();
            objData.put("address", mCurStreet);
            objData.put("area", mCurDistrict);
            objData.put("city", mCurCity);
            objData.put("lat", mCurLat);
            objData.put("lon", mCurLon);
            objData.put("province", mCurProvince);

            obj.put("nickname", name);
            obj.put("location", objData);
            obj.put("workExperience", description);
        } catch (Exception ignored) {
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.INSPECTING_MINE_ENGINEER_OPTIONAL)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(obj)
                .setParser(new AcceptanceEngineerMemberEditorParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

}
