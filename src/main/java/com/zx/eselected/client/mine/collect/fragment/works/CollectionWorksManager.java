/*
 * Builds the GET request for one page of collected works and hands it to the shared network
 * engine, which returns an Observable of the parsed list for the presenter to subscribe to.
 */
package com.zx.eselected.client.mine.collect.fragment.works;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.collect.entity.ReturnDesignerCollectionListBen;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class CollectionWorksManager {

    /**
     * 获取个人 作品收藏：列表
     */
    public Observable<ReturnDesignerCollectionListBen> getDesignerCollectionList(Integer pageSize, Integer pageNum) {
        ParamsKV paramsKV = new ParamsKV();
        try {
            // Paging values are sent as query strings; a null Integer becomes the text "null"
            // through string concatenation.
            paramsKV.addParam("pageSize", pageSize+"");
            paramsKV.addParam("pageNum", pageNum+"");
        } catch (Exception e) {

        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBERCOLLECT_PAGE_2)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(paramsKV)
                .setParser(new CollectionWorksListParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
