/*
 * Wraps the BDConvert conversion SDK so that it runs only for the juliang channel. Each public
 * method returns without touching the SDK unless the manifest meta-data CHANNEL_NAME equals
 * juliang, ignoring case. The name is read once, from the Context given to initSDK, and kept in a
 * static field. The report methods pass a null Context, so they do nothing until initSDK has read
 * the name.
 */
package com.zx.eselected.client.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.ads.convert.config.BDConvertConfig;
import com.bytedance.ads.convert.event.ConvertReportHelper;
import com.zx.eselected.client.common.EnvTypeEnum;

public class JuLiangUtils {
    private static final String TAG = JuLiangUtils.class.getCanonicalName();
    private static String channelName;

    public static void initSDK(Context context, Activity activity) {
        //非聚量渠道不调SDK接口
        if (!isJuLiangChannel(context)) {
            return;
        }

        BDConvertConfig config = new BDConvertConfig();
        //是否自动上报app激活事件
        config.setAutoSendLaunchEvent(true);
        // Logging is on when either the local or the gray environment value equals 6, and off
        // otherwise.
        if (EnvTypeEnum.ENV_TYPE_LOCAL.getValue() == 6) {//本地环境打开调试日志
            config.setEnableLog(true);
        }else if(EnvTypeEnum.ENV_TYPE_GRAY.getValue() == 6){//灰度 打开调试日志
            config.setEnableLog(true);
        } else {//线上环境关闭调试日志
            config.setEnableLog(false);
        }
        //上报播放session事件
        config.setPlaySessionEnable(true);
        config.setEnableOAID(true);
        BDConvert.INSTANCE.init(context, config, activity);
    }

    public static void reportRegisterEvent() {
        //非聚量渠道不调SDK接口
        if (!isJuLiangChannel(null)) {
            return;
        }

        //注册事件
        ConvertReportHelper.onEventRegister("phone", true);
    }

    public static void reportPurchaseEvent(String contentType, String contentName, String contentId, int contentNumber, String paymentChannel, String currency, Boolean success, int currencyAmount) {
        //非聚量渠道不调SDK接口
        if (!isJuLiangChannel(null)) {
            return;
        }

        // All arguments go to the SDK unchanged.
        ConvertReportHelper.onEventPurchase(contentType, contentName, contentId, contentNumber, paymentChannel, currency, success, currencyAmount);
    }


    private static boolean isJuLiangChannel(Context context) {
        // Once any non-null name is cached it is never read again; the empty string returned on
        // NameNotFoundException is cached too, so every later check fails.
        if (channelName == null && context != null) {
            channelName = getChannelName(context);
        }
        return channelName != null && channelName.equalsIgnoreCase("juliang");
    }

    private static String getChannelName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString("CHANNEL_NAME");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "NameNotFoundException: " + e.getLocalizedMessage());
        }
        return "";
    }
}
