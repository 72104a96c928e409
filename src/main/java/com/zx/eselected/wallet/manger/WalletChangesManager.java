/*
 * Builds GET requests for the wallet change history and for one change's details, and hands each
 * to the shared NetworkEngine, which returns an rx Observable of the parsed result. The list call
 * sends paging plus a fixed newest-first sort by createTime, and the details call puts the id
 * straight onto the URL. Nothing is subscribed here, so the caller chooses the threads and owns
 * the subscription.
 */
package com.zx.eselected.wallet.manger;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.wallet.entity.ReturnChangeDetailsBen;
import com.zx.eselected.wallet.entity.ReturnChangeListBen;
import com.zx.eselected.wallet.parser.ChangeDetailsParser;
import com.zx.eselected.wallet.parser.ChangeListParser;

import rx.Observable;

public class WalletChangesManager {
    //钱包变动列表
    public Observable<ReturnChangeListBen> getChangeList(Integer pageNum, Integer pageSize){
        ParamsKV paramsKV = new ParamsKV();
        // Page values are sent as text, so a null Integer becomes the string "null".
        paramsKV.addParam("pageNum",""+pageNum);
        paramsKV.addParam("pageSize",""+pageSize);
        paramsKV.addParam("orderByColumn","createTime");
        paramsKV.addParam("asc","false");
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.PAY_MINE_WALLET_CHANGE_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(paramsKV)
                .setParser(new ChangeListParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
    //钱包变动详情
    public Observable<ReturnChangeDetailsBen> getChangeDetails(String id){
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.PAY_MINE_WALLET_CHANGE + id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new ChangeDetailsParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
