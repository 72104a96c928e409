/*
 * Callback for a permission request: either granted, or the list of denied permissions.
 */
package com.zx.eselected.client.permission;

import java.util.List;

public interface AcpListener {
    /**
     * 用户授权通过
     */
    void onGranted();

    /**
     *  用户授权被拒绝
     */
    void onDenied(List<String> permissions);
}
