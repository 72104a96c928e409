package com.zx.eselected.client.home.newhome;

import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.client.home.newhome.banner.BannerBean;

/**
 * Home page view driven by HomeNewPresenter. finishLoadMore(true) means there are no more pages.
 * onGetBannersSuccess also receives null when loading fails.
 */
public interface IHomeNewView extends ILoadingView {

    /**
     * 隐藏Banner
     */
    void hideBanners();

    /**
     * 获取Banner失败
     *
     * @param msg
     */
    void onGetBannersErr(String msg);

    /**
     * 获取Banner成功
     *
     * @param bannerBean
     */
    void onGetBannersSuccess(BannerBean bannerBean);

    /**
     * 显示错误信息
     *
     * @param message
     */
    void showErrTip(String message);

    /**
     * 正在刷新
     */
    void showRefreshing();

    /**
     * 加载更多完成
     */
    void finishLoadMore(boolean noMore);

    /**
     * 刷新完成
     */
    void finishRefreshing();

    /**
     * 清空原有数据
     */
    void onClearList();

    /**
     * 刷新列表
     *
     * @param listBean
     */
    void onRefreshList(HomeRecommendListBean listBean);

    /**
     * 添加数据
     *
     * @param listBean
     */
    void onAppendList(HomeRecommendListBean listBean);

}
