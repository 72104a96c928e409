/*
 * Callback contract through which a screen receives video details and a paged video list, with
 * error reporting inherited from ErrorMessageView.
 */
package com.zx.eselected.designer.publish.view;

import com.zx.eselected.client.home.recommend.entity.ReturnQueryVideoPagingListBen;
import com.zx.eselected.client.home.recommend.entity.ReturnVideoDetailsBen;
import com.zx.eselected.client.view.ErrorMessageView;

public interface DesignerVideoView extends ErrorMessageView {

    void onVideoDetailsSuccess(ReturnVideoDetailsBen returnVideoDetailsBen);

    void onQueryVideoPagingListSuccess(ReturnQueryVideoPagingListBen returnQueryVideoPagingListBen);

}
