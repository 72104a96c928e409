/*
 * Builds GET requests for the v4 home screen and returns them as RxJava Observables from the
 * shared NetworkEngine. Each request carries a parser that turns the JSON body into a bean. It
 * covers categories, banners, factory pages that can be filtered by tag, and hot products. It
 * keeps no state, and subscribing and thread choice are left to the caller, here
 * ClientHomeV4Presenter.
 */
package com.zx.eselected.client.homev4;

import android.util.Log;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.home.newhome.banner.BannerBean;
import com.zx.eselected.client.home.newhome.banner.BannerBeanParser;
import com.zx.eselected.client.homev2.ClientHomeCateBean;
import com.zx.eselected.client.homev2.ClientHomeCateParser;
import com.zx.eselected.client.homev2.ClientHomeFactoryListBen;
import com.zx.eselected.client.homev2.ClientHomeFactoryListParser;

import rx.Observable;

public class ClientHomeNewV4Data {

    public ClientHomeNewV4Data() {
    }

    /**
     * 获取产品大分类列表
     */
    public Observable<ClientHomeCateBean> getCateList() {
        // pageSize 9999 with pageNum 1 requests all categories in a single page.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/productCategory/page")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new ClientHomeCateParser())
                .addQuery("pageSize", "9999")
                .addQuery("pageNum", "1")
                .build();

        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 获取首页banner
     */
    public Observable<BannerBean> getHomeBanner() {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/platform/platformBanner/list")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new BannerBeanParser())
                .addQuery("module", "1")
                .build();

        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 按标签分页查询首页加工商
     * allfactory为true时不按标签过滤
     */
    public Observable<ClientHomeFactoryListBen> getHomeFactoryByTag(boolean allfactory , Integer pageNum, Integer pageSize, int tag) {
        ParamsKV kv = new ParamsKV();

        try {
            // When allfactory is true no tags parameter is sent, so the factories are unfiltered;
            // otherwise tags carries the one tag value. Both branches send the same paging
            // parameters.
            if (allfactory) {
                // Values are sent as strings built by concatenation, so a null Integer is sent as
                // the text "null".
                kv.addParam("pageSize", "" + pageSize );
                kv.addParam("pageNum", "" + pageNum);
            } else {
                kv.addParam("tags", "" + tag );
                kv.addParam("pageSize", "" + pageSize );
                kv.addParam("pageNum", "" + pageNum);
            }


        } catch (Exception e) {
        }
        Log.d("列表数据", "按标签查询首页工厂: " + kv.getMap());
        // This request's URL comes from Constants.FACTORY_INFO_PAGE, and the whole ParamsKV
        // becomes its query.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.FACTORY_INFO_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(kv)
                .setParser(new ClientHomeFactoryListParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 查询首页热门产品
     */
    public Observable<HotProductList> getHotProduct(Integer pageNum, Integer pageSize) {
        ParamsKV kv = new ParamsKV();

        try {
            kv.addParam("pageSize", "" + pageSize );
            kv.addParam("pageNum", "" + pageNum);
        } catch (Exception e) {
        }
        Log.d("列表数据", "查询首页热门产品: " + kv.getMap());
        // The host here comes from Constants.getHost(), not from the OFFICAL_HOST used by the
        // other requests.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.getHost() + "/client/market/productSpu/hot/page")
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(kv)
                .setParser(new HotProductListParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }
}
