/*
 * Callbacks for the product edit screen: error tips, the loaded product detail, the seller's SKU
 * property list, and the result of submitting an edit.
 */
package com.zx.eselected.factory.product.edit;

import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.client.product.detail.ProductDetailBean;
import com.zx.eselected.factory.sku.manage.SkuListBean;

public interface IProductEditView extends ILoadingView {
	void showErrTip(String msg);

	void onGetProductDetail(ProductDetailBean detailBean);

	void onGetSkuList(SkuListBean skuList);

    void onEditResult(CommonResultBean bean);
}
