/** Stand-in for the unserved EasyPhotos library: only the members the app calls. */
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.engine.ImageEngine;

/** Entry point: builds an album request for an activity. */
public final class EasyPhotos {

    /** Result extra of the album screen: the ArrayList of picked {@code Photo}s. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    /** Result extra of the album screen: whether the originals were asked for. */
    public static final String RESULT_SELECTED_ORIGINAL = "keyOfEasyPhotosResultSelectedOriginal";

    private EasyPhotos() {
    }

    /**
     * @param isShowCamera whether the album offers a "take a photo" entry
     * @param useWidth     whether the photos' sizes are read (not needed by the album here)
     * @param imageEngine  loads the album's thumbnails
     */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, isShowCamera, imageEngine);
    }
}
