/*
 * Drives a single upload tile through a chain of callbacks. A tap asks for the album permission
 * through XXPermissions; a grant opens the picker with this holder's request code; the forwarded
 * result starts an RxJava job that compresses the image on an io thread. OkHttpUpUtil then posts
 * the file to Constants.FILE_UPLOAD. Upload callbacks arrive off the main thread and are posted
 * back with runOnUiThread, so every ImgItem change and refreshView happens on the UI thread.
 * ImgItem is the shared state: every path sets its status and strings, then calls refreshView so
 * the views match.
 */
package com.zx.eselected.client.common.configs.picture;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.uri.UriUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.zx.eselected.R;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.picture.CacheDirManager;
import com.zx.eselected.client.common.picture.OkHttpUpUtil;
import com.zx.eselected.client.common.picture.PicUtil;
import com.zx.eselected.client.toools.UnitUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * One image-upload slot: pick from the album, compress, upload, show the result. The owning
 * activity must forward onActivityResult and onDestroy. Status moves NOT_SELECTED to UPLOADING to
 * UPLOADED, and back to NOT_SELECTED on delete or a failed compression or upload.
 */
public class ImgHolder {
    private View rootView;
    private ImageView img;
    private ImageView deleteBtn;
    private RoundedImageView iv_pic;
    private RelativeLayout uploadView;
    private RelativeLayout uploadingView;
    private OkHttpUpUtil mImgUploadUtil = null;
    /**
     * onDestroy unsubscribes and nulls this, so the holder must not start another pick after
     * onDestroy.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private OnItemOptListener mOnItemOptListener = null;
    private Activity mActivity;
    /**
     * Must differ from the activity's other request codes, because onActivityResult accepts any OK
     * result that carries it.
     */
    private int mRequestCode;
    private ImgItem mImgItem;

    public ImgHolder(Activity activity, int requestCode) {
        mActivity = activity;
        mRequestCode = requestCode;
        // The layout is inflated without a parent, so its root layout params apply only once the
        // caller adds getView() to a container.
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.img_uploader, null);
        img = rootView.findViewById(R.id.img);
        deleteBtn = rootView.findViewById(R.id.delete_btn);
        uploadView = rootView.findViewById(R.id.upload_view);
        uploadingView = rootView.findViewById(R.id.loading_view);
        mImgItem = new ImgItem();
    }

    public View getView() {
        return rootView;
    }

    public void setBackgroundImg(int resId) {
        uploadView.setBackgroundResource(resId);
    }

    public ImgItem getImgItem() {
        return mImgItem;
    }

    /**
     * The constructor only binds views, so this must be called once after construction; until
     * then, tapping the tile does nothing.
     */
    public void refreshView() {
        if (mImgItem.status == ImgItem.Status.NOT_SELECTED) {
            deleteBtn.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
            uploadView.setVisibility(View.VISIBLE);
            uploadingView.setVisibility(View.GONE);
            uploadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPermission();
                }
            });
        } else if (mImgItem.status == ImgItem.Status.UPLOADING) {
            deleteBtn.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            uploadView.setVisibility(View.GONE);
            uploadingView.setVisibility(View.VISIBLE);
            // While the image uploads, the picked local URI is shown as a preview with 6 dp
            // rounded corners under the uploading overlay.
            RequestOptions requestOptions = RequestOptions
                    .bitmapTransform(new RoundedCorners(UnitUtils.dp2px(mActivity, 6)));
            Glide.with(mActivity.getApplicationContext())
                    .asBitmap()
                    .apply(requestOptions)
                    .load(Uri.parse(mImgItem.localImg))
                    .into(img);
        } else if (mImgItem.status == ImgItem.Status.UPLOADED) {
            deleteBtn.setVisibility(View.VISIBLE);
            img.setVisibility(View.VISIBLE);
            uploadView.setVisibility(View.GONE);
            uploadingView.setVisibility(View.GONE);
            // Once the image is uploaded, the preview switches to the server URL stored in
            // uploadedImg.
            RequestOptions requestOptions = RequestOptions
                    .bitmapTransform(new RoundedCorners(UnitUtils.dp2px(mActivity, 6)));
            Glide.with(mActivity.getApplicationContext())
                    .asBitmap()
                    .apply(requestOptions)
                    .load(mImgItem.uploadedImg)
                    .into(img);
        }

        // The delete listener is attached in every state, but the button is visible only when
        // UPLOADED.
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteImg();
            }
        });
    }

    /**
     * 获取读取相册图片权限
     */
    private void getPermission() {
        // Only READ_MEDIA_IMAGES is requested. The interceptor first shows an explanatory dialog.
        // Choosing the negative button does nothing, so no callback fires and the slot stays
        // NOT_SELECTED.
        XXPermissions.with(mActivity).permission("android.permission.READ_MEDIA_IMAGES")
                .interceptor(new OnPermissionInterceptor() {
                    @Override
                    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("权限请求说明")
                                .setMessage("为了能让您正常上传图片，我们需要获取读取相册的权限，请您授予该权限。")
                                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Once the user agrees, the real system request is handed
                                        // to XXPermissions' global interceptor.
                                        XXPermissions.getInterceptor().launchPermissionRequest(activity, allPermissions, callback);
                                    }
                                }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                }).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // The picked result comes back through the activity's onActivityResult, tagged
                // with mRequestCode.
                PicUtil.selectImage(mActivity, 1, 0, false, mRequestCode);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // never means the permission was permanently denied. In that case the app's
                // permission settings page opens instead of a toast, since a new request would not
                // show a prompt.
                if (!never) {
                    Toast.makeText(mActivity, "您未授权相关权限，无法上传图片",
                            Toast.LENGTH_SHORT).show();
                } else {
                    XXPermissions.startPermissionActivity(mActivity.getApplicationContext(), permissions);
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == mRequestCode
                && resultCode == Activity.RESULT_OK) {
            // Only the first photo is used. For an OK result, data and a non-empty list are
            // required, otherwise get(0) or the call on data throws.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            mImgItem.localImg = resultPhotos.get(0).uri.toString();
            // The status becomes UPLOADING before refreshView so the preview loads localImg.
            // Compression starts first but runs on the io scheduler, so refreshView executes
            // immediately.
            mImgItem.status = ImgItem.Status.UPLOADING;
            compressAndUploadImg(resultPhotos.get(0).uri);
            refreshView();
        }
    }

    /**
     * 压缩并上传图片
     */
    private void compressAndUploadImg(Uri uri) {
        // Wrapping the single URI in just plus concatMap lets compression run on Schedulers.io().
        // A failed save emits null rather than an error.
        mSubs.add(Observable.just(uri)
                .concatMap(new Func1<Uri, Observable<String>>() {
                    @Override
                    public Observable<String> call(Uri uri) {
                        Logger.e("tagss", "path:" + uri.toString());
                        Bitmap compressBitmap = PicUtil.makeNormalBitmap(
                                UriUtils.getPathByUri(mActivity, uri), 512, 256 * 1024);
                        // The millisecond timestamp and a random UUID keep successive compressed files apart.
                        String compressImgPath = new File(CacheDirManager.getPublishImgCacheDir(mActivity)
                                .getAbsolutePath(),
                                "publish_" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".png").getAbsolutePath();
                        boolean saved = PicUtil
                                .saveBitmap(compressImgPath, compressBitmap, 100);
                        Logger.e("tagss", "compressImgPath:" + compressImgPath);
                        if (saved) {
                            return Observable.just(compressImgPath);
                        } else {
                            return Observable.just(null);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Any exception thrown while compressing, such as an unreadable URI, arrives
                    // here on the main thread and resets the slot just like a failed save.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(mActivity, mActivity.getString(R.string.fail),
                                Toast.LENGTH_SHORT)
                                .show();
                        onItemUploadFail(uri);
                    }

                    @Override
                    public void onNext(String compressImgPath) {
                        // isEmpty catches both the null emitted when saving fails and an empty
                        // path.
                        if (TextUtils.isEmpty(compressImgPath)) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.fail),
                                    Toast.LENGTH_SHORT)
                                    .show();
                            onItemUploadFail(uri);
                        } else {
                            uploadImg(compressImgPath, uri);
                        }
                    }
                }));
    }

    /**
     * Clears only the local preview path and leaves uploadedImg untouched. The uri argument is not
     * read.
     */
    private void onItemUploadFail(Uri uri) {
        mImgItem.status = ImgItem.Status.NOT_SELECTED;
        mImgItem.localImg = "";
        refreshView();
    }

    /**
     * Upload callbacks run on the HTTP client's thread, so the toast and view reset are posted to
     * the UI thread.
     */
    private void postUploadFail(Uri uri) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, mActivity.getString(R.string.fail),
                        Toast.LENGTH_SHORT)
                        .show();
                onItemUploadFail(uri);
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadImg(String imgPath, Uri uri) {
        // Each upload creates a new client and replaces the reference, so onDestroy only reaches
        // the most recent one.
        mImgUploadUtil = new OkHttpUpUtil();
        File file = new File(imgPath);
        mImgUploadUtil.postUpRequest(Constants.FILE_UPLOAD, file, new HashMap<>(), new OkHttpUpUtil.HttpUpListener() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.e("tagss", "上传失败：" + e.getMessage());
                // A call cancelled by onDestroy has no screen left to reset.
                if (!call.isCanceled()) postUploadFail(uri);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A failure status, missing body or unparsable JSON resets the slot. A missing
                // fileUrl still leaves uploadedImg empty in the UPLOADED state.
                String res = "";
                try {
                    if (!response.isSuccessful()) {
                        response.code();
                        // Throwing here sends an HTTP error status into the same catch and reset
                        // as a failure to read the body.
                        throw new IOException("Unexpected code " + response);
                    }
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        res = responseBody.string();
                    }
                } catch (Exception e) {
                    postUploadFail(uri);
                    return;
                }
                Log.e("tagss", "上传成功：" + res);
                String picUrl = "";
                try {
                    JSONObject resJson = new JSONObject(res);
                    // getJSONObject throws when "data" is missing; the catch resets the slot.
                    JSONObject data = resJson.getJSONObject("data");
                    if (data != null) {
                        picUrl = data.optString("fileUrl");
                        data.optString("fileName");
                    }
                } catch (Exception e) {
                    postUploadFail(uri);
                    return;
                }
                // Copied into a final local so the Runnable below can capture it.
                final String uploadedPicUrl = picUrl;

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mImgItem.status = ImgItem.Status.UPLOADED;
                        mImgItem.uploadedImg = uploadedPicUrl;
                        refreshView();
                    }
                });
            }

            @Override
            public void onUpFile(long totalSize, long upedSize) {

            }
        });
    }

    /**
     * Only local state changes: no request is sent, and the uploaded file stays on the server.
     */
    private void onDeleteImg() {
        mImgItem.status = ImgItem.Status.NOT_SELECTED;
        mImgItem.localImg = "";
        mImgItem.uploadedImg = "";
        refreshView();
    }

    /**
     * The activity must call this from its own onDestroy. It destroys the latest upload client and
     * ends the compression subscription.
     */
    public void onDestroy() {
        if (mImgUploadUtil != null) {
            mImgUploadUtil.destroy();
        }

        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }

    public interface OnItemOptListener {
        void onSelecteImg();

        void onDeleteImg(ImgItem imgItem);
    }

    /**
     * Mutable state shared with the caller through getImgItem. uploadedImg holds the server URL
     * once status is UPLOADED. Both strings start null and become empty after a reset or delete.
     */
    public static class ImgItem {

        public enum Status {
            NOT_SELECTED, //未选择
            UPLOADING, //上传中
            UPLOADED //上传完成
        }

        public Status status = Status.NOT_SELECTED;
        public String uploadedImg;
        public String localImg;
    }

}
