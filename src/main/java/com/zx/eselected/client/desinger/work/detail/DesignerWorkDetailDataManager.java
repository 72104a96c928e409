/*
 * Builds the two GET requests behind the work detail screen, one for the work and one for its
 * designer, and returns NetworkEngine's Observables; DesignerWorkDetailPresenter picks the threads
 * and subscribes.
 */
package com.zx.eselected.client.desinger.work.detail;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.home.stroll.detail.designer.entity.DesignDesignerPageListDetailsBen;
import com.zx.eselected.client.home.stroll.detail.designer.parser.DesignDesignerPageListDetailsParser;

import rx.Observable;

public class DesignerWorkDetailDataManager {
    /**
     * 获取作品详情
     */
    public Observable<DesignerWorkDetailBean> getDetail(long id) {
        // The id is appended as a path segment, so id 42 requests /client/design/artwork/42 on
        // OFFICAL_HOST.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/design/artwork/" + id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new DesignerWorkDetailParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 获取设计师详情
     */
    public Observable<DesignDesignerPageListDetailsBen> getDesignDesignerPageListDetails(int id) {

        // The id is appended straight onto Constants.DESIGN_DESIGNER with no separator added here,
        // and DesignDesignerPageListDetailsParser reads the reply.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.DESIGN_DESIGNER + id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new DesignDesignerPageListDetailsParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
