/*
 * Builds a GET request for one page of video records, with page size and page number sent as query
 * parameters. It hands the request to NetworkEngine and returns the result as an Observable, using
 * a parser from the record.parser package to turn the response into a ReturnVideoRecordingBen.
 */
package com.zx.eselected.client.mine.record.fragment.video;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.mine.record.entity.ReturnVideoRecordingBen;

import rx.Observable;

/**
 * Holds no state, so the presenter keeps one instance for all pages.
 */
public class VideoRecordingManager {

    /**
     * 获取视频浏览记录
     * @param pageSize
     * @param pageNum
     * @return
     */
    public Observable<ReturnVideoRecordingBen> getnVideoRecording(Integer pageSize, Integer pageNum){
        // Both values are sent as text, so a null Integer would go out as "null".
        ParamsKV paramsKV = new ParamsKV();
        try {
            paramsKV.addParam("pageSize",""+pageSize);
            paramsKV.addParam("pageNum",""+pageNum);
        }catch (Exception e){

        }
        //公共请求
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MINE_HISTORY_PAGE_FOUR)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new com.zx.eselected.client.mine.record.parser.VideoRecordingParser())
                .addQuery(paramsKV)
                .build();
        return NetworkEngine.getInstance().request(request);
    }

}
