/*
 * Callers can always use the returned path: it is either the smaller JPEG copy or the untouched
 * input.
 */
package com.zx.eselected.client.toools;

import android.content.Context;
import android.graphics.Bitmap;

import com.zx.eselected.client.common.picture.PicUtil;

import java.io.File;

/**
 * 图片压缩：按约 1280x1280 像素采样解码，JPEG 质量 80 存到缓存目录，返回新文件路径；
 * 解码或保存失败时返回原路径。
 */
public class ImageCompressor {

    public static String compressImage(Context context, String imagePath) {
        Bitmap bitmap = PicUtil.makeNormalBitmap(imagePath, -1, 1280 * 1280);
        if (bitmap == null) {
            return imagePath;
        }
        File dir = new File(context.getCacheDir(), "compress");
        // Each call writes a file named by the current time in milliseconds under the app cache's
        // compress folder.
        String target = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        boolean saved = PicUtil.saveBitmap(target, bitmap, 80);
        // The bitmap is recycled whether or not saving worked, so it must not be used after this
        // point.
        bitmap.recycle();
        return saved ? target : imagePath;
    }
}
