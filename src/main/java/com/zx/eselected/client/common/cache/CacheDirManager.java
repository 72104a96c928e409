/*
 * Hands out fixed cache subdirectories for search history, shared images, mission thumbnails and
 * QR codes, publish uploads, avatars and feedback images. Each is created with mkdirs on first
 * access. All but the mission thumbnail directory sit under the app's external cache dir; that one
 * sits on the shared external storage root and needs no Context. The mkdirs result is ignored, so
 * a returned File may not exist if creation failed.
 */
package com.zx.eselected.client.common.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheDirManager {

    /**
     * 历史搜索记录存储dir
     */
    public static File getSearchHistoryDir(Context context) {
        // getExternalCacheDir can return null. File then treats the child as a relative path, so
        // the directory is resolved against the process working directory.
        File dir = new File(context.getExternalCacheDir(), "clearly/search");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 分享图片存储路径
     */
    public static File getSharePicPath(Context context) {
        File dir = new File(context.getExternalCacheDir(), "share");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 任务缩略图 path
     */
    public static File getMissionPicPath() {
        // Unlike the others, this directory is outside the app cache, so files written here are
        // not removed with the app's cached data.
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                "qiehz/pic/missions");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 任务二维码路径
     */
    public static File getMissionQRCodePicPath(Context context) {
        File dir = new File(context.getExternalCacheDir(), "clearly/mission_qr_code");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * clearly cache dir
     */
    public static File getClearlyCacheDir(Context context) {
        // This is the parent of the search, QR, publish, head and feedback directories, so
        // deleting it removes all of them.
        File dir = new File(context.getExternalCacheDir(), "clearly");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 发布图片目录
     */
    public static File getPublishImgCacheDir(Context context) {
        File dir = new File(context.getExternalCacheDir(), "clearly/publish");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 头像缓存目录
     */
    public static  File getHeadImgCacheDir(Context context) {
        File dir = new File(context.getExternalCacheDir(), "clearly/head");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }


    /**
     * 建议反馈图片缓存目录
     */
    public static  File getFeedbackImgCacheDir(Context context) {
        File dir = new File(context.getExternalCacheDir(), "clearly/feedback");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
