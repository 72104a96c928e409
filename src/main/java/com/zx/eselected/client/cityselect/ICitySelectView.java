/*
 * Callbacks that CitySelectPresenter uses to report errors or a non-empty city list back to the
 * screen.
 */
package com.zx.eselected.client.cityselect;

import com.zx.eselected.client.common.ILoadingView;

public interface ICitySelectView extends ILoadingView {
    void showErrTip(String info);

    void onGetCities(CityListBean bean);
}
