/*
 * Callbacks the designer-selection screen gets from DesignerSelectPresenter, all on the main
 * thread.
 */
package com.zx.eselected.client.designerselect;

import com.zx.eselected.client.chat.DesignCommunicateBean;
import com.zx.eselected.client.common.ILoadingView;

public interface IDesignerSelectListView extends ILoadingView {
        /**
         * true means no more pages remain, and false means loading more may be attempted again.
         */
        void finishLoadMore(boolean loadAll);

        void finishRefreshing();

        void showRefreshing();

        void onRefreshList(DesignerSelectListBen data);

        void onAppendList(DesignerSelectListBen data);

        void showErrTip(String err);

        void onNewDesignCommunicateResult(DesignCommunicateBean result, DesignerSelectListBen.RowsBean designer);
}
