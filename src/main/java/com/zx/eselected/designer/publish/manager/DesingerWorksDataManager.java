/*
 * Builds requests for the designer's own artwork through NetworkEngine, returning Observables. One
 * is a paged GET list; the other is a POST that sets an artwork's status.
 */
package com.zx.eselected.designer.publish.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkPageBen;
import com.zx.eselected.designer.publish.parser.DesignMineArtworkPageParser;

import rx.Observable;

public class DesingerWorksDataManager {
    public Observable<ReturnDesignMineArtworkPageBen> getWorksList(int pageNum, int pageSize){

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.DESIGN_MINE_ARTWORK_PAGE)
                .setMethod(NetworkRequest.Method.GET)//设置请求方式
                .setParser(new DesignMineArtworkPageParser()) //设置Parser
                .addQuery("pageSize", pageSize + "")
                .addQuery("pageNum", pageNum + "")
                .addQuery("mediaType", 1 + "")
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<CommonResultBean> onOff(long artworkId, int status) {

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/design/mine/artwork/status/" + artworkId + "/" + status)
                .setMethod(NetworkRequest.Method.POST)//设置请求方式
                .setParser(new CommonResultParser()) //设置Parser
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
