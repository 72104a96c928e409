/*
 * Builds the two network requests the complaint screen needs and hands each to NetworkEngine,
 * which returns an Observable of the parsed response. One is a paged GET of custom orders read by
 * InquireAboutCustomOrdersParser. The other POSTs a new complaint as a JSON body read by
 * NewComplaintsParser. Neither method subscribes or picks threads; the caller does both.
 */
package com.zx.eselected.client.newcomplaint;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.complaints.entity.ReturnNewComplaintsAddedBen;
import com.zx.eselected.client.orders.alls.entity.ReturnInquireAboutCustomOrdersBen;
import com.zx.eselected.client.orders.alls.parser.InquireAboutCustomOrdersParser;

import org.json.JSONObject;

import rx.Observable;

public class NewComplaintsManager {

    /**
     * 获取订单列表
     */
    public Observable<ReturnInquireAboutCustomOrdersBen> getOrderSelection(String searchValue, Integer pageNum, Integer pageSize) {

        ParamsKV query = new ParamsKV();
        // Any exception from addParam is swallowed, so the request is still built with whatever
        // parameters were added before it.
        try {
            query.addParam("searchValue", searchValue);
            // Paging values are sent as text; a null pageNum or pageSize becomes the string "null"
            // through concatenation rather than throwing.
            query.addParam("pageNum", pageNum + "");
            query.addParam("pageSize", pageSize + "");
        } catch (Exception ignored) {
        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.ORDER_CUSTOMIZATION_PAGE) // 请求连接
                .setMethod(NetworkRequest.Method.GET)//设置请求方式
                .setQuery(query) // 添加参数
                .setParser(new InquireAboutCustomOrdersParser()) // 设置结果解析器
                .build();
        return NetworkEngine.getInstance().request(request); // 返回结果
    }

    /**
     * 新增投诉
     */
    public Observable<ReturnNewComplaintsAddedBen> getNewComplaints(String content, String orderId, String phone, String type, String voucher) {
        JSONObject json = new JSONObject();
        // org.json's put removes the key when the value is null, so a null argument is left out of
        // the body rather than sent as null; exceptions here are swallowed and the request still
        // goes out.
        try {
            json.put("content", content);
            json.put("orderId", orderId);
            json.put("phone", phone);
            json.put("type", type);
            json.put("voucher", voucher);
        } catch (Exception ignored) {

        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBER_MINE_COMPLAINT_ADD) // 请求连接
                .setMethod(NetworkRequest.Method.POST)//设置请求方式
                .setJSONObj(json)
                .setParser(new NewComplaintsParser()) // 设置结果解析器
                .build();
        return NetworkEngine.getInstance().request(request); // 返回结果

    }
}
