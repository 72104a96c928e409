/*
 * Builds a GET request for the factory video list filtered by an author id and returns the
 * Observable from the shared NetworkEngine. FactoryVideoListParser turns the response body into a
 * ReturnFactoryVideoListBen.
 */
package com.zx.eselected.client.home.stroll.detail.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.home.recommend.entity.ReturnFactoryVideoListBen;
import com.zx.eselected.client.home.recommend.parser.FactoryVideoListParser;

import rx.Observable;

public class FactoryVideoManager {
    /**
     * 工厂视频列表
     * */
    public Observable<ReturnFactoryVideoListBen> getFactoryVideoList(Long author) {
        ParamsKV params = new ParamsKV();
        try {
            // The author id is sent as text, so 42 becomes "42" and a null Long becomes "null".
            params.addParam("author",author+"");
        } catch (Exception e) {
        }
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.MEDIA_VIDEO_PAGE).setMethod(NetworkRequest.Method.GET).addQuery(params).setParser(new FactoryVideoListParser()).build();

        return NetworkEngine.getInstance().request(request);
    }
}
