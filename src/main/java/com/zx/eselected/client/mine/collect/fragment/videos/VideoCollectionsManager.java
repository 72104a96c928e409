/*
 * Builds the GET request for one page of video collections and returns the network engine's
 * Observable of the parsed result. Callers choose the threads it runs on.
 */
package com.zx.eselected.client.mine.collect.fragment.videos;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.collect.entity.ReturnVideoCollectionsListBen;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class VideoCollectionsManager {
    public VideoCollectionsManager() {

    }

    /**
     * 获取视频收藏列表
     */
    public Observable<ReturnVideoCollectionsListBen> getVideoCollectionsList(Integer pageSize, Integer pageNum) {
        // Page values are sent as string query parameters. Any exception while adding them is
        // ignored, and the request is built with whatever was added.
        ParamsKV query = new ParamsKV();
        try {
            query.addParam("pageSize", pageSize + "");
            query.addParam("pageNum", pageNum + "");
        } catch (Exception e) {

        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBERCOLLECT_PAGE_1)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(query)
                .setParser(new VideoCollectionsParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
