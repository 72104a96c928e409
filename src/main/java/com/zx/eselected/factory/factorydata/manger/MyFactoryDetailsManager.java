/*
 * Builds GET requests for factory details and for one page of products, each returned as an
 * Observable from the shared NetworkEngine. Nothing is kept between calls.
 */
package com.zx.eselected.factory.factorydata.manger;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.factory.factorydata.entity.ReturnMyFactoryDetailsBen;
import com.zx.eselected.factory.factorydata.parese.MyFactoryDetailsParser;
import com.zx.eselected.factory.product.list.ProductListBean;
import com.zx.eselected.factory.product.list.ProductListParser;

import rx.Observable;

public class MyFactoryDetailsManager {
    /**
     * 获取我的工厂详情
     */
    public Observable<ReturnMyFactoryDetailsBen> getMyFactoryDetails() {
        // Same request as FactoryInfoEditDataManager.getMyFactoryDetails.
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.FACTORY_MINE_INFO_INFO).setMethod(NetworkRequest.Method.GET)
                .setParser(new MyFactoryDetailsParser()).build();
        return NetworkEngine.getInstance()
                .request(request);
    }

    /**
     * The numbers are sent as decimal strings. For example, getProductList(1, 1) sends pageSize=1
     * and pageNum=1, which MyFactoryDetailsPresenter uses to read only the total.
     */
    public Observable<ProductListBean> getProductList(int pageNum, int pageSize) {
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/productSpu/page")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new ProductListParser())
                .addQuery("pageSize", pageSize + "")
                .addQuery("pageNum", pageNum + "")
                .build();
        return NetworkEngine.getInstance()
                .request(request);
    }
}
