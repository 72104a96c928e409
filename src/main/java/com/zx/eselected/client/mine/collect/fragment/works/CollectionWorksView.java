/*
 * The presenter's callbacks into the collected-works screen: it delivers pages, error tips and the
 * end of refresh or load-more through these methods, and the fragment implements them.
 */
package com.zx.eselected.client.mine.collect.fragment.works;

import com.zx.eselected.client.collect.entity.ReturnDesignerCollectionListBen;

public interface CollectionWorksView {
    /**
     * 显示错误信息
     */
    void showErrTip(String err);

    /**
     * 刷新列表
     */
    void onRefreshList(ReturnDesignerCollectionListBen returnDesignerCollectionListBen);
    void onAppendList(ReturnDesignerCollectionListBen returnDesignerCollectionListBen);

    /**
     * 结束刷新动画
     */
    void finishRefreshing();

    /**
     * 结束加载更多
     * @param noMore 是否没有更多数据
     */
    void finishLoadMore(boolean noMore);

    /**
     * 显示加载动画
     */
    void showRefreshing();
}
