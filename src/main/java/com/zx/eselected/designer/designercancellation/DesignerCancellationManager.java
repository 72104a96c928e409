/*
 * Builds the three POST requests of designer account cancellation: sending a verification code to
 * a phone, submitting that code with its uuid, and cancelling the account. Each method sets the
 * URL, method, optional JSON body and result parser on a NetworkRequest. It then returns the
 * Observable that NetworkEngine gives for that request.
 */
package com.zx.eselected.designer.designercancellation;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.designer.designercancellation.entity.DesignerCancellationResult;
import com.zx.eselected.designer.designercancellation.entity.DesignerCancellationVerificationResult;
import com.zx.eselected.designer.designercancellation.entity.DesignerPhoneNumberResult;
import com.zx.eselected.designer.designercancellation.parser.DesignerCancellationParser;
import com.zx.eselected.designer.designercancellation.parser.DesignerCancellationVerificationParser;
import com.zx.eselected.designer.designercancellation.parser.DesignerPhoneNumberParser;

import org.json.JSONObject;

import rx.Observable;

public class DesignerCancellationManager {
    /**
     * 获取设计师注销验证码
     */
    public Observable<DesignerCancellationVerificationResult> getDesignerCancellationVerification(String phone){
        JSONObject json = new JSONObject();
        try {

            // The number is prefixed with +86 before sending, so a null phone becomes the text
            // +86null through string concatenation. Any exception from put is swallowed, and the
            // request is still built.
            json.put("phone", "+86" + phone);

        }catch (Exception err){

        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CAPTCHA_PHONE)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(json)
                .setParser(new DesignerCancellationVerificationParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 提交验证码
     */
    public Observable<DesignerPhoneNumberResult> getDesignerPhoneNumber(String code,String uuid){
        JSONObject json = new JSONObject();
        try {

            // org.json removes a key when put is given null, so a null code or uuid is left out of
            // the body instead of being sent as null.
            json.put("code", code);
            json.put("uuid", uuid);

        }catch (Exception err){

        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBERINFO_MODIFYPHONE)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(json)
                .setParser(new DesignerPhoneNumberParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 注销设计师账号
     */
    public Observable<DesignerCancellationResult> getDesignerCancellation(){

        // No JSON body is attached; only the URL, method and parser are set.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_MEMBER_MINE_DESIGNER_DESTROY)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new DesignerCancellationParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

}
