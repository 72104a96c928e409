/*
 * Builds one network request per call to add, delete, page through or fetch a factory's
 * description modules, images and videos, and to read the factory's own info. Each request goes to
 * the shared NetworkEngine instance. Add calls put their fields into a JSONObject body. Page calls
 * put pageNum and pageSize into query parameters. Delete and single-fetch calls append the id
 * straight onto a URL constant. Every request carries a parser from the parser package, and that
 * parser fixes the bean type the returned Observable emits. The class keeps no state, so calls
 * need no particular order and one instance can serve any number of them.
 */
package com.zx.eselected.factory.publish.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.factory.publish.entity.ReturnAddFactoryImageBen;
import com.zx.eselected.factory.publish.entity.ReturnDeleteFactoryVideoBen;
import com.zx.eselected.factory.publish.entity.ReturnDeleteclientFactoryImageBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryDeleteDescrBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryDescrAddBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryDescrPageBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryImagePageBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryInfoDescrBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryInfoImageBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryInfoVideoBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryVideoAddBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryVideoPageBen;
import com.zx.eselected.factory.publish.entity.ReturnMyFactoryInfoBen;
import com.zx.eselected.factory.publish.parser.AddFactoryImageParser;
import com.zx.eselected.factory.publish.parser.DeleteFactoryVideoParser;
import com.zx.eselected.factory.publish.parser.DeleteclientFactoryImageParser;
import com.zx.eselected.factory.publish.parser.FactoryDeleteDescrParser;
import com.zx.eselected.factory.publish.parser.FactoryDescrAddParser;
import com.zx.eselected.factory.publish.parser.FactoryDescrPageParser;
import com.zx.eselected.factory.publish.parser.FactoryImagePageParser;
import com.zx.eselected.factory.publish.parser.FactoryInfoDescrParser;
import com.zx.eselected.factory.publish.parser.FactoryInfoImageParser;
import com.zx.eselected.factory.publish.parser.FactoryInfoVideoParser;
import com.zx.eselected.factory.publish.parser.FactoryVideoAddParser;
import com.zx.eselected.factory.publish.parser.FactoryVideoPageParser;
import com.zx.eselected.factory.publish.parser.MyFactoryInfoParser;

import org.json.JSONObject;

import rx.Observable;

/**
 * Has no fields. Each method returns whatever NetworkEngine.getInstance().request yields for the
 * request it just built, so how failures surface depends on that engine and on how the caller
 * subscribes.
 */
public class PublishManager {

    /**
     * 添加工厂描述模块
     * 请求方式：POST
     * 请求参数（json字符串作为参数传入）
     * content, name, sort, status
     */
    public Observable<ReturnFactoryDescrAddBen> getFactoryDescrAdd(String content,String name,Integer sort,Integer status) {
        // The body is built by hand so the server receives exactly these four keys. sort and
        // status are boxed and may be null, and org.json removes a key whose value is null, so
        // such a field is simply absent from the body.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("content",content);
            jsonObject.put("name",name);
            jsonObject.put("sort",sort);
            jsonObject.put("status",status);
        }catch (Exception e){

        }
        // Sent as a POST with the JSONObject as its body. FactoryDescrAddParser decides the result
        // type, which is why the Observable is typed ReturnFactoryDescrAddBen.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.FACTORY_MINE_INFO_DESCR_ADD)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new FactoryDescrAddParser())
                .build();
        // This method only hands back the Observable. Subscribing to it, and handling its result
        // or error, is left to the caller.
        return NetworkEngine.getInstance().request(request);
    }
    /**
     * 删除工厂描述模块
     * 请求方式：POST
     * 请求参数：ids long
     */
    public Observable<ReturnFactoryDeleteDescrBen> getFactoryDeleteDescr(Long ids) {
        // The id is joined onto the end of the constant with no separator added here, so the
        // constant must already end where the id belongs. For example, ids 42 gives the constant's
        // text followed by 42, and a null ids gives the text null. No body is attached to this
        // POST.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.FACTORY_MINE_INFO_DESCR_DELETE + ids)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new FactoryDeleteDescrParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 分页获取工厂描述模块集合
     * 请求方式：GET
     * 请求参数：pageNum int （页码） pageSize int （每页数量）
     */
    public Observable<ReturnFactoryDescrPageBen> getFactoryDescrPage(Integer pageNum,Integer pageSize) {
        // Because this is a GET, paging values go into the query string instead of a body, and
        // each value is turned into text first.
        ParamsKV paramsKV = new ParamsKV();
        try {
            // String concatenation turns pageNum 1 into "1". A null Integer becomes the text null
            // instead of throwing.
            paramsKV.addParam("pageNum", pageNum + "");
            paramsKV.addParam("pageSize", pageSize + "");
        } catch (Exception e) {

        }
        // Same builder steps as the add call, but setQuery replaces the JSON body, and
        // FactoryDescrPageParser reads the page response.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.FACTORY_MINE_INFO_DESCR_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(paramsKV)
                .setParser(new FactoryDescrPageParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 获取工厂描述模块
     * 请求方式：GET
     * 请求参数：id long 工厂描述模块id
     */
    public Observable<ReturnFactoryInfoDescrBen> getFactoryInfoDescr(Long id) {
        // Fetches one description module. The id is appended to the path the same way as in the
        // delete call, so id 7 makes the path end in 7.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.FACTORY_MINE_INFO_DESCR + id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new FactoryInfoDescrParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 添加工厂图片
     * 请求方式：POST
     * 请求参数（json字符串作为参数传入）
     * url, status, sort
     */
    public Observable<ReturnAddFactoryImageBen> getAddFactoryImages(String url,Integer status,Integer sort) {
        // An image body has three keys: url, status and sort. A null Integer drops its key here
        // too.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("url",url);
            jsonObject.put("status",status);
            jsonObject.put("sort",sort);
        }catch (Exception e){

        }
        // POSTs the image body to FACTORY_MINE_INFO_IMAGE_ADD, and AddFactoryImageParser turns the
        // reply into ReturnAddFactoryImageBen.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.FACTORY_MINE_INFO_IMAGE_ADD)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new AddFactoryImageParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
    /**
     * 删除工厂图片
     * 请求方式：POST
     * 请求参数：ids long
     */
    public Observable<ReturnDeleteclientFactoryImageBen> getDeleteclientFactoryImage(Long ids) {
        // Same id-in-path POST as deleting a description, against the image delete constant, with
        // the reply read as ReturnDeleteclientFactoryImageBen.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.FACTORY_MINE_INFO_IMAGE_DELETE + ids)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new DeleteclientFactoryImageParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 分页获取工厂图片集合
     * 请求方式：GET
     * 请求参数：pageNum int （页码） pageSize int （每页数量）
     */
    public Observable<ReturnFactoryImagePageBen> getFactoryImagePage(Integer pageNum,Integer pageSize) {
        // Same paging scheme as the description and video pages. Only the URL constant and the
        // parser differ.
        ParamsKV paramsKV = new ParamsKV();
        try {
            paramsKV.addParam("pageNum", pageNum + "");
            paramsKV.addParam("pageSize", pageSize + "");
        } catch (Exception e) {

        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.FACTORY_MINE_INFO_IMAGE_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(paramsKV)
                .setParser(new FactoryImagePageParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
    /**
     * 获取工厂图片
     * 请求方式：GET
     * 请求参数：ids long 工厂图片id
     */
    public Observable<ReturnFactoryInfoImageBen> getFactoryInfoImage(Long ids) {
        // Unlike the other image calls, this one uses CLIENT_FACTORY_MINE_INFO_IMAGE as its base,
        // and the id is appended directly.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_FACTORY_MINE_INFO_IMAGE + ids)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new FactoryInfoImageParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 添加工厂视频
     * 请求方式：POST
     * 请求参数（json字符串作为参数传入）
     * cover, url, status, sort
     */
    public Observable<ReturnFactoryVideoAddBen> getAddFactoryVideo(String cover,String url,Integer status,Integer sort) {
        // A video body adds cover alongside url, status and sort, so there are four keys. Null
        // Integers are dropped as in the other add calls.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("cover",cover);
            jsonObject.put("url",url);
            jsonObject.put("status",status);
            jsonObject.put("sort",sort);
        }catch (Exception e){

        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.FACTORY_MINE_INFO_VIDEO_ADD)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new FactoryVideoAddParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
    /**
     * 删除工厂视频
     * 请求方式：POST
     * 请求参数：ids long
     */
    public Observable<ReturnDeleteFactoryVideoBen> getDeleteFactoryVideo(Long ids) {
        // Same id-in-path POST as the other deletes, against FACTORY_MINE_INFO_VIDEO_DELETE.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.FACTORY_MINE_INFO_VIDEO_DELETE + ids)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new DeleteFactoryVideoParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 分页获取工厂视频集合
     * 请求方式：GET
     * 请求参数：pageNum int （页码） pageSize int （每页数量）
     */
    public Observable<ReturnFactoryVideoPageBen> getFactoryVideoPage(Integer pageNum,Integer pageSize) {
        // pageNum and pageSize become query text exactly as in the other page calls, so a null
        // value is sent as the text null.
        ParamsKV paramsKV = new ParamsKV();
        try {
            paramsKV.addParam("pageNum", pageNum + "");
            paramsKV.addParam("pageSize", pageSize + "");
        } catch (Exception e) {

        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.FACTORY_MINE_INFO_VIDEO_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(paramsKV)
                .setParser(new FactoryVideoPageParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
    /**
     * 获取工厂视频
     * 请求方式：GET
     * 请求参数：id long 工厂视频id
     */
    public Observable<ReturnFactoryInfoVideoBen> getFactoryInfoVideo(Long id) {
        // Fetches a single video, with the id placed on the end of FACTORY_MINE_INFO_VIDEO.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.FACTORY_MINE_INFO_VIDEO + id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new FactoryInfoVideoParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
    /**
     * 获取我的工厂信息
     * 请求方式：POST
     * 请求参数：null
     */
    public Observable<ReturnMyFactoryInfoBen> getMyFactoryInfo() {
        // A POST with neither a body nor query parameters. The endpoint is fixed, and
        // MyFactoryInfoParser reads the reply.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.FACTORY_MINE_INFO)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new MyFactoryInfoParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

}
