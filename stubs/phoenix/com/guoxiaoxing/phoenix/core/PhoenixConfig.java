/** Stand-in for the unserved Phoenix library: only the members the app calls. */
package com.guoxiaoxing.phoenix.core;

import com.guoxiaoxing.phoenix.core.listener.ImageLoader;

/** App-wide picker settings. */
public class PhoenixConfig {

    private ImageLoader imageLoader;

    public PhoenixConfig imageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
