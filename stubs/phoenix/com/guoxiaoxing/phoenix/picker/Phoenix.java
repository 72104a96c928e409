/** Stand-in for the unserved Phoenix library: only the members the app calls. */
package com.guoxiaoxing.phoenix.picker;

import android.content.Intent;

import com.guoxiaoxing.phoenix.core.PhoenixConfig;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;

import java.util.ArrayList;
import java.util.List;

/** Entry point: picker options, app-wide config, and reading the picker's result. */
public final class Phoenix {

    private static final PhoenixConfig CONFIG = new PhoenixConfig();

    private Phoenix() {
    }

    public static PhoenixOption with() {
        return new PhoenixOption();
    }

    public static PhoenixConfig config() {
        return CONFIG;
    }

    /** The media picked, from the picker's result intent (empty when there is none). */
    public static List<MediaEntity> result(Intent data) {
        ArrayList<MediaEntity> list = data == null ? null : data.getParcelableArrayListExtra(PickerActivity.EXTRA_RESULT);
        return list != null ? list : new ArrayList<MediaEntity>();
    }
}
