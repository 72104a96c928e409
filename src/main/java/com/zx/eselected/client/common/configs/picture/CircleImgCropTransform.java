/*
 * Glide bitmap transformation that cuts a circle out of the center of an image, with a diameter
 * equal to the shorter side. transform ignores the requested output size and calls circleCrop,
 * which paints the source through a shader onto a square bitmap from Glide's pool. The disk cache
 * key is just the class name, so every instance counts as the same transformation.
 */
package com.zx.eselected.client.common.configs.picture;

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

public class CircleImgCropTransform extends BitmapTransformation {

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    /**
     * Worked example: a 300x200 source gives size 200, x 50 and y 0. The shader shifts 50 px left,
     * so the circle of radius 100 at (100,100) samples the middle 200x200 of the image. The area
     * outside the circle is never drawn.
     */
    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // offsets that center the square crop inside the source
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        // A pooled bitmap of the exact square size is reused when available; a fresh one is
        // allocated only when the pool returns null.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        // A square source has zero offsets, so it skips the translate matrix.
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key holds only the class name. Any two uses of this transformation share disk-cache
        // entries for the same source.
        messageDigest.update(getClass().getName().getBytes(Charset.forName("UTF-8")));
    }
}
