/*
 * Wraps the member-address endpoints. Each method builds a NetworkRequest from a URL in Constants,
 * an HTTP method, an optional JSON body or query, and a response parser. It then hands the request
 * to the NetworkEngine singleton and returns the resulting RxJava 1 Observable, typed by that
 * parser. The methods share no state, so they can be called in any order. Add and modify build the
 * same nested location object; delete, set-default and details put the id in the URL path, and the
 * list call pages through query parameters.
 */
package com.zx.eselected.client.mine.address.manger;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.mine.address.parser.AddressListDetailsParser;
import com.zx.eselected.client.mine.address.parser.AddressListParser;
import com.zx.eselected.client.mine.address.parser.DeleteAddressResultParser;
import com.zx.eselected.client.mine.address.parser.ModifyAddressParser;
import com.zx.eselected.client.mine.address.parser.ModifyDefaultParser;
import com.zx.eselected.client.mine.address.parser.NewAddressParser;
import com.zx.eselected.client.mine.newaddress.entity.AddressListBean;
import com.zx.eselected.client.mine.newaddress.entity.ModifyDefaultBen;
import com.zx.eselected.client.mine.newaddress.entity.ReturnAddressDetailsBen;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * Holds no fields, so any instance behaves the same and one can be created per call.
 */
public class AddressManager {


    /**
     * 新增地址
     */
    public Observable<ReturnOperationSuccessfulBen> getNewAddress(Integer defaultStatus, String name, String phone, String postCode,
                                                                  String address, String area, String city,
                                                                  double lat, double lon, String province) {
        try {
            // Coordinates and region names go into a nested location object, kept separate from
            // the contact fields at the top level of the body.
            JSONObject locationJson = new JSONObject();
            locationJson.put("address", address);
            locationJson.put("lon", lon);
            locationJson.put("area", area);
            locationJson.put("province", province);
            locationJson.put("city", city);
            // Android's JSONObject.put with a double throws JSONException for NaN or infinite
            // values, so a NaN lat or lon ends in the RuntimeException below.
            locationJson.put("lat", lat);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("location", locationJson);
            // In Android's org.json, putting a null value removes the key, so a null name, phone,
            // postCode or defaultStatus is left out of the body rather than sent as null.
            jsonObject.put("name", name);
            jsonObject.put("phone", phone);
            jsonObject.put("postCode", postCode);
            jsonObject.put("defaultStatus", defaultStatus);
            NetworkRequest request = new NetworkRequest.Builder()
                    .setUrl(Constants.MEMBERADDRESS_MINE_ADD)
                    .setMethod(NetworkRequest.Method.POST)
                    .setJSONObj(jsonObject)
                    .setParser(new NewAddressParser())
                    .build();
            return NetworkEngine.getInstance().request(request);
        } catch (JSONException e) {
            // This failure reaches the caller synchronously, as a thrown exception, rather than
            // through the Observable's error channel.
            throw new RuntimeException(e);
        }
    }

    /**
     * 删除地址
     */
    public Observable<ReturnOperationSuccessfulBen> getDeleteAddress(Long id) {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBERADDRESS_MINE_DELETE+id)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new DeleteAddressResultParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 修改地址
     */
    public Observable<ReturnOperationSuccessfulBen> getModifyAddress(Integer defaultStatus, String name, String phone, String postCode,
                                                                     String address, String area, String city,
                                                                     double lat, double lon, String province, Integer status, Long id) {
        try {
            JSONObject locationJson = new JSONObject();
            locationJson.put("address", address);
            locationJson.put("lon", lon);
            locationJson.put("area", area);
            locationJson.put("province", province);
            locationJson.put("city", city);
            locationJson.put("lat", lat);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("location", locationJson);
            jsonObject.put("name", name);
            // In addition to the fields the add call sends, the edit body carries status and the
            // id of the record being changed.
            jsonObject.put("status", status);
            jsonObject.put("phone", phone);
            jsonObject.put("id", id);
            jsonObject.put("postCode", postCode);
            jsonObject.put("defaultStatus", defaultStatus);
            // Edits go to a separate endpoint from adds, and the response is read by
            // ModifyAddressParser.
            NetworkRequest request = new NetworkRequest.Builder()
                    .setUrl(Constants.MEMBERADDRESS_MINE_OPTIONAL)
                    .setMethod(NetworkRequest.Method.POST)
                    .setJSONObj(jsonObject)
                    .setParser(new ModifyAddressParser())
                    .build();
            return NetworkEngine.getInstance().request(request);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public Observable<AddressListBean> getAddressList(int pageNum, int pageSize) {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBERADDRESS_MINE_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .addQuery("pageSize", pageSize+"")
                .addQuery("pageNum", pageNum+"")
                .setParser(new AddressListParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<ModifyDefaultBen> getModifyDefault(Long id) {
        // Posts with no body, so the id in the path is the only thing that selects the address.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBERADDRESS_MINE_DEFAULT+id)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new ModifyDefaultParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 获取地址详情
     */
    public Observable<ReturnAddressDetailsBen> getAddressDetails(Long id) {
        // A GET on the base address path followed by the id, parsed into ReturnAddressDetailsBen.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBERADDRESS_MINE+id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new AddressListDetailsParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
