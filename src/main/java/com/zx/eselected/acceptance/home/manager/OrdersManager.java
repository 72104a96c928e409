/*
 * Builds the inspection-order requests for the backend and returns each one as an RxJava
 * Observable of a typed result. Each method puts its arguments into a JSON body, query parameters
 * or a URL suffix. It then pairs the request with a parser that turns the response string into its
 * result class through Gson, and hands it to the shared NetworkEngine singleton. The class keeps
 * no fields, so its methods are independent and need no call order.
 */
package com.zx.eselected.acceptance.home.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.acceptance.home.entity.InspectingSubmitData;
import com.zx.eselected.acceptance.home.entity.ReturnInSpectingEngineerOrderInspectingSummaryBen;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingArriveBen;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingBen;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingBespeakBen;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingDeleteBen;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingPageBen;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingSubmitBen;
import com.zx.eselected.acceptance.home.parser.InSpectingEngineerOrderInspectingSummaryParser;
import com.zx.eselected.acceptance.home.parser.InspectingEngineerOrderInspectingArriveParser;
import com.zx.eselected.acceptance.home.parser.InspectingEngineerOrderInspectingBespeakParser;
import com.zx.eselected.acceptance.home.parser.InspectingEngineerOrderInspectingDeleteParser;
import com.zx.eselected.acceptance.home.parser.InspectingEngineerOrderInspectingPageParser;
import com.zx.eselected.acceptance.home.parser.InspectingEngineerOrderInspectingParser;
import com.zx.eselected.acceptance.home.parser.InspectingEngineerOrderInspectingSubmitParser;
import com.zx.eselected.client.common.Constants;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class OrdersManager {

    /**
     * @功能描述 : 确认到达
     */
    public Observable<ReturnInspectingEngineerOrderInspectingArriveBen> getInspectingEngineerOrderInspectingArrive(String orderId) {
        // The body is a single-key object, e.g. {"orderId":"123"}; with org.json, putting a null
        // value removes the key, so a null orderId sends an empty object.
        JSONObject bodyObj = new JSONObject();
        try {
            bodyObj.put("orderId", orderId);
        }catch (Exception e){
        }
        // Sent as a POST with the JSON body; the arrive parser decides how the response text
        // becomes the returned result.
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.INSPECTINGENGINEER_ORDERINSPECTING_ARRIVE).setMethod(NetworkRequest.Method.POST).setJSONObj(bodyObj).setParser(new InspectingEngineerOrderInspectingArriveParser()).build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * @功能描述 : 预约验收
     */
    public Observable<ReturnInspectingEngineerOrderInspectingBespeakBen> getInspectingEngineerOrderInspectingBespeak(String bespeakTime,String orderId) {
        // Both values go as strings in one body, e.g. {"bespeakTime":"…","orderId":"123"}; this
        // method does not format or check the time string.
        JSONObject bodyObj = new JSONObject();
        try {
            bodyObj.put("bespeakTime", bespeakTime);
            bodyObj.put("orderId", orderId);
        }catch (Exception e){
        }
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.INSPECTINGENGINEER_ORDERINSPECTING_BESPEAK).setMethod(NetworkRequest.Method.POST).setJSONObj(bodyObj).setParser(new InspectingEngineerOrderInspectingBespeakParser()).build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * @功能描述 : 删除
     */
    public Observable<ReturnInspectingEngineerOrderInspectingDeleteBen> getInspectingEngineerOrderInspectingDelete(String ids) {
        // The ids string is appended straight onto the URL path with no separator or encoding
        // added here, and the POST carries no body.
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.INSPECTINGENGINEER_ORDERINSPECTING_DELETE + ids).setMethod(NetworkRequest.Method.POST).setParser(new InspectingEngineerOrderInspectingDeleteParser()).build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * @功能描述 : 查询状态列表
     */
    public Observable<ReturnInspectingEngineerOrderInspectingPageBen> getInspectingEngineerOrderInspectingPage(Integer pageNum, Integer pageSize,List<String> statusList) {
        // Paging and filtering travel as GET query parameters, not as a JSON body.
        ParamsKV paramsKV = new ParamsKV();
        try {
            // String concatenation turns a null Integer into the text "null" rather than failing.
            paramsKV.addParam("pageNum", pageNum + "");
            paramsKV.addParam("pageSize", pageSize + "");
            // The status list becomes one comma-separated value, e.g. ["1","3"] gives "1,3". A
            // null list makes String.join throw, and the catch below then skips this parameter and
            // the two sort parameters after it.
            paramsKV.addParam("statusIn", String.join(",",statusList));
            // Fixed sort: rows are ordered by createTime with asc=false, i.e. descending.
            paramsKV.addParam("orderByColumn", "createTime");
            paramsKV.addParam("asc", "false");
        }catch (Exception e){
        }
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.INSPECTINGENGINEER_ORDERINSPECTING_PAGE).setMethod(NetworkRequest.Method.GET).setQuery(paramsKV).setParser(new InspectingEngineerOrderInspectingPageParser()).build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * @功能描述 : 提交
     */
    public Observable<ReturnInspectingEngineerOrderInspectingSubmitBen> getInspectingEngineerOrderInspectingSubmit(InspectingSubmitData submitData) {
        // The loops rebuild the InspectingSubmitData tree as nested JSON, one level per loop:
        // resultList → content.groupList → itemList → imageList.
        JSONObject bodyObj = new JSONObject();
        try {
            bodyObj.put("id", submitData.getId());
            JSONArray resultListArr = new JSONArray();
            // A null result list, content, group list or item list throws NullPointerException.
            // The JSONException catch below does not catch it, so it leaves this method.
            for (InspectingSubmitData.ResultListBean resultListBean : submitData.getResultList()) {
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("orderProductId", resultListBean.getOrderProductId());
                jsonObject2.put("remark", resultListBean.getRemark());
                // Each result's groups are wrapped in a "content" object instead of sitting
                // directly on the result entry.
                JSONObject jsonObject3 = new JSONObject();
                    JSONArray groupListArr = new JSONArray();
                    for (InspectingSubmitData.ResultListBean.ContentBean.GroupListBean groupListBean : resultListBean.getContent().getGroupList()) {
                        JSONObject jsonObject4 = new JSONObject();
                        // Written as a JSON boolean, taken from isEnabled().
                        jsonObject4.put("enabled",groupListBean.isEnabled());
                        jsonObject4.put("id",groupListBean.getId());
                        jsonObject4.put("name",groupListBean.getName());
                        JSONArray itemListArr = new JSONArray();
                        for (InspectingSubmitData.ResultListBean.ContentBean.GroupListBean.ItemListBean itemListBean : groupListBean.getItemList()){
                            JSONObject jsonObject5 = new JSONObject();
                            jsonObject5.put("id",itemListBean.getId());
                            jsonObject5.put("result",itemListBean.getResult());
                            jsonObject5.put("name",itemListBean.getName());
                            jsonObject5.put("resultType",itemListBean.getResultType());
                            JSONArray imageListArr = new JSONArray();
                            // A null image list is allowed: the item still gets an "imageList"
                            // key, holding an empty array.
                            if(itemListBean.getImageList() != null){
                                for(InspectingSubmitData.ResultListBean.ContentBean.GroupListBean.ItemListBean.ImageListBean imageListBean : itemListBean.getImageList()){
                                    JSONObject jsonObject6 = new JSONObject();
                                    jsonObject6.put("fileName",imageListBean.getFileName());
                                    jsonObject6.put("id",imageListBean.getId());
                                    jsonObject6.put("fileUrl",imageListBean.getFileUrl());
                                    jsonObject6.put("fileType",imageListBean.getFileType());
                                    jsonObject6.put("fileSize",imageListBean.getFileSize());
                                    jsonObject6.put("filePath",imageListBean.getFilePath());
                                    jsonObject6.put("fileId",imageListBean.getFileId());
                                    imageListArr.put(jsonObject6);
                                }
                            }
                            // Each array is attached to its parent only after its loop finishes,
                            // so a parent object always carries its complete child list.
                            jsonObject5.put("imageList",imageListArr);
                            itemListArr.put(jsonObject5);
                        }
                        jsonObject4.put("itemList",itemListArr);
                        groupListArr.put(jsonObject4);
                    }
                jsonObject3.put("groupList", groupListArr);
                jsonObject2.put("content", jsonObject3);
                resultListArr.put(jsonObject2);
            }
            bodyObj.put("resultList", resultListArr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.INSPECTINGENGINEER_ORDERINSPECTING_SUBMIT).setMethod(NetworkRequest.Method.POST).setJSONObj(bodyObj).setParser(new InspectingEngineerOrderInspectingSubmitParser()).build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * @功能描述 : 工程师验收数量
     */
    public Observable<ReturnInSpectingEngineerOrderInspectingSummaryBen> getInSpectingEngineerOrderInspectingSummary() {
        // GET with no parameters; the summary counts come back through the summary parser.
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.INSPECTINGENGINEER_ORDERINSPECTING_SUMMARY).setMethod(NetworkRequest.Method.GET).setParser(new InSpectingEngineerOrderInspectingSummaryParser()).build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * @功能描述 : 查询
     */
    public Observable<ReturnInspectingEngineerOrderInspectingBen> getInspectingEngineerOrderInspecting(String id) {
        // The order id is appended straight onto the URL path for a GET with no body or query.
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.INSPECTINGENGINEER_ORDERINSPECTING + id).setMethod(NetworkRequest.Method.GET).setParser(new InspectingEngineerOrderInspectingParser()).build();
        return NetworkEngine.getInstance().request(request);
    }
}
