/** Stand-in for the unserved EasyPhotos library: only the members the app calls. */
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/** Loads the album's thumbnails; the app hands in its own (Glide-based) engine. */
public interface ImageEngine {

    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
