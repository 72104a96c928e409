/*
 * Receives the successfully loaded promoted video data, and failures through the inherited
 * ErrorMessageView.
 */
package com.zx.eselected.client.customized.view;

import com.zx.eselected.client.customized.entity.RenturnPromotedVideoBen;
import com.zx.eselected.client.view.ErrorMessageView;

public interface PromotedVideoView extends ErrorMessageView {
    void onPromotedVideoSuccess(RenturnPromotedVideoBen renturnPromotedVideoBen);
}
