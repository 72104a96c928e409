/*
 * Builds the network requests for the product detail screen: toggling whether a product is
 * collected, and fetching the product detail, its factory's details and that factory's shopping
 * cart. Each method sets up a NetworkRequest with a URL, HTTP method, optional body or query, and
 * a parser for the response type. It passes the request to the shared NetworkEngine and returns
 * the resulting Observable without applying any schedulers. The presenter chooses the threads and
 * subscribes.
 */
package com.zx.eselected.client.product.detail;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.factory.detail.bean.FactoryDetailBean;
import com.zx.eselected.client.home.stroll.parese.FactoryDetailsParser;
import com.zx.eselected.client.shoppingcart.ShoppingCartBean;
import com.zx.eselected.client.shoppingcart.ShoppingCartParser;

import org.json.JSONObject;

import rx.Observable;

public class ProductDetailDataManager {
    public Observable<ProductCollectResultBean> toggleCollect(long pivshiId){
        JSONObject json = new JSONObject();
        // JSONObject.put declares a checked JSONException, so the body is built inside a try.
        try {
            json.put("bizType", 3);
            json.put("bizId", pivshiId);
        } catch (Exception ignored) {
        }
        // The id goes in the JSON body as bizId rather than in the URL. The GET lookups below
        // instead append their id directly to a path constant.
        NetworkRequest netWorkRequest = new NetworkRequest.Builder().setUrl(Constants.Host.OFFICAL_HOST + "/client/member/mine/memberCollect/toggle")
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(json)
                .setParser(new ProductCollectResultParser())
                .build();
        return (Observable<ProductCollectResultBean>) NetworkEngine.getInstance().request(netWorkRequest);
    }
    //获取产品详细信息
    public Observable<ProductDetailBean> getProductSpuDetails(Long id){
        NetworkRequest request=new NetworkRequest.Builder()
                .setUrl(Constants.PRODUCTSPU_DETAILS+id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new ProductDetailParser())
                .build();

        return (Observable<ProductDetailBean>) NetworkEngine.getInstance().request(request);
    }
    //获取工厂信息
    public Observable<FactoryDetailBean> getFactoryDetails(long factoryId) {
                NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.FACTORY_INFO + factoryId)
                        .setMethod(NetworkRequest.Method.GET)
                        .setParser(new FactoryDetailsParser())
                        .build();

        return (Observable<FactoryDetailBean>)NetworkEngine.getInstance().request(request);
    }
    //获取工厂下的购物车
    public Observable<ShoppingCartBean> getShoppingCart(long sellerId) {

        // The cart is paged on the server. pageNum 1 with pageSize 2147483647 (Integer.MAX_VALUE)
        // asks for one seller's whole cart in a single page. sellerId + "" turns the long into the
        // query string value.
        NetworkRequest shoppingCartRequest = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/cart/page")  //正式环境
                .setMethod(NetworkRequest.Method.GET)
                .addQuery("sellerId", sellerId + "")
                .addQuery("pageNum", "1")
                .addQuery("pageSize", "2147483647")
                .setParser(new ShoppingCartParser())
                .build();

        return (Observable<ShoppingCartBean>)NetworkEngine.getInstance().request(shoppingCartRequest);
    }



}
