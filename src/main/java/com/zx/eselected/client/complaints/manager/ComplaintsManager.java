/*
 * Builds the four complaint requests (add, withdraw, list a page, fetch one) and hands each to the
 * shared NetworkEngine, returning the engine's Observable so the caller chooses threads and
 * lifetime. Each method pairs a Constants URL with a parser that turns the raw response body into
 * the matching result type. Adding sends a JSON body by POST, withdrawal and details append the id
 * to the URL, and the page listing sends GET query parameters. The class holds no state, so its
 * methods can be called in any order.
 */
package com.zx.eselected.client.complaints.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.complaints.entity.ReturnComplaintDetailsBen;
import com.zx.eselected.client.complaints.entity.ReturnComplaintPageBen;
import com.zx.eselected.client.complaints.entity.ReturnDeleteComplaintBen;
import com.zx.eselected.client.complaints.entity.ReturnNewComplaintsAddedBen;
import com.zx.eselected.client.complaints.parser.ComplaintDetailsParser;
import com.zx.eselected.client.complaints.parser.ComplaintPageParser;
import com.zx.eselected.client.complaints.parser.DeleteComplaintParser;
import com.zx.eselected.client.complaints.parser.NewComplaintsAddedParser;

import org.json.JSONObject;

import rx.Observable;

public class ComplaintsManager {
    //添加新投诉
    public Observable<ReturnNewComplaintsAddedBen> getNewComplaintsAdded(String content, String orderId, String phone, String type, String voucher) {
        // The five fields become the POST body; org.json's put with a null value removes that key,
        // so a null argument leaves its field out of the body.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("content", content);
            jsonObj.put("orderId", orderId);
            jsonObj.put("phone", phone);
            jsonObj.put("type", type);
            jsonObj.put("voucher", voucher);
        } catch (Exception e) {
        }
        // The parser set here decodes the response body into ReturnNewComplaintsAddedBen before it
        // reaches subscribers.
        NetworkRequest newComplaintsAddedRequest = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBER_MINE_COMPLAINT_ADD)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObj)
                .setParser(new NewComplaintsAddedParser())
                .build();
        return NetworkEngine.getInstance().request(newComplaintsAddedRequest);
    }

    //撤销投诉
    public Observable<ReturnDeleteComplaintBen> getDeleteComplaint(String id) {
        // The complaint id is appended straight onto the base URL, e.g. base + "42", and a null id
        // becomes the text "null" through string concatenation; no body is attached to this POST.
        NetworkRequest deleteComplaintRequest = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBER_MINE_COMPLAINT_DELETE+id)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new DeleteComplaintParser())
                .build();
        return NetworkEngine.getInstance().request(deleteComplaintRequest);
    }

    //查询投诉列表
    public Observable<ReturnComplaintPageBen> getComplaintPage(Integer pageNum, Integer pageSize) {
        // Integers become strings by concatenation, so pageNum 1 and pageSize 10 go out as "1" and
        // "10", and a null Integer goes out as "null".
        ParamsKV paramsKV = new ParamsKV();
        try {
            paramsKV.addParam("pageNum", pageNum + "");
            paramsKV.addParam("pageSize", pageSize + "");
        } catch (Exception e) {
        }
        NetworkRequest complaintPageRequest = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBER_MINE_COMPLAINT_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(paramsKV)
                .setParser(new ComplaintPageParser())
                .build();
        return NetworkEngine.getInstance().request(complaintPageRequest);
    }


    //查询投诉详情
    public Observable<ReturnComplaintDetailsBen> getComplaintDetails(String id) {
        // Same URL pattern as withdrawal, with the id appended to the base path, but sent as GET.
        NetworkRequest complaintDetailsRequest = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBER_MINE_COMPLAINT+id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new ComplaintDetailsParser())
                .build();
        return NetworkEngine.getInstance().request(complaintDetailsRequest);
    }

}
