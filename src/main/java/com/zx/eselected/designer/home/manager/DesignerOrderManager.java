/*
 * Builds the HTTP requests for the designer-workbench order endpoints and returns each one as an
 * Observable from the shared NetworkEngine instance. Each method pairs an endpoint constant with
 * the parser that turns the reply into the matching bean. Ids go on the end of the URL for delete
 * and details. List paging uses query parameters, while evaluate and submit send a JSON body. The
 * class keeps no state, so calls are independent and may come in any order.
 */
package com.zx.eselected.designer.home.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.designer.home.entity.RerturnDesignerOrderDesignPageBen;
import com.zx.eselected.designer.home.entity.ReturnDeleteOrderBen;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignDetailsBen;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignSubmitBen;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignSummaryBen;
import com.zx.eselected.designer.home.entity.ReturnOrderDesignEvaluateBen;
import com.zx.eselected.designer.home.parese.DeleteOrderParser;
import com.zx.eselected.designer.home.parese.DesignerOrderDesignDetailsParser;
import com.zx.eselected.designer.home.parese.DesignerOrderDesignPageParser;
import com.zx.eselected.designer.home.parese.DesignerOrderDesignSubmitParser;
import com.zx.eselected.designer.home.parese.DesignerOrderDesignSummaryParser;
import com.zx.eselected.designer.home.parese.OrderDesignEvaluateParser;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;

public class DesignerOrderManager {
    /*
    取消订单
     */
    public Observable<ReturnDeleteOrderBen> getDeleteOrder(String ids) {
        // The ids string is appended to the delete endpoint exactly as given, and the POST carries
        // no body.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.DESIGNER_ORDERDESIGN_DELETE+ids)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new DeleteOrderParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

	/*
	评估
	 */
    public Observable<ReturnOrderDesignEvaluateBen> getOrderDesignEvaluate (
            String id,
            String placement,
            Long productCount,
            BigDecimal productEstimateArea,
            Long productSpecId,
            String remark) {

        // The body holds the order id and a productList array with exactly one item. A JSON error
        // is only printed, so the request is still sent with whatever fields were added before the
        // error.
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);

            JSONObject productListItem = new JSONObject();
            productListItem.put("placement", placement);
            productListItem.put("productCount", productCount);
            productListItem.put("productEstimateArea", productEstimateArea);
            productListItem.put("productSpecId", productSpecId);
            productListItem.put("remark", remark);

            JSONArray productListArray = new JSONArray();
            productListArray.put(productListItem);
            json.put("productList", productListArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.DESIGNER_ORDERDESIGN_EVALUATE)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(json)
                .setParser(new OrderDesignEvaluateParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }

	/*
	获取设计师工作台设计订单列表
	 */
    public Observable<RerturnDesignerOrderDesignPageBen> getDesignerOrderDesignPage(Integer pageNum, Integer pageSize, List<String> statusList) {
        // The page numbers become strings through concatenation, so a null Integer is sent as
        // "null". The statuses are joined with commas; three codes a, b and c become "a,b,c". Any
        // exception here is swallowed, and the request goes out with the parameters added before
        // it.
        ParamsKV paramsKV = new ParamsKV();
        try {
            paramsKV.addParam("pageNum",""+pageNum);
            paramsKV.addParam("pageSize",""+pageSize);
            paramsKV.addParam("statusIn",String.join(",",statusList));
        }catch (Exception e){
        }
        // Sent as a GET, with the parameters in the query string rather than a body.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.DESIGNER_ORDERDESIGN_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(paramsKV)
                .setParser(new DesignerOrderDesignPageParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

	/*
	设计师工作台提交方案
	 */
    public Observable<ReturnDesignerOrderDesignSubmitBen> getDesignerOrderDesignSubmit(String id,Integer quotation,String orderProductId,BigDecimal productPrice) {

        // The body holds the id, the quotation and a resultList with a single result. That result
        // carries the order product id, the price and a designDrawing array. If building fails,
        // the exception is swallowed and the partly filled object is still sent.
        JSONObject json = new JSONObject();
        try {
            // 添加基本属性
            json.put("id", id);
            json.put("quotation", quotation);

            // 创建并设置 resultList 数组
            JSONArray resultList = new JSONArray();
            JSONObject resultItem = new JSONObject();

            // 创建并设置 designDrawing 数组
            JSONArray designDrawing = new JSONArray();
            // The drawing entry is an empty object, so designDrawing always holds exactly one
            // element with no fields.
            JSONObject drawingItem = new JSONObject();
            designDrawing.put(drawingItem);
            resultItem.put("designDrawing", designDrawing);

            resultItem.put("orderProductId", orderProductId);
            resultItem.put("productPrice", productPrice);

            resultList.put(resultItem);

            json.put("resultList", resultList);

        } catch (Exception e) {
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.DESIGNER_ORDERDESIGN_SUBMIT)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new DesignerOrderDesignSubmitParser())
                .setJSONObj(json)
                .build();
        return NetworkEngine.getInstance().request(request);
    }

	/*
	设计师工作台数量统计
	 */
    public Observable<ReturnDesignerOrderDesignSummaryBen> getDesignerOrderDesignSummary() {
        // No parameters are sent; the reply is parsed into the workbench count summary.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.DESIGNER_ORDERDESIGN_SUMMARY)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new DesignerOrderDesignSummaryParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

	/*
	设计师工作台设计订单详情
	 */
    public Observable<ReturnDesignerOrderDesignDetailsBen> getDesignerOrderDesignDetails(String id) {
        // The order id is appended directly to the detail endpoint, and the request carries no
        // query or body.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.DESIGNER_ORDERDESIGN_DETAIL+id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new DesignerOrderDesignDetailsParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
