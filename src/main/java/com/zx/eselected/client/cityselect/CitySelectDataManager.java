/*
 * Builds the GET request for the region page endpoint and returns it as an Observable that emits
 * the CityListBean produced by CityListParser.
 */
package com.zx.eselected.client.cityselect;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class CitySelectDataManager {

    /**
     * 获取城市列表
     */
    public Observable<CityListBean> getCityList(int pageNum, int pageSize) {
        // Page numbers are sent as strings; CitySelectPresenter passes 1 and Integer.MAX_VALUE,
        // giving pageSize "2147483647", which requests all rows in a single page.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/system/region/page")
                .setMethod(NetworkRequest.Method.GET)
                .addQuery("pageNum", pageNum + "")
                .addQuery("pageSize", pageSize + "")
                .addQuery("type", "2")
                .setParser(new CityListParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
