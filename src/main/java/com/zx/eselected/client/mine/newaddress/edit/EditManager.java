/*
 * Builds the requests behind the address edit screen: fetching one address, saving an edited
 * address, deleting one and making one the default. Each returns the Observable from
 * NetworkEngine, with a parser that maps the reply to its bean. The fetch is a GET, and delete and
 * set-default are POSTs without a body; all three append the id to a URL constant. Saving POSTs a
 * JSON body.
 */
package com.zx.eselected.client.mine.newaddress.edit;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.mine.newaddress.entity.ModifyDefaultBen;
import com.zx.eselected.client.mine.newaddress.entity.ReturnAddressDetailsBen;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class EditManager {
    //    查看
    public Observable<ReturnAddressDetailsBen> getAddressDetailsData(Long id) {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBERADDRESS_MINE + id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new DetailsParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    //    修改
    public Observable<ReturnOperationSuccessfulBen> getModifyAddressDta(Integer defaultStatus, String name,
                                                                        String phone, String postCode, String address, String area, String city,
                                                                        double lat, double lon, String province, Integer status, Long id) {
        try {
            // The body nests address, area, city, province and the coordinates under "location".
            // Name, phone, postCode, status, defaultStatus and id sit at the top level.
            JSONObject location = new JSONObject();
            location.put("address", address);
            location.put("lon", lon);
            location.put("area", area);
            location.put("province", province);
            location.put("city", city);
            location.put("lat", lat);
            JSONObject object = new JSONObject();
            object.put("location", location);
            object.put("name", name);
            // org.json's put drops the key when the value is null, so a status that is still null
            // on submit leaves "status" out of the body.
            object.put("status", status);
            object.put("phone", phone);
            object.put("id", id);
            object.put("postCode", postCode);
            object.put("defaultStatus", defaultStatus);
            NetworkRequest request = new NetworkRequest.Builder()
                    .setUrl(Constants.MEMBERADDRESS_MINE_OPTIONAL)
                    .setMethod(NetworkRequest.Method.POST)
                    .setJSONObj(object)
                    .setParser(new EditParser())
                    .build();
            return NetworkEngine.getInstance().request(request);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    //    删除
    public Observable<ReturnOperationSuccessfulBen> getDeleteAddressDta(Long id) {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBERADDRESS_MINE_DELETE + id)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new DeleteParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    //    设为默认
    public Observable<ModifyDefaultBen> getModifyDefaultData(Long id) {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBERADDRESS_MINE_DEFAULT + id)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new DefaultParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

}
