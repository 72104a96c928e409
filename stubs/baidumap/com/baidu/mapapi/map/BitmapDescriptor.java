/** Stand-in for the unserved Baidu Map/Search/Location SDK: only the members the app calls. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/** An image for the map (e.g. the location marker); null bitmap when the resource isn't a bitmap. */
public class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
