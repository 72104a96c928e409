/*
 * Callbacks the product add screen implements to receive the SKU property list, the publish result
 * and error tips, on top of loading state.
 */
package com.zx.eselected.factory.product.add;

import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.factory.sku.manage.SkuListBean;

public interface IProductAddView extends ILoadingView {
    void onGetSkuList(SkuListBean bean);
    void showErrTip(String errTip);
    void onPublishResult(CommonResultBean resultBean);
}
