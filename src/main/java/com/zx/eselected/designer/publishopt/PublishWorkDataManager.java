/*
 * Builds the three network requests this screen needs and returns the Observable that
 * NetworkEngine's singleton gives for each. Two GET requests fetch the style and type dictionary
 * lists and parse them with their own parsers; one POST sends a new work as a JSON body parsed by
 * CommonResultParser.
 */
package com.zx.eselected.designer.publishopt;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;

import org.json.JSONObject;

import rx.Observable;

public class PublishWorkDataManager {

    /**
     * The style and type lists come from the same dictionary endpoint and differ only in the
     * trailing type key.
     */
    public Observable<StyleListBean> getStyleList() {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/system/sysDictData/list/type/artwork_style")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new StyleListParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<TypeListBean> getTypeList() {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/system/sysDictData/list/type/artwork_type")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new TypeListParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * All six strings are put under fixed keys; mediaContent carries the comma-joined image URLs
     * and mediaCover the cover URL.
     */
    public Observable<CommonResultBean> publish(String descr, String mediaContent, String mediaCover, String style, String type, String title) {
        JSONObject bodyObj = null;
        try {
            bodyObj = new JSONObject();
            bodyObj.put("mediaContent", mediaContent);
            bodyObj.put("descr", descr);
            bodyObj.put("mediaCover", mediaCover);
            bodyObj.put("style", style);
            bodyObj.put("type", type);
            bodyObj.put("title", title);
            // mediaType and status are always sent as 1, whatever the caller passes.
            bodyObj.put("mediaType", 1);
            bodyObj.put("status", 1);
        } catch (Exception e) {}
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/design/mine/artwork/add")
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(bodyObj)
                .setParser(new CommonResultParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
