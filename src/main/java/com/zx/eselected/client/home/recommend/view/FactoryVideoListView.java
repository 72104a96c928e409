/*
 * Callback contract for the processor video list; errors come through the inherited
 * ErrorMessageView method.
 */
package com.zx.eselected.client.home.recommend.view;

import com.zx.eselected.client.home.recommend.entity.ReturnFactoryVideoListBen;
import com.zx.eselected.client.view.ErrorMessageView;

/**
 * 加工商视频列表回调；FactoryVideoListPresenter 在主线程调用。
 */
public interface FactoryVideoListView extends ErrorMessageView {

    /**
     * Receives the whole response, with total and rows, only when its code is 200.
     */
    void onFactoryVideoListSuccess(ReturnFactoryVideoListBen returnFactoryVideoListBen);
}
