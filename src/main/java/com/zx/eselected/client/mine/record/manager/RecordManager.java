/*
 * Groups the requests for the user's access history: one POST that deletes a single record, and
 * four paged GET queries for designers, factories, works and videos. Each method only builds a
 * NetworkRequest from an endpoint constant and a type-specific parser, then returns the shared
 * engine's Observable. The paged queries share one shape: pageSize and pageNum go into the query
 * string as text.
 */
package com.zx.eselected.client.mine.record.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.mine.record.entity.ReturmDesignerRecordBen;
import com.zx.eselected.client.mine.record.entity.ReturnDeleteUserRecordBen;
import com.zx.eselected.client.mine.record.entity.ReturnFactoryRecordsBen;
import com.zx.eselected.client.mine.record.entity.ReturnRecordsWorksBen;
import com.zx.eselected.client.mine.record.entity.ReturnVideoRecordingBen;
import com.zx.eselected.client.mine.record.parser.DeleteUserRecordParser;
import com.zx.eselected.client.mine.record.parser.DesignerRecordParser;
import com.zx.eselected.client.mine.record.parser.FactoryRecordsParser;
import com.zx.eselected.client.mine.record.parser.RecordsWorksParser;
import com.zx.eselected.client.mine.record.parser.VideoRecordingParser;

import rx.Observable;

public class RecordManager {
    /**
     * 删除用户资源访问记录
     * @param bizType
     * @param bizId
     * @return
     */
    public Observable<ReturnDeleteUserRecordBen> geteleteUserRecord(Long bizType,Long bizId){
        // The record is identified by path segments appended to the delete endpoint. For example,
        // bizType 2 and bizId 15 give MINE_HISTORY_DELETE + "2/15", and a null id becomes the
        // segment "null".
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MINE_HISTORY_DELETE+bizType+"/"+bizId)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new DeleteUserRecordParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }


    /**
     * 分页查询用户设计师访问记录
     * @param pageSize
     * @param pageNum
     * @return
     */
    public Observable<ReturmDesignerRecordBen> getDesignerRecording(Integer pageSize, Integer pageNum){
        ParamsKV kv = new ParamsKV();
        try {
            // Any exception from addParam is swallowed, so the request is still built, possibly
            // without one or both paging parameters. A null argument is sent as the text "null".
            kv.addParam("pageSize", "" + pageSize);
            kv.addParam("pageNum", "" + pageNum);
        } catch (Exception e) {
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MINE_HISTORY_PAGE_ONE)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new DesignerRecordParser())
                .addQuery(kv)
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 分页查询工厂访问记录
     * @param pageSize
     * @param pageNum
     * @return
     */
    public Observable<ReturnFactoryRecordsBen> getFactoryRecords(Integer pageSize, Integer pageNum){
        ParamsKV kv = new ParamsKV();
        try {
            kv.addParam("pageSize", "" + pageSize);
            kv.addParam("pageNum", "" + pageNum);
        } catch (Exception e) {
        }
        // Same query shape as the designer request, sent to the second history endpoint. The only
        // other differences are the result type and FactoryRecordsParser.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MINE_HISTORY_PAGE_TWO)
                .setMethod(NetworkRequest.Method.GET)
                .addQuery(kv)
                .setParser(new FactoryRecordsParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 分页查询作品访问记录
     * @param pageSize
     * @param pageNum
     * @return
     */
    public Observable<ReturnRecordsWorksBen> getRecordsWorks(Integer pageSize, Integer pageNum){
        ParamsKV kv = new ParamsKV();
        try {
            kv.addParam("pageSize", "" + pageSize);
            kv.addParam("pageNum", "" + pageNum);
        } catch (Exception e) {
        }
        // Same request as RecordWorksManager.getRecordsWorks, but parsed by RecordsWorksParser
        // from the parser package instead of RecordWorksParser.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MINE_HISTORY_PAGE_THREE)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new RecordsWorksParser())
                .addQuery(kv)
                .build();
        return NetworkEngine.getInstance().request(request);
    }
    /**
     * 分页查询视频访问记录
     * @param pageSize
     * @param pageNum
     * @return
     */
    public Observable<ReturnVideoRecordingBen> getnVideoRecording(Integer pageSize, Integer pageNum){
        ParamsKV kv = new ParamsKV();
        try {
            kv.addParam("pageSize", "" + pageSize);
            kv.addParam("pageNum", "" + pageNum);
        } catch (Exception e) {
        }
        // Video records use the fourth history endpoint. The result type and parser are the only
        // other differences from the three paged queries above.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MINE_HISTORY_PAGE_FOUR)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new VideoRecordingParser())
                .addQuery(kv)
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
