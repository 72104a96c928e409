/*
 * Screen callbacks for DesignerWorkDetailPresenter; it drives the loading methods inherited from
 * ILoadingView only around the work detail request.
 */
package com.zx.eselected.client.desinger.work.detail;

import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.client.home.stroll.detail.designer.entity.DesignDesignerPageListDetailsBen;

public interface IDesignerWorkDetailView extends ILoadingView {

    /**
     * 获取作品详情
     */
    void onGetDetail(DesignerWorkDetailBean detailBean);

    void showErrTip(String str);

    void onGetDesignerInfo(DesignDesignerPageListDetailsBen designerDetailsBen);

}
