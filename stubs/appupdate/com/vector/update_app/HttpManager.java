/** Stand-in for the unserved AppUpdate library: only the members the app calls. */
package com.vector.update_app;

import java.io.File;
import java.util.Map;

/**
 * The app's HTTP client for the update check and the apk download (the app implements it, e.g.
 * on OkHttp). Callbacks may come on any thread.
 */
public interface HttpManager {

    void asyncGet(String url, Map<String, String> params, Callback callBack);

    void asyncPost(String url, Map<String, String> params, Callback callBack);

    /** Downloads url into path/fileName, reporting progress (0..1) and the finished file. */
    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        void onBefore();

        void onProgress(float progress, long total);

        void onResponse(File file);

        void onError(String error);
    }
}
