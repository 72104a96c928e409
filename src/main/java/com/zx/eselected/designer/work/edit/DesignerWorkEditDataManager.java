/*
 * Builds the four network requests behind the edit screen: the detail of one work, the style
 * dictionary list, the type dictionary list and the edit submission. Each method builds a
 * NetworkRequest with the parser for its bean type and returns the Observable produced by the
 * shared NetworkEngine instance.
 */
package com.zx.eselected.designer.work.edit;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.desinger.work.detail.DesignerWorkDetailBean;
import com.zx.eselected.client.desinger.work.detail.DesignerWorkDetailParser;
import com.zx.eselected.designer.publishopt.StyleListBean;
import com.zx.eselected.designer.publishopt.StyleListParser;
import com.zx.eselected.designer.publishopt.TypeListBean;
import com.zx.eselected.designer.publishopt.TypeListParser;

import org.json.JSONObject;

import rx.Observable;

public class DesignerWorkEditDataManager {
        /**
         * The work id is appended to the request path of a GET request, and
         * DesignerWorkDetailParser turns the reply into the bean.
         */
        public Observable<DesignerWorkDetailBean> getDetail(long id){
            NetworkRequest request = new NetworkRequest.Builder()
                    .setUrl(Constants.Host.OFFICAL_HOST+"/client/design/artwork/"+id)
                    .setMethod(NetworkRequest.Method.GET)
                    .setParser(new DesignerWorkDetailParser())
                    .build();
            return NetworkEngine.getInstance().request(request);

        }

    /**
     * Style and type use the same dictionary list request and differ only in the type segment at
     * the end of the path.
     */
    public Observable<StyleListBean> getStyleList(){
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST+"/client/system/sysDictData/list/type/artwork_style")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new StyleListParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<TypeListBean> getTypeList(){
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST+"/client/system/sysDictData/list/type/artwork_type")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new TypeListParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * mediaContent is the comma-joined list of uploaded image URLs, and mediaCover is a single
     * URL. mediaType and status are sent as 1 on every call.
     */
    public Observable<CommonResultBean> edit(long id,String descr, String mediaContent, String mediaCover, String style, String type, String title){
        JSONObject jsonObject = null;
        try{
            jsonObject=new JSONObject();
            jsonObject.put("id",id);
            jsonObject.put("mediaContent",mediaContent);
            jsonObject.put("descr",descr);
            jsonObject.put("mediaCover",mediaCover);
            jsonObject.put("style",style);
            jsonObject.put("type",type);
            jsonObject.put("title",title);
            jsonObject.put("mediaType",1);
            jsonObject.put("status",1);

        }catch (Exception e){

        }
        // The fields are sent as a JSON body with POST, and CommonResultParser turns the reply
        // into CommonResultBean.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST+"/client/design/mine/artwork/optional")
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new CommonResultParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
