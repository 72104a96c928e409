/*
 * Builds the comment requests for a video: adding a comment, deleting one, and fetching the
 * comment page and a comment's replies. Each method returns the Observable from the shared
 * NetworkEngine, with a parser that turns the response into its typed result. Adding sends a JSON
 * body, while the other three put the id into the URL path.
 */
package com.zx.eselected.client.home.recommend.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.home.recommend.entity.ReturnAddedVideoCommentsBen;
import com.zx.eselected.client.home.recommend.entity.ReturnCommentRepliesBen;
import com.zx.eselected.client.home.recommend.entity.ReturnDeleteVideoCommentBen;
import com.zx.eselected.client.home.recommend.entity.ReturnVideoCommentPaginationlistBen;
import com.zx.eselected.client.home.recommend.parser.AddedVideoCommentsParser;
import com.zx.eselected.client.home.recommend.parser.DeleteVideoCommentParser;
import com.zx.eselected.client.home.recommend.parser.ReturnCommentRepliesParser;
import com.zx.eselected.client.home.recommend.parser.VideoCommentPaginationlistParser;

import org.json.JSONObject;

import rx.Observable;

public class VideoCommentsManager {
    /**
     * 添加视频评论
     */
    public Observable<ReturnAddedVideoCommentsBen> getAddedVideoComments(Long videoIdvalue, String content) {
        JSONObject query = new JSONObject();
        try {
            // The video id is sent as a string, so 42L becomes "42" and a null id becomes "null".
            query.put("videoId", videoIdvalue + "");
            query.put("content", content);
        } catch (Exception e) {

        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MINE_VIDEOCOMMENT_ADD)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(query)
                .setParser(new AddedVideoCommentsParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 删除视频评论
     */
    public Observable<ReturnDeleteVideoCommentBen> getDeleteVideoComment(Long id) {
        // The delete request carries an empty query; the comment id travels only in the URL.
        ParamsKV query = new ParamsKV();

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MINE_VIDEOCOMMENT_DELETE + id)
                .setMethod(NetworkRequest.Method.POST)
                .setQuery(query)
                .setParser(new DeleteVideoCommentParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 分页获取评论
     */
    public Observable<ReturnVideoCommentPaginationlistBen> getVideoCommentPaginationlist(Long id) {
        // Only the video id goes into the URL; no page number or page size parameter is added
        // here.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MEDIA_VIDEOCOMMENT_PAGE + id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new VideoCommentPaginationlistParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 分页获取回复列表
     */
    public Observable<ReturnCommentRepliesBen> getCommentReplies(Long commentIdvalue) {
        // The comment id is appended to the reply path, so a null id becomes "null" in the URL.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MEDIA_VIDEOCOMMENT_PAGE_REPLY + commentIdvalue)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new ReturnCommentRepliesParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }
}
