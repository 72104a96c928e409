/*
 * Builds the JSON body for adding an address and returns the network engine's Observable for a
 * POST to the add endpoint, whose response AddsParser turns into a ReturnOperationSuccessfulBen.
 */
package com.zx.eselected.client.mine.newaddress.add;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class AddsManager {
    public Observable<ReturnOperationSuccessfulBen> getNewAddressData(Integer defaultStatus, String name,
                                                                      String phone, String postCode,
                                                                      String detailAddress, String mCurDistrict,
                                                                      String mCurCity, double mCurLat,
                                                                      double mCurLon, String mCurProvince) {

        try {

            // Location fields go into a nested object under "location"; the form's detail text
            // travels there as "address" and the district as "area".
            JSONObject loca = new JSONObject();

            loca.put("address",detailAddress);
            loca.put("lon",mCurLon);
            loca.put("area",mCurDistrict);
            loca.put("province",mCurProvince);
            loca.put("city",mCurCity);
            loca.put("lat",mCurLat);


            // Top-level body: location, name, phone, postCode and defaultStatus, which the add
            // screen sets to 1 for default and 0 otherwise.
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("location",loca);
            jsonObject.put("name",name);
            jsonObject.put("phone",phone);

            jsonObject.put("postCode",postCode);
            jsonObject.put("defaultStatus",defaultStatus);

            NetworkRequest request = new NetworkRequest.Builder()
                    .setUrl(Constants.MEMBERADDRESS_MINE_ADD)
                    .setMethod(NetworkRequest.Method.POST)
                    .setJSONObj(jsonObject)
                    .setParser(new AddsParser())
                    .build();
            return NetworkEngine.getInstance().request(request);
        } catch (JSONException e) {
            // org.json rejects NaN or infinite doubles for lat and lon with JSONException; it is
            // rethrown unchecked, so it reaches the caller directly instead of through the
            // Observable's onError.
            throw new RuntimeException(e);
        }
    }
}
