package com.zx.eselected.client.found.details.works;

/**
 * 设计师作品列表
 */
public interface DesignerDetailsListView {
    /**
     * 设置数据
     */
    void onRefreshList(DesignerDetailsListResult list);

    /**
     * 追加数据
     */
    void onAppendList(DesignerDetailsListResult list);

    /**
     * 显示刷新
     */
    void showRefreshing();

    /**
     * 完成刷新
     */
    void finishRefreshing();

    /**
     * 完成加载更多
     *
     * @param isLastPage 是否是最后一页
     */
    void finishLoadMore(boolean isLastPage);

    /**
     * 显示错误提示
     */
    void showErrTip(String tip);
}
