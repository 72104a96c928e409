package com.zx.eselected.client.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Listens for connectivity changes and hands the new network type to the current screen.
 */
public class NetWorkBroadcastReceiver extends BroadcastReceiver {

    private final NetEvevt evevt;

    public NetWorkBroadcastReceiver(NetEvevt evevt) {
        this.evevt = evevt;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && evevt != null) {
            evevt.onNetWorkChange(NetworkUtils.checkNetWorkState(context));
        }
    }

    /**
     * 网络状态变化回调
     */
    public interface NetEvevt {
        /**
         * @param type -1 没有网络, 0 移动网络, 1 WIFI
         */
        void onNetWorkChange(int type);
    }
}
