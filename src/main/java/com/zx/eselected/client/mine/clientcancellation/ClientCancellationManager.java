/*
 * Builds the three network requests of the account-cancellation flow and returns each as an
 * Observable from the shared NetworkEngine, each with its own parser. The verification screen uses
 * them in order: it sends a code to a phone number, whose reply carries a uuid; it posts that uuid
 * back with the typed code; then it posts the cancellation request with no body. None of these
 * methods subscribes; the presenter does that.
 */
package com.zx.eselected.client.mine.clientcancellation;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.mine.clientcancellation.entity.ClientCancellationResult;
import com.zx.eselected.client.mine.clientcancellation.entity.ClientCancellationVerificationResult;
import com.zx.eselected.client.mine.clientcancellation.entity.ClientPhoneNumberResult;
import com.zx.eselected.client.mine.clientcancellation.parser.ClientCancellationParser;
import com.zx.eselected.client.mine.clientcancellation.parser.ClientCancellationVerificationParser;
import com.zx.eselected.client.mine.clientcancellation.parser.ClientPhoneNumberParser;

import org.json.JSONObject;

import rx.Observable;

/**
 * 名称：注销用户原因
 */

public class ClientCancellationManager {

    /**
     * 注销用户-验证码manager
     */
    public Observable<ClientCancellationVerificationResult> getClientCancellationVerification(String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The number is sent with "+86" in front, so callers pass it without a country code,
            // e.g. "12345678901" goes out as "+8612345678901"; put with a fixed key and a String
            // value does not fail, so the empty catch only satisfies the checked exception.
            jsonObject.put("phone", "+86"+phone);
        } catch (Exception e) {
        }
        String url = Constants.CAPTCHA_PHONE;
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .setUrl(url)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new ClientCancellationVerificationParser())
                .build();
        return NetworkEngine.getInstance().request(networkRequest);
    }
    /**
     * 注销用户-校验手机号接口manager
     * uuid	是	用户标识
     * code	是	验证码输入
     */
    public Observable<ClientPhoneNumberResult> getClientPhoneNumber(String code,String uuid) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Both values go in as given; if uuid is still null because no code was sent,
            // JSONObject.put removes that key, so the body carries only the code.
            jsonObject.put("code", code);
            jsonObject.put("uuid", uuid);
        } catch (Exception e) {
        }
        String url = Constants.MEMBERINFO_MODIFYPHONE;
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .setUrl(url)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new ClientPhoneNumberParser())
                .build();
        return NetworkEngine.getInstance().request(networkRequest);
    }
    /**
     * 注销用户-主体注销接口manager
     * */
    public Observable<ClientCancellationResult> getClientCancellation() {
        // No body is attached, so the request does not name the account to cancel.
        String url = Constants.CLIENT_MEMBER_MINE_MEMBERINFO_DESTROY;
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .setUrl(url)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new ClientCancellationParser())
                .build();
        return NetworkEngine.getInstance().request(networkRequest);
    }
}
