/*
 * Callbacks for loading an entry notice: the bean on success, a message string on failure, plus
 * ILoadingView hooks.
 */
package com.zx.eselected.client.mine.enterapply.authentication.view;

import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.client.mine.enterapply.authentication.entity.EntryNoticeBean;

public interface IEntryNoticeView extends ILoadingView {
    void showErrTip(String msg);
    void onGetNotice(EntryNoticeBean data);
}
