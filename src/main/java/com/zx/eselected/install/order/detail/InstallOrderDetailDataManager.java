/*
 * Builds the three network requests the order detail screen uses and returns them as Observables
 * for the presenter to schedule and subscribe to. The detail call is a GET whose URL is the base
 * constant with the order ID appended, and its body is parsed by InstallOrderDetailParser. The
 * reservation and arrival calls POST small JSON bodies and share CommonResultParser.
 */
package com.zx.eselected.install.order.detail;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;

import org.json.JSONObject;

import rx.Observable;

public class InstallOrderDetailDataManager {

    public Observable<InstallOrderDetailBean> getInstallOrderDetail(String id) {
        // The ID is concatenated raw, with no separator or encoding, so the constant must already
        // end where the ID belongs.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.INSTALLER_ORDERINSTALL + id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new InstallOrderDetailParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<CommonResultBean> reservation(String bespeakTime, String orderId) {
        JSONObject object = new JSONObject();
        // A failure while filling the body is swallowed, and the request is still sent with
        // whatever fields were added.
        try {
            // Expected in the yyyy-MM-dd HH:mm:ss form that the activity's picker produces.
            object.put("bespeakTime", bespeakTime);
            object.put("orderId", orderId);
        } catch (Exception e) {

        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.INSTALLER_ORDERINSTALL_BESPEAK)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(object)
                .setParser(new CommonResultParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<CommonResultBean> doorToDoor(String orderId) {
        JSONObject object = new JSONObject();
        try {
            object.put("orderId", orderId);
        } catch (Exception e) {

        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.INSTALLER_ORDERINSTALL_ARRIVE)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(object)
                .setParser(new CommonResultParser())
                .build();
        return NetworkEngine.getInstance().request(request);

    }


}
