/*
 * Builds the POST that sends a verification code together with its uuid to the
 * MEMBERINFO_MODIFYPHONE endpoint. It returns NetworkEngine's Observable for
 * MemberInfoVerifyPhonePresenter to subscribe to.
 */
package com.zx.eselected.client.logout.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.logout.entity.ReturnLogoutBen;
import com.zx.eselected.client.logout.parser.LogoutParser;

import org.json.JSONObject;

import rx.Observable;

public class MemberInfoVerifyPhoneManager {

    public Observable<ReturnLogoutBen> getVerifyPhone(String code, String uuid){
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            // A null code or uuid drops that key from the body, because org.json's put removes the
            // mapping for a null value.
            json.put("uuid", uuid);
        }catch (Exception e){

        }
        // The reply is read by LogoutParser, so it arrives as a ReturnLogoutBen, the same type the
        // cancellation calls return.
        NetworkRequest commonRequest = new NetworkRequest.Builder()
                .setUrl( Constants.MEMBERINFO_MODIFYPHONE)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(json)
                .setParser(new LogoutParser())
                .build();
        Observable<ReturnLogoutBen> observable = NetworkEngine.getInstance().request(commonRequest);
        return observable;
    }
}
