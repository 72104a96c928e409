/*
 * Builds a GET request to the platform contact endpoint, parsed by AfterSalesParser, and hands it
 * to the shared NetworkEngine, returning the Observable that AfterSalesPresenter subscribes to.
 */
package com.zx.eselected.client.mine.aftercare;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

/**
 *      客户服务： 获取平台联系方式
 */
public class AfterSalesManager {


    /**
     * 获取售后服务数据
     * @return 返回
     */
    public Observable<ContactUsResult> getAfterSales(){
        // No body or query parameters are set, so every call asks for the same contact data.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.PLATFORM_CONTACTUS)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new AfterSalesParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

}
