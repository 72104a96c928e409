/*
 * Glide transformation that crops a bitmap to its largest centred circle. transform hands the work
 * to circleCrop, which paints the source through a shader onto a square bitmap taken from Glide's
 * pool. updateDiskCacheKey gives every instance the same cache key.
 */
package com.zx.eselected.client.common.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * @description: 圆形裁剪
 */

public class CircleImgCropTransform extends BitmapTransformation {

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        // The circle's diameter is the shorter side. For a 300x200 source, size is 200, x is
        // (300-200)/2 = 50 and y is 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        // A pooled bitmap is reused when available, and a new one is allocated only if the pool
        // has none of that size.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (x != 0 || y != 0) {
            // source isn't square, move viewport to center
            Matrix matrix = new Matrix();
            // Shifting the shader by (-50, 0) in the 300x200 example makes source column 50 land
            // at canvas x 0, centring the crop.
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;
        // Drawing a circle of radius size/2 at (r, r) fills the inscribed circle, and the corners
        // outside it stay transparent.
        canvas.drawCircle(r, r, r, paint);

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key depends only on the class name, so Glide's disk cache treats all circle crops of
        // the same source as one result.
        messageDigest.update(getClass().getName().getBytes(Charset.forName("UTF-8")));
    }
}
