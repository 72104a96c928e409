/*
 * Callback for a successful category response; errors arrive through the onError inherited from
 * ErrorMessageView.
 */
package com.zx.eselected.client.home.latesthomepage;

import com.zx.eselected.client.view.ErrorMessageView;

/**
 * 产品分类  总接口
 */
public interface ProductCategoryView extends ErrorMessageView {
    public void onProductCategory(ReturnpRoductCategoryBen returnpRoductCategoryBen);
}
