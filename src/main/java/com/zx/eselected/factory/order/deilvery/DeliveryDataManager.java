/*
 * Builds the two shipping requests: fetching the courier company list and posting a shipment for
 * an order. Each method puts together its query or JSON body, attaches a parser, and returns the
 * Observable from the NetworkEngine singleton. DeliveryPresenter subscribes to these Observables
 * and handles threads and results.
 */
package com.zx.eselected.factory.order.deilvery;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.logistics.entity.ReturnExpressCompanyPageBen;
import com.zx.eselected.client.logistics.parser.ExpressCompanyPageParser;

import org.json.JSONObject;

import rx.Observable;

/**
 * 发货相关请求
 */

public class DeliveryDataManager {

    /**
     * 获取邮递公司列表
     */
    public Observable<ReturnExpressCompanyPageBen> getExpressCompanyPage() {

        // The query asks for page 1 with pageSize 2147483647, the value of Integer.MAX_VALUE
        // written as text, so one request returns the whole company list.
        ParamsKV params = new ParamsKV();
        try {
            params.addParam("pageNum", "1");
            params.addParam("pageSize", Integer.MAX_VALUE + "");
        } catch (Exception exception) {
        }

        // The parameters go into the query string of a GET, and the response becomes a
        // ReturnExpressCompanyPageBen.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_EXPRESS_COMPANY_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(params)
                .setParser(new ExpressCompanyPageParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 发货
     */
    public Observable<CommonResultBean> delivery(long deliveryCompany,String deliveryNo ,String orderId){
        // The JSON body carries the courier row id as a number and the tracking number and order
        // ID as strings.
        JSONObject params = new JSONObject();
        try {
            params.put("deliveryCompany",deliveryCompany);
            params.put("deliveryNo",deliveryNo);
            params.put("orderId",orderId);
        }catch (Exception e){

        }

        // The response goes through CommonResultParser, and its code and msg are checked by
        // DeliveryPresenter.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MARKET_FACTORY_ORDERPRODUCTION_DELIVERY)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(params)
                .setParser(new CommonResultParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

  }
