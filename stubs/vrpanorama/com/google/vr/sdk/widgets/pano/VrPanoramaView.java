/** Stand-in for the unserved Google VR SDK panorama widget: only the members the app calls. */
package com.google.vr.sdk.widgets.pano;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows a panorama image as a flat strip: the image is scaled to the view's height and dragged
 * sideways (wrapping around) when touch tracking is on. Loading reports success or an error to
 * the {@link VrPanoramaEventListener}; a tap reports a click; the full-screen button (when enabled)
 * switches between embedded and full-screen display.
 */
public class VrPanoramaView extends FrameLayout {

    /** Display modes reported to onDisplayModeChanged. */
    public static final int DISPLAY_MODE_EMBEDDED = 1;
    public static final int DISPLAY_MODE_FULLSCREEN = 2;

    /** How the panorama image is laid out. */
    public static class Options {
        /** One picture for both eyes. */
        public static final int TYPE_MONO = 1;

        public int inputType = TYPE_MONO;
    }

    private final ImageView imageView;
    private final TextView fullscreenButton;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final GestureDetector gestures;
    private VrPanoramaEventListener listener;
    private Bitmap bitmap;
    private boolean touchTracking = true;
    private boolean rendering = true;
    private int displayMode = DISPLAY_MODE_EMBEDDED;
    private float yaw;

    public VrPanoramaView(Context context) {
        this(context, null);
    }

    public VrPanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        fullscreenButton = new TextView(context);
        fullscreenButton.setText("全屏");
        fullscreenButton.setTextColor(Color.WHITE);
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        fullscreenButton.setPadding(pad, pad, pad, pad);
        fullscreenButton.setOnClickListener(v -> {
            displayMode = displayMode == DISPLAY_MODE_EMBEDDED ? DISPLAY_MODE_FULLSCREEN : DISPLAY_MODE_EMBEDDED;
            if (listener != null) {
                listener.onDisplayModeChanged(displayMode);
            }
        });
        addView(fullscreenButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));

        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (listener != null) {
                    listener.onClick();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (touchTracking) {
                    yaw += distanceX;
                    applyYaw();
                }
                return true;
            }
        });
    }

    /** Kept (there is no info screen). */
    public void setInfoButtonEnabled(boolean enabled) {
    }

    public void setFullscreenButtonEnabled(boolean enabled) {
        fullscreenButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /** Kept (the strip is never split for a headset). */
    public void setStereoModeButtonEnabled(boolean enabled) {
    }

    /** Whether dragging turns the view. */
    public void setTouchTrackingEnabled(boolean enabled) {
        touchTracking = enabled;
    }

    /** Kept (only touch turns the view here). */
    public void setPureTouchTracking(boolean pure) {
    }

    /** Kept. */
    public void setTransitionViewEnabled(boolean enabled) {
    }

    public void setEventListener(VrPanoramaEventListener listener) {
        this.listener = listener;
    }

    /** Shows the image; the listener hears onLoadSuccess, or onLoadError when there is no image. */
    public void loadImageFromBitmap(final Bitmap image, Options options) {
        main.post(() -> {
            if (image == null || image.getWidth() == 0 || image.getHeight() == 0) {
                if (listener != null) {
                    listener.onLoadError("Invalid bitmap");
                }
                return;
            }
            bitmap = image;
            yaw = 0;
            imageView.setImageBitmap(image);
            applyYaw();
            if (listener != null) {
                listener.onLoadSuccess();
            }
        });
    }

    public void pauseRendering() {
        rendering = false;
    }

    public void resumeRendering() {
        rendering = true;
        applyYaw();
    }

    /** Lets the image go; the view shows nothing afterwards. */
    public void shutdown() {
        rendering = false;
        bitmap = null;
        imageView.setImageDrawable(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyYaw();
    }

    /** Scales the image to the view's height and shifts it by the current turn, wrapping round. */
    private void applyYaw() {
        if (bitmap == null || !rendering || getHeight() == 0) {
            return;
        }
        float scale = getHeight() / (float) bitmap.getHeight();
        float stripWidth = bitmap.getWidth() * scale;
        float shift = ((yaw % stripWidth) + stripWidth) % stripWidth;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(-shift, 0);
        imageView.setImageMatrix(matrix);
    }
}
