/*
 * Plain settings holder read by AppUpdater: the URL decides whether start() proceeds, and
 * isInstallApk decides whether the finished file is opened for install.
 */
package com.zx.eselected.client.toools.updater;

/**
 * 更新配置：安装包地址、通知图标、下载完后是否自动安装
 */
public class UpdateConfig {
    private String url;
    private int notificationIcon;
    /**
     * Auto-install is on unless turned off.
     */
    private boolean isInstallApk = true;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setNotificationIcon(int notificationIcon) {
        this.notificationIcon = notificationIcon;
    }

    public boolean isInstallApk() {
        return isInstallApk;
    }

    public void setInstallApk(boolean installApk) {
        isInstallApk = installApk;
    }
}
