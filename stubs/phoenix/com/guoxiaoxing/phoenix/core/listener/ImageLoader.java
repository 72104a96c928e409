/** Stand-in for the unserved Phoenix library: only the members the app calls. */
package com.guoxiaoxing.phoenix.core.listener;

import android.content.Context;
import android.widget.ImageView;

/** Loads a thumbnail of the picker; the app sets one with Phoenix.config().imageLoader(..). */
public interface ImageLoader {
    void loadImage(Context context, ImageView imageView, String imagePath, int type);
}
