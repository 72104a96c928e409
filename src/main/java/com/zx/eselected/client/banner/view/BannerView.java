package com.zx.eselected.client.banner.view;

import com.zx.eselected.client.banner.entity.ReturnBannerBen;
import com.zx.eselected.client.view.ErrorMessageView;

/**
 * Banner list callbacks; BannerPresenter calls them on the main thread.
 */
public interface BannerView extends ErrorMessageView {

    void onBannerSuccess(ReturnBannerBen returnBannerBen);
}
