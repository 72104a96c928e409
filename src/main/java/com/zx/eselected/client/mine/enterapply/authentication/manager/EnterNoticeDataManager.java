/*
 * Fetches one platform help notice by id with a GET and parses the reply into EntryNoticeBean.
 */
package com.zx.eselected.client.mine.enterapply.authentication.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.mine.enterapply.authentication.entity.EntryNoticeBean;
import com.zx.eselected.client.mine.enterapply.authentication.parser.EntryNoticeParser;

import rx.Observable;

public class EnterNoticeDataManager {
    /**
     * The id is appended to the path as is; for example, 5 requests OFFICAL_HOST followed by
     * /client/platform/platformHelp/5. The id is not checked, so a negative number goes into the
     * path unchanged.
     */
    public Observable<EntryNoticeBean> getNotice(int id) {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST+"/client/platform/platformHelp/"+id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new EntryNoticeParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
