/*
 * Builds the three POST requests behind measurer account cancellation and returns them as RxJava
 * Observables for the presenter to subscribe to. The usual order is: request an SMS code for a
 * phone, check that code together with the uuid from the first response, then send the
 * cancellation itself. Each method pairs an endpoint constant with its own parser, so each
 * observable emits that call's typed result.
 */
package com.zx.eselected.measure.measurecancellation;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.measure.measurecancellation.entity.MeasureCancellationResult;
import com.zx.eselected.measure.measurecancellation.entity.MeasureCancellationVerificationResult;
import com.zx.eselected.measure.measurecancellation.entity.MeasurePhoneNumberResult;
import com.zx.eselected.measure.measurecancellation.parser.MeasureCancellationParser;
import com.zx.eselected.measure.measurecancellation.parser.MeasureCancellationVerificationParser;
import com.zx.eselected.measure.measurecancellation.parser.MeasurePhoneNumberParser;

import org.json.JSONObject;

import rx.Observable;

public class MeasureCancellationManager {

    public Observable<MeasureCancellationVerificationResult> getMeasureCancellationVerification(String s) {
        JSONObject jsonObj = new JSONObject();
        try {
            // The number is sent with +86 prepended, so the caller passes the bare local digits;
            // for input 123 the body holds phone +86123.
            jsonObj.put("phone", "+86"+s);
        } catch (Exception e) {
        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CAPTCHA_PHONE)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObj)
                .setParser(new MeasureCancellationVerificationParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<MeasurePhoneNumberResult> getMeasurePhoneNumber(String code, String uuid) {
        JSONObject jsonObj = new JSONObject();
        try {
            // code is the SMS code the user typed and uuid the value from the send-code response;
            // both go in one JSON body.
            jsonObj.put("code", code);
            jsonObj.put("uuid", uuid);
        } catch (Exception e) {
        }

        return NetworkEngine.getInstance().request(new NetworkRequest.Builder()
                .setUrl(Constants.MEMBERINFO_MODIFYPHONE)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObj)
                .setParser(new MeasurePhoneNumberParser())
                .build());
    }

    public Observable<MeasureCancellationResult> getMeasureCancellation() {
        // No JSON body is set; this request carries only the endpoint, the method and the parser.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_MEASURE_MINE_MEASURER_DESTROY)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new MeasureCancellationParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }
}
