/*
 * Callbacks through which the presenter, on the main thread, replaces or extends the factory list,
 * shows error tips and stops refresh or load-more indicators.
 */
package com.zx.eselected.client.mine.regard.fragment.factory;

import com.zx.eselected.client.mine.regard.entity.ReturnFactoryConcernBen;

public interface FactoryAttentionView {
    /**
     * 错误提示
     */
    void showErrTip(String err);


    /**
     * 刷新工厂列表
     */
    void onRefreshList(ReturnFactoryConcernBen productRowsBen);

    /**
     * 加载更多
     */
    void onAppendList(ReturnFactoryConcernBen productRowsBen);


    void finishRefreshing();

    void finishLoadMore(boolean noMore);

    void showRefreshing();
}
