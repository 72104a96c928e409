/*
 * Callbacks that ClientHomeV4Presenter calls on the main thread. In the factory, hot product and
 * banner callbacks, a null bean means failure or no data. The factory callbacks echo the tag so
 * the view can route rows to the matching list.
 */
package com.zx.eselected.client.homev4;

import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.client.home.newhome.banner.BannerBean;
import com.zx.eselected.client.homev2.ClientHomeCateBean;
import com.zx.eselected.client.homev2.ClientHomeFactoryListBen;

public interface IClientHomeV4View extends ILoadingView {

    void showErrTip(String msg);

    void onGetCates(ClientHomeCateBean resp);

    void onGetFactoryByTag(ClientHomeFactoryListBen factoryListBen, int tag);

    void onAppendFactoryByTag(ClientHomeFactoryListBen factoryListBen, int tag);

    void onGetHotProduct(HotProductList resp);

    void finishRefreshing();

    void onGetBannersSuccess(BannerBean resp);

}
