/*
 * Builds GET requests for the logistics endpoints and hands them to the shared NetworkEngine,
 * which returns Rx Observables of parsed response beans. Each method fills a ParamsKV query from
 * its arguments, then sets a URL constant and a Gson-based parser. Threading and subscribing are
 * left to the caller, which is LogisticsPresenter. The class holds no state, so its methods can be
 * called in any order.
 */
package com.zx.eselected.client.logistics.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.logistics.entity.ReturnExpressCompanyPageBen;
import com.zx.eselected.client.logistics.entity.ReturnExpressInfoContentBen;
import com.zx.eselected.client.logistics.parser.ExpressCompanyPageParser;
import com.zx.eselected.client.logistics.parser.ExpressInfoContentParser;

import rx.Observable;

public class LogisticsManager {

    /**
     * 获取快递公司分页列表
     * @param pageNum
     * @param pageSize
     * @return
     */
    public Observable<ReturnExpressCompanyPageBen> getExpressCompanyPage(Integer pageNum, Integer pageSize) {
        ParamsKV query = new ParamsKV();
        try {
            // String concatenation turns a null pageNum or pageSize into the text "null" rather
            // than throwing, so that text is what the server receives.
            query.addParam("pageNum", pageNum+"");
            query.addParam("pageSize", pageSize + "");
        } catch (Exception e) {
        }
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_EXPRESS_COMPANY_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(query)
                .setParser(new ExpressCompanyPageParser())
                .build();
        // Nothing is subscribed here; the presenter picks the io and main-thread schedulers and
        // subscribes to the returned Observable.
        return NetworkEngine.getInstance().request(networkRequest);
    }

    /**
     * 智能识别快递单号信息内容
     * @param expressCompanyCode
     * @param expressNo
     * @param phone
     * @return
     */
    public Observable<ReturnExpressInfoContentBen> getExpressInfoContent(String expressCompanyCode, String expressNo, String phone) {
        ParamsKV query = new ParamsKV();
        try {
            // The three strings are passed as given. Blank or null values are not checked here, so
            // any validation has to happen before this call.
            query.addParam("expressCompanyCode", expressCompanyCode);
            query.addParam("expressNo", expressNo);
            query.addParam("phone", phone);
        } catch (Exception e) {
        }
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_EXPRESS_INFO_CONTENT)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(query)
                .setParser(new ExpressInfoContentParser())
                .build();
        return NetworkEngine.getInstance().request(networkRequest);
    }

    /**
     *
     * 获取指定时间段轨迹物流
     * @param expressCompanyCode
     * @param expressNo
     * @param phone
     * @return
     */
    public Observable<ReturnExpressInfoContentBen> getTrajectoryLogistics(String expressCompanyCode, String expressNo, String phone, String from, String to) {
        ParamsKV query = new ParamsKV();
        try {
            query.addParam("expressCompanyCode", expressCompanyCode);
            query.addParam("expressNo", expressNo);
            query.addParam("phone", phone);
            query.addParam("from", from);
            query.addParam("to", to);
        } catch (Exception e) {
        }
        // Uses the same endpoint and parser as getExpressInfoContent. Only the extra from and to
        // query params differ, and the result bean type is the same.
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_EXPRESS_INFO_CONTENT)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(query)
                .setParser(new ExpressInfoContentParser())
                .build();
        return NetworkEngine.getInstance().request(networkRequest);
    }
}
