/*
 * Callbacks the designer records presenter uses to hand results, errors and indicator state to the
 * screen that shows the list.
 */
package com.zx.eselected.client.mine.record.fragment.designer;

import com.zx.eselected.client.mine.record.entity.ReturmDesignerRecordBen;

public interface DesignerRecordsView {

    void showErrTip(String s);//显示异常

    void onRefreshList(ReturmDesignerRecordBen returmDesignerRecordBen);
    void onAppendList(ReturmDesignerRecordBen returmDesignerRecordBen);
    void finishRefreshing();
    /**
     * true means no further pages exist.
     */
    void finishLoadMore(boolean AllLoadMore);

    void showRefreshing();
}
