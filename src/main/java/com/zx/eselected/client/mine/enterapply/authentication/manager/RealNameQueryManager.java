/*
 * Builds GET requests for a member's real-name records on the Constants.Host.OFFICAL_HOST host and
 * hands each one to the NetworkEngine singleton, which returns an rx Observable of the parsed
 * result. Each method pairs one endpoint with its own parser: a record by id goes through
 * RealNameQueryParser, the record in use through RealNameStatusParser, and a one-row page through
 * RealNameListParser. The manager keeps no state, so its methods can be called in any order.
 */
package com.zx.eselected.client.mine.enterapply.authentication.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.mine.enterapply.authentication.entity.RealNameListBean;
import com.zx.eselected.client.mine.enterapply.authentication.entity.RealNameStatusBean;
import com.zx.eselected.client.mine.enterapply.authentication.entity.ReturnRealNameQueryBen;
import com.zx.eselected.client.mine.enterapply.authentication.parser.RealNameListParser;
import com.zx.eselected.client.mine.enterapply.authentication.parser.RealNameQueryParser;
import com.zx.eselected.client.mine.enterapply.authentication.parser.RealNameStatusParser;

import rx.Observable;

public class RealNameQueryManager {
    /**
     * 按id获取实名信息
     */
    public Observable<ReturnRealNameQueryBen> getRealNameQuery( long objectId) {
        // The id is appended as a path segment with no query parameters, so objectId 42 yields
        // OFFICAL_HOST + "/client/member/mine/memberRealName/42".
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/member/mine/memberRealName/"+objectId)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new RealNameQueryParser())
                .build();
        return NetworkEngine.getInstance().request(networkRequest);
    }

    /**
     * 获取当前使用的实名信息状态
     */
    public Observable<RealNameStatusBean> getRealNameStatus() {
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/member/mine/memberRealName/using")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new RealNameStatusParser())
                .build();
        return NetworkEngine.getInstance().request(networkRequest);
    }

    /**
     * 获取用户实名的列表（第一页，每页一条，按id倒序）
     */
    public Observable<RealNameListBean> getRealNameList() {
        // All query values are passed as strings. asc "false" is what makes the ordering by id
        // descending, so changing it would return the record with the lowest id instead of the
        // highest.
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/member/mine/memberRealName/page")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new RealNameListParser())
                .addQuery("pageNum","1")
                .addQuery("pageSize","1")
                .addQuery("orderByColumn","id")
                .addQuery("asc","false")
                .build();
        return NetworkEngine.getInstance().request(networkRequest);
    }
}
