/*
 * Builds the HTTP requests for the collection screens and passes each one to
 * NetworkEngine.getInstance().request, returning the Observable that comes back. The two paged
 * list queries are GETs that send pageSize and pageNum as query parameters. The toggle is a POST
 * that sends bizId and bizType in a JSON body. Each request gets a Gson parser, so the Observable
 * emits a typed response bean; no state is kept between calls and the caller picks the threads.
 */
package com.zx.eselected.client.collect.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.collect.entity.ReturnDesignerCollectionListBen;
import com.zx.eselected.client.collect.entity.ReturnMemberCollectToggleBen;
import com.zx.eselected.client.collect.entity.ReturnVideoCollectionsListBen;
import com.zx.eselected.client.collect.parser.DesignerCollectionListParser;
import com.zx.eselected.client.collect.parser.ReturnMemberCollectToggleParser;
import com.zx.eselected.client.collect.parser.ReturnVideoCollectionsListParser;
import com.zx.eselected.client.common.Constants;

import org.json.JSONObject;

import rx.Observable;

public class MyCollectionManager {
    public Observable<ReturnVideoCollectionsListBen> getVideoCollectionsList(Integer pageSize,Integer pageNum) {
        ParamsKV p = new ParamsKV();
        try {
            // String concatenation turns the Integer into text, so pageSize 20 is sent as "20" and
            // a null Integer as "null".
            p.addParam("pageSize", ""+pageSize);
            p.addParam("pageNum", ""+pageNum);
        } catch (Exception e) {
        }
        NetworkRequest req = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBERCOLLECT_PAGE_1)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(p)
                .setParser(new ReturnVideoCollectionsListParser())
                .build();
        return NetworkEngine.getInstance().request(req);
    }

    public Observable<ReturnDesignerCollectionListBen> getDesignerCollectionList(Integer pageSize,Integer pageNum) {
        ParamsKV p = new ParamsKV();
        try {
            p.addParam("pageSize", ""+pageSize);
            p.addParam("pageNum", ""+pageNum);
        } catch (Exception e) {
        }
        // Same query shape as the video list; only the URL constant and the parser differ.
        NetworkRequest req = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBERCOLLECT_PAGE_2)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(p)
                .setParser(new DesignerCollectionListParser())
                .build();
        return NetworkEngine.getInstance().request(req);
    }

    public Observable<ReturnMemberCollectToggleBen> getMemberCollectToggle(Long bizId,Integer bizType) {
        JSONObject obj = new JSONObject();

        try{
            // With org.json, putting a null value removes the key, so a null bizId or bizType
            // leaves that field out of the body.
            obj.put("bizId", bizId);
            obj.put("bizType", bizType);
        }catch (Exception e){

        }

        NetworkRequest req = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBERCOLLECT_MINE_TOGGLE)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(obj)
                .setParser(new ReturnMemberCollectToggleParser())
                .build();
        return NetworkEngine.getInstance().request(req);
    }

}
