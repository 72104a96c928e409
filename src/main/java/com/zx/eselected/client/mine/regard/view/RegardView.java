/*
 * Callbacks that RegardPresenter calls on the main thread, one per request, each given only
 * responses whose code is 200, plus onError from ErrorMessageView with the exception's text.
 */
package com.zx.eselected.client.mine.regard.view;

import com.zx.eselected.client.mine.regard.entity.ReturnDesignersPayAttentionBen;
import com.zx.eselected.client.mine.regard.entity.ReturnFactoryConcernBen;
import com.zx.eselected.client.mine.regard.entity.ReturnFocusOnStatusBen;
import com.zx.eselected.client.view.ErrorMessageView;

public interface RegardView extends ErrorMessageView {

    //取消关注
    void onFocusOnStatus(ReturnFocusOnStatusBen focusOnStatusBen);

    //工厂关注
    void onFactoryConcern(ReturnFactoryConcernBen bean);

    //设计师关注
    void onDesignersPayAttention(ReturnDesignersPayAttentionBen benBen);

}
