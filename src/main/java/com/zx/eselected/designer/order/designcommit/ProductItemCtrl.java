/*
 * Builds and drives one product row of a design-result submission screen. It inflates the row,
 * shows the product's picture, name and spec, and holds an area input plus an image grid. Adding
 * images runs through a permission explanation dialog, the picker and then onActivityResult. Each
 * picked image is added as UPLOADING, compressed on an io thread and uploaded with OkHttpUpUtil,
 * and is then marked UPLOADED or removed from the grid on failure. The host must pass on activity
 * results, call checkData before getResult, and call onDestroy when the screen closes.
 */
package com.zx.eselected.designer.order.designcommit;

import android.Manifest;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.zx.eselected.designer.order.detail.DesignerOrderDetailBean;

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
 * The adapter calls back into onSelecteImg and onDeleteImg; the grid list it returns from getData
 * is edited directly by this class, which then calls notifyDataSetChanged itself.
 */
public class ProductItemCtrl implements ImgGridAdapter.OnItemOptListener {

    private Activity mContext = null;
    /**
     * Passed to both the adapter and the picker, and matched in onActivityResult, so each row
     * handles only picker results carrying its own code.
     */
    private int mRequestCode = 0;
    /**
     * Every OkHttpUpUtil created in uploadImg is kept here, including finished ones, so that
     * onDestroy can destroy all of them.
     */
    private List<OkHttpUpUtil> mImgUploadUtils = null;
    /**
     * Holds the compression subscriptions. onDestroy sets it to null, so compressAndUploadImg must
     * not run after onDestroy.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private ImgGridAdapter mImgGridAdapter = null;
    private DesignerOrderDetailBean.DataBean.MeasureInfoBean.ResultListBeanX mDesignItem;
    private View mItemView = null;
    private ImageView mProductImg = null;
    private TextView mProductNameTV = null;
    private TextView mProductSkuTV = null;
    private EditText mProductSizeInput = null;
    private AllShowGridView mDesignResultGrid = null;

    public ProductItemCtrl(Activity activity, DesignerOrderDetailBean.DataBean.MeasureInfoBean.ResultListBeanX itemData, int reqCode) {
        mRequestCode = reqCode;
        mDesignItem = itemData;
        mContext = activity;
        // Inflated with a null parent; the caller attaches the row through getView.
        mItemView = LayoutInflater.from(activity).inflate(R.layout.design_result_commit_product_item, null);

        mImgUploadUtils = new ArrayList<OkHttpUpUtil>();

        mDesignResultGrid = (AllShowGridView) mItemView.findViewById(R.id.measure_result_grid);
        mImgGridAdapter = new ImgGridAdapter(mContext, mRequestCode);
        mDesignResultGrid.setAdapter(mImgGridAdapter);
        mImgGridAdapter.setOnItemOptListener(this);

        mProductImg = (ImageView) mItemView.findViewById(R.id.product_img);
        mProductNameTV = (TextView) mItemView.findViewById(R.id.name);
        mProductSkuTV = (TextView) mItemView.findViewById(R.id.sku);
        mProductSizeInput = (EditText) mItemView.findViewById(R.id.measure_input_area);

        DesignerOrderDetailBean.DataBean.MeasureInfoBean.ResultListBeanX.OrderProductInfoBeanXX orderProductInfo = itemData.orderProductInfo;
        // Corner radius 20 and margin 0 on all corners, applied after CenterCrop through
        // MultiTransformation, so the image is cropped to the view before rounding.
        RoundedCornersTransformation homeHotPicTransformation = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL);
        MultiTransformation<Bitmap> homeHotPicTransformations = new MultiTransformation<Bitmap>(new CenterCrop(), homeHotPicTransformation);
        Glide.with(mContext)
                .load(orderProductInfo.productSpecImg)
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .apply(RequestOptions.bitmapTransform(homeHotPicTransformations)).into(mProductImg);
        mProductNameTV.setText(orderProductInfo.productName);
        // Renders as the spec name in 【】 followed by the SKU description, for example 【A】desc.
        mProductSkuTV.setText("【" + orderProductInfo.productSpecName + "】" + orderProductInfo.productSkuInfoDesc);

    }

    /**
     * Parses the area again and returns null after a toast if it is not a number or is not above
     * zero. Otherwise it collects only UPLOADED entries. Each file name uses the entry's position
     * in the whole grid list plus one, so uploaded entries at positions 0 and 2 get suffixes 1 and
     * 3. It does not check for pending uploads; checkData does that.
     */
    public ResultItem getResult() {
        ResultItem item = new ResultItem();
        double designArea = 0;
        try {
            designArea = Double.parseDouble(mProductSizeInput.getText().toString());
        } catch (Exception e) {
            Toast.makeText(mContext, "设计面积输入有误", Toast.LENGTH_SHORT).show();
            return null;
        }

        if (designArea <= 0) {
            Toast.makeText(mContext, "设计面积输入有误", Toast.LENGTH_SHORT).show();
            return null;
        }
        item.designArea = designArea;
        item.orderProductId = mDesignItem.orderProductId;
        // With no grid entries, designDrawing keeps the empty list from its field initializer, so
        // the result never carries a null list.
        if (mImgGridAdapter.getData() == null || mImgGridAdapter.getData().size() == 0) {//异常情况

        } else {
            List<ResultItem.DesignImage> designImages = new ArrayList<ResultItem.DesignImage>();
            for (int i = 0; i < mImgGridAdapter.getData().size(); i++) {
                if (mImgGridAdapter.getData().get(i).status == ImgItem.Status.UPLOADED) {
                    ResultItem.DesignImage dItem = new ResultItem.DesignImage();
                    dItem.fileUrl = mImgGridAdapter.getData().get(i).uploadedImg;
                    dItem.fileName = mDesignItem.orderProductInfo.productName + "_设计图" + (i + 1);
                    designImages.add(dItem);
                }
            }
            item.designDrawing = designImages;
        }
        return item;
    }

    /**
     * 检测无误
     */
    public boolean checkData() {
        // Runs three checks in order: a valid positive area, no upload still in progress, then at
        // least one uploaded image. The first one that fails shows its toast and returns false.
        double designArea = 0;
        try {
            designArea = Double.parseDouble(mProductSizeInput.getText().toString());
        } catch (Exception e) {
            Toast.makeText(mContext, "设计面积输入有误", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (designArea <= 0) {
            Toast.makeText(mContext, "设计面积输入有误", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Blocks submission while the adapter reports an upload in progress, so an image that is
        // about to finish cannot be left out of getResult.
        if (mImgGridAdapter.isImgUploading()) {
            ToastUtils.ShowToast(mContext, "图片上传中，请稍后");
            return false;
        }

        List<ImgItem> imgs = mImgGridAdapter.getData();
        String imgUrls = "";

        if (imgs == null || mImgGridAdapter.getData().size() == 0) {//异常情况

        } else {
            // The joined string is only tested for emptiness below, so this loop works as a check
            // that at least one entry is UPLOADED.
            for (int i = 0; i < mImgGridAdapter.getData().size(); i++) {
                if (mImgGridAdapter.getData().get(i).status == ImgItem.Status.UPLOADED) {
                    if (i == 0) {
                        imgUrls = imgUrls + mImgGridAdapter.getData().get(i).uploadedImg;
                    } else {
                        imgUrls = imgUrls + "," + mImgGridAdapter.getData().get(i).uploadedImg;
                    }
                }
            }
        }

        if (TextUtils.isEmpty(imgUrls)) {
            ToastUtils.ShowToast(mContext, "请上传设计图片");
            return false;
        }

        return true;

    }

    /**
     * Returns the single view inflated in the constructor on every call.
     */
    public View getView() {
        return mItemView;
    }

    @Override
    public void onSelecteImg(int requestCode) {

        // Asks for READ_MEDIA_IMAGES. The interceptor first shows an explanation dialog, and the
        // system request is launched only from that dialog.
        XXPermissions.with(mContext).permission(Manifest.permission.READ_MEDIA_IMAGES)
                // 申请单个权限
                .interceptor(new OnPermissionInterceptor() {
                    @Override
                    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
                        // 申请前先弹出权限说明
                        new AlertDialog.Builder(activity)
                                .setTitle("权限请求说明")
                                .setMessage("为了能让您正常上传图片，我们需要获取读取相册的权限，请您授予该权限。")
                                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 同意 hands off to the library's global interceptor, which
                                        // launches the real request. 拒绝 only closes the dialog and
                                        // starts no request.
                                        XXPermissions.getInterceptor().launchPermissionRequest(activity, allPermissions, callback);
                                    }
                                })
                                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .create()
                                .show();
                    }
                }).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // The picker limit is 12 minus the entries that are not placeholders. With 5
                // images already present, up to 7 more can be picked.
                PicUtil.selectImage(mContext, 12 - getCurImgCount(), 0, false, mRequestCode);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // When never is true the permission is permanently denied, so the app's permission
                // settings page is opened instead of a toast.
                if (!never) {
                    Toast.makeText(mContext, "您未授权相关权限，无法上传图片", Toast.LENGTH_SHORT).show();
                } else {
                    XXPermissions.startPermissionActivity(mContext.getApplicationContext(), permissions);
                }
            }
        });
    }

    @Override
    public void onDeleteImg(ImgItem imgItem) {
        List<ImgItem> imgItems = mImgGridAdapter.getData();
        for (int i = 0; i < imgItems.size(); i++) {
            ImgItem item = imgItems.get(i);
            if (TextUtils.equals(item.localImg, imgItem.localImg)) {
                imgItems.remove(i);
                break;
            }
        }
        for (int i = 0; i < imgItems.size(); i++) {
            ImgItem item = imgItems.get(i);
            if (item.status == ImgItem.Status.NOT_SELECTED) {
                imgItems.remove(i);
                break;
            }
        }

        if (imgItems.size() < 12) {//没满，则添加一个默认添加项
            imgItems.add(new ImgItem());
        }

        mImgGridAdapter.notifyDataSetChanged();

    }


    /**
     * Counts every entry except placeholders, so images still UPLOADING count toward the 12 limit.
     */
    public int getCurImgCount() {
        int count = 0;
        for (int i = 0; i < mImgGridAdapter.getData().size(); i++) {
            ImgItem item = mImgGridAdapter.getData().get(i);
            if (item.status != ImgItem.Status.NOT_SELECTED) {
                count++;
            }
        }
        return count;
    }

    /**
     * Drops the placeholder, appends the item, and re-adds a placeholder only if the list is still
     * under 12. Example: 11 images plus placeholder, remove the placeholder to get 11, add the
     * item to get 12, and no placeholder is added. It does not notify; the caller must.
     */
    public void addImg(ImgItem item, ImgGridAdapter gridAdapter) {
        for (int i = 0; i < gridAdapter.getData().size(); i++) {
            ImgItem imgItem = gridAdapter.getData().get(i);
            if (imgItem.status == ImgItem.Status.NOT_SELECTED) {
                gridAdapter.getData().remove(i);
                break;
            }
        }
        gridAdapter.getData().add(item);
        if (gridAdapter.getData().size() < 12) {//没满，则添加一个默认添加项
            gridAdapter.getData().add(new ImgItem());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == mRequestCode && resultCode == Activity.RESULT_OK) {

            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            List<ImgItem> imgItems = mImgGridAdapter.getData();
            //重复图检测
            for (int i = 0; i < imgItems.size(); i++) {
                ImgItem item = imgItems.get(i);
                for (int j = 0; j < resultPhotos.size(); j++) {
                    Photo photo = resultPhotos.get(j);
                    if (TextUtils.equals(photo.uri.toString(), item.localImg)) {
                        ToastUtils.ShowToast(mContext, "图片重复");
                        return;
                    }
                }
            }
            for (int i = 0; i < resultPhotos.size(); i++) {
                ImgItem item = new ImgItem();
                item.localImg = resultPhotos.get(i).uri.toString();
                item.status = ImgItem.Status.UPLOADING;

                // Compression is subscribed on the io thread and its results are delivered on the
                // main thread. onActivityResult itself runs on the main thread, so addImg below
                // puts the entry in the list before any success or failure callback can look for
                // it.
                compressAndUploadImg(resultPhotos.get(i).uri, mImgGridAdapter);
                addImg(item, mImgGridAdapter);

            }
            // One refresh after the whole batch, since addImg does not notify.
            mImgGridAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Destroys every upload util, then ends the compression pipelines and clears mSubs so later
     * callbacks from them are not delivered.
     */
    public void onDestroy() {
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
     * On the io thread, decodes the picked image through PicUtil.makeNormalBitmap and saves it as
     * a PNG in the publish cache directory. It emits the saved path, or null if saving failed.
     * Back on the main thread, an empty path removes the entry; otherwise the file is uploaded.
     */
    private void compressAndUploadImg(Uri path, ImgGridAdapter gridAdapter) {
        mSubs.add(Observable.just(path).concatMap(new Func1<Uri, Observable<String>>() {
                    @Override
                    public Observable<String> call(Uri path) {
                        Logger.e("tagss", "path:" + path.toString());
                        Bitmap bitmap = PicUtil.makeNormalBitmap(UriUtils.getPathByUri(mContext, path),
                                512, 256 * 1024);
                        File file = new File(CacheDirManager.getPublishImgCacheDir(mContext).getAbsolutePath(),
                                "publish_" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".png");
                        String compressImgPath = file.getAbsolutePath();
                        boolean haveSave = PicUtil.saveBitmap(file.getAbsolutePath(), bitmap, 100);
                        Logger.e("tagss", "compressImgPath:" + compressImgPath);
                        if (haveSave) {
                            return Observable.just(compressImgPath);
                        } else {
                            // The null flows to onNext, where TextUtils.isEmpty(null) is true, so
                            // a failed save takes the same removal path as an error.
                            return Observable.just(null);
                        }

                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.ShowToast(mContext, "操作失败，请重试");
                        onItemUploadFail(path, gridAdapter);
                    }

                    @Override
                    public void onNext(String compressPath) {
                        if (TextUtils.isEmpty(compressPath)) {
                            ToastUtils.ShowToast(mContext, "操作失败，请重试");
                            onItemUploadFail(path, gridAdapter);
                        } else {
                            //入队，上传
                            uploadImg(compressPath, path, gridAdapter);
                        }
                    }
                })
        );

    }

    /**
     * Uses the same three steps as onDeleteImg, keyed by the URI string. It edits the adapter list
     * and notifies, so it must run on the main thread; every caller reaches it through observeOn
     * or runOnUiThread.
     */
    private void onItemUploadFail(Uri uri, ImgGridAdapter gridAdapter) {
        List<ImgItem> imgItems = gridAdapter.getData();
        for (int i = 0; i < imgItems.size(); i++) {
            ImgItem item = imgItems.get(i);
            if (TextUtils.equals(item.localImg, uri.toString())) {
                imgItems.remove(i);
                break;
            }
        }
        for (int i = 0; i < imgItems.size(); i++) {
            ImgItem item = imgItems.get(i);
            if (item.status == ImgItem.Status.NOT_SELECTED) {
                imgItems.remove(i);
                break;
            }
        }

        if (imgItems.size() < 12) {//没满，则添加一个默认添加项
            imgItems.add(new ImgItem());
        }

        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Posts the compressed file to Constants.FILE_UPLOAD with an empty parameter map. The util is
     * registered in mImgUploadUtils before the request starts, so onDestroy can reach it. Each
     * callback hops to the main thread with runOnUiThread before touching the grid.
     */
    private void uploadImg(String compressPath, Uri uri, ImgGridAdapter gridAdapter) {
        OkHttpUpUtil utils = new OkHttpUpUtil();
        mImgUploadUtils.add(utils);
        File file = new File(compressPath);
        utils.postUpRequest(Constants.FILE_UPLOAD, file, new HashMap(),
                new OkHttpUpUtil.HttpUpListener() {
                    @Override
                    public void onUpFile(long bytesWritten, long contentLength) {
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        Log.e("tagss", "上传失败：" + e.getMessage());
                        // onDestroy cancels the call; the screen is gone then, so nothing is shown.
                        if (call.isCanceled()) {
                            return;
                        }
                        mContext.runOnUiThread(() -> {
                            ToastUtils.ShowToast(mContext, "操作失败，请重试");
                            onItemUploadFail(uri, gridAdapter);
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        String result = "";
                        try {
                            // For a non-success status the body is closed and an IOException is
                            // thrown. The empty catch swallows it, so result stays empty, JSON
                            // parsing below fails, uploadedUrl stays empty, and the entry is
                            // removed.
                            if (!response.isSuccessful()) {
                                if (response.body() != null) {
                                    response.body().close();
                                }
                                int code = response.code();
                                throw new IOException("Unexpected code " + response);
                            } else {
                                ResponseBody body = response.body();
                                result = body != null ? body.string() : "";
                            }
                        } catch (Exception e) {

                        }
                        Log.e("tagss", "上传成功：" + result);
                        String uploadedUrl = "";
                        String uploadedName = "";
                        try {
                            // Expects a JSON object whose data member holds fileUrl. getJSONObject
                            // throws when data is missing, and that exception is swallowed, which
                            // leaves uploadedUrl empty and leads to the failure path.
                            JSONObject baseObj = new JSONObject(result);
                            JSONObject dataObj = baseObj.getJSONObject("data");
                            if (dataObj != null) {
                                uploadedUrl = dataObj.optString("fileUrl");
                                uploadedName = dataObj.optString("fileName");
                            }
                        } catch (Exception e) {

                        }
                        // An empty URL is treated as a failed upload, so the entry never becomes
                        // UPLOADED without a server address.
                        if (TextUtils.isEmpty(uploadedUrl)) {
                            mContext.runOnUiThread(() -> {
                                ToastUtils.ShowToast(mContext, "操作失败，请重试");
                                onItemUploadFail(uri, gridAdapter);
                            });
                            return;
                        }
                        // Copied into a final local so the Runnable below can read it.
                        String finalUploadedUrl = uploadedUrl;
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                List<ImgItem> items = gridAdapter.getData();
                                // Marks the entry whose localImg matches this upload's URI. The
                                // duplicate check in onActivityResult keeps that match to one
                                // entry.
                                for (int i = 0; i < items.size(); i++) {
                                    ImgItem item = items.get(i);
                                    if (TextUtils.equals(item.localImg, uri.toString())) {
                                        item.status = ImgItem.Status.UPLOADED;
                                        item.uploadedImg = finalUploadedUrl;
                                    }
                                }
                                gridAdapter.notifyDataSetChanged();
                            }
                        });

                    }
                });
    }

    /**
     * One product's submission payload built by getResult: the order product id, the parsed area,
     * and the uploaded design images.
     */
    public static class ResultItem {

        public String orderProductId;
        public double designArea;
        public List<DesignImage> designDrawing = new ArrayList<DesignImage>();

        /**
         * fileUrl comes from the upload response; fileName is built from the product name and the
         * image's grid position.
         */
        public static class DesignImage {
            public String fileUrl;
            public String fileName;
        }
    }
}
