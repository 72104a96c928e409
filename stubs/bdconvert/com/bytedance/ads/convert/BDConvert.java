/** Stand-in for the unserved Ocean Engine conversion SDK (BDConvert): only the members the app calls. */
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.ads.convert.config.BDConvertConfig;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The conversion SDK. There is no ad platform to send to here: each event (launch, register,
 * purchase) is recorded on the device, in memory for this run, and written to the log when the
 * config asks for it. Events before init are dropped, as the SDK ignores them.
 */
public final class BDConvert {

    public static final BDConvert INSTANCE = new BDConvert();

    private static final String TAG = "BDConvert";

    private final List<JSONObject> events = Collections.synchronizedList(new ArrayList<JSONObject>());
    private BDConvertConfig config;
    private Context context;

    private BDConvert() {
    }

    public void init(Context context, BDConvertConfig config, Activity activity) {
        this.context = context.getApplicationContext();
        this.config = config;
        if (config.isAutoSendLaunchEvent()) {
            JSONObject launch = new JSONObject();
            try {
                launch.put("package", this.context.getPackageName());
            } catch (Exception ignored) {
                // org.json only refuses non-finite numbers
            }
            record("launch_app", launch);
        }
    }

    /** Records one event with its parameters; false when the SDK has not been started. */
    public boolean record(String event, JSONObject params) {
        if (config == null) {
            return false;
        }
        JSONObject entry = new JSONObject();
        try {
            entry.put("event", event);
            entry.put("params", params);
            entry.put("time", System.currentTimeMillis());
        } catch (Exception ignored) {
            // only non-finite numbers are refused
        }
        events.add(entry);
        if (config.isEnableLog()) {
            Log.i(TAG, entry.toString());
        }
        return true;
    }
}
