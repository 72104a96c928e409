/*
 * Builds the customization-order requests for create, delete, modify, paged listing and detail.
 * Each method pairs a URL from Constants with the parser for its response type and returns the
 * Observable from the shared NetworkEngine. No state is kept between calls, so the methods can be
 * called in any order; ClientPurchasePresenter subscribes to each one. Create and modify send a
 * JSON body by POST, delete sends POST with the id on the URL, and listing and detail use GET,
 * with query parameters or an id on the URL.
 */
package com.zx.eselected.client.orders.alls.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.orders.alls.entity.ReturnAddNewOrderBen;
import com.zx.eselected.client.orders.alls.entity.ReturnCustomizeOrderDetailsBen;
import com.zx.eselected.client.orders.alls.entity.ReturnDeleteOrderBen;
import com.zx.eselected.client.orders.alls.entity.ReturnInquireAboutCustomOrdersBen;
import com.zx.eselected.client.orders.alls.entity.ReturnOptionallyModifyOrderBen;
import com.zx.eselected.client.orders.alls.parser.AddNewOrderParser;
import com.zx.eselected.client.orders.alls.parser.CustomizeOrderDetailsParser;
import com.zx.eselected.client.orders.alls.parser.DeleteOrderParser;
import com.zx.eselected.client.orders.alls.parser.InquireAboutCustomOrdersParser;
import com.zx.eselected.client.orders.alls.parser.OptionallyModifyOrderParser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class PurchaseManager {
    /**
     * 新增定制订单
     */
    public Observable<ReturnAddNewOrderBen> getAddNewOrder(Long addressId, Long designerId,Long factoryId,String factory_url,String plane_url) {
        // Body shape: addressId, designerId and factoryId as numbers, plus effectImage and
        // planImage, each a one-element array of {fileName, fileUrl}; factory_url fills the
        // effectImage entry and plane_url the planImage entry.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("addressId",addressId);
            jsonObject.put("designerId",designerId);
            JSONArray effectImageArray = new JSONArray();
            JSONObject effectImageJSON = new JSONObject();
            effectImageJSON.put("fileName","效果图");
            effectImageJSON.put("fileUrl",factory_url);
            effectImageArray.put(effectImageJSON);
            JSONArray planImageArray = new JSONArray();
            JSONObject planImageJSON = new JSONObject();
            planImageJSON.put("fileName","平面图");
            planImageJSON.put("fileUrl",plane_url);
            planImageArray.put(planImageJSON);
            jsonObject.put("effectImage",effectImageArray);
            jsonObject.put("factoryId",factoryId);
            jsonObject.put("id","string");
            jsonObject.put("planImage",planImageArray);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        NetworkRequest request = new
                NetworkRequest.Builder().setUrl(Constants.ORDER_CUSTOMIZATION_ADD).setMethod(NetworkRequest.Method.POST).
                setJSONObj(jsonObject).
                setParser(new AddNewOrderParser()).
                build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 删除定制订单
     */
    public Observable<ReturnDeleteOrderBen> getDeleteOrder(Long id) {
        // No body is sent; the id is concatenated onto the path constant, so id 15 gives that
        // constant followed by "15", and a null id gives "null".
        NetworkRequest request = new
                NetworkRequest.Builder().setUrl(Constants.ORDER_CUSTOMIZATION_DELETE + id).setMethod(NetworkRequest.Method.POST).
                setParser(new DeleteOrderParser()).
                build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 修改定制订单
     */
    public Observable<ReturnOptionallyModifyOrderBen> getOptionallyModifyOrder(Long id) {
        // Only the id goes in the body; a null id drops the key, since JSONObject.put removes a
        // key given null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",id);
        } catch (Exception e) {
        }
        NetworkRequest request = new
                NetworkRequest.Builder().setUrl(Constants.ORDER_CUSTOMIZATION_OPTIONAL).setMethod(NetworkRequest.Method.POST).
                setParser(new OptionallyModifyOrderParser()).
                setJSONObj(jsonObject).
                build();
        return NetworkEngine.getInstance().request(request);
    }



    /**
     * 询问所有定制订单
     */
    public Observable<ReturnInquireAboutCustomOrdersBen> getAllOrders(Integer pageNum, Integer pageSize) {
        // ParamsKV takes strings, so "" + pageNum turns 2 into "2" and a null Integer into "null";
        // the fixed orderByColumn and asc values ask for createTime ordering with asc set to
        // false.
        ParamsKV paramsKV = new ParamsKV();
        paramsKV.addParam("pageNum", "" + pageNum);
        paramsKV.addParam("pageSize", "" + pageSize);
        paramsKV.addParam("orderByColumn", "createTime");
        paramsKV.addParam("asc", "false");
        // Same URL and parser as getClassifyInquireAboutCustomOrders; the two differ only in their
        // query parameters.
        NetworkRequest request = new
                NetworkRequest.Builder().setUrl(Constants.ORDER_CUSTOMIZATION_PAGE).setMethod(NetworkRequest.Method.GET).
                setQuery(paramsKV).
                setParser(new InquireAboutCustomOrdersParser()).
                build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 根据订单状态询问定制订单
     */
    public Observable<ReturnInquireAboutCustomOrdersBen> getClassifyInquireAboutCustomOrders(Integer pageNum, Integer pageSize, List<String> statusList) {
        // statusIn joins the list with commas, so ["1","3"] is sent as "1,3" and an empty list as
        // an empty string. A null list makes String.join throw, and the catch then leaves statusIn
        // out while pageNum and pageSize are already set. Unlike getAllOrders, no ordering
        // parameters are sent.
        ParamsKV paramsKV = new ParamsKV();
        try {
            paramsKV.addParam("pageNum", "" + pageNum);
            paramsKV.addParam("pageSize", "" + pageSize);
            paramsKV.addParam("statusIn", String.join(",", statusList));
        } catch (Exception e) {
        }
        NetworkRequest request = new
                NetworkRequest.Builder().setUrl(Constants.ORDER_CUSTOMIZATION_PAGE).setMethod(NetworkRequest.Method.GET).
                setQuery(paramsKV).
                setParser(new InquireAboutCustomOrdersParser()).
                build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 定制订单详情
     */
    public Observable<ReturnCustomizeOrderDetailsBen> getCustomizeOrderDetails(Long id) {
        // The id is appended to Constants.ORDER_CUSTOMIZATION, so id 8 gives that constant
        // followed by "8".
        NetworkRequest request = new
                NetworkRequest.Builder().setUrl(Constants.ORDER_CUSTOMIZATION + id).setMethod(NetworkRequest.Method.GET).setParser(new CustomizeOrderDetailsParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
