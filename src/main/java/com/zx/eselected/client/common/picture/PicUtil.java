/*
 * Opens the EasyPhotos album, decodes image files at a reduced sample size, and writes bitmaps
 * back to disk. makeNormalBitmap first reads only the bounds, asks computeSampleSize for a factor
 * from the side and pixel limits, and then decodes for real. saveBitmap picks PNG or JPEG from the
 * path.
 */
package com.zx.eselected.client.common.picture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.huantansheng.easyphotos.EasyPhotos;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 图片选择、按尺寸解码和保存
 */
public class PicUtil {

    /**
     * 打开相册选图，结果以 requestCode 回到 activity 的 onActivityResult
     * （data 里的 "keyOfEasyPhotosResult" 为所选 Photo 列表）。
     *
     * @param maxCount   最多可选张数
     * @param minCount   最少张数（0 为不限）
     * @param showCamera 相册里是否显示拍照入口
     */
    public static void selectImage(Activity activity, int maxCount, int minCount, boolean showCamera, int requestCode) {
        EasyPhotos.createAlbum(activity, showCamera, false, GlideEngine.getInstance())
                .setFileProviderAuthority(activity.getPackageName() + ".fileprovider")
                .setCount(maxCount)
                .setMinCount(minCount)
                .start(requestCode);
    }

    /**
     * 按采样率解码图片：短边不低于 minSideLength（-1 不限），总像素不超过 maxNumOfPixels（-1 不限）。
     * 路径为空或解码失败时返回 null。
     */
    public static Bitmap makeNormalBitmap(String path, int minSideLength, int maxNumOfPixels) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills outWidth and outHeight without allocating pixels. A missing or
        // undecodable file leaves them non-positive, which is caught by the check below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 采样率：取满足像素上限的最小值，8 以内取 2 的幂，8 以上取 8 的倍数
     */
    static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        // For example, an initial size of 3 doubles 1, 2, 4 and gives 4, while an initial size of
        // 10 gives (10 + 7) / 8 * 8 = 16.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        // Worked example: a 4000x3000 image with maxNumOfPixels 1,000,000 gives ceil(sqrt(12)) = 4
        // as lowerBound. With minSideLength 500, upperBound is min(8, 6) = 6. That value is
        // returned here, and computeSampleSize then rounds it up to 8.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
        // When the side limit would still leave more pixels than allowed, the pixel limit wins and
        // lowerBound is used.
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * 按 PNG 扩展名存 PNG，否则存 JPEG；bitmap 为空或写入失败返回 false
     */
    public static boolean saveBitmap(String path, Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The extension test trims and lowercases the path, so "a.PNG " is saved as PNG. Android
        // ignores the quality value for PNG.
        Bitmap.CompressFormat format = path.trim().toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        // try-with-resources closes the stream even when compress fails. Any exception, such as an
        // unwritable path, turns into false.
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (Exception e) {
            return false;
        }
    }
}
