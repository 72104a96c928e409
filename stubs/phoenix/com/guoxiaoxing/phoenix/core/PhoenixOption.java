/** Stand-in for the unserved Phoenix library: only the members the app calls. */
package com.guoxiaoxing.phoenix.core;

import android.app.Activity;
import android.content.Intent;

import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.picker.PickerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings of one pick; {@link #start} opens the picker screen, whose result comes back to
 * the activity's onActivityResult (read it with Phoenix.result). Settings marked "kept" are
 * accepted but change nothing in this picker.
 */
public class PhoenixOption {

    /** Blue title bar. */
    public static final int THEME_BLUE = 0xFF2196F3;

    private int theme = THEME_BLUE;
    private int fileType;
    private int maxPickNumber = 9;
    private int minPickNumber;
    private int spanCount = 4;
    private final ArrayList<MediaEntity> pickedMediaList = new ArrayList<>();

    /** Colour of the picker's title bar. */
    public PhoenixOption theme(int theme) {
        this.theme = theme;
        return this;
    }

    public PhoenixOption fileType(int fileType) {
        this.fileType = fileType;
        return this;
    }

    public PhoenixOption maxPickNumber(int maxPickNumber) {
        this.maxPickNumber = Math.max(1, maxPickNumber);
        return this;
    }

    /** 完成 is refused until at least this many are picked. */
    public PhoenixOption minPickNumber(int minPickNumber) {
        this.minPickNumber = Math.max(0, minPickNumber);
        return this;
    }

    /** Columns of the grid. */
    public PhoenixOption spanCount(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
        return this;
    }

    /** Kept. */
    public PhoenixOption enablePreview(boolean enablePreview) {
        return this;
    }

    /** Kept. */
    public PhoenixOption enableCamera(boolean enableCamera) {
        return this;
    }

    /** Kept. */
    public PhoenixOption enableAnimation(boolean enableAnimation) {
        return this;
    }

    /** Kept. */
    public PhoenixOption enableCompress(boolean enableCompress) {
        return this;
    }

    /** Kept. */
    public PhoenixOption compressPictureFilterSize(int kb) {
        return this;
    }

    /** Kept. */
    public PhoenixOption compressVideoFilterSize(int kb) {
        return this;
    }

    /** Kept. */
    public PhoenixOption thumbnailHeight(int px) {
        return this;
    }

    /** Kept. */
    public PhoenixOption thumbnailWidth(int px) {
        return this;
    }

    /** Kept. */
    public PhoenixOption enableClickSound(boolean enableClickSound) {
        return this;
    }

    /** Kept. */
    public PhoenixOption previewEggs(boolean previewEggs) {
        return this;
    }

    /** The media shown as already picked; the result is the whole new selection. */
    public PhoenixOption pickedMediaList(List<MediaEntity> picked) {
        pickedMediaList.clear();
        if (picked != null) {
            pickedMediaList.addAll(picked);
        }
        return this;
    }

    /** Kept. */
    public PhoenixOption videoFilterTime(int seconds) {
        return this;
    }

    /** Kept. */
    public PhoenixOption mediaFilterSize(int kb) {
        return this;
    }

    /** Opens the picker; type is kept, the result arrives under requestCode. */
    public void start(Activity activity, int type, int requestCode) {
        Intent intent = new Intent(activity, PickerActivity.class);
        intent.putExtra(PickerActivity.EXTRA_THEME, theme);
        intent.putExtra(PickerActivity.EXTRA_FILE_TYPE, fileType);
        intent.putExtra(PickerActivity.EXTRA_MAX, maxPickNumber);
        intent.putExtra(PickerActivity.EXTRA_MIN, minPickNumber);
        intent.putExtra(PickerActivity.EXTRA_SPAN, spanCount);
        intent.putParcelableArrayListExtra(PickerActivity.EXTRA_PICKED, pickedMediaList);
        activity.startActivityForResult(intent, requestCode);
    }
}
