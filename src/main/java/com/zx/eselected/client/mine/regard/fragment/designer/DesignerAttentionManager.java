/*
 * Builds a GET request to Constants.MINE_SUBSCRIBE_PAGE_ONE with pageSize and pageNum as query
 * parameters. It attaches DesignerAttentionParser to parse the body and returns NetworkEngine's
 * Observable for that request.
 */
package com.zx.eselected.client.mine.regard.fragment.designer;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.mine.regard.entity.ReturnDesignersPayAttentionBen;

import rx.Observable;

public class DesignerAttentionManager {

    public Observable<ReturnDesignersPayAttentionBen> getDesignersPayAttention(Integer pageSize,Integer pageNum){
        ParamsKV kv = new ParamsKV();
        try {
            // Both numbers are sent as text; for example, 30 and 2 become "30" and "2".
            kv.addParam("pageSize", pageSize + "");
            kv.addParam("pageNum", pageNum + "");
        } catch (Exception e) {

        }

        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        NetworkRequest request = builder.setUrl(Constants.MINE_SUBSCRIBE_PAGE_ONE)
                .setMethod(NetworkRequest.Method.GET)
                .addQuery(kv)
                .setParser(new DesignerAttentionParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
