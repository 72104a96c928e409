/*
 * Builds the network requests for product properties (specifications) and their values, and hands
 * each one to the shared NetworkEngine instance, returning the RxJava Observable it gives back.
 * Each method pairs an endpoint constant from Constants with an HTTP method, an optional JSON body
 * or query parameters, and a parser that maps the response to the matching Return bean. Create and
 * modify calls send a JSON body, delete and detail calls put the id at the end of the URL, and
 * list calls use query parameters. The class holds no state, so the methods can be called in any
 * order.
 */
package com.zx.eselected.factory.specification.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.factory.specification.entity.ReturnAddedSpecificationsBen;
import com.zx.eselected.factory.specification.entity.ReturnAllPaginatedSpecificationsListBen;
import com.zx.eselected.factory.specification.entity.ReturnDeleteSpecificationBen;
import com.zx.eselected.factory.specification.entity.ReturnDeletesSpecificationValueBen;
import com.zx.eselected.factory.specification.entity.ReturnNewSpecValueBen;
import com.zx.eselected.factory.specification.entity.ReturnNumberSpecificationsBen;
import com.zx.eselected.factory.specification.entity.ReturnOptionalSpecificationValuesBen;
import com.zx.eselected.factory.specification.entity.ReturnSpecificationDetailsBen;
import com.zx.eselected.factory.specification.entity.ReturnSpecificationValueListBen;
import com.zx.eselected.factory.specification.entity.RrturnOptionallyModifySpecificationsBen;
import com.zx.eselected.factory.specification.pareser.AddedSpecificationsParser;
import com.zx.eselected.factory.specification.pareser.AllPaginatedSpecificationsListParser;
import com.zx.eselected.factory.specification.pareser.DeleteSpecificationParser;
import com.zx.eselected.factory.specification.pareser.DeletesSpecificationValueParser;
import com.zx.eselected.factory.specification.pareser.NewSpecValueParser;
import com.zx.eselected.factory.specification.pareser.NumberSpecificationsParser;
import com.zx.eselected.factory.specification.pareser.OptionalSpecificationValuesParser;
import com.zx.eselected.factory.specification.pareser.OptionallyModifySpecificationsParser;
import com.zx.eselected.factory.specification.pareser.SpecificationDetailsParser;
import com.zx.eselected.factory.specification.pareser.SpecificationValueListParser;

import org.json.JSONObject;

import rx.Observable;

public class SpecificationManager {

    /**
     * -商家添加商品属性
     */

    public Observable<ReturnAddedSpecificationsBen> getAddedSpecifications(String code,String name) {
        // JSONObject.put declares JSONException, which is caught and dropped, so the request is
        // still sent with whatever keys were added. A null code or name is simply absent from the
        // body, since put with a null value removes the key.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("code", code);
            jsonObj.put("name", name);
        } catch (Exception ignored) {

        }
        // Sent as a POST with the JSON object as its body; AddedSpecificationsParser turns the
        // response into a ReturnAddedSpecificationsBen.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MARKET_MINE_PRODUCTPROPERTY_ADD)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObj)
                .setParser(new AddedSpecificationsParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
    /**
     * -商家查询商品属性数量
     */
    public Observable<ReturnNumberSpecificationsBen> getNumberSpecifications() {
        // A plain GET with no body and no query parameters.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MARKET_MINE_PRODUCTPROPERTY_COUNT)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new NumberSpecificationsParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * -商家删除商品属性
     */

    public Observable<ReturnDeleteSpecificationBen> getDeleteSpecification(Long id) {

        // The id is appended as text to the end of the endpoint string; for example, id 42 yields
        // the constant followed by 42. A null id would be appended as the text null.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MARKET_MINE_PRODUCTPROPERTY_DELETE + id)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new DeleteSpecificationParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
    /**
     * -商家修改商品属性
     */

    public Observable<RrturnOptionallyModifySpecificationsBen> getOptionallyModifySpecifications(String code, Long id, String name) {
        JSONObject jsonObj = new JSONObject();
        try {
            // Here the id travels in the JSON body alongside code and name, not in the URL as it
            // does in the delete and detail calls.
            jsonObj.put("id", id);
            jsonObj.put("code", code);
            jsonObj.put("name", name);
        } catch (Exception ignored) {

        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MARKET_MINE_PRODUCTPROPERTY_OPTIONAL)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObj)
                .setParser(new OptionallyModifySpecificationsParser())
                .build();
        return NetworkEngine.getInstance().request(request);

    }

    /**
     * 根据分页参数获取符合条件的名称规格列表
     */
    public Observable<ReturnAllPaginatedSpecificationsListBen> getAllPaginatedSpecificationsList(String searchValue, Integer pageNum, Integer pageSize) {
        // Each value becomes text through + "", so pageNum 2 and pageSize 20 are sent as 2 and 20.
        // A null argument is sent as the literal text null rather than being left out.
        ParamsKV paramsKV = new ParamsKV();
        try {
            paramsKV.addParam("searchValue", searchValue + "");
            paramsKV.addParam("pageNum", pageNum + "");
            paramsKV.addParam("pageSize", pageSize + "");
        } catch (Exception ignored) {
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MARKET_MINE_PRODUCTPROPERTY_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(paramsKV)
                .setParser(new AllPaginatedSpecificationsListParser())
                .build();
        return NetworkEngine.getInstance().request(request);

    }



    /**
     * -商家查询商品属性详情
     */
    public Observable<ReturnSpecificationDetailsBen> getSpecificationDetails(Long id) {

        // Uses the same id-as-URL-suffix pattern as the delete calls, but with GET and the details
        // parser.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MARKET_MINE_PRODUCTPROPERTY + id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new SpecificationDetailsParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * -商家添加商品属性值
     */
    public Observable<ReturnNewSpecValueBen> getNewSpecValue(String name, Long propertyId, Integer sort) {
        // Body keys follow the same JSONObject rule: a null propertyId, name or sort is left out
        // rather than sent.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("propertyId", propertyId);
            jsonObj.put("name", name);
            jsonObj.put("sort", sort);
        } catch (Exception ignored) {

        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MARKET_MINE_PRODUCTPROPERTYVALUE_ADD)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObj)
                .setParser(new NewSpecValueParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
    /**
     * -商家删除商品属性值
     */

    public Observable<ReturnDeletesSpecificationValueBen> getDeletesSpecificationValue(Long id) {

        // Value deletion repeats the property deletion pattern, with its own endpoint and parser.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MARKET_MINE_PRODUCTPROPERTYVALUE_DELETE + id)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new DeletesSpecificationValueParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
    /**
     * -商家修改商品属性值
     */

    public Observable<ReturnOptionalSpecificationValuesBen> getOptionalSpecificationValues(Long id, String name, Long propertyId, Integer sort) {
        // Unlike getNewSpecValue, this body also carries the value's own id next to its property
        // id.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("id", id);
            jsonObj.put("name", name);
            jsonObj.put("propertyId", propertyId);
            jsonObj.put("sort", sort);
        } catch (Exception ignored) {

        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MARKET_MINE_PRODUCTPROPERTYVALUE_OPTIONAL)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObj)
                .setParser(new OptionalSpecificationValuesParser())
                .build();
        return NetworkEngine.getInstance().request(request);

    }
    /**
     * -商家查询所有商品属性值列表
     */

    public Observable<ReturnSpecificationValueListBen> getSpecificationValueList(Long[] propertyIds) {
        ParamsKV query = new ParamsKV();

        // With a null or empty array no propertyIdIn parameter is added, and the request goes out
        // with an empty query.
        if (propertyIds != null && propertyIds.length > 0) {
            // The ids are joined with commas: the i > 0 check puts a comma before every id except
            // the first, so ids {3, 7, 9} give 3,7,9 with no trailing comma.
            StringBuilder sb = new StringBuilder();
            for(int i=0;i<propertyIds.length;i++){
                if(i > 0)
                    sb.append(",");
                sb.append(propertyIds[i]);
            }
            query.addParam("propertyIdIn", sb.toString());
        }

        // Shares its endpoint and parser with getQueryAllSpecificationValues; only the query
        // parameter differs.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MARKET_MINE_PRODUCTPROPERTYVALUE_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(query)
                .setParser(new SpecificationValueListParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * -商家根据属性ID查询所有商品属性值列表
     */
    public Observable<ReturnSpecificationValueListBen> getQueryAllSpecificationValues(Long id) {
        ParamsKV paramsKV = new ParamsKV();
        // The id is always sent as propertyId; a null id becomes the text null.
        paramsKV.addParam("propertyId", id + "");
        // Parameters are added with addQuery here, where the other list calls use setQuery; the
        // response is parsed into the same ReturnSpecificationValueListBen type.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MARKET_MINE_PRODUCTPROPERTYVALUE_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .addQuery(paramsKV)
                .setParser(new SpecificationValueListParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

}
