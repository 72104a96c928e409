/*
 * Builds the GET request for product categories and returns the network engine's Observable, which
 * emits the bean that ProductCatesParser makes from the response.
 */
package com.zx.eselected.factory.product.cate;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class CateMenuDataManager {

	public Observable<ProductCatesBean> getList() {
		// pageSize 9999 with pageNum 1 fetches the categories as a single page instead of paging
		// through them.
		NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.Host.OFFICAL_HOST + "/client/market/productCategory/page").setMethod(
				NetworkRequest.Method.GET).setParser(new ProductCatesParser())
				                                                     .addQuery("pageSize", "9999")
				                                                     .addQuery("pageNum", "1")
				                                                     .build();

		return NetworkEngine.getInstance().request(request);
	}
}
