/** Stand-in for the unserved EasyPhotos library: only the members the app calls. */
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An album request: opens {@link EasyPhotosActivity} and hands the chosen photos back, either to
 * a {@link SelectCallback} or, with a request code, to the activity's onActivityResult under
 * {@link EasyPhotos#RESULT_PHOTOS}.
 */
public class AlbumBuilder {

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    /** The engine of the album being shown (the album screen reads it). */
    static ImageEngine currentEngine;

    private final Activity activity;
    private final boolean showCamera;
    private final ImageEngine engine;
    private String fileProviderAuthority;
    private int count = 1;
    private int minCount;

    AlbumBuilder(Activity activity, boolean showCamera, ImageEngine engine) {
        this.activity = activity;
        this.showCamera = showCamera;
        this.engine = engine;
    }

    /** The FileProvider authority the camera entry writes its photo through. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.fileProviderAuthority = authority;
        return this;
    }

    /** The most photos that can be picked (1 unless set). */
    public AlbumBuilder setCount(int count) {
        this.count = Math.max(1, count);
        return this;
    }

    /** The fewest photos the album lets the user finish with (0, the default, for no minimum). */
    public AlbumBuilder setMinCount(int minCount) {
        this.minCount = minCount;
        return this;
    }

    /** Opens the album; its result arrives in the activity's onActivityResult with this code. */
    public void start(int requestCode) {
        activity.startActivityForResult(albumIntent(), requestCode);
    }

    /** Opens the album; the chosen photos (or a cancel) arrive in the callback. */
    public void start(final SelectCallback callback) {
        ActivityResultRegistry registry = ((ComponentActivity) activity).getActivityResultRegistry();
        final ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<Intent> launcher = registry.register(
                "easyphotos_album_" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    holder[0].unregister();
                    Intent data = result.getData();
                    if (result.getResultCode() == Activity.RESULT_OK && data != null) {
                        ArrayList<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                        boolean original = data.getBooleanExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL, false);
                        callback.onResult(photos != null ? photos : new ArrayList<Photo>(), original);
                    } else {
                        callback.onCancel();
                    }
                });
        holder[0] = launcher;
        launcher.launch(albumIntent());
    }

    private Intent albumIntent() {
        currentEngine = engine;
        Intent intent = new Intent(activity, EasyPhotosActivity.class);
        intent.putExtra(EasyPhotosActivity.EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(EasyPhotosActivity.EXTRA_COUNT, count);
        intent.putExtra(EasyPhotosActivity.EXTRA_MIN_COUNT, minCount);
        intent.putExtra(EasyPhotosActivity.EXTRA_AUTHORITY, fileProviderAuthority);
        return intent;
    }

    /** The thumbnail engine of the current album, or null. */
    public static ImageEngine engine() {
        return currentEngine;
    }
}
