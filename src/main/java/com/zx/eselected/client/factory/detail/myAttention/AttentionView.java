/*
 * Callbacks that AttentionPresenter delivers on the main thread after a successful toggle.
 */
package com.zx.eselected.client.factory.detail.myAttention;

import com.zx.eselected.client.view.ErrorMessageView;

public interface AttentionView extends ErrorMessageView {

    void onCollection(CollectionBen collectionBen);

}
