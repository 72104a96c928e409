/*
 * Produces a rounded-corner copy of the image. It draws the source through a clamped bitmap shader
 * into a rounded rectangle on a pooled transparent bitmap. equals, hashCode and updateDiskCacheKey
 * all depend on radius, margin and cornerType. Glide therefore treats two instances with the same
 * values as one transformation and caches their output under one key.
 */
package com.zx.eselected.client.home.newhome;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: rounds the corners of the image (radius in px), inset by margin px.
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Prefix of the hash and the disk cache key, so that this transformation's keys differ from
     * other transformations'.
     */
    private static final String ID = "com.zx.eselected.client.home.newhome.RoundedCornersTransformation";

    /**
     * The only value present is ALL, and transform draws all four corners the same way regardless.
     */
    public enum CornerType {
        ALL
    }

    private final int radius;
    /**
     * Inset applied on all four sides; the area outside the inset rectangle stays transparent.
     */
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output has the source's size, not outWidth/outHeight.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Needed so that the pixels outside the rounded shape remain transparent instead of being
        // treated as opaque.
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // CLAMP stretches the edge pixels if the rectangle reaches beyond the source. With a
        // non-negative margin, the shape always lies inside the source.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float right = width - margin;
        float bottom = height - margin;
        // For example, a 200x100 source with margin 10 and radius 8 gives a rounded rectangle from
        // (10,10) to (190,90) with 8px corners.
        canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        // Equality compares exactly the fields that feed hashCode and the cache key, so equal
        // objects share both.
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).margin == margin
                && ((RoundedCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // For example, radius 8, margin 0 and ALL give ID.hashCode() + 80000. Different values can
        // still collide, and equals settles those cases.
        return ID.hashCode() + radius * 10000 + margin * 100 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Writes, for example, the ID followed by "radius=8margin=0cornerType=ALL", so images
        // rounded with different settings land in separate disk cache entries.
        messageDigest.update((ID + "radius=" + radius + "margin=" + margin + "cornerType=" + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
