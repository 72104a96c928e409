/*
 * Builds the network requests for the product list screen and returns each as the RxJava
 * Observable from NetworkEngine without subscribing, so the caller chooses threads and subscribes.
 * There are three: a paged product list GET, a POST that sets one product's status, and a GET of
 * the factory's own details.
 */
package com.zx.eselected.factory.product.list;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.factory.factorydata.entity.ReturnMyFactoryDetailsBen;
import com.zx.eselected.factory.factorydata.parese.MyFactoryDetailsParser;

import rx.Observable;

public class ProductListDataManager {
    /**
     * Page number and size go as query strings, e.g. (1, 20) sends pageNum=1 and pageSize=20.
     */
    public Observable<ProductListBean> getProductList(int pagenum, int pagesize){
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/productSpu/page")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new ProductListParser())
                .addQuery("pageSize", pagesize + "")
                .addQuery("pageNum", pagenum + "")
                .build();
        Observable o = NetworkEngine.getInstance().request(request);
        return o;
    }

    /**
     * Product id and target status are path segments, e.g. ("15", 3) posts to .../status/15/3 with
     * no body, and the reply is parsed as a common result.
     */
    public Observable<CommonResultBean> onOff(String productId, int status){
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/productSpu/status/"+productId+"/"+status)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new CommonResultParser())
                .build();
        Observable o = NetworkEngine.getInstance().request(request);
        return o;
    }



     /**
      * Uses a full URL constant rather than the host plus a path.
      */
     public  Observable<ReturnMyFactoryDetailsBen> getMyFactoryDetails(){
            NetworkRequest build = new NetworkRequest.Builder()
                    .setUrl(Constants.FACTORY_MINE_INFO_INFO)
                    .setMethod(NetworkRequest.Method.GET)
                    .setParser(new MyFactoryDetailsParser())
                    .build();
            return NetworkEngine.getInstance().request(build);
        }

}
