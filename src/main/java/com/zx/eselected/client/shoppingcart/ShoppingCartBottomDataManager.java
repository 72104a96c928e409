/*
 * Builds the two cart requests the bottom presenter uses: a page fetch with ShoppingCartParser and
 * a delete with CommonResultParser. Each is sent through the shared NetworkEngine, and the method
 * returns an Observable of the parsed result.
 */
package com.zx.eselected.client.shoppingcart;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class ShoppingCartBottomDataManager {
    public Observable<ShoppingCartBean> getShoppingCart(long sellerID) {
        // Requests page 1 with a pageSize of Integer.MAX_VALUE (2147483647), so the seller's whole
        // cart arrives in a single page.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/cart/page")
                .setMethod(NetworkRequest.Method.GET)
                .addQuery("sellerId", ""+sellerID )
                .addQuery("pageNum", "1")
                .addQuery("pageSize", "" + Integer.MAX_VALUE )
                .setParser(new ShoppingCartParser())
                .build();
        return  NetworkEngine.getInstance().request( request);
    }

    public Observable<CommonResultBean> deleteItem(String ids) {
        // The IDs go into the URL path exactly as given, so "5,8,13" yields a path ending in
        // /delete/5,8,13; nothing here encodes them.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/cart/delete/" + ids)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new CommonResultParser())
                .build();
        return  NetworkEngine.getInstance().request( request);
    }
}
