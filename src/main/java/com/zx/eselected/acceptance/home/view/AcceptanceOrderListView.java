package com.zx.eselected.acceptance.home.view;

import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingPageBen;
import com.zx.eselected.client.view.ErrorMessageView;

/**
 * 验收工程师主页订单列表页面接口
 */
public interface AcceptanceOrderListView extends ErrorMessageView {

    /** 显示刷新视图 */
    void showRefreshing();

    /**
     * 完成加载更多
     *
     * @param isEnable
     */
    void finishLoadMore(boolean isEnable);

    /** 完成刷新 */
    void finishRefreshing();

    /**
     * 刷新列表
     *
     * @param returnPeelingMemberOrderHouseListBen
     */
    void onRefreshList(ReturnInspectingEngineerOrderInspectingPageBen returnPeelingMemberOrderHouseListBen);

    /**
     * 列表加载更多
     *
     * @param returnPeelingMemberOrderHouseListBen
     */
    void onAppendList(ReturnInspectingEngineerOrderInspectingPageBen returnPeelingMemberOrderHouseListBen);

}
