/*
 * Posts a factory entry application to FACTORY_MINE_ENTERAPPLY_ADD, the URL EnterApplyAddManager's
 * factory method also uses, but with a different set of fields and parsed into the shared
 * CommonResultBean.
 */
package com.zx.eselected.client.mine.enterapply.authentication.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;

import org.json.JSONObject;

import rx.Observable;

public class FactoryEntryDataManager {
    /**
     * Adds serviceLicense and a phone number to the EnterApplyAddManager factory fields and does
     * not send businessProduct. Lat and lon are double here.
     */
    public Observable<CommonResultBean> getFactoryMineEnterapplyAdd(String businessLicense, String corporationIdCard,
                                                                    String address, String area, String city,
                                                                    double lat, double lon, String province,
                                                                    String name, String post, String postCertify,
                                                                    String serviceLicense, String phone) {
        JSONObject jsonObject = new JSONObject();
        // Location is attached to the body only after all six of its fields are set. A NaN lat
        // throws at its put before location is attached, so the body is still empty.
        try {
            JSONObject jsonObjectLocation = new JSONObject();
            jsonObjectLocation.put("address", address);
            jsonObjectLocation.put("area", area);
            jsonObjectLocation.put("city", city);
            jsonObjectLocation.put("lat", lat);
            jsonObjectLocation.put("lon", lon);
            jsonObjectLocation.put("province", province);

            jsonObject.put("location", jsonObjectLocation);
            jsonObject.put("businessLicense", businessLicense);
            jsonObject.put("corporationIdCard", corporationIdCard);
            jsonObject.put("name", name);
            jsonObject.put("post", post);
            jsonObject.put("postCertify", postCertify);
            jsonObject.put("serviceLicense", serviceLicense);
            // The phone parameter is sent under the key servicePhone.
            jsonObject.put("servicePhone", phone);
        } catch (Exception e) {

        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.FACTORY_MINE_ENTERAPPLY_ADD)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new CommonResultParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
