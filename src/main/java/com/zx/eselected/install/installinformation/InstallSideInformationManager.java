/*
 * Builds the JSON bodies that save installer profile data and sends each one as a POST to
 * Constants.CLIENT_INSTALL_MINE_INSTALLER_OPTIONAL through NetworkEngine. The three methods differ
 * only in which fields they include: everything with the avatar, the avatar alone, or everything
 * but the avatar. Each reply is decoded by InstallSideInformationParser, and the caller chooses
 * threads by how it subscribes to the returned Observable.
 */
package com.zx.eselected.install.installinformation;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import java.math.BigDecimal;

import org.json.JSONObject;

import rx.Observable;

public class InstallSideInformationManager {

    public Observable<InstallSideInformationResult> getInstallSideInformation(String avatar,
                                                                              String nickname,
                                                                              String address,
                                                                              String area,
                                                                              String city,
                                                                              BigDecimal lat,
                                                                              BigDecimal lon,
                                                                              String province,
                                                                              String workExperience) {

        // Body shape: nickname, workExperience and avatar sit at the top level, while the address
        // parts plus lat and lon are nested under location, e.g.
        // {"nickname":"A","location":{"city":"B","lat":30.1,…},…}.
        JSONObject jsonParams = new JSONObject();
        try {
            JSONObject mapJson = new JSONObject();
            // With org.json, putting a null value removes the key, so a null address part or name
            // is left out of the body rather than sent as null.
            mapJson.put("address", address);
            mapJson.put("area", area);
            mapJson.put("city", city);
            mapJson.put("lat", lat);
            mapJson.put("lon", lon);
            mapJson.put("province", province);
            jsonParams.put("nickname", nickname);
            jsonParams.put("location", mapJson);
            jsonParams.put("workExperience", workExperience);
            jsonParams.put("avatar", avatar);
        } catch (Exception e) {
        }

        // Any exception from put is swallowed, so the request still goes out with the keys added
        // before it.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_INSTALL_MINE_INSTALLER_OPTIONAL)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonParams)
                .setParser(new InstallSideInformationParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * Sends a body holding only the avatar key, so saving a new picture does not resend the
     * nickname, description or location.
     */
    public Observable<InstallSideInformationResult> getAvatar(String avatar) {

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("avatar", avatar);
        } catch (Exception e) {
        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_INSTALL_MINE_INSTALLER_OPTIONAL)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonParams)
                .setParser(new InstallSideInformationParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * Builds the same body as getInstallSideInformation minus the avatar key, so a text edit
     * leaves the picture out of the request.
     */
    public Observable<InstallSideInformationResult> getOtherInformation(
                                                                              String nickname,
                                                                              String address,
                                                                              String area,
                                                                              String city,
                                                                              BigDecimal lat,
                                                                              BigDecimal lon,
                                                                              String province,
                                                                              String workExperience) {

        JSONObject jsonParams = new JSONObject();
        try {
            JSONObject mapJson = new JSONObject();
            mapJson.put("address", address);
            mapJson.put("area", area);
            mapJson.put("city", city);
            mapJson.put("lat", lat);
            mapJson.put("lon", lon);
            mapJson.put("province", province);
            jsonParams.put("nickname", nickname);
            jsonParams.put("location", mapJson);
            jsonParams.put("workExperience", workExperience);
        } catch (Exception e) {
        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_INSTALL_MINE_INSTALLER_OPTIONAL)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonParams)
                .setParser(new InstallSideInformationParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }


}
