/*
 * Sends the real-name certification form to the server: the name, ID number and the two uploaded
 * ID-card image values are packed into one JSON object and posted to the member real-name
 * endpoint. The response is parsed by BirthCertificationParser and returned as an Observable for
 * BirthCertificationPresenter to subscribe to.
 */
package com.zx.eselected.client.mine.certification;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import org.json.JSONObject;

import rx.Observable;

/**
 * 实名认证
 *    请求
 */

public class BirthCertificationManager {

    /**
     * 完成实名认证
     *
     * @param idCardName           姓名
     * @param idCardNo             身份证
     * @param idCardNationalEmblem 正面照
     * @param idCardPortrait       反面照
     * @return 请求结果
     */
    public Observable<ReturnBirthCertificationBen> getBirthCertification(String idCardName,
                                                                         String idCardNo,
                                                                         String idCardNationalEmblem,
                                                                         String idCardPortrait) {

        // The body keys must match the server's field names exactly.
        JSONObject jsonObject = new JSONObject();
        // Any exception thrown while filling the object is dropped, and the request is still sent
        // with the keys added before it; a null argument leaves its key out, as org.json removes a
        // key when put with null.
        try {
            jsonObject.put("idCardName", idCardName);
            jsonObject.put("idCardNo", idCardNo);
            jsonObject.put("idCardNationalEmblem",idCardNationalEmblem);
            jsonObject.put("idCardPortrait", idCardPortrait);
        } catch (Exception e) {
        }

        // POST with the JSON object as body; the caller chooses the threads by subscribing.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBERREALNAME_MINE_ADD)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new BirthCertificationParser())
                .build();
        return NetworkEngine.getInstance().request(request);

    }

}
