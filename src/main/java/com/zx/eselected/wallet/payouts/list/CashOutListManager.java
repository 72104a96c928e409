/*
 * Builds the withdrawal list GET requests against CASHOUT_LIST. One is filtered by status and one
 * is not, and both are paged and sorted newest first by createTime. Each returns the engine's
 * Observable with CashOutListParser attached.
 */
package com.zx.eselected.wallet.payouts.list;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;

import java.util.List;

import rx.Observable;

/**
 * 提现列表 返回数据
 * */
public class CashOutListManager {
    public Observable<CashOutListBen> getCashOutList(Integer pageNum , Integer pageSize , List<String> status ) {
        ParamsKV paramsKV = new ParamsKV();
        try{
            paramsKV.addParam("pageNum",""+pageNum);
            paramsKV.addParam("pageSize",""+pageSize);
            // The statuses are joined with commas, so ["1","2"] becomes "1,2". A null list makes
            // String.join throw. The empty catch swallows it and asc and orderByColumn are skipped
            // too, so only the paging params are sent.
            paramsKV.addParam("statusIn",String.join(",", status));
            paramsKV.addParam("asc","false");
            paramsKV.addParam("orderByColumn","createTime");
        }catch(Exception e){}
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CASHOUT_LIST)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(paramsKV)
                .setParser(new CashOutListParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
    /**
     * Same query as getCashOutList, but without statusIn.
     */
    public Observable<CashOutListBen> getCashOutAllList(Integer pageNum, Integer pageSize  ) {
        ParamsKV paramsKV = new ParamsKV();
        try{
            paramsKV.addParam("pageNum",""+pageNum);
            paramsKV.addParam("pageSize",""+pageSize);
            paramsKV.addParam("asc","false");
            paramsKV.addParam("orderByColumn","createTime");
        }catch(Exception e){}
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CASHOUT_LIST)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(paramsKV)
                .setParser(new CashOutListParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

}
