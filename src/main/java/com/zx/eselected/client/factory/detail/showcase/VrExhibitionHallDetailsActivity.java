/*
 * Downloads one panorama image over HTTP and shows it in a Google VR panorama view that uses
 * touch-only tracking and hides the stereo and info buttons. The caller passes the image URL to
 * start, which puts it in the "data" extra. onCreate reads it back, sets up the view and starts
 * the download. The OkHttp callback decodes the bytes to a Bitmap off the main thread and hands it
 * to the view on the UI thread. The bitmap is kept in a field so onDestroy can recycle it before
 * shutting the view down, and rendering pauses and resumes with the activity.
 */
package com.zx.eselected.client.factory.detail.showcase;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.vr.sdk.widgets.pano.VrPanoramaEventListener;
import com.google.vr.sdk.widgets.pano.VrPanoramaView;
import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VrExhibitionHallDetailsActivity extends BaseActivity {
    private VrPanoramaView vrpview = null;
    /**
     * Decoded panorama: written on the OkHttp callback thread and recycled in onDestroy.
     */
    private Bitmap bitmap = null;
    private ImageView btn_return = null;

    /**
     * The string passed as id is what onCreate uses as the image URL.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, VrExhibitionHallDetailsActivity.class);
        starter.putExtra("data", id);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vractivity2);
        Intent intent = getIntent();
        String url = intent.getStringExtra("data");
        vrpview = (VrPanoramaView) findViewById(R.id.my_vr_view);
        btn_return = (ImageView) findViewById(R.id.btn_return);
        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        VrPanoramaView.Options options = new VrPanoramaView.Options();
        // TYPE_MONO tells the view that the image holds one panorama, not a top/bottom stereo
        // pair.
        options.inputType = VrPanoramaView.Options.TYPE_MONO;
        vrpview.setStereoModeButtonEnabled(false);
        vrpview.setInfoButtonEnabled(false);
        vrpview.setPureTouchTracking(true);
        vrpview.setTouchTrackingEnabled(true);
        vrpview.setStereoModeButtonEnabled(false);
        vrpview.setTouchTrackingEnabled(true);
        vrpview.setInfoButtonEnabled(false);
        vrpview.setTransitionViewEnabled(true);
        // The listener below is still in place in time: the bitmap reaches the view only through a
        // runOnUiThread post, and that post runs after onCreate returns.
        loadImageFromUrl(url, options);

        // Each panorama event only reports itself with a toast.
        vrpview.setEventListener(new VrPanoramaEventListener() {
            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                showToast("加载完成");
            }

            @Override
            public void onLoadError(String errorMessage) {
                super.onLoadError(errorMessage);
                showToast("加载失败");
            }

            @Override
            public void onClick() {
                super.onClick();
                showToast("点击了全景");
            }

            @Override
            public void onDisplayModeChanged(int newDisplayMode) {
                super.onDisplayModeChanged(newDisplayMode);
                showToast("改变显示模式");
            }
        });


    }

    /**
     * enqueue runs the request in the background and calls back on an OkHttp worker thread. That
     * is why every view or toast update is wrapped in runOnUiThread.
     */
    private void loadImageFromUrl(String url, final VrPanoramaView.Options options) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // 可以在此处处理加载失败的情况
                runOnUiThread(() -> showToast("加载失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful means a 2xx status. Any other status just closes the response and
                // the user sees no message.
                if (response.isSuccessful()) {
                    // bytes() reads the whole body into memory before decoding, so the full image
                    // size is held at once.
                    try {
                        // 获取响应的字节流
                        byte[] imageBytes = response.body().bytes();
                        // 转换为 Bitmap
                        bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        // The view loads the bitmap on the main thread with the options set up in
                        // onCreate.
                        runOnUiThread(() -> vrpview.loadImageFromBitmap(bitmap, options));
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(() -> showToast("加载失败"));
                    }
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Resumes rendering, then sets pure touch tracking again each time the activity comes back to
     * the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (vrpview != null) {
            vrpview.resumeRendering();
            vrpview.setPureTouchTracking(true);
        }
    }

    /**
     * Stops the panorama renderer while the activity is not visible.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (vrpview != null) {
            vrpview.pauseRendering();
        }
    }

    /**
     * Recycles the bitmap only if one was decoded and not yet recycled, then shuts the view down
     * before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                System.gc();
            }
        }
        vrpview.shutdown();
        super.onDestroy();
    }

    /**
     * All messages go through ToastUtils, with this activity as the context.
     */
    private void showToast(String message) {
        ToastUtils.ShowToast(this, message);
    }
}
