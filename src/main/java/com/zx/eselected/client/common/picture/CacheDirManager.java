/*
 * Returns the app's working directories for drafts, search history, shared images, QR codes,
 * publish, avatar and feedback pictures. Each getter builds a path, creates any missing parent
 * folders, and returns the File. Most of them sit under the app's external cache directory, and
 * several are nested under its "clearly" folder. The draft folder is split per user id, and the
 * mission folder sits on the external storage root.
 */
package com.zx.eselected.client.common.picture;

import android.content.Context;
import android.os.Environment;

import com.zx.eselected.client.common.configs.user.entity.User;

import java.io.File;

public class CacheDirManager {

    /**
     * 草稿目录
     */
    public static File getDraftDir(Context context) {
        // The folder is keyed by the current user's id, so drafts of different accounts on one
        // device are kept apart.
        File draftDir = new File(context.getExternalCacheDir(), "draft/"+ User.getInstance(context).getId());
        if (!draftDir.exists()) {
            // The result of mkdirs is ignored, so the File is returned whether or not the folder
            // could be created.
            draftDir.mkdirs();
        }
        return draftDir;
    }

    /**
     * get 搜索历史缓存目录
     */
    public static File getSearchHistoryDir(Context context) {
        // If getExternalCacheDir returns null, java.io.File treats the null parent as absent, so
        // this becomes a path relative to the process directory.
        File searchHistory = new File(context.getExternalCacheDir(), "clearly/search");
        if (!searchHistory.exists()) {
            searchHistory.mkdirs();
        }
        return searchHistory;
    }

    /**
     * get 分享出去后临时存放图的路径
     *
     * @param context 上下文
     * @return File 对象
     */
    public static File getSharePicPath(Context context) {
        File dir = new File(context.getExternalCacheDir(), "share");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getMissionPicPath() {
        // This folder is on the shared external storage root, not in the app cache, so it is not
        // removed when the app cache is cleared.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "qiehz/pic/missions");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * get 任务二维码的图片
     */
    public static File getMissionQRCodePicPath(Context context) {
        File file = new File(context.getExternalCacheDir(), "clearly/mission_qr_code");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getClearlyCacheDir(Context context) {
        // Parent of the search, mission_qr_code, publish, head and feedback folders, so deleting
        // it removes all of them.
        File file = new File(context.getExternalCacheDir(), "clearly");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 获取发布过程中选择的图片存放的路径
     */
    public static File getPublishImgCacheDir(Context context) {
        File searchHistory = new File(context.getExternalCacheDir(), "clearly/publish");
        if (!searchHistory.exists()) {
            searchHistory.mkdirs();
        }
        return searchHistory;
    }

    /**
     * 获取头像图片存放的路径
     */
    public static File getHeadImgCacheDir(Context context) {
        File searchHistory = new File(context.getExternalCacheDir(), "clearly/head");
        if (!searchHistory.exists()) {
            searchHistory.mkdirs();
        }
        return searchHistory;
    }

    public static File getFeedbackImgCacheDir(Context context) {
        File feedback = new File(context.getExternalCacheDir(), "clearly/feedback");
        if (!feedback.exists()) {
            feedback.mkdirs();
        }
        return feedback;
    }
}
