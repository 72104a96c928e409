/*
 * Builds one GET request per help endpoint and pairs each with the parser that turns its JSON body
 * into the matching bean. Each method returns the Observable from the shared NetworkEngine
 * instance. The two paged calls send pageNum and pageSize as query values, the details call puts
 * the id in the URL path, and the type list takes no input.
 */
package com.zx.eselected.client.agreement.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.agreement.entity.ReturnPlatformPlatformHelpDetailsBen;
import com.zx.eselected.client.agreement.entity.ReturnPlatformPlatformHelpListTypeBen;
import com.zx.eselected.client.agreement.entity.ReturnPlatformPlatformHelpPageBen;
import com.zx.eselected.client.agreement.entity.ReturnPlatformPlatformHelpllistbBen;
import com.zx.eselected.client.agreement.parese.PlatformPlatformHelpDetailsParser;
import com.zx.eselected.client.agreement.parese.PlatformPlatformHelpListTypeParser;
import com.zx.eselected.client.agreement.parese.PlatformPlatformHelpPageParser;
import com.zx.eselected.client.agreement.parese.PlatformPlatformHelpllistbParser;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class AgreementManager {


    public Observable<ReturnPlatformPlatformHelpllistbBen> getPlatformPlatformHelpllistb(Integer pageNum, Integer pageSize) {
        ParamsKV paramsKV = new ParamsKV();
        try {
            // Values are sent as text, so pageSize 10 and pageNum 1 become "10" and "1", and a
            // null Integer becomes the text "null".
            paramsKV.addParam("pageSize", pageSize + "");
            paramsKV.addParam("pageNum", pageNum + "");
        } catch (Exception e) {
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.PLATFORM_PLATFORMHELP_LIST)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(paramsKV)
                .setParser(new PlatformPlatformHelpllistbParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * Takes no parameters, and the endpoint is requested with no query string.
     */
    public Observable<ReturnPlatformPlatformHelpListTypeBen> getPlatformPlatformHelpListType() {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.PLATFORM_PLATFORMHELP_LISTTYPE)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new PlatformPlatformHelpListTypeParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * Takes the same paging query as getPlatformPlatformHelpllistb but targets the page endpoint
     * and parses into ReturnPlatformPlatformHelpPageBen.
     */
    public Observable<ReturnPlatformPlatformHelpPageBen> getPlatformPlatformHelpPage(Integer pageNum, Integer pageSize) {
        ParamsKV paramsKV = new ParamsKV();
        try {
            paramsKV.addParam("pageSize", pageSize + "");
            paramsKV.addParam("pageNum", pageNum + "");
        } catch (Exception e) {
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.PLATFORM_PLATFORMHELP_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(paramsKV)
                .setParser(new PlatformPlatformHelpPageParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<ReturnPlatformPlatformHelpDetailsBen> getPlatformPlatformHelpDetails(Long id) {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.PLATFORM_PLATFORMHELP_DETAIL + id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new PlatformPlatformHelpDetailsParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

}
