/*
 * Builds the two version requests used on the about screen and returns them as Observables from
 * NetworkEngine, leaving the threads and the subscription to the caller. CheckAppVersion posts a
 * JSON body with all four values, while QueryNewAppVersion sends a GET with fixed query
 * parameters. AboutPresenter is the caller that subscribes to both.
 */
package com.zx.eselected.client.mine.about;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.update.entity.CheckAppVersionBen;
import com.zx.eselected.client.update.entity.QueryNewAppVersionBen;
import com.zx.eselected.client.update.parese.CheckAppVersionParser;
import com.zx.eselected.client.update.parese.QueryNewAppVersionParser;

import org.json.JSONObject;

import rx.Observable;

/**
 * 获取检查服务器版本
 */
public class AboutDataManager {
    /**
     * Each Integer is turned into a string with +"", so version 12 is sent as "12" and a null
     * argument becomes "null" instead of throwing.
     */
    public Observable<CheckAppVersionBen> CheckAppVersion(Integer app,Integer channel, Integer platform, Integer version){
        JSONObject object = new JSONObject();
        try {
            object.put("app", app + "");
            object.put("channel", channel+"");
            object.put("platform", platform+"");
            object.put("version", version+"");
        } catch (Exception e) {
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.PLATFORM_PLATFORMAPPVERSION_CHECKAPPVERSION)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(object)
                .setParser(new CheckAppVersionParser())
                .build();
        // Returned without any scheduler; AboutPresenter subscribes on the IO scheduler and
        // observes on the main thread.
        return NetworkEngine.getInstance().request(request);
    }
    /**
     * Takes no arguments because app, channel and platform are fixed at "1", and unlike
     * CheckAppVersion no version is sent.
     */
    public Observable<QueryNewAppVersionBen> QueryNewAppVersion(){
        ParamsKV kv = new ParamsKV();
        try {
            kv.addParam("app", "1");
            kv.addParam("channel", "1");
            kv.addParam("platform", "1");
        } catch (Exception e) {
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.PLATFORM_PLATFORMAPPVERSION_QUERYNEWAPPVERSION)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(kv)
                .setParser(new QueryNewAppVersionParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
