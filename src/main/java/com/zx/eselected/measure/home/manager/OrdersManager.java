/*
 * Builds the network requests for measurer order operations: marking arrival, booking, deleting,
 * paging the order list, submitting measurements, fetching the summary and fetching one measure
 * order. Each method puts its arguments into a JSON body, a query string or the URL path. It then
 * sets the endpoint from Constants, the HTTP method and a response parser, and returns the
 * Observable that the NetworkEngine singleton gives for the built request. The class holds no
 * fields, so its methods share no state and can be called in any order.
 */
package com.zx.eselected.measure.home.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureArriveBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureBespeakBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureDeleteBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasurePageBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureSubmitBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureSummaryBen;
import com.zx.eselected.measure.home.parser.MeasurerOrderMeasureArriveParser;
import com.zx.eselected.measure.home.parser.MeasurerOrderMeasureBespeakParser;
import com.zx.eselected.measure.home.parser.MeasurerOrderMeasureDeleteParser;
import com.zx.eselected.measure.home.parser.MeasurerOrderMeasurePageParser;
import com.zx.eselected.measure.home.parser.MeasurerOrderMeasureParser;
import com.zx.eselected.measure.home.parser.MeasurerOrderMeasureSubmitParser;
import com.zx.eselected.measure.home.parser.MeasurerOrderMeasureSummaryParser;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;

public class OrdersManager {

    /**
     * 测量员订单到场
     */
    public Observable<ReturnMeasurerOrderMeasureArriveBen> getMeasurerOrderMeasureArrive(String orderId) {
        // A null orderId leaves the key out of the body, since org.json drops a key put with null;
        // any exception while building the body is swallowed and the request is still built with
        // whatever was added.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("orderId",orderId);
        }catch (Exception e){
        }
        NetworkRequest request = new NetworkRequest.Builder().
                setUrl(Constants.MEASURER_ORDERMEASURE_ARRIVE).
                setMethod(NetworkRequest.Method.POST).
                setJSONObj(jsonObj).
                setParser(new MeasurerOrderMeasureArriveParser()).
                build();
        // The parser set on the request decides how the response becomes the returned entity.
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 测量员订单预约
     */
    public Observable<ReturnMeasurerOrderMeasureBespeakBen> getMeasurerOrderMeasureBespeak(String bespeakTime, String orderId) {
        JSONObject jsonObj = new JSONObject();
        try {
            // bespeakTime is passed on as the caller's string, with no format check here.
            jsonObj.put("bespeakTime",bespeakTime);
            jsonObj.put("orderId",orderId);
        }catch (Exception e){
        }
        NetworkRequest request = new NetworkRequest.Builder().
                setUrl(Constants.MEASURER_ORDERMEASURE_BESPEAK).
                setMethod(NetworkRequest.Method.POST).
                setJSONObj(jsonObj).
                setParser(new MeasurerOrderMeasureBespeakParser()).
                build();
        return NetworkEngine.getInstance().request(request);
    }


    /**
     * 删除测量订单
     */
    public Observable<ReturnMeasurerOrderMeasureDeleteBen> getMeasurerOrderMeasureDelete(String ids) {
        // ids is appended straight to the endpoint path without encoding, e.g. "42" gives
        // MEASURER_ORDERMEASURE_DELETE followed by 42; this POST carries no body.
        NetworkRequest request = new NetworkRequest.Builder().
                setUrl(Constants.MEASURER_ORDERMEASURE_DELETE+ids).
                setMethod(NetworkRequest.Method.POST).
                setParser(new MeasurerOrderMeasureDeleteParser()).
                build();
        return NetworkEngine.getInstance().request(request);
    }


    /**
     * 查询测量员订单列表
     */
    public Observable<ReturnMeasurerOrderMeasurePageBen> getMeasurerOrder(int pageNum, int pageSize, List<String> statusList) {
        ParamsKV kv = new ParamsKV();
        try {
            // All values are sent as strings, and statusList is joined with commas, so ["3","5"]
            // becomes "3,5". A null statusList makes String.join throw after pageNum and pageSize
            // were added; the exception is caught, so the query then lacks statusIn.
            kv.addParam("pageNum", pageNum+"");
            kv.addParam("pageSize", pageSize+"");
            kv.addParam("statusIn", String.join(",", statusList));
        }
        catch (Exception e) {
        }
        // A GET with the parameters sent as its query string.
        NetworkRequest request = new NetworkRequest.Builder().
                setUrl(Constants.MEASURER_ORDERMEASURE_PAGE).
                setMethod(NetworkRequest.Method.GET).
                setQuery(kv).
                setParser(new MeasurerOrderMeasurePageParser()).
                build();
        return NetworkEngine.getInstance().request(request);
    }


    /**
     * 提交测量员测量
     */
    public Observable<ReturnMeasurerOrderMeasureSubmitBen> getMeasurerOrderMeasureSubmit(String ids, BigDecimal measureArea1, String orderProductIds1, BigDecimal measureArea2, String orderProductId2) {
        JSONObject jsonObj = new JSONObject();
        try {
            // The body holds id plus two entries of the same shape: resultList is an array with
            // one item built from measureArea1 and orderProductIds1, and whole is a single object
            // built from measureArea2 and orderProductId2.
            jsonObj.put("id",ids);

            JSONArray jsonList = new JSONArray();
            JSONObject tmpJson = new JSONObject();
            // A null BigDecimal leaves measureArea out of the entry, as org.json drops keys put
            // with null.
            tmpJson.put("measureArea",measureArea1);
            // Each measureImage is an array holding one empty JSON object.
            JSONArray measureImages = new JSONArray();
            JSONObject image = new JSONObject();
            measureImages.put(image);
            tmpJson.put("measureImage",measureImages);
            tmpJson.put("orderProductId",orderProductIds1);
            jsonList.put(tmpJson);
            jsonObj.put("resultList",jsonList);

            JSONObject tmpJson2 = new JSONObject();
            tmpJson2.put("measureArea",measureArea2);
            JSONArray measureImages2 = new JSONArray();
            JSONObject image2 = new JSONObject();
            measureImages2.put(image2);
            tmpJson2.put("measureImage",measureImages2);
            tmpJson2.put("orderProductId",orderProductId2);
            jsonObj.put("whole",tmpJson2);


        }catch (Exception e){
        }
        // Exceptions while building the body are swallowed, so the request is built from whatever
        // was put before the failure.
        NetworkRequest request = new NetworkRequest.Builder().
                setUrl(Constants.MEASURER_RDERMEASURE_SUBMIT).
                setMethod(NetworkRequest.Method.POST).
                setJSONObj(jsonObj).
                setParser(new MeasurerOrderMeasureSubmitParser()).
                build();
        return NetworkEngine.getInstance().request(request);
    }


    /**
     * 测量员订单统计
     */
    public Observable<ReturnMeasurerOrderMeasureSummaryBen> getMeasurerOrderMeasureSummary() {
        // Takes no parameters; the summary is a plain GET to the endpoint.
        NetworkRequest request = new NetworkRequest.Builder().
                setUrl(Constants.MEASURER_ORDERMEASURE_SUMMARY).
                setMethod(NetworkRequest.Method.GET).
                setParser(new MeasurerOrderMeasureSummaryParser()).
                build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 查询测量单
     */
    public Observable<ReturnMeasurerOrderMeasureBen> getMeasurerOrderMeasure(String id) {
        // id is appended to the path as given, without encoding, and the GET sends no query or
        // body.
        NetworkRequest request = new NetworkRequest.Builder().
                setUrl(Constants.MEASURER_ORDERMEASURE+id).
                setMethod(NetworkRequest.Method.GET).
                setParser(new MeasurerOrderMeasureParser()).
                build();
        return NetworkEngine.getInstance().request(request);
    }


}
