/*
 * Builds a GET request for one page of addresses, sending pageSize and pageNum as query strings,
 * and passes it to NetworkEngine. The Observable it returns yields the reply as parsed by
 * AddressListsParser; AddressListsPresenter numbers pages from 1.
 */
package com.zx.eselected.client.mine.newaddress.list;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.mine.newaddress.entity.AddressListBean;

import rx.Observable;

/**
 * 数据层
 */
public class AddressListsManager {
    public Observable<AddressListBean> getAddressListData(int pageNum,int pageSize) {
        //1.封装网络请求的参数和解析器
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBERADDRESS_MINE_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .addQuery("pageSize", pageSize + "")
                .addQuery("pageNum", pageNum + "")
                .setParser(new AddressListsParser())
                .build();
        //2.发起网络请求,并且返回Observable
        return NetworkEngine.getInstance().request(request);
    }
}
