/*
 * Callbacks through which ProductCollectionPresenter reports a failed or successful collect
 * toggle.
 */
package com.zx.eselected.client.product.productcollection;

import com.zx.eselected.client.collect.entity.ReturnMemberCollectToggleBen;

/**
 * 收藏产品数据
 */
public interface ProductCollectionView {
    void showErrTip(String msg);
    void onMemberCollectToggSuccess(ReturnMemberCollectToggleBen bean);
}
