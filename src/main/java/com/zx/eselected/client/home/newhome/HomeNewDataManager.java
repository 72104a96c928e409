/*
 * Builds the two GET requests behind the new home screen and passes each to the shared
 * NetworkEngine, which returns an Observable of the parsed result. Nothing is sent until
 * HomeNewPresenter subscribes and picks the threads. Each call builds a new request and parser, so
 * the class keeps no state.
 */
package com.zx.eselected.client.home.newhome;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.home.newhome.banner.BannerBean;
import com.zx.eselected.client.home.newhome.banner.BannerBeanParser;

import rx.Observable;

public class HomeNewDataManager {

    /**
     * 加载轮播图
     */
    public Observable<BannerBean> getHomeBanner() {
        // The banner request always sends the query module=1 and decodes the body with
        // BannerBeanParser.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/platform/platformBanner/list")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new BannerBeanParser())
                .addQuery("module", "1")
                .build();

        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 分页加载推荐列表数据
     *
     * @param page 页码
     * @param size 条数
     */
    public Observable<HomeRecommendListBean> getRecommendList(int page, int size) {
        // Page and size go out as given, with no range check; HomeNewPresenter passes page 1 on
        // refresh and mCurPage + 1 on append.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/recommend/index/page")
                .setMethod(NetworkRequest.Method.GET)
                .addQuery("pageSize", size + "")
                .addQuery("pageNum", page + "")
                .setParser(new HomeRecommendListParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }
}
