/*
 * Builds three requests for the follow feature and returns each as an RxJava Observable from the
 * shared NetworkEngine. The first is a POST that toggles follow status for a designer or factory.
 * The other two are paged GETs for followed factories and followed designers. Each method fills in
 * its parameters, picks an endpoint constant and attaches a parser that turns the response body
 * into its result type. The factory page request uses the same URL and parameters as
 * FactoryAttentionManager, but parses with FactoryConcernParser.
 */
package com.zx.eselected.client.mine.regard.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.mine.regard.entity.ReturnDesignersPayAttentionBen;
import com.zx.eselected.client.mine.regard.entity.ReturnFactoryConcernBen;
import com.zx.eselected.client.mine.regard.entity.ReturnFocusOnStatusBen;
import com.zx.eselected.client.mine.regard.parser.DesignersPayAttentionParser;
import com.zx.eselected.client.mine.regard.parser.FactoryConcernParser;
import com.zx.eselected.client.mine.regard.parser.FocusOnStatusParser;

import org.json.JSONObject;

import rx.Observable;

/**
 * 关注网络管理类
 */
public class RegardManager {

    /**
     * 关注状态切换
     * @param bizType 关注类型
     * @param bizId 设计师/工厂id
     */
    public Observable<ReturnFocusOnStatusBen> getFocusOnStatus(Long bizType, Long bizId) {
        // The request body is a JSON object; org.json's put removes the name when given null, so a
        // null bizType or bizId leaves that key out.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("bizType",bizType);//关注类型
            jsonObject.put("bizId",bizId);//设计师/工厂id
        }catch (Exception e){}
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MINE_SUBSCRIBE_TOGGLE)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new FocusOnStatusParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 获取工厂关注
     */
    public Observable<ReturnFactoryConcernBen> getFactoryConcern(Integer pageSize, Integer pageNum) {
        // String concatenation sends a null pageSize or pageNum as the text "null".
        ParamsKV queryParams = new ParamsKV();
        try{
            queryParams.addParam("pageSize",""+pageSize);//每页显示的条数
            queryParams.addParam("pageNum",""+pageNum);//代表第几页
        }catch (Exception e){}
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MINE_SUBSCRIBE_PAGE_TWO)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new FactoryConcernParser())
                .addQuery(queryParams)
                .build();
        return NetworkEngine.getInstance().request(request);
    }


    /**
     * 获取设计师关注
     */
    public Observable<ReturnDesignersPayAttentionBen> getDesignersPayAttention(Integer pageSize, Integer pageNum) {

        // Same paging parameters as the factory request, sent to the PAGE_ONE endpoint and parsed
        // into the designer result type.
        ParamsKV queryParams = new ParamsKV();
        try{
            queryParams.addParam("pageSize",""+pageSize);//每页显示的条数
            queryParams.addParam("pageNum",""+pageNum);//代表第几页
        }catch (Exception e){}
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MINE_SUBSCRIBE_PAGE_ONE)
                .setMethod(NetworkRequest.Method.GET)
                .addQuery(queryParams)
                .setParser(new DesignersPayAttentionParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }


}
