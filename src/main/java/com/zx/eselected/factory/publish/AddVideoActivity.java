/*
 * Lets the user pick one video and copies it into the app cache, then grabs its first frame as a
 * PNG cover. On submit it uploads the cover and the video one after the other and registers both
 * urls through PublishPresenter.FactoryVideoAdd. The uploads are chained through OnUploaded: each
 * upload hands its url to the next step on the main thread, and a failure ends the chain in
 * uploadFailed, which enables the submit button again. videoFile and coverFile are set in
 * onActivityResult and read by the submit handler, so a successful new pick replaces both. Of the
 * PublishView callbacks only onFactoryVideoAdd and onError do anything here.
 */
package com.zx.eselected.factory.publish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.picture.OkHttpUpUtil;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.publish.entity.ReturnAddFactoryImageBen;
import com.zx.eselected.factory.publish.entity.ReturnDeleteFactoryVideoBen;
import com.zx.eselected.factory.publish.entity.ReturnDeleteclientFactoryImageBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryDeleteDescrBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryDescrAddBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryDescrPageBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryImagePageBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryInfoDescrBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryInfoImageBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryInfoVideoBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryVideoAddBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryVideoPageBen;
import com.zx.eselected.factory.publish.entity.ReturnMyFactoryInfoBen;
import com.zx.eselected.factory.publish.presenter.PublishPresenter;
import com.zx.eselected.factory.publish.view.PublishView;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 发布视频：从相册选择一个视频，取首帧作封面，上传视频和封面后添加为工厂视频。
 */
public class AddVideoActivity extends BaseActivity implements PublishView {

    /**
     * Matched in onActivityResult to tell the picker's result apart from any other.
     */
    private static final int REQUEST_CODE_PICK_VIDEO = 1;

    private PublishPresenter publishPresenter = null;
    private ImageView iv_cover = null;//视频封面
    private TextView tv_video_name = null;//视频文件名
    private TextView btn_submit = null;//发布按钮
    private File videoFile = null;//选中的视频（已复制到缓存目录）
    private File coverFile = null;//视频首帧，没有取到时为空

    /**
     * Opens the screen with no extras; all input comes from the picker.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddVideoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_video);
        initTitleBack();
        // The activity is passed as the view, so the presenter's replies come back through the
        // PublishView methods below.
        publishPresenter = new PublishPresenter(this);
        iv_cover = findViewById(R.id.iv_cover);
        tv_video_name = findViewById(R.id.tv_video_name);
        btn_submit = findViewById(R.id.btn_submit);
        findViewById(R.id.btn_select_video).setOnClickListener(v -> selectVideo());
        btn_submit.setOnClickListener(v -> {
            // Only a video is required; a missing cover just shortens the chain.
            if (videoFile == null) {
                showErrTip("请选择视频");
                return;
            }
            // Disabling the button before the first upload stops a second tap from starting a
            // parallel chain; uploadFailed, onError and onFactoryVideoAdd enable it again.
            btn_submit.setEnabled(false);
            showLoading("视频上传中");
            // 先传封面（有的话），再传视频，都成功后添加工厂视频
            if (coverFile != null) {
                // The inner lambda captures coverUrl, so the video upload starts only after the
                // cover succeeds and both urls reach FactoryVideoAdd together; if the cover fails,
                // the video is never sent.
                upload(coverFile, coverUrl -> upload(videoFile, videoUrl -> publishPresenter.FactoryVideoAdd(coverUrl, videoUrl, 1, 0)));
            } else {
                // Without a cover, the video goes up alone and null is passed in the cover
                // position.
                upload(videoFile, videoUrl -> publishPresenter.FactoryVideoAdd(null, videoUrl, 1, 0));
            }
        });
    }

    //从相册选择视频
    private void selectVideo() {
        // Opens the system picker on the shared video collection so the user chooses one item.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a uri return early and leave
        // any earlier selection in place.
        if (requestCode != REQUEST_CODE_PICK_VIDEO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The content uri is copied to a real file so that MediaMetadataRetriever and the uploader
        // can work from a path.
        File file = copyToCache(uri);
        if (file == null) {
            showErrTip("视频读取失败");
            return;
        }
        videoFile = file;
        tv_video_name.setText(file.getName());
        // If no frame can be grabbed, coverFile becomes null and submit then uploads the video
        // alone.
        coverFile = firstFrame(file);
        if (coverFile != null) {
            iv_cover.setImageURI(Uri.fromFile(coverFile));
        }
    }

    private File copyToCache(Uri uri) {
        String name = uri.getLastPathSegment();
        // Builds the name from the uri's last path segment, cut to its final part by File.getName,
        // and prefixes it with video_ and the current milliseconds, e.g. segment 123 gives
        // video_<millis>_123; with no segment, upload.mp4 is used.
        File target = new File(getCacheDir(), "video_" + System.currentTimeMillis() + "_" + (name == null ? "upload.mp4" : new File(name).getName()));
        // try-with-resources closes both streams whether the copy succeeds or throws.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            // openInputStream may return null, which is treated as a failed copy.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // Copies 8 KB at a time until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return target;
        } catch (Exception e) {
            // Any I/O or permission error is logged and turned into null, which onActivityResult
            // shows as 视频读取失败.
            Log.e("AddVideoActivity", "copy failed: " + e.getMessage());
            return null;
        }
    }

    //取视频首帧作为封面
    private File firstFrame(File video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getAbsolutePath());
            // Asks for a frame near time 0 microseconds; a null result means no cover, not a
            // failed pick.
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return null;
            }
            // The cover name comes from the video's cache name, so each picked video gets its own
            // cover file, e.g. video_<millis>_123_cover.png.
            File cover = new File(getCacheDir(), video.getName() + "_cover.png");
            try (OutputStream out = new FileOutputStream(cover)) {
                // PNG is lossless, so the quality value 100 does not change the output.
                frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return cover;
        } catch (Exception e) {
            // A failure in the retriever or the write also just means no cover.
            return null;
        } finally {
            // release is wrapped so that a failure there cannot replace the result already chosen
            // above.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Next step of the upload chain; it is called only on the main thread and only with a
     * non-empty url.
     */
    private interface OnUploaded {
        void onUploaded(String fileUrl);
    }

    //上传文件，成功后在主线程交出文件地址
    private void upload(File file, OnUploaded next) {
        // Each call builds its own OkHttpUpUtil and posts the file to Constants.FILE_UPLOAD with
        // no extra form fields; the callbacks switch to the main thread with runOnUiThread before
        // touching views.
        new OkHttpUpUtil().postUpRequest(Constants.FILE_UPLOAD, file, new HashMap<>(), new OkHttpUpUtil.HttpUpListener() {
            @Override
            public void onFailure(Call call, Exception e) {
                runOnUiThread(() -> uploadFailed());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // An empty string marks failure: a non-2xx status, a missing body, unparsable
                // JSON, or a missing data object or fileUrl all leave it empty.
                String fileUrl = "";
                try {
                    ResponseBody body = response.body();
                    if (response.isSuccessful() && body != null) {
                        // Expects a body such as {"data":{"fileUrl":"..."}}; body.string() reads
                        // and closes the body, so it is read only once.
                        JSONObject data = new JSONObject(body.string()).optJSONObject("data");
                        if (data != null) {
                            fileUrl = data.optString("fileUrl");
                        }
                    }
                } catch (Exception e) {
                    fileUrl = "";
                }
                // Copied to a final local so that the lambda can capture it.
                final String url = fileUrl;
                // Both branches run on the main thread, so uploadFailed can update views and next
                // can start the following upload or call the presenter.
                runOnUiThread(() -> {
                    if (url.isEmpty()) {
                        uploadFailed();
                    } else {
                        next.onUploaded(url);
                    }
                });
            }

            @Override
            public void onUpFile(long max, long value) {
            }
        });
    }

    /**
     * Ends a failed chain: it closes the dialog opened on submit and enables the button again so
     * the user can retry with the same files, then shows 上传失败，请重试.
     */
    private void uploadFailed() {
        hideLoading();
        btn_submit.setEnabled(true);
        showErrTip("上传失败，请重试");
    }

    @Override
    public void onFactoryVideoAdd(ReturnFactoryVideoAddBen returnFactoryVideoAddBen) {
        hideLoading();
        btn_submit.setEnabled(true);
        if (returnFactoryVideoAddBen.getCode() == 200) {
            showErrTip("发布成功");
            finish();
        } else {
            showErrTip(returnFactoryVideoAddBen.getMsg());
        }
    }

    @Override
    public void onError(String msg) {
        hideLoading();
        btn_submit.setEnabled(true);
        ToastUtils.ShowToast(this, msg);
    }

    @Override
    public void onFactoryImagePage(ReturnFactoryImagePageBen returnFactoryImagePageBen) {
    }

    @Override
    public void onDeleteclientFactoryImage(ReturnDeleteclientFactoryImageBen returnDeleteclientFactoryImageBen) {
    }

    @Override
    public void onAddFactoryImage(ReturnAddFactoryImageBen returnAddFactoryImageBen) {
    }

    @Override
    public void onFactoryVideoPage(ReturnFactoryVideoPageBen returnFactoryVideoPageBen) {
    }

    @Override
    public void onDeleteFactoryVideo(ReturnDeleteFactoryVideoBen returnDeleteFactoryVideoBen) {
    }

    @Override
    public void onFactoryInfoVideo(ReturnFactoryInfoVideoBen returnFactoryInfoVideoBen) {
    }

    @Override
    public void onFactoryInfoImage(ReturnFactoryInfoImageBen returnFactoryInfoImageBen) {
    }

    @Override
    public void onFactoryInfoDescr(ReturnFactoryInfoDescrBen returnFactoryInfoDescrBen) {
    }

    @Override
    public void onFactoryDescrPage(ReturnFactoryDescrPageBen returnFactoryDescrPageBen) {
    }

    @Override
    public void onFactoryDeleteDescr(ReturnFactoryDeleteDescrBen returnFactoryDeleteDescrBen) {
    }

    @Override
    public void onFactoryDescrAdd(ReturnFactoryDescrAddBen returnFactoryDescrAddBen) {
    }

    @Override
    public void onMyFactoryInfo(ReturnMyFactoryInfoBen returnMyFactoryInfoBen) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter cancel its pending requests so that no reply arrives after the
        // activity is gone.
        publishPresenter.onDestroy();
    }
}
