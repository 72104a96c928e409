/*
 * Builds the wallet GET requests and passes them to the shared NetworkEngine, returning an
 * Observable of the parsed entity for each. Each method pairs a URL from Constants with its own
 * Gson-backed parser. No scheduler is chosen here, so callers decide where the work runs and where
 * results arrive.
 */
package com.zx.eselected.designer.purse.manger;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.designer.purse.entity.ReturnMineWalletChangeBen;
import com.zx.eselected.designer.purse.entity.ReturnMineWalletChangePageBen;
import com.zx.eselected.designer.purse.entity.ReturnMineWalletInfoBen;
import com.zx.eselected.designer.purse.parser.MineWalletChangePagesParser;
import com.zx.eselected.designer.purse.parser.MineWalletChangeParser;
import com.zx.eselected.designer.purse.parser.MineWalletInfoParser;

import rx.Observable;

/**
 * 钱包管理
 * */
public class PurseManager {

    public Observable<ReturnMineWalletInfoBen> getMineWalletInfo() {
        NetworkRequest request = new NetworkRequest.Builder().
                setUrl(Constants.PAY_MINE_WALLET_INFO)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new MineWalletInfoParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * Both values are sent as query parameters; for example, pageNum 2 and pageSize 20 become
     * pageNum=2 and pageSize=20, while a null Integer becomes the text "null".
     */
    public Observable<ReturnMineWalletChangePageBen> getMineWalletChangePage(Integer pageNum, Integer pageSize) {
        ParamsKV paramsKV = new ParamsKV();
        try {
            paramsKV.addParam("pageNum", "" + pageNum);
            paramsKV.addParam("pageSize", "" + pageSize);
        } catch (Exception e) {}
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.PAY_MINE_WALLET_CHANGE_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new MineWalletChangePagesParser())
                .setQuery(paramsKV)
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<ReturnMineWalletChangeBen> getMineWalletChange(String id) {
        // The id is appended straight onto the base URL with no encoding, so an id of "15" gives
        // PAY_MINE_WALLET_CHANGE followed by "15".
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.PAY_MINE_WALLET_CHANGE + id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new MineWalletChangeParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
