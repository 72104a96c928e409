/*
 * Shows a panorama image in a VrPanoramaView. onCreate sets up the view's buttons and touch
 * tracking, then starts an AsyncTask. If the task's bitmap is not null, it is loaded into the view
 * in mono mode. The lifecycle callbacks pause, resume and shut down the view's rendering, and
 * onDestroy also cancels a task that is still running. Other screens open this one through the
 * static start method.
 */
package com.zx.eselected;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.vr.sdk.widgets.pano.VrPanoramaEventListener;
import com.google.vr.sdk.widgets.pano.VrPanoramaView;

public class VRActivity extends AppCompatActivity {

    /**
     * Kept in a field so the lifecycle callbacks can reach the view. It is null until onCreate
     * runs, which is why those callbacks check for null.
     */
    private VrPanoramaView vrPanoramaView = null;
    private ImageTask imageTask = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vractivity);

        vrPanoramaView = (VrPanoramaView) findViewById(R.id.vr_pv);

        // hide the info button
        vrPanoramaView.setInfoButtonEnabled(false);
        // hide the fullscreen button
        vrPanoramaView.setFullscreenButtonEnabled(false);
        // hide the stereo mode button
        vrPanoramaView.setStereoModeButtonEnabled(false);
        // allow rotating the panorama by touch
        vrPanoramaView.setTouchTrackingEnabled(true);
        vrPanoramaView.setStereoModeButtonEnabled(false);

        // The task is kept in a field so onDestroy can cancel it if the activity goes away before
        // the bitmap arrives.
        imageTask = new ImageTask();
        imageTask.execute();



    }

    @Override
    protected void onPause() {
        super.onPause();
        if (vrPanoramaView != null) {
            // Stops rendering while the activity is not in the foreground. onResume restarts it.
            vrPanoramaView.pauseRendering();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (vrPanoramaView != null) {
            vrPanoramaView.resumeRendering();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vrPanoramaView != null) {
            // Releases the view's resources before the task is cancelled, so no later step depends
            // on the view after this.
            vrPanoramaView.shutdown();
        }
        if (imageTask != null
                && !imageTask.isCancelled()) {
            // cancel(true) may interrupt the background thread. After a cancel, AsyncTask calls
            // onCancelled instead of onPostExecute, so the view is not touched once it has been
            // shut down.
            imageTask.cancel(true);
            imageTask = null;
        }
    }


    /**
     * The ImageTask class supplies the panorama bitmap and shows it
     */
    private class ImageTask extends AsyncTask<Void, Void, Bitmap> {

        /**
         * Whatever this returns is passed to onPostExecute on the main thread.
         */
        @Override
        protected Bitmap doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null bitmap leaves the view empty and shows no message.
            if (bitmap != null) {
                VrPanoramaView.Options options = new VrPanoramaView.Options();
                // TYPE_MONO treats the bitmap as a single panorama, not as a stacked stereo pair.
                options.inputType = VrPanoramaView.Options.TYPE_MONO;


                VrPanoramaEventListener vrPanoramaEventListener = new VrPanoramaEventListener() {
                    @Override
                    public void onLoadSuccess() {
                        super.onLoadSuccess();
                    }

                    @Override
                    public void onLoadError(String errorMessage) {
                        super.onLoadError(errorMessage);
                        // Load failures are only shown as a short toast with an "E:" prefix.
                        Toast.makeText(VRActivity.this, "E:" + errorMessage, Toast.LENGTH_SHORT)
                                .show();
                    }


                };
                // The listener is set before loading starts, so an error during the load reaches
                // it.
                vrPanoramaView.setEventListener(vrPanoramaEventListener);
                vrPanoramaView.loadImageFromBitmap(bitmap, options);
            }
        }
    }


    /**
     * Plain launcher that takes no extras, so any Context can open the panorama screen.
     */
    public static void start(Context context) {

        Intent starter = new Intent(context, VRActivity.class);

        context.startActivity(starter);

    }

}
