/*
 * Builds GET requests for the video endpoints and hands them to the shared NetworkEngine,
 * returning RxJava Observables that emit the parsed entity. getQueryVideoPagingList sends its
 * three values as query parameters. getVideoDetails puts the id in the URL path. Each request
 * carries its own parser, which turns the response into the returned entity type.
 */
package com.zx.eselected.designer.publish.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.home.recommend.entity.ReturnQueryVideoPagingListBen;
import com.zx.eselected.client.home.recommend.entity.ReturnVideoDetailsBen;
import com.zx.eselected.client.home.recommend.parser.QueryVideoPagingListParser;
import com.zx.eselected.client.home.recommend.parser.VideoDetailsParser;

import rx.Observable;

public class DesignerVideoManger {
    public Observable<ReturnQueryVideoPagingListBen> getQueryVideoPagingList(Integer authorType, Integer pageNum, Integer pageSize){

        ParamsKV params = new ParamsKV();
        // Values are turned into strings by concatenation, so a null Integer is sent as the text
        // "null". Any exception here is swallowed, and the request is built with whatever
        // parameters were added.
        try {
            params.addParam("authorType", authorType+"");
            params.addParam("pageNum", pageNum + "");
            params.addParam("pageSize", pageSize+"");
        } catch (Exception e) {
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_MEDIA_VIDEO_PAGE)
                .setMethod(NetworkRequest.Method.GET)//设置请求方式
                .setQuery(params)//设置参数
                .setParser(new QueryVideoPagingListParser()) //设置Parser
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<ReturnVideoDetailsBen> getVideoDetails(Long id){

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_MEDIA_VIDEO + id)
                .setMethod(NetworkRequest.Method.GET)//设置请求方式
                .setParser(new VideoDetailsParser()) //设置Parser
                .build();
        return NetworkEngine.getInstance().request(request);
    }

}
