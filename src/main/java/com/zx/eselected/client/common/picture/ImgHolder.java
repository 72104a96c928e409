/*
 * Drives one image-upload slot inside a host Activity. A tap on the empty slot goes through the
 * media-permission request to the picker. The host must forward onActivityResult (and
 * onRequestPermissionsResult) here. The first picked photo is compressed off the main thread,
 * saved to the publish cache folder, and posted to the upload endpoint. Its "data.fileUrl" reply
 * is stored in ImgItem. refreshView maps ImgItem.status to the visible views, and every state
 * change is followed by a call to it. onDestroy cancels the pending upload and the compress
 * pipeline.
 */
package com.zx.eselected.client.common.picture;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.uri.UriUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.zx.eselected.R;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.toools.ToastUtils;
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
 * @description: 图片上传项
 */

public class ImgHolder {
    /**
     * One upload slot. The state goes NOT_SELECTED, then UPLOADING after a pick, then UPLOADED
     * after the server replies. It returns to NOT_SELECTED on a compress or upload failure or a
     * delete.
     */
    private View rootView;
    private ImageView img, deleteBtn;
    private RelativeLayout uploadView;
    private RelativeLayout uploadingView;
    private RoundedImageView iv_pic;
    private ImgItem mImgItem;
    private Activity mActivity;
    /**
     * Replaced on each upload, so onDestroy can only cancel the most recent one.
     */
    private OkHttpUpUtil mImgUploadUtil = null;
    /**
     * Passed to the picker and checked in onActivityResult, so several slots in one Activity each
     * need their own code.
     */
    private int mRequestCode;
    /**
     * Collects the compress pipeline so onDestroy can stop it. It is set to null once
     * unsubscribed.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public ImgHolder(Activity activity, int requestCode) {
        mActivity = activity;
        mRequestCode = requestCode;
        // Inflated without a parent, so the host adds getView() to its own layout and the layout
        // params come from there.
        rootView = LayoutInflater.from(activity).inflate(R.layout.img_uploader, null);
        img = rootView.findViewById(R.id.img);
        deleteBtn = rootView.findViewById(R.id.delete_btn);
        uploadView = rootView.findViewById(R.id.upload_view);
        uploadingView = rootView.findViewById(R.id.loading_view);
        mImgItem = new ImgItem();
    }

    /**
     * Sets the slot to an already uploaded picture, for example when editing existing content. It
     * skips picking and uploading, and clears the local Uri.
     */
    public void setUploaded(String url) {
        mImgItem.status = ImgItem.Status.UPLOADED;
        mImgItem.localImg = "";
        mImgItem.uploadedImg = url;
        refreshView();
    }

    public View getView() {
        return rootView;
    }

    public ImgItem getImgItem() {
        return mImgItem;
    }

    public void refreshView() {
        if (mImgItem.status == ImgItem.Status.NOT_SELECTED) {
            deleteBtn.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
            uploadView.setVisibility(View.VISIBLE);
            uploadingView.setVisibility(View.GONE);
            // The click listener is re-bound on each refresh in this state, so the empty slot
            // always opens the permission flow.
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
            // Both filled states round the preview corners by 6dp, converted to pixels for the
            // current density.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(UnitUtils.dp2px(mActivity, 6)));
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
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(UnitUtils.dp2px(mActivity, 6)));
            Glide.with(mActivity.getApplicationContext())
                    .asBitmap()
                    .apply(requestOptions)
                    .load(mImgItem.uploadedImg)
                    .into(img);
        }
        // The delete listener is bound in every state, but the button is visible only in UPLOADED.
        deleteBtn.setOnClickListener(v->onDeleteImg());
    }

    /**
     * 获取权限
     */
    private void getPermission() {
        // API 23 and above go through the runtime request; below API 23 the picker opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The interceptor replaces the default launch step with an explanation dialog. The
            // real request is started only from its positive button.
            XXPermissions.with(mActivity).permission(Permission.READ_MEDIA_IMAGES).interceptor(
                    new OnPermissionInterceptor() {
                        @Override
                        public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("权限请求说明").setMessage("为了能让您正常上传图片，我们需要获取读取相册的权限，请您授予该权限。")
                                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            //授权后继续请求权限
                                            XXPermissions.getInterceptor().launchPermissionRequest(activity, allPermissions, callback);
                                        }
                                    }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                        // Refusing just closes the dialog, and no permission
                                        // request is started from here.
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                        }
                                    });
                            builder.create().show();
                        }
                    }).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // The picker is launched with mRequestCode, so its result arrives in the
                    // host's onActivityResult and must be forwarded to this holder.
                    PicUtil.selectImage(mActivity, 1, 0, false, mRequestCode);
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // never is true when the user chose not to be asked again: open the
                    // permission settings page. Otherwise show a toast.
                    if (!never) {
                        Toast.makeText(mActivity, "您未授权相关权限，无法上传图片", Toast.LENGTH_SHORT).show();
                    } else {
                        // The settings page is the only way to grant a permanently denied
                        // permission, so no toast is shown in that case.
                        XXPermissions.startPermissionActivity(mActivity.getApplicationContext(), permissions);
                    }
                }
            });
        } else {
            PicUtil.selectImage(mActivity, 1, 0, false, mRequestCode);
        }
    }

    /**
     * The host Activity forwards results here. An empty grantResults, from an interrupted
     * request, counts as not granted.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any single denial cancels the picker. For example, grantResults {GRANTED, DENIED} fails
        // the check and shows the toast.
        if (hasAllPermissionGranted(grantResults)) {
            PicUtil.selectImage(mActivity, 1, 0, false, mRequestCode);
        } else {
            Toast.makeText(mActivity, "您未授权相关权限，无法使用此功能", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only for a non-empty array with no PERMISSION_DENIED entry.
     */
    private boolean hasAllPermissionGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == mRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The picker returns its photos under this extra key, and only the first photo is
                // used.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                mImgItem.localImg = resultPhotos.get(0).uri.toString();
                // The status is set to UPLOADING before compression starts, so the refresh below
                // shows the preview with the loading overlay at once.
                mImgItem.status = ImgItem.Status.UPLOADING;
                compressAndUploadImg(resultPhotos.get(0).uri);
                refreshView();
            }
        }
    }

    /**
     * 压缩并准备上传图片
     *
     * @param resultPhoto 选中图片的 Uri
     */
    private void compressAndUploadImg(final Uri resultPhoto) {
        // Decoding and saving run on the io scheduler, and the result is delivered on the main
        // thread, where UI updates are done.
        mSubs.add(
                Observable.just(resultPhoto)
                        .concatMap(new Func1<Uri, Observable<String>>() {
                            @Override
                            public Observable<String> call(Uri uri) {
                                Logger.e("tagss", "path:" + uri.toString());
                                Bitmap bitmap = PicUtil.makeNormalBitmap(UriUtils.getPathByUri(mActivity, uri), 512, 262144);
                                // The timestamp plus a random UUID gives each compressed copy its
                                // own file name, so repeated picks never overwrite one another.
                                String compressImgPath = new File(CacheDirManager.getPublishImgCacheDir(mActivity).getAbsolutePath(), "publish_" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".png").getAbsolutePath();
                                boolean compress = PicUtil.saveBitmap(compressImgPath, bitmap, 100);
                                Logger.e("tagss", "compressImgPath:" + compressImgPath);
                                if (compress) {
                                    return Observable.just(compressImgPath);
                                }
                                // A failed save emits null, which onNext treats like an empty path
                                // and turns into the failure reset.
                                return Observable.just(null);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                ToastUtils.ShowToast(mActivity, mActivity.getString(R.string.fail));
                                // An exception while decoding or saving resets the slot in the
                                // same way as a failed save.
                                onItemUploadFail(resultPhoto);
                            }

                            @Override
                            public void onNext(String imgPath) {
                                if (TextUtils.isEmpty(imgPath)) {
                                    ToastUtils.ShowToast(mActivity, mActivity.getString(R.string.fail));
                                    onItemUploadFail(resultPhoto);
                                } else {
                                    uploadImg(imgPath, resultPhoto);
                                }
                            }
                        })
        );

    }

    /**
     * 上传失败
     */
    private void onItemUploadFail(Uri uri) {
        // Clears only the local Uri and status. uploadedImg is left as it was, but it is not shown
        // in NOT_SELECTED.
        mImgItem.status = ImgItem.Status.NOT_SELECTED;
        mImgItem.localImg = "";
        refreshView();
    }

    private void uploadImg(final String fileUri, final Uri uri) {
        // A fresh uploader per file, with an empty parameter map, so the form carries only the
        // file.
        mImgUploadUtil = new OkHttpUpUtil();
        File file = new File(fileUri);
        mImgUploadUtil.postUpRequest(Constants.FILE_UPLOAD, file, new HashMap(), new OkHttpUpUtil.HttpUpListener() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.e("tagss", "上传失败：" + e.getMessage());
                // A call cancelled by onDestroy has no screen left to reset.
                if (call.isCanceled()) return;
                // UI changes from the upload callbacks are posted with runOnUiThread.
                mActivity.runOnUiThread(() -> {
                    ToastUtils.ShowToast(mActivity, mActivity.getString(R.string.fail));
                    onItemUploadFail(uri);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String responseText = "";
                try {
                    // A non-2xx status jumps to the catch, leaving responseText empty, so the
                    // parse below yields no URL and the slot is reset.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response);
                    }
                    ResponseBody body = response.body();
                    if (body != null) {
                        responseText = body.string();
                    }
                } catch (Exception e) {
                    responseText = "";
                }
                String fileUrl = "";
                Log.e("tagss", "上传成功：" + responseText);
                try {
                    // The expected reply has the shape {"data":{"fileUrl":"..."}}. A missing
                    // "data" object makes getJSONObject throw, and fileUrl stays empty.
                    JSONObject object = new JSONObject(responseText);
                    JSONObject data = object.getJSONObject("data");
                    if (data != null) {
                        fileUrl = data.optString("fileUrl");
                    }
                } catch (Exception e) {
                    // 解析失败时地址保持为空
                }
                // An empty or missing fileUrl is treated as a failed upload, even when the HTTP
                // call succeeded.
                if (TextUtils.isEmpty(fileUrl)) {
                    mActivity.runOnUiThread(() -> {
                        ToastUtils.ShowToast(mActivity, mActivity.getString(R.string.fail));
                        onItemUploadFail(uri);
                    });
                    return;
                }
                // Copied into a final local so the lambda can capture it.
                final String uploadedUrl = fileUrl;
                mActivity.runOnUiThread(() -> {
                    // localImg is kept, but refreshView loads from uploadedImg in this state.
                    mImgItem.status = ImgItem.Status.UPLOADED;
                    mImgItem.uploadedImg = uploadedUrl;
                    refreshView();
                });
            }

            @Override
            public void onUpFile(long totalBytes, long currentBytes) {

            }
        });
    }

    /**
     * 删除图片
     */
    private void onDeleteImg() {
        // Clears both the local Uri and the server URL, so getImgItem no longer reports the
        // picture.
        mImgItem.status = ImgItem.Status.NOT_SELECTED;
        mImgItem.localImg = "";
        mImgItem.uploadedImg = "";
        refreshView();
    }

    public void onDestroy() {
        if (mImgUploadUtil != null) {
            // Cancels the pending upload. Its onFailure then sees a cancelled call and skips the
            // UI reset.
            mImgUploadUtil.destroy();
        }

        if (mSubs != null && !mSubs.isUnsubscribed()) {
            // Unsubscribing stops a compression in progress from delivering its result to a
            // destroyed Activity.
            mSubs.unsubscribe();
            mSubs = null;
        }
    }

    public interface OnItemOptListener {

        void onSelecteImg();

        void onDeleteImg(ImgItem imgItem);
    }

    /**
     * Plain state of a slot, read by the host through getImgItem. localImg holds the picked Uri as
     * a string and uploadedImg holds the server's file URL. Both stay null until they are first
     * assigned.
     */
    public static class ImgItem {

        public String localImg;
        public String uploadedImg;
        public Status status;

        public ImgItem() {
            // A new item starts empty, which shows the add button on the first refreshView.
            status = Status.NOT_SELECTED;
        }

        public enum Status {
            NOT_SELECTED,
            UPLOADING,
            UPLOADED
        }
    }
}
