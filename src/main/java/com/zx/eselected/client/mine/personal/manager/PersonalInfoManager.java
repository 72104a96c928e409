/*
 * Sends requests that change the user's avatar, nickname or both, and hands each back as an RxJava
 * Observable. Each method puts only its own fields into a JSONObject. It then builds a POST
 * request to the same member-info URL with a PersonalInfoParser and passes it to the shared
 * NetworkEngine instance. Subscribing and picking threads are left to the presenters that call it.
 */
package com.zx.eselected.client.mine.personal.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;
import com.zx.eselected.client.mine.personal.paesr.PersonalInfoParser;

import org.json.JSONObject;

import rx.Observable;

public class PersonalInfoManager {
    /**
     * 设置个人信息
     */
    public Observable<ReturnOperationSuccessfulBen> getPersonalInfo(String avatar,String nickname) {
        // Both keys go into one body, so a single request carries the avatar and the nickname
        // together.
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("avatar", avatar);
            jsonObject.put("nickname", nickname);

        } catch (Exception e) {

        }
        // All three methods use the same URL, method and parser. Only the keys in the JSON body
        // differ between them.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MINE_MEMBERINFO_OPTIONAL)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new PersonalInfoParser())
                .build();
        // The parser turns the response text into a ReturnOperationSuccessfulBen, and that is what
        // the returned Observable emits.
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 设置个人信息
     */
    public Observable<ReturnOperationSuccessfulBen> getChangeName(String nickname) {
        JSONObject jsonObject = new JSONObject();
        try {

            // Only the nickname key is put, so the body has no avatar entry.
            jsonObject.put("nickname", nickname);

        } catch (Exception e) {

        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MINE_MEMBERINFO_OPTIONAL)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new PersonalInfoParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 设置个人信息
     */
    public Observable<ReturnOperationSuccessfulBen> getModifyAvatar(String avatar) {
        JSONObject jsonObject = new JSONObject();
        try {

            // Only the avatar key is put, so the body has no nickname entry.
            jsonObject.put("avatar", avatar);

        } catch (Exception e) {

        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MINE_MEMBERINFO_OPTIONAL)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new PersonalInfoParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
