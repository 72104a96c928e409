/*
 * Callbacks the presenter drives: refresh and load-more state, the first and the following pages
 * of orders, error tips, and the result of a submitted complaint.
 */
package com.zx.eselected.client.newcomplaint;

import com.zx.eselected.client.complaints.entity.ReturnNewComplaintsAddedBen;
import com.zx.eselected.client.orders.alls.entity.ReturnInquireAboutCustomOrdersBen;
import com.zx.eselected.client.view.ErrorMessageView;

public interface NewComplaintsView extends ErrorMessageView {

    void showRefreshing();//设置列表刷新中

    void finishRefreshing();

    /**
     * isEnd true tells the view that no further pages should be requested; false leaves load-more
     * open.
     */
    void finishLoadMore(boolean isEnd);

    void onRefreshList(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen);

    void onAppendList(ReturnInquireAboutCustomOrdersBen orders);

    void showErrTip(String message);
    void OnNewComplaints(ReturnNewComplaintsAddedBen returnMembersAddBigDemandBen);
}
