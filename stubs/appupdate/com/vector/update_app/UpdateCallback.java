/** Stand-in for the unserved AppUpdate library: only the members the app calls. */
package com.vector.update_app;

/** Steps of an update check; all are called on the main thread. */
public abstract class UpdateCallback {

    /** Turns the server's reply into a bean; null means no usable answer. */
    protected abstract UpdateAppBean parseJson(String json);

    /** There is a new version. */
    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    /** There is no new version, or the check failed (with its reason). */
    protected void noNewApp(String error) {
    }

    /** The check is about to start. */
    public void onBefore() {
    }

    /** The check's reply (or failure) has arrived. */
    public void onAfter() {
    }
}
