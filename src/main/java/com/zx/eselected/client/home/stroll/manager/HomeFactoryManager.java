/*
 * Builds the stroll module's factory requests, a paged search list and the details of one factory,
 * and returns the Observable the shared NetworkEngine yields for each. Callers subscribe to it and
 * choose the threads.
 */
package com.zx.eselected.client.home.stroll.manager;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.home.stroll.entity.ReturnFactoryDetailsBen;
import com.zx.eselected.client.home.stroll.entity.ReturnFactoryPagingListBen;
import com.zx.eselected.client.home.stroll.parese.FactoryDetailsParser;
import com.zx.eselected.client.home.stroll.parese.FactoryPagingListParser;

import rx.Observable;

/**
 * 首页漫步模块工厂
 */
public class HomeFactoryManager {
    /**
     * 分页-分段列表查询
     * */
    public Observable<ReturnFactoryPagingListBen> getFactoryPagingList(String searchValue,Integer pageNum,Integer pageSize) {
        ParamsKV params = new ParamsKV();
        try {
            // searchValue is passed as given, while pageSize and pageNum are turned into text, so
            // pageNum 1 becomes "1" and a null Integer becomes "null".
            params.addParam("searchValue",searchValue);
            params.addParam("pageSize",pageSize+"");
            params.addParam("pageNum",pageNum+"");
        } catch (Exception e) {
        }
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.FACTORY_INFO_PAGE).setMethod(NetworkRequest.Method.GET).setQuery(params).setParser(new FactoryPagingListParser()).build();

        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 查询工厂信息详情
     * */
    public Observable<ReturnFactoryDetailsBen> getFactoryDetails(long id) {
        // The id is appended to Constants.FACTORY_INFO to form the path. An inline lambda parser
        // maps the body with Gson straight onto ReturnFactoryDetailsBen, and the cast fixes the
        // lambda's target type as an IBaseParser of that class.
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.FACTORY_INFO+id).setMethod(NetworkRequest.Method.GET).setParser((IBaseParser<ReturnFactoryDetailsBen>) json -> new Gson().fromJson(json, ReturnFactoryDetailsBen.class)).build();

        return NetworkEngine.getInstance().request(request);
    }

}
