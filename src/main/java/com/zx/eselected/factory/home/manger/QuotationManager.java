/*
 * Wraps the order-quotation endpoints: delete a quote, submit a price, preview one quote and page
 * through the list. Every method sends one NetworkRequest through the shared NetworkEngine and
 * returns an Observable of its parser's type. Delete and submit are POSTs. The reads are GETs,
 * with the id on the path or with paging and status as query parameters.
 */
package com.zx.eselected.factory.home.manger;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.factory.home.entity.ReturnDeleteQuoteBen;
import com.zx.eselected.factory.home.entity.ReturnQuoteBen;
import com.zx.eselected.factory.home.entity.ReturnQuoteDetailsBen;
import com.zx.eselected.factory.home.entity.ReturnRequestQuotationBen;
import com.zx.eselected.factory.home.parese.DeleteQuoteParser;
import com.zx.eselected.factory.home.parese.QuoteDetailsParser;
import com.zx.eselected.factory.home.parese.QuoteParser;
import com.zx.eselected.factory.home.parese.RequestQuotationParser;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;

public class QuotationManager {

    /**
     * 我的报价删除
     *
     */
    public Observable<ReturnDeleteQuoteBen> getDeleteQuote(String id) {
        // The id travels on the path rather than in a body, so this POST carries no JSON.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MARKET_MINE_ORDERQUOTATION_DELETE + id)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new DeleteQuoteParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
    /**
     * 提交报价
     *
     */
    public Observable<ReturnQuoteBen> getQuote(String id,String orderProductId,BigDecimal productPrice) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // The body takes the shape {"id": id, "resultList": [{"orderProductId": ...,
        // "productPrice": ...}]}. The array always holds exactly one entry per call.
        try {
            jsonObject.put("id", id);

            JSONObject orderjsonObject = new JSONObject();
            // A null orderProductId or productPrice leaves that key out of the entry, because
            // JSONObject drops mappings put with null values.
            orderjsonObject.put("orderProductId", orderProductId);
            orderjsonObject.put("productPrice", productPrice);
            jsonArray.put(orderjsonObject);

            jsonObject.put("resultList", jsonArray);
        } catch (Exception e) {

        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MARKET_MINE_ORDERQUOTATION_SUBMIT)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new QuoteParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    //    预览报价单
    public Observable<ReturnQuoteDetailsBen>  getQuoteDetails(String id) {
        // The preview id is concatenated onto the base path. A null id yields the text "null" in
        // the URL.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MARKET_MINE_ORDERQUOTATION + id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new QuoteDetailsParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }


//    请求列表
    public Observable<ReturnRequestQuotationBen> getRequestQuotation(Integer pageNum, Integer pageSize,List<String> statusList) {
        ParamsKV paramsKV = new ParamsKV();
        try {
            // Paging values become strings by concatenation, so a null page number is sent as
            // "null".
            paramsKV.addParam("pageNum", pageNum+"");
            paramsKV.addParam("pageSize", pageSize+"");
            // Statuses are joined into one comma-separated statusIn value. If statusList is null,
            // String.join throws, the catch skips statusIn, and only the paging parameters go out.
            String stringStatus = String.join(",",statusList);
            paramsKV.addParam("statusIn",stringStatus);
        } catch (Exception e) {

        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MARKET_MINE_ORDERQUOTATION_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(paramsKV)
                .setParser(new RequestQuotationParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
