/*
 * Builds JSON bodies for saving measurer profile fields and wraps each one in a POST to
 * Constants.CLIENT_MEASURE_MINE_MEASURER_OPTIONAL, parsed by MeasureSideInformationParser. All
 * three methods use that same URL and differ only in which keys the body carries: everything, the
 * avatar alone, or everything except the avatar. Each returns the Observable from NetworkEngine
 * for a presenter to schedule and subscribe to.
 */
package com.zx.eselected.measure.measureinformation;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import java.math.BigDecimal;

import org.json.JSONObject;

import rx.Observable;

public class MeasureSideInformationManager {

    /**
     * The body has the shape {nickname, location:{address, area, city, lat, lon, province},
     * workExperience, avatar}. JSONObject.put drops a key whose value is null, so a null avatar
     * sends no avatar field at all. If a put throws, the empty catch means the partly filled body
     * is still sent.
     */
    public Observable<MeasureSideInformationResult> getMeasureSideInformation(String avatar, String nickname, String address, String area, String city, BigDecimal lat, BigDecimal lon, String province, String workExperience) {
        JSONObject jObj = new JSONObject();
        try {
            JSONObject jLocationObj = new JSONObject();
            jLocationObj.put("address", address);
            jLocationObj.put("area", area);
            jLocationObj.put("city", city);
            // BigDecimal is a Number, so lat and lon are written as JSON numbers, not strings.
            jLocationObj.put("lat", lat);
            jLocationObj.put("lon", lon);
            jLocationObj.put("province", province);
            jObj.put("nickname", nickname);
            jObj.put("location", jLocationObj);
            jObj.put("workExperience", workExperience);
            jObj.put("avatar", avatar);
        } catch (Exception e) {

        }


        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_MEASURE_MINE_MEASURER_OPTIONAL)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jObj)
                .setParser(new MeasureSideInformationParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }

    /**
     * Uses the same URL as the other two methods, with a body of just {"avatar": ...}; a null
     * avatar sends an empty object.
     */
    public Observable<MeasureSideInformationResult> getAvatar(String avatar) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("avatar", avatar);
        } catch (Exception e) {

        }


        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_MEASURE_MINE_MEASURER_OPTIONAL)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jObj)
                .setParser(new MeasureSideInformationParser())
                .build();

        return NetworkEngine.getInstance().request(request);

    }

    /**
     * Same body as getMeasureSideInformation without the avatar key.
     * NewMeasureSideInformationPresenter.setOtherInformationData calls it for the submit button.
     */
    public Observable<MeasureSideInformationResult> getOtherInformation(String nickname, String address, String area, String city, BigDecimal lat, BigDecimal lon, String province, String workExperience) {
        JSONObject jObj = new JSONObject();
        try {
            JSONObject jLocationObj = new JSONObject();
            jLocationObj.put("address", address);
            jLocationObj.put("area", area);
            jLocationObj.put("city", city);
            jLocationObj.put("lat", lat);
            jLocationObj.put("lon", lon);
            jLocationObj.put("province", province);
            jObj.put("nickname", nickname);
            jObj.put("location", jLocationObj);
            jObj.put("workExperience", workExperience);
        } catch (Exception e) {

        }


        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_MEASURE_MINE_MEASURER_OPTIONAL)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jObj)
                .setParser(new MeasureSideInformationParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }
}
