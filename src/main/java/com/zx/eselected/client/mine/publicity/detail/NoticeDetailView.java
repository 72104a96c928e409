/*
 * Callbacks through which a presenter delivers a notice's details or an error text.
 */
package com.zx.eselected.client.mine.publicity.detail;

public interface NoticeDetailView {

    void showErrTip(String msg);

    void onNoticeDetails(ReturnClientPlatformNoticeDetailsBen data);

}
