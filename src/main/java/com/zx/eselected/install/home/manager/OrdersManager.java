/*
 * Builds the network requests for the installer install-order endpoints and returns each as an rx
 * Observable from NetworkEngine. Every method chooses a URL from Constants, a GET or POST method,
 * a JSON body, query parameters or a path suffix, and a parser that turns the response into its
 * entity type. The caller subscribes to get the result. No state is kept between calls; each one
 * builds a fresh request. Exceptions thrown while filling a body or query are caught and ignored,
 * so the request still goes out with whatever fields were added before the failure.
 */
package com.zx.eselected.install.home.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.install.home.entity.ReturnInstallOrderInstallArriveBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallAssignBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallDeleteBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallDetailBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallPageBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallSubmitBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallSummaryBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallespeakBen;
import com.zx.eselected.install.home.parser.InstallOrderInstallArriveParser;
import com.zx.eselected.install.home.parser.InstallerOrderInstallAssignParser;
import com.zx.eselected.install.home.parser.InstallerOrderInstallDeleteParser;
import com.zx.eselected.install.home.parser.InstallerOrderInstallDetailParser;
import com.zx.eselected.install.home.parser.InstallerOrderInstallPageParser;
import com.zx.eselected.install.home.parser.InstallerOrderInstallSubmitParser;
import com.zx.eselected.install.home.parser.InstallerOrderInstallSummaryParser;
import com.zx.eselected.install.home.parser.InstallerOrderInstallespeakParser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;

public class OrdersManager {

    /**
     * POSTs the body {"orderId": orderId}; InstallOrderInstallArriveParser turns the response into
     * the entity.
     */
    public Observable<ReturnInstallOrderInstallArriveBen> getInstallOrderInstallArrive(String orderId) {
        JSONObject jsonObject = new JSONObject();
        // With org.json, putting a null value removes the key, so a null orderId sends an empty
        // object.
        try {
            jsonObject.put("orderId", orderId);
        } catch (Exception e) {
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.INSTALLER_ORDERINSTALL_ARRIVE)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new InstallOrderInstallArriveParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * POSTs installerId, refId and refType as a flat JSON object; each is sent exactly as given.
     */
    public Observable<ReturnInstallerOrderInstallAssignBen> getInstallerOrderInstallAssign(String installerId, String refId, String refType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("installerId", installerId);
            jsonObject.put("refId", refId);
            jsonObject.put("refType", refType);

        } catch (Exception e) {
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.INSTALLER_ORDERINSTALL_ASSIGN)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new InstallerOrderInstallAssignParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * bespeakTime is sent as the caller formatted it; nothing here checks or converts it.
     */
    public Observable<ReturnInstallerOrderInstallespeakBen> getInstallerOrderInstallespeak(String bespeakTime, String orderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bespeakTime", bespeakTime);
            jsonObject.put("orderId", orderId);

        } catch (Exception e) {
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.INSTALLER_ORDERINSTALL_BESPEAK)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new InstallerOrderInstallespeakParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }


    /**
     * ids is appended directly to the URL with no encoding, and the POST carries no body.
     */
    public Observable<ReturnInstallerOrderInstallDeleteBen> getInstallerOrderInstallDelete(String ids) {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.INSTALLER_ORDERINSTALL_DELETE + ids)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new InstallerOrderInstallDeleteParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }


    /**
     * GET whose parameters all travel in the query string; the numbers become text by
     * concatenation, so 1 and 20 are sent as "1" and "20".
     */
    public Observable<ReturnInstallerOrderInstallPageBen> getInstallerOrderInstallPage(Integer pageNumIta, Integer pageSizeIta, List<String> statusInIta) {
        ParamsKV paramsKV = new ParamsKV();
        try {
            paramsKV.addParam("pageNum", pageNumIta + "");
            paramsKV.addParam("pageSize", pageSizeIta + "");
            // The list is joined with commas, e.g. ["3","4"] becomes "3,4"; a null list throws
            // here, the catch ignores it, and the request goes out with only pageNum and pageSize.
            paramsKV.addParam("statusIn", String.join(",",statusInIta));
        } catch (Exception e) {
        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.INSTALLER_ORDERINSTALL_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(paramsKV)
                .setParser(new InstallerOrderInstallPageParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }


    /**
     * GET with no parameters; only the parser shapes the result.
     */
    public Observable<ReturnInstallerOrderInstallSummaryBen> getInstallerOrderInstallSummary() {

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.INSTALLER_ORDERINSTALL_SUMMARY)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new InstallerOrderInstallSummaryParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * POSTs {"id": ids, "resultList": [{"installImage": [{"filePath": filePath, "id": 0}]}],
     * "whole": {"installImage": [{}], "orderProductId": ..., "remark": ...}}, so each call carries
     * one result entry holding exactly one image.
     */
    public Observable<ReturnInstallerOrderInstallSubmitBen> getInstallerOrderInstallSubmit(String ids, String filePath,String orderProductId, String remark) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", ids);
            JSONArray resultListta = new JSONArray();
            JSONObject resultListOj = new JSONObject();
            {
                JSONArray installImage = new JSONArray();
                JSONObject pics = new JSONObject();
                {
                    pics.put("filePath", filePath);
                    // The image id is fixed at 0 on every submit.
                    pics.put("id", 0);
                }

                installImage.put(pics);
                resultListOj.put("installImage", installImage);
            }

            resultListta.put(resultListOj);
            jsonObject.put("resultList", resultListta);

            JSONObject wholeOj = new JSONObject();
            {
                JSONArray installImage1 = new JSONArray();
                JSONObject pics1 = new JSONObject();
                // The image array under "whole" always holds a single empty object; only
                // orderProductId and remark vary.
                installImage1.put(pics1);
                wholeOj.put("installImage", installImage1);
                wholeOj.put("orderProductId", orderProductId);
                wholeOj.put("remark", remark);

            }

            jsonObject.put("whole", wholeOj);

        } catch (Exception e) {
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.INSTALLER_ORDERINSTALL_SUBMIT)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new InstallerOrderInstallSubmitParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * GET whose only input, id, is appended directly to the URL path.
     */
    public Observable<ReturnInstallerOrderInstallDetailBen> getInstallerOrderInstallDetail(String id) {

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.INSTALLER_ORDERINSTALL + id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new InstallerOrderInstallDetailParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

}
