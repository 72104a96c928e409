/*
 * Builds GET requests for the design artwork endpoints and returns the Observable that the shared
 * NetworkEngine produces for each one. getDesignArtworkList sends paging and sort options as query
 * parameters, while getDesignArtworkDetails puts the artwork id into the URL path. Each request
 * carries a Gson-based parser that turns the response body into the matching entity.
 */
package com.zx.eselected.client.found.works.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.found.works.entity.ReturnDesignArtworkDetailsBen;
import com.zx.eselected.client.found.works.entity.ReturnDesignArtworkListBen;
import com.zx.eselected.client.found.works.parser.ReturnDesignArtworkDetailsParser;
import com.zx.eselected.client.found.works.parser.ReturnDesignArtworkListParser;

import rx.Observable;

public class WorksManager {
    /**
     * 查询设计师作品分页列表
     *
     * @param pageNo      页码
     * @param pageSize    每页条数
     */
    public Observable<ReturnDesignArtworkListBen> getDesignArtworkList(int pageNo, int pageSize) {
        ParamsKV paramsKV = new ParamsKV();
        try {
            // The numbers are sent as text, so page 2 with a size of 10 gives pageSize=10 and
            // pageNum=2, and the rows come sorted by createTime with asc false, newest first.
            paramsKV.addParam("pageSize", pageSize + "");
            paramsKV.addParam("pageNum", pageNo + "");
            paramsKV.addParam("orderByColumn", "createTime");
            paramsKV.addParam("asc", "false");
        } catch (Exception e) {
        }
        NetworkRequest request = new NetworkRequest.Builder().
                setUrl(Constants.DESIGN_ARTWORK_PAGE).
                setMethod(NetworkRequest.Method.GET).
                setQuery(paramsKV).
                setParser(new ReturnDesignArtworkListParser()).
                build();
        return NetworkEngine.getInstance().request(request);
    }


    /**
     * 查询设计师作品详情
     *
     * @param id 作品id
     */
    public Observable<ReturnDesignArtworkDetailsBen> getDesignArtworkDetails(Long id) {
        // The id is joined straight onto the path constant, so an id of 42 gives DESIGN_ARTWORK
        // followed by 42.
        NetworkRequest request = new NetworkRequest.Builder().
                setUrl(Constants.DESIGN_ARTWORK +
                        id).
                setMethod(NetworkRequest.Method.GET).
                setParser(new ReturnDesignArtworkDetailsParser()).
                build();
        return NetworkEngine.getInstance().request(request);
    }

}
