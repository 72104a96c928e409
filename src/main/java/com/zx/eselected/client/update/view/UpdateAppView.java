/*
 * Update-check screen callback: success passes the parsed version result, failure an error
 * message.
 */
package com.zx.eselected.client.update.view;

import com.zx.eselected.client.update.entity.CheckAppVersionBen;

/**
 * 检查更新的页面回调
 */
public interface UpdateAppView {
    void OnCheckAppVersionSuccess(CheckAppVersionBen checkAppVersionBen);

    void onError(String errorMessage);
}
