/*
 * Posts or updates one fixed download-progress notification on the low-importance app_update
 * channel. Because the id is constant, each call replaces the previous notification.
 */
package com.zx.eselected.client.toools;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.zx.eselected.R;

/**
 * 下载进度通知
 */
public class NotificationUtils {
    private static final String CHANNEL_ID = "app_update";
    private static final int NOTIFICATION_ID = 0x1001;

    /**
     * @param progress 进度，0–1
     */
    public static void showNotification(Context context, float progress, String content) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Creating a channel that already exists does not create a second one, so this can run on
        // every update.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
        // Turns the 0–1 fraction into a whole percent; for example, 0.456 becomes 46.
        int percent = Math.round(progress * 100);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(content)
                .setOnlyAlertOnce(true)
                .setProgress(100, percent, false);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
