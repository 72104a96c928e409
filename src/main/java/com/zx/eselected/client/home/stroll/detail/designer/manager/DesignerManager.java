/*
 * Builds GET requests for the designer list and for a single designer, pairs each with the Gson
 * parser for its response type, and hands it to the shared NetworkEngine instance. The Observable
 * that comes back is subscribed to and scheduled by a presenter.
 */
package com.zx.eselected.client.home.stroll.detail.designer.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.home.stroll.detail.designer.entity.DesignDesignerPageListBen;
import com.zx.eselected.client.home.stroll.detail.designer.entity.DesignDesignerPageListDetailsBen;
import com.zx.eselected.client.home.stroll.detail.designer.parser.DesignDesignerPageListDetailsParser;
import com.zx.eselected.client.home.stroll.detail.designer.parser.DesignDesignerPageListParser;

import rx.Observable;

/**
 * 设计师列表
 */
public class DesignerManager {
    /**
     * 设计师列表
     */
    public Observable<DesignDesignerPageListBen> getDesignDesignerPageList(Integer pageNum,Integer pageSize) {
        ParamsKV params = new ParamsKV();
        try {
            // Paging values are sent as query text, so pageNum 2 becomes "2", and a null Integer
            // becomes the text "null" through string concatenation.
            params.addParam("pageNum",pageNum+"");
            params.addParam("pageSize",pageSize+"");
        } catch (Exception e) {
        }
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.DESIGN_DESIGNER_PAGE).setMethod(NetworkRequest.Method.GET).setQuery(params).setParser(new DesignDesignerPageListParser()).build();

        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 设计师详情
     */
    public Observable<DesignDesignerPageListDetailsBen> getDesignDesignerPageListDetails(long id) {
        // The designer id is appended directly to the base URL, so id 15 adds "15" to the end of
        // Constants.DESIGN_DESIGNER, and no query parameters are sent.
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.DESIGN_DESIGNER+id).setMethod(NetworkRequest.Method.GET).setParser(new DesignDesignerPageListDetailsParser()).build();

        return NetworkEngine.getInstance().request(request);
    }

}
