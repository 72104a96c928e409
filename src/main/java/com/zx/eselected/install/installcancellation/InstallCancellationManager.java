/*
 * Builds the three POST requests of the cancellation flow and returns them as Observables from the
 * shared NetworkEngine. Nothing is subscribed here; the presenter decides threads and handles
 * results. Each request has its own parser, so every Observable emits a typed result. The calls
 * are used in order: send a code to a phone, check that code with the uuid returned by the first
 * step, then request the cancellation itself.
 */
package com.zx.eselected.install.installcancellation;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.install.installcancellation.entity.InstallCancellationResult;
import com.zx.eselected.install.installcancellation.entity.InstallCancellationVerificationResult;
import com.zx.eselected.install.installcancellation.entity.InstallPhoneNumberResult;
import com.zx.eselected.install.installcancellation.parser.InstallCancellationParser;
import com.zx.eselected.install.installcancellation.parser.InstallCancellationVerificationParser;
import com.zx.eselected.install.installcancellation.parser.InstallPhoneNumberParser;

import org.json.JSONObject;

import rx.Observable;

public class InstallCancellationManager {

    public Observable<InstallCancellationVerificationResult> getInstallCancellationVerification(String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The number is sent with the mainland China prefix, so an input of 13800000000 is
            // posted as +8613800000000. The input must therefore be typed without its own prefix.
            jsonObject.put("phone","+86" + phone);
        } catch (Exception e) {
        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CAPTCHA_PHONE)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new InstallCancellationVerificationParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * The uuid pairs this code with the earlier verification response, so it must be the uuid from
     * getInstallCancellationVerification's result.
     */
    public Observable<InstallPhoneNumberResult> getInstallPhoneNumber(String code,String uuid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code",code);
            jsonObject.put("uuid",uuid);
        } catch (Exception e) {
        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBERINFO_MODIFYPHONE)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new InstallPhoneNumberParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }


    /**
     * Takes no arguments and sets no JSON body, so the request carries only what NetworkEngine
     * adds on its own.
     */
    public Observable<InstallCancellationResult> getInstallCancellation() {

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_MEMBER_MINE_INSTALLER_DESTROY)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new InstallCancellationParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

}
