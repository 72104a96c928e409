/*
 * Builds the network requests for the recommend video feed and returns each as an RxJava
 * Observable from the shared NetworkEngine. Each method sets the URL, the HTTP method and a
 * Gson-based parser, so subscribers receive a typed result object.
 */
package com.zx.eselected.client.home.recommend.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.home.recommend.entity.ReturnQueryVideoPagingListBen;
import com.zx.eselected.client.home.recommend.entity.ReturnVideoDetailsBen;
import com.zx.eselected.client.home.recommend.parser.QueryVideoPagingListParser;
import com.zx.eselected.client.home.recommend.parser.VideoDetailsParser;

import rx.Observable;

public class RecommendManager {
    /**
     * 分页查询视频
     */
    public Observable<ReturnQueryVideoPagingListBen> getQueryVideoPagingList(Integer timestamp, Integer pageNum, Integer pageSize) {
        ParamsKV query = new ParamsKV();
        try {
            // Values are sent as strings; string concatenation turns a null Integer into the text
            // "null", so a null pageNum gives pageNum=null.
            query.addParam("timestamp", timestamp + "");
            query.addParam("pageNum", pageNum + "");
            query.addParam("pageSize", pageSize + "");
        } catch (Exception e) {

        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_MEDIA_VIDEO_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(query)
                .setParser(new QueryVideoPagingListParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 获取视频详情
     */
    public Observable<ReturnVideoDetailsBen> getVideoDetails(Long id) {
        // The id is appended straight onto the base path, so a null id is appended as "null".
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_MEDIA_VIDEO + id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new VideoDetailsParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }
}
