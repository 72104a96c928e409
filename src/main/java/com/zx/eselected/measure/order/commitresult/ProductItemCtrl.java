/*
 * Builds and runs one product row of a measurement-result form. It inflates the row view and fills
 * in the product picture, name and spec, next to an area input and a grid of measurement photos.
 * Picking a photo goes from onSelecteImg through a permission request to the picker, and the
 * picker's result comes back through onActivityResult. Each picked photo is compressed on an IO
 * thread and then uploaded; its grid entry moves to UPLOADED, or is removed if either step fails.
 * The adapter's data list is the shared state, capped at 12 entries, with a new ImgItem appended
 * as a trailing slot while there is room.
 */
package com.zx.eselected.measure.order.commitresult;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.uri.UriUtils;
import com.ichaos.dm.networklib.utils.Logger;
import com.zx.eselected.R;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.picture.CacheDirManager;
import com.zx.eselected.client.common.picture.OkHttpUpUtil;
import com.zx.eselected.client.common.picture.PicUtil;
import com.zx.eselected.client.home.newhome.RoundedCornersTransformation;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.view.AllShowGridView;
import com.zx.eselected.measure.order.detail.MeasureOrderDetailBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProductItemCtrl implements ImgGridAdapter.OnItemOptListener {
    private Activity mContext;
    /**
     * Passed to the adapter and the picker, and compared in onActivityResult, so only picker
     * results carrying this code are taken by this row.
     */
    private int mRequestCode = 0;
    /**
     * Every uploader created in uploadImg is kept here so that onDestroy can destroy each one.
     */
    private List<OkHttpUpUtil> mImgUploadUtils = null;
    private MeasureOrderDetailBean.DataBean.ResultListBean mMeasureItem;
    /**
     * Holds the compression subscriptions started in compressAndUploadImg, so that onDestroy can
     * unsubscribe them together.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private ImgGridAdapter mImgGridAdapter = null;

    private View mItemView = null;
    private ImageView mProductImg = null;
    private TextView mProductNameTV = null;
    private TextView mProductSkuTV = null;
    private EditText mProductSizeInput = null;
    private AllShowGridView mMeasureResultGrid = null;


    public ProductItemCtrl(Activity context, MeasureOrderDetailBean.DataBean.ResultListBean measureItem, int requestCode) {
        mRequestCode = requestCode;
        mMeasureItem = measureItem;
        mContext = context;
        // Inflated with a null parent; the caller gets the row from getView and attaches it
        // itself.
        mItemView = LayoutInflater.from(context).inflate(R.layout.measure_result_commit_product_item, null);
        mImgUploadUtils = new ArrayList<>();
        mMeasureResultGrid = mItemView.findViewById(R.id.measure_result_grid);
        mImgGridAdapter = new ImgGridAdapter(mContext, mRequestCode);
        mMeasureResultGrid.setAdapter(mImgGridAdapter);
        // This object receives the grid's select and delete events, which lead to getPermission
        // and onDeleteImg.
        mImgGridAdapter.setOnItemOptListener(this);

        mProductImg = mItemView.findViewById(R.id.product_img);
        mProductNameTV = mItemView.findViewById(R.id.name);
        mProductSkuTV = mItemView.findViewById(R.id.sku);
        mProductSizeInput = mItemView.findViewById(R.id.measure_input_area);

        // The product info must be non-null, because every view filled below reads from it.
        MeasureOrderDetailBean.DataBean.ResultListBean.OrderProductInfoBeanX orderProductInfo = measureItem.getOrderProductInfo();
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL);
        // CenterCrop runs first, then the 20-pixel rounded corners on all sides, so the corners
        // are cut from the already cropped image.
        MultiTransformation multiTransformation = new MultiTransformation<>(new CenterCrop(), transformation);
        Glide.with(mContext)
                .load(orderProductInfo.getProductSpecImg())
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .apply(RequestOptions.bitmapTransform(multiTransformation))
                .into(mProductImg);
        mProductNameTV.setText(orderProductInfo.getProductName());
        // The SKU line shows the spec name inside brackets, followed directly by the SKU
        // description.
        mProductSkuTV.setText("【" + orderProductInfo.getProductSpecName() + "】" + orderProductInfo.getProductSkuInfoDesc());
    }


    /**
     * Returns null after showing a toast when the area text does not parse as a double or is zero
     * or negative. For example, "abc" and "-3" both give null, and "12.5" gives measureArea 12.5.
     * It does not check for uploads still running; checkData covers that.
     */
    public ResultItem getResult(){
        ResultItem resultItem = new ResultItem();
        double area= 0;
        try{
            area = Double.parseDouble(mProductSizeInput.getText().toString());
        }catch (Exception ex){
            Toast.makeText(mContext, "量房面积输入有误", Toast.LENGTH_SHORT).show();
            return null;
        }

        if(area <= 0){
            Toast.makeText(mContext, "量房面积输入有误", Toast.LENGTH_SHORT).show();
            return null;
        }

        resultItem.measureArea = area;
        resultItem.orderProductId = mMeasureItem.getOrderProductId();

        //图片
        if (mImgGridAdapter.getData() != null && mImgGridAdapter.getData().size() != 0) {
            List<ResultItem.MeasureImage> imageList = new ArrayList<>();
            for (int i = 0; i < mImgGridAdapter.getData().size(); i++) {
                //构造图片
                if (mImgGridAdapter.getData().get(i).status == ImgItem.Status.UPLOADED) {
                    ResultItem.MeasureImage image = new ResultItem.MeasureImage();
                    image.fileUrl = mImgGridAdapter.getData().get(i).uploadedImg;
                    // The number comes from the grid position, not from the count of sent images.
                    // With grid entries [uploaded, uploading, uploaded], the names end in 1 and 3.
                    image.fileName = mMeasureItem.getOrderProductInfo().getProductName() + "_量房图" + (i + 1);
                    imageList.add(image);
                }
            }
            resultItem.measureImages = imageList;
        }
        return resultItem;
    }

    /**
     * Returns true only if the area parses to a positive number, no upload is still running, and
     * at least one grid entry is UPLOADED. Each failed check shows its own toast and returns false
     * at once.
     */
    public boolean checkData() {
        double area= 0;
        try{
            area = Double.parseDouble(mProductSizeInput.getText().toString());
        }catch (Exception ex){
            Toast.makeText(mContext, "量房面积输入有误", Toast.LENGTH_SHORT).show();
            return false;
        }

        if(area <= 0){
            Toast.makeText(mContext, "量房面积输入有误", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Checked before the image scan, so that while any upload runs the user sees the waiting
        // message rather than the missing-image one.
        if (mImgGridAdapter.isImgUploading()) {
            ToastUtils.ShowToast(mContext, "图片上传中，请稍后");
            return false;
        }

        //图片
        String measureImages = "";

        // The joined string is only tested for emptiness below; it is not returned or sent.
        if (mImgGridAdapter.getData() != null && mImgGridAdapter.getData().size() != 0) {

            for (int i = 0; i < mImgGridAdapter.getData().size(); i++) {
                //构造图片
                if (mImgGridAdapter.getData().get(i).status == ImgItem.Status.UPLOADED) {
                    if (i == 0) {
                        measureImages += mImgGridAdapter.getData().get(i).uploadedImg;
                    } else {
                        measureImages += "," + mImgGridAdapter.getData().get(i).uploadedImg;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(measureImages)) {
            ToastUtils.ShowToast(mContext, "请上传量尺图片");
            return false;
        }

        return true;
    }

    public View getView() {
        return mItemView;
    }


    @Override
    public void onSelecteImg(int request) {
        getPermission(request);
    }

    @Override
    public void onDeleteImg(ImgItem imgItem) {
        //删除
        List<ImgItem> dataList = mImgGridAdapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            if (TextUtils.equals(dataList.get(i).localImg, imgItem.localImg)) {
                dataList.remove(i);
                break;
            }
        }

        //检查有没有未选中的
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).status == ImgItem.Status.NOT_SELECTED) {
                dataList.remove(i);
                break;
            }
        }

        if (dataList.size() < 12) {
            dataList.add(new ImgItem());
        }

        mImgGridAdapter.notifyDataSetChanged();
    }

    /**
     * The interceptor replaces the direct system request with an explanatory dialog. Only its
     * positive button goes on to the library's default request, so the other button ends the flow
     * without calling either callback.
     */
    private void getPermission(final int request) {
        XXPermissions.with(mContext)
                .permission(Manifest.permission.READ_MEDIA_IMAGES)
                .interceptor(new OnPermissionInterceptor() {
                    @Override
                    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("权限请求说明")
                                .setMessage("为了能让您正常上传图片，我们需要获取读取相册的权限，请您授予该权限。")
                                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 调用OnPermissionInterceptor 默认实现方法启动权限请求
                                        XXPermissions.getInterceptor().launchPermissionRequest(activity, allPermissions, callback);
                                    }
                                })
                                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                })
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Asks the picker for at most the free room, 12 minus the photos already
                        // in the grid. With 5 photos, up to 7 can be picked.
                        PicUtil.selectImage(mContext, 12 - getCurImgCount(), 0, false, request);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // When the permission is denied, the permission page is opened if `never`
                        // is set; otherwise the user gets a toast.
                        if (!never) {
                            Toast.makeText(mContext.getApplicationContext(), "您未授权相关权限，无法上传图片", Toast.LENGTH_SHORT).show();
                        } else {
                            XXPermissions.startPermissionActivity(mContext.getApplicationContext(), permissions);
                        }
                    }
                });
    }

    /**
     * Counts entries whose status is not NOT_SELECTED, so the add slot is left out. This covers
     * both uploading and uploaded photos.
     */
    public int getCurImgCount() {
        int index = 0;
        for (int i = 0; i < mImgGridAdapter.getData().size(); i++) {
            if (mImgGridAdapter.getData().get(i).status != ImgItem.Status.NOT_SELECTED) {
                index++;
            }
        }
        return index;
    }

    /**
     * Removes the first NOT_SELECTED slot, appends the photo, and then appends a new slot only
     * while the list is below 12. Example: 11 photos plus a slot; the slot is removed and the
     * photo added, giving 12, so no slot is appended. It does not notify the adapter, so the
     * caller must.
     */
    public void addImg(ImgItem imgItem, ImgGridAdapter adapter) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).status == ImgItem.Status.NOT_SELECTED) {
                adapter.getData().remove(i);
                break;
            }
        }
        adapter.getData().add(imgItem);
        if (adapter.getData().size() < 12) {
            adapter.getData().add(new ImgItem());
        }
    }


    /**
     * Expects the picker's result list under the key read below. The intent must be non-null
     * whenever the code matches and the result is OK.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == mRequestCode && resultCode == Activity.RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");

            //检查是否重复
            List<ImgItem> imgItems = mImgGridAdapter.getData();
            // If any picked photo's URI matches an entry already in the grid, the whole batch is
            // rejected after one toast, and nothing is added or uploaded.
            for (int i = 0; i < imgItems.size(); i++) {
                ImgItem imgItem = imgItems.get(i);
                for (int j = 0; j < resultPhotos.size(); j++) {
                    Photo photoItem = resultPhotos.get(j);
                    if (TextUtils.equals(photoItem.uri.toString(), imgItem.localImg)) {
                        ToastUtils.ShowToast(mContext, "图片重复");
                        return;
                    }
                }
            }

            for (int i = 0; i < resultPhotos.size(); i++) {
                ImgItem imgItem = new ImgItem();
                imgItem.localImg = resultPhotos.get(i).uri.toString();
                imgItem.status = ImgItem.Status.UPLOADING;
                // Compression results are delivered on the main thread through observeOn. When
                // this runs there, the item added on the next line is already in the list before
                // any callback looks it up by URI.
                compressAndUploadImg(resultPhotos.get(i).uri, mImgGridAdapter);
                addImg(imgItem, mImgGridAdapter);
            }
            // A single refresh covers every item that addImg added in the loop.
            mImgGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Destroys every tracked uploader first, then unsubscribes any compression still running.
     * mSubs is set to null afterwards, so a second call skips that step.
     */
    public void onDestroy() {
        //上传
        for (int i = 0; i < mImgUploadUtils.size(); i++) {
            OkHttpUpUtil item = mImgUploadUtils.get(i);
            if (item != null) {
                item.destroy();
            }
        }

        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }

    /**
     * The chain holds a single URI. The bitmap is decoded and saved to a new cache file on an IO
     * thread, and the resulting path is handed to uploadImg on the main thread. A failed save
     * emits null, which onNext treats like an error.
     */
    private void compressAndUploadImg(final Uri uri, final ImgGridAdapter adapter) {
        Subscription compressAndSaveSub = Observable.just(uri)
                .concatMap(new Func1<Uri, Observable<String>>() {
                    @Override
                    public Observable<String> call(Uri uri) {
                        //构造压缩图
                        Logger.e("tagss", "path:" + uri.toString());

                        Bitmap bitmap = PicUtil.makeNormalBitmap(UriUtils.getPathByUri(mContext, uri), 512, 256 * 1024);
                        // The millisecond time plus a random UUID gives each compressed copy its
                        // own file name, even within one picker batch.
                        String compressImgPath = (new File(CacheDirManager.getPublishImgCacheDir(mContext).getAbsolutePath(),
                                "publish_" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".png")).getAbsolutePath();
                        boolean result = PicUtil.saveBitmap(compressImgPath, bitmap, 100);
                        Logger.e("tagss", "compressImgPath:" + compressImgPath);
                        if (result) {
                            return Observable.just(compressImgPath);
                        }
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
                        ToastUtils.ShowToast(mContext, "操作失败，请重试");
                        onItemUploadFail(uri, adapter);
                    }

                    @Override
                    public void onNext(String imgPath) {
                        if (TextUtils.isEmpty(imgPath)) {
                            ToastUtils.ShowToast(mContext, "操作失败，请重试");
                            onItemUploadFail(uri, adapter);
                        } else {
                            uploadImg(imgPath, uri, adapter);
                        }
                    }
                });
        mSubs.add(compressAndSaveSub);
    }

    /**
     * Does the same list repair as onDeleteImg, but finds the entry by the picked URI rather than
     * by an ImgItem. After the failed photo is removed, one add slot is dropped and one is
     * appended while the list is below 12.
     */
    private void onItemUploadFail(Uri uri, ImgGridAdapter adapter) {
        //删除
        List<ImgItem> dataList = adapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            if (TextUtils.equals(dataList.get(i).localImg, uri.toString())) {
                dataList.remove(i);
                break;
            }
        }

        //检查有没有未选中的
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).status == ImgItem.Status.NOT_SELECTED) {
                dataList.remove(i);
                break;
            }
        }

        if (dataList.size() < 12) {
            dataList.add(new ImgItem());
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * The parameter map is empty, so only the file is sent. The uploader is added to
     * mImgUploadUtils before the request starts, so onDestroy can reach it while it is still
     * running.
     */
    private void uploadImg(String filePath, final Uri uri, final ImgGridAdapter adapter) {
        OkHttpUpUtil imgUploadUtil = new OkHttpUpUtil();

        mImgUploadUtils.add(imgUploadUtil);

        File file = new File(filePath);
        Map<String, String> parmms = new HashMap<>();

        imgUploadUtil.postUpRequest(Constants.FILE_UPLOAD, file, parmms, new OkHttpUpUtil.HttpUpListener() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.e("tagss", "上传失败：" + e.getMessage());
                // onDestroy cancels the call; the screen is gone then, so nothing is shown.
                if (call.isCanceled()) {
                    return;
                }
                // The toast and the list edit in onItemUploadFail are moved to the UI thread,
                // because the adapter's list is read and changed there.
                mContext.runOnUiThread(() -> {
                    ToastUtils.ShowToast(mContext, "操作失败，请重试");
                    onItemUploadFail(uri, adapter);
                });
            }

            @Override
            public void onUpFile(long contentLen, long uped) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                String filename = "";
                String fileUrl = "";
                String result = "";
                // A non-success status closes the body and throws into the empty catch. That
                // leaves result empty, which makes the JSON parse below fail and fileUrl stay
                // empty, so the failure branch runs.
                try {
                    if (!response.isSuccessful()) {
                        if (response.body() != null) {
                            response.body().close();
                        }
                        int code = response.code();
                        throw new IOException("Unexpected code " + response);
                    }

                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        result = responseBody.string();
                    }
                } catch (Exception ex) {

                }
                //上传完成
                Log.e("tagss", "上传成功：" + result);
                try {
                    // Expects a body like {"data":{"fileName":"a.png","fileUrl":"u"}}, which gives
                    // fileUrl "u". A missing data object, or text that is not JSON, leaves fileUrl
                    // empty.
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        filename = data.optString("fileName");
                        fileUrl = data.optString("fileUrl");
                    }
                } catch (Exception ex) {
                }

                // An empty fileUrl is the only failure signal here. A reply with status 200 but no
                // URL is treated the same as a network error.
                if (TextUtils.isEmpty(fileUrl)) {
                    mContext.runOnUiThread(() -> {
                        ToastUtils.ShowToast(mContext, "操作失败，请重试");
                        onItemUploadFail(uri, adapter);
                    });
                    return;
                }
                final String uploadedPicUrl = fileUrl;

                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<ImgItem> dataList = adapter.getData();
                        // Every entry whose local URI matches is marked UPLOADED with the server
                        // URL. getResult and checkData read this URL later.
                        for (int i = 0; i < dataList.size(); i++) {
                            ImgItem imgItem = dataList.get(i);
                            if (TextUtils.equals(imgItem.localImg, uri.toString())) {
                                imgItem.status = ImgItem.Status.UPLOADED;
                                imgItem.uploadedImg = uploadedPicUrl;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * The per-product data returned by getResult. measureImages holds only uploaded photos, and
     * measureArea is always positive when it comes from getResult.
     */
    public static class ResultItem {
        public List<MeasureImage> measureImages = new ArrayList<>();
        public String orderProductId;
        public double measureArea;

        /**
         * fileName is built from the product name plus the photo's grid position, and fileUrl is
         * the URL the upload server returned.
         */
        public static class MeasureImage {
            public String fileName;
            public String fileUrl;
        }
    }
}
