/*
 * Builds the GET request for one page of followed factories and returns it as an RxJava Observable
 * from the shared NetworkEngine. Page size and page number go as string query parameters, and
 * FactoryAttentionParser turns the response body into a ReturnFactoryConcernBen.
 */
package com.zx.eselected.client.mine.regard.fragment.factory;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.mine.regard.entity.ReturnFactoryConcernBen;

import rx.Observable;

/**
 * 工厂关注网络管理类
 */
public class FactoryAttentionManager {

    /**
     * 获取工厂关注
     */
    public Observable<ReturnFactoryConcernBen> getFactoryConcern(Integer pageSize, Integer pageNum) {
        ParamsKV queryParams = new ParamsKV();
        try{
            // String concatenation turns a null Integer into the text "null" instead of throwing.
            queryParams.addParam("pageSize",""+pageSize);//每页显示的条数
            queryParams.addParam("pageNum",""+pageNum);//代表第几页
        }catch (Exception e){}
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MINE_SUBSCRIBE_PAGE_TWO)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new FactoryAttentionParser())
                .addQuery(queryParams)
                .build();
        return NetworkEngine.getInstance().request(request);
    }


}
