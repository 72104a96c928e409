/*
 * Supplies EasyPhotos with one shared ImageEngine that loads album images through Glide.
 * getInstance creates that single engine lazily, the first time it is asked for, using the
 * double-checked lock.
 */
package com.zx.eselected.client.common.picture;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * 相册（EasyPhotos）用 Glide 加载图片的引擎，单例
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance = null;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片到 ImageView
     */
    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        // Glide.with ties the load to the given context, and the cross-fade blends the loaded
        // image over whatever the view showed before.
        Glide.with(context).load(uri).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }
}
