/*
 * Builds one paged GET request for the recommendation list on the official host and hands it to
 * the shared NetworkEngine. The returned Observable is what FindPresenter subscribes to, and
 * HomeRecommendListParser turns the response into a HomeRecommendListBean.
 */
package com.zx.eselected.client.find;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.home.newhome.HomeRecommendListBean;
import com.zx.eselected.client.home.newhome.HomeRecommendListParser;

import rx.Observable;

/**
 * 发现页面数据管理
 */
public class FindDataManager {

    public Observable<HomeRecommendListBean> getRecommendList(int curPage, int pageSize) {
        // pageSize and pageNum are sent as text, and the presenter counts pageNum from 1.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/recommend/index/page")
                .setMethod(NetworkRequest.Method.GET)
                .addQuery("pageSize", "" + pageSize)
                .addQuery("pageNum", "" + curPage)
                .setParser(new HomeRecommendListParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
