/*
 * Wraps the artwork publishing endpoints: add, delete, optional, page and details. Each method
 * builds one NetworkRequest with a URL from Constants, a method, and a parser that turns the
 * response into the matching entity. It then returns NetworkEngine's Observable for that request.
 * Add sends a JSON body, page sends query parameters, and delete, optional and details append
 * their argument to the URL.
 */
package com.zx.eselected.designer.publish.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkAddBen;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkDeleteBen;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkDetailsBen;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkOptionalBen;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkPageBen;
import com.zx.eselected.designer.publish.parser.DesignMineArtworkAddParser;
import com.zx.eselected.designer.publish.parser.DesignMineArtworkDeleteParser;
import com.zx.eselected.designer.publish.parser.DesignMineArtworkDetailsParser;
import com.zx.eselected.designer.publish.parser.DesignMineArtworkOptionalParser;
import com.zx.eselected.designer.publish.parser.DesignMineArtworkPageParser;

import org.json.JSONObject;

import rx.Observable;

public class PublishManager {
    public Observable<ReturnDesignMineArtworkAddBen> getDesignMineArtworkAdd(String mediaContent, String mediaCover, Integer mediaType, String style, String type){
        // Android's JSONObject.put removes the key when given a null value, so any null argument
        // is left out of the body instead of being sent as null.
        JSONObject jsonObj = new JSONObject();
        // Any exception here is swallowed, and the request is sent with the keys put so far.
        try {
            jsonObj.put("mediaContent", mediaContent);
            jsonObj.put("mediaCover", mediaCover);
            jsonObj.put("mediaType", mediaType);
            jsonObj.put("style", style);
            jsonObj.put("type", type);
        } catch (Exception e) {
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.DESIGN_MINE_ARTWORK_ADD)
                .setMethod(NetworkRequest.Method.POST)//设置请求方式
                .setJSONObj(jsonObj)
                .setParser(new DesignMineArtworkAddParser()) //设置Parser
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<ReturnDesignMineArtworkDeleteBen> getDesignMineArtworkDelete(String ids){

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.DESIGN_MINE_ARTWORK_DELETE + ids)
                .setMethod(NetworkRequest.Method.POST)//设置请求方式
                .setParser(new DesignMineArtworkDeleteParser()) //设置Parser
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<ReturnDesignMineArtworkOptionalBen> getDesignMineArtworkOptional(String id){

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.DESIGN_MINE_ARTWORK_OPTIONAL + id)
                .setMethod(NetworkRequest.Method.POST)//设置请求方式
                .setParser(new DesignMineArtworkOptionalParser()) //设置Parser
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * Same endpoint as the works list in DesingerWorksDataManager, but mediaType comes from the
     * caller and the parameters go through ParamsKV.
     */
    public Observable<ReturnDesignMineArtworkPageBen> getDesignMineArtworkPage(Integer pageNum,Integer pageSize, Integer mediaType){

        ParamsKV params = new ParamsKV();
        // Integers become strings by concatenation, so null is sent as "null". Any exception is
        // swallowed, leaving the parameters added so far.
        try {
            params.addParam("pageNum", pageNum+"");
            params.addParam("pageSize", pageSize+"");
            params.addParam("mediaType", mediaType+"");
        } catch (Exception e) {
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.DESIGN_MINE_ARTWORK_PAGE)
                .setMethod(NetworkRequest.Method.GET)//设置请求方式
                .setQuery(params)//设置参数
                .setParser(new DesignMineArtworkPageParser()) //设置Parser
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<ReturnDesignMineArtworkDetailsBen> getDesignMineArtworkDetails(Long id){

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.DESIGN_MINE_ARTWORK + id)
                .setMethod(NetworkRequest.Method.GET)//设置请求方式
                .setParser(new DesignMineArtworkDetailsParser()) //设置Parser
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
