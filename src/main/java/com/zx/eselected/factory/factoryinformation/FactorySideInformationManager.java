/*
 * Builds POST requests for the factory profile endpoint in three variants that differ only in the
 * JSON keys they send: name, location and cover together; cover alone; or name and location. Each
 * method assembles its body, wraps it in a NetworkRequest parsed by FactorySideInformationParser,
 * and returns the Observable from NetworkEngine. Thread choice is left to the presenters that
 * subscribe.
 */
package com.zx.eselected.factory.factoryinformation;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import java.math.BigDecimal;

import org.json.JSONObject;

import rx.Observable;

public class FactorySideInformationManager {
    /**
     * The body looks like {"name":...,
     * "location":{"address","area","city","lat","lon","province"}, "cover":...}. Lat and lon go in
     * as numbers because BigDecimal is a Number, and a null argument drops its key because
     * org.json's put removes a mapping when given null.
     */
    public Observable<FactorySideInformationResult> getFactorySideInformation(String avatar,String nickname,String address,String area,String city,
                                                                              BigDecimal lat,BigDecimal lon,String province) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("address", address);
            jsonObject2.put("area", area);
            jsonObject2.put("city", city);
            jsonObject2.put("lat", lat);
            jsonObject2.put("lon", lon);
            jsonObject2.put("province", province);

            jsonObject.put("name", nickname);
            jsonObject.put("location",jsonObject2);
            jsonObject.put("cover", avatar);
        } catch (Exception ex) {

        }
        // If a put throws, the exception is swallowed and the request is still built with whatever
        // keys were added before it.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_FACTORY_MINE_INFO_OPTIONAL)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new FactorySideInformationParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 设置头像
     * @param avatar
     * @return
     */
    public Observable<FactorySideInformationResult> getAvatar(String avatar) {
        JSONObject jsonObject = new JSONObject();
        try {

            // Sends only the cover key, so no name or location goes with an avatar change.
            jsonObject.put("cover", avatar);
        } catch (Exception ex) {

        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_FACTORY_MINE_INFO_OPTIONAL)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new FactorySideInformationParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 其余资料设置
     * @param nickname
     * @param address
     * @param area
     * @param city
     * @param lat
     * @param lon
     * @param province
     * @return
     */
    public Observable<FactorySideInformationResult> getOtherinformation(String nickname,String address,String area,String city,
                                                                              BigDecimal lat,BigDecimal lon,String province) {
        // Same body as the full update minus the cover key, so a name edit doesn't send an avatar.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("address", address);
            jsonObject2.put("area", area);
            jsonObject2.put("city", city);
            jsonObject2.put("lat", lat);
            jsonObject2.put("lon", lon);
            jsonObject2.put("province", province);

            jsonObject.put("name", nickname);
            jsonObject.put("location",jsonObject2);
        } catch (Exception ex) {

        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_FACTORY_MINE_INFO_OPTIONAL)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new FactorySideInformationParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }
}
