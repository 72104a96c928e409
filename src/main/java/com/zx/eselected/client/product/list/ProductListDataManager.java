/*
 * Builds the paged GET request for a category's products and returns it as an Observable from the
 * shared NetworkEngine, parsed by ProductListParser.
 */
package com.zx.eselected.client.product.list;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class ProductListDataManager {

	public Observable<ProductListBean> getProductsList(int pageNum, int pageSize,int category) {
		// Example: getProductsList(1, 20, 5) sends pageSize=20, pageNum=1 and categoryId=5 as
		// query strings.
		NetworkRequest request = new NetworkRequest.Builder()
				.setUrl(Constants.Host.OFFICAL_HOST + "/client/market/productSpu/page")
				.setMethod(NetworkRequest.Method.GET)
				.setParser(new ProductListParser())
				.addQuery("pageSize", "" + pageSize)
				.addQuery("pageNum", "" + pageNum)
				.addQuery("categoryId", "" +category)
				.build();
		return NetworkEngine.getInstance().request(request);
	}


}
