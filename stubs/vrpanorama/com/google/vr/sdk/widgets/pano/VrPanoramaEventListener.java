/** Stand-in for the unserved Google VR SDK panorama widget: only the members the app calls. */
package com.google.vr.sdk.widgets.pano;

/** Told about the panorama view's loading, taps and display mode. */
public abstract class VrPanoramaEventListener {

    public void onLoadSuccess() {
    }

    public void onLoadError(String errorMessage) {
    }

    public void onClick() {
    }

    public void onDisplayModeChanged(int newDisplayMode) {
    }
}
