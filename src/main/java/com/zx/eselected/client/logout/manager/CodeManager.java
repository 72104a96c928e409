/*
 * Builds and returns the request that asks the server to send a captcha to a phone number.
 * CodeParser turns the reply into a RenturnCaptchaPhoneBen, and CodePresenter subscribes to the
 * returned Observable.
 */
package com.zx.eselected.client.logout.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.logout.entity.RenturnCaptchaPhoneBen;
import com.zx.eselected.client.logout.parser.CodeParser;

import org.json.JSONObject;

import rx.Observable;

public class CodeManager {

    public Observable<RenturnCaptchaPhoneBen> getCode( String str){
        JSONObject objec=new JSONObject();
        try {
            // Android's org.json removes a key when its value is null, so a null str gives an
            // empty body rather than a null phone.
            objec.put("phone",str);
        }catch (Exception e){

        }
        NetworkRequest commonRequest = new NetworkRequest.Builder()
                .setUrl(Constants.CAPTCHA_PHONE)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(objec)
                .setParser(new CodeParser())
                .build();
        Observable<RenturnCaptchaPhoneBen> observable = NetworkEngine.getInstance().request(commonRequest);
        return observable;
    }
}
