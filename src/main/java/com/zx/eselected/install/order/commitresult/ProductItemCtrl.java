/*
 * Drives one product row of the install-result form. It inflates the row, fills in the product
 * picture, name and spec, and listens to that product's ImgGridAdapter. Tapping the placeholder
 * checks storage and camera permission, then opens a picker limited to the slots still free out of
 * twelve. The host activity must forward onRequestPermissionsResult, onActivityResult and
 * onDestroy; the first two are matched on this row's request code. Each picked photo is added as
 * UPLOADING, compressed on an IO thread and posted with OkHttpUpUtil, then marked UPLOADED with
 * the returned URL or removed on failure.
 */
package com.zx.eselected.install.order.commitresult;

import android.Manifest;
import android.app.Activity;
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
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
import com.zx.eselected.install.order.detail.InstallOrderDetailBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProductItemCtrl implements ImgGridAdapter.OnItemOptListener{
    private Activity mContext;
    /**
     * Tags this row's picker and permission requests; rows on one screen need distinct codes so
     * forwarded results reach the right row.
     */
    private int mRequestCode = 0;
    /**
     * Every uploader created by uploadImg, kept so onDestroy can destroy them.
     */
    private List<OkHttpUpUtil> mImgUploadUtils = null;
    /**
     * Holds the compress pipelines; onDestroy unsubscribes it and sets it to null, so no upload
     * may start after that.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private ImgGridAdapter mImgGridAdapter = null;
    private View mItemView = null;
    private ImageView mProductImg = null;
    private TextView mProductNameTV = null;
    private TextView mProductSkuTV = null;
    private AllShowGridView mMeasureResultGrid = null;
    /**
     * Supplies the product id and product info used for display and for getResult.
     */
    private InstallOrderDetailBean.DataBean.ResultListBean mInstallItem;
    public ProductItemCtrl(Activity context,
                           InstallOrderDetailBean.DataBean.ResultListBean installItem,
                           int requestCode){
        mRequestCode = requestCode;
        mInstallItem = installItem;
        mContext = context;

        mItemView = LayoutInflater.from(context).inflate(R.layout.install_result_commit_product_item,null);
        mImgUploadUtils = new ArrayList<>();

        mMeasureResultGrid = mItemView.findViewById(R.id.measure_result_grid);
        mImgGridAdapter = new ImgGridAdapter(mContext,mRequestCode);
        mMeasureResultGrid.setAdapter(mImgGridAdapter);
        // Sends the grid's select and delete taps back into this controller.
        mImgGridAdapter.setOnItemOptListener(ProductItemCtrl.this);

        mProductImg = mItemView.findViewById(R.id.product_img);
        mProductNameTV = mItemView.findViewById(R.id.name);
        mProductSkuTV = mItemView.findViewById(R.id.sku);

        InstallOrderDetailBean.DataBean.ResultListBean.OrderProductInfoBeanX productInfo
                = installItem.getOrderProductInfo();
        //样式
        RoundedCornersTransformation topTrans =
                new RoundedCornersTransformation(20,0,RoundedCornersTransformation.CornerType.ALL);
        // Center-crop runs first, then the rounded-corner transformation, so corners are cut from
        // the already-cropped image.
        MultiTransformation multiTrans = new MultiTransformation(new CenterCrop(), topTrans);
        Glide.with(mContext)
                .load(productInfo.getProductSpecImg())
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .apply(RequestOptions.bitmapTransform(multiTrans))
                .into(mProductImg);
        mProductNameTV.setText(productInfo.getProductName());
        // Spec name in 【】 followed by the SKU description, e.g. "【A】desc".
        mProductSkuTV.setText("【"+productInfo.getProductSpecName() +"】"+ productInfo.getProductSkuInfoDesc());
    }

    public static class ResultItem {
        public String orderProductId;
        /**
         * Defaults to an empty list, so a row with no grid data still reports a non-null list.
         */
        public List<InstallImage> installImage = new ArrayList<>();

        public static class InstallImage {
            public String fileName;
            public String fileUrl;
        }
    }

    /**
     * Builds this product's submission entry from UPLOADED cells only. Each name is the product
     * name plus "_安装图" and the cell's grid index plus one, so an uploaded cell at index 2 of a
     * product named "Sofa" becomes "Sofa_安装图3". Call checkData first, because UPLOADING cells are
     * silently left out here.
     */
    public ResultItem getResult(){
        ResultItem item = new ResultItem();
        item.orderProductId = mInstallItem.getOrderProductId();

        if (mImgGridAdapter.getData() != null && mImgGridAdapter.getData().size() != 0) {
            List<ResultItem.InstallImage> installImageList = new ArrayList<>();

            for (int j = 0; j < mImgGridAdapter.getData().size(); j++) {
                if (mImgGridAdapter.getData().get(j).status == ImgItem.Status.UPLOADED) {
                    ResultItem.InstallImage installItem = new ResultItem.InstallImage();
                    installItem.fileUrl = mImgGridAdapter.getData().get(j).uploadedImg;
                    installItem.fileName = mInstallItem.getOrderProductInfo().getProductName() + "_安装图" + (j + 1);
                    installImageList.add(installItem);
                }
            }
            item.installImage = installImageList;
        }
        return item;
    }

    /**
     * Shows a toast and returns false while any photo is uploading, or when no photo has finished
     * uploading.
     */
    public boolean checkData(){
        if(mImgGridAdapter.isImgUploading()){
            ToastUtils.ShowToast(mContext, "图片上传中，请稍后");
            return false;
        }
        String installImg = "";

        if (mImgGridAdapter.getData() != null && mImgGridAdapter.getData().size() != 0) {

            for (int j = 0; j < mImgGridAdapter.getData().size(); j++) {
                if (mImgGridAdapter.getData().get(j).status == ImgItem.Status.UPLOADED) {
                    if (j == 0) {
                        installImg = installImg + mImgGridAdapter.getData().get(j).uploadedImg;
                    } else {
                        installImg = installImg + "," + mImgGridAdapter.getData().get(j).uploadedImg;
                    }
                }
            }
        }

        // The upload path shown never marks a cell UPLOADED without a non-empty URL, so installImg
        // is empty exactly when no cell finished.
        if (TextUtils.isEmpty(installImg)) {
            ToastUtils.ShowToast(mContext, "请上传量尺图片");
            return false;
        }

        return true;
    }

    public View getView(){
        return mItemView;
    }

    @Override
    public void onSelecteImg(int requestCode) {
        getPermission(requestCode);
    }

    @Override
    public void onDeleteImg(ImgItem imgItem) {
        List<ImgItem> imgItems =  mImgGridAdapter.getData();

        for(int i =0;i<imgItems.size();i++){
            if(TextUtils.equals(imgItems.get(i).localImg,imgItem.localImg)){
                imgItems.remove(i);
                break;
            }
        }
        for(int j =0;j<imgItems.size();j++){
            if(imgItems.get(j).status == ImgItem.Status.NOT_SELECTED){
                imgItems.remove(j);
                break;
            }
        }

        // Twelve entries is the grid's limit. With twelve photos and no placeholder, deleting one
        // leaves 11, so a placeholder is appended to make 12 cells again.
        if (imgItems.size() < 12) {
            imgItems.add(new ImgItem());
        }

        mImgGridAdapter.notifyDataSetChanged();
    }

    /**
     * If permission is missing, only the request is made here. The picker then opens from
     * onRequestPermissionsResult, which is why the permission request reuses the row's request
     * code.
     */
    private void getPermission(int request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // PERMISSION_GRANTED is 0 and a denial is negative, so the sum is non-zero as soon as
            // either permission is missing.
            if (mContext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    + mContext.checkSelfPermission(Manifest.permission.CAMERA) != 0) {
                mContext.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, request);
            } else {
                // The picker may return at most the free slots; with 5 photos present it allows 12
                // - 5 = 7.
                PicUtil.selectImage(mContext, 12 - getCurImgCount(), 0, false, request);
            }
        } else {
            PicUtil.selectImage(mContext, 12 - getCurImgCount(), 0, false, request);
        }
    }
    /**
     * Counts every non-placeholder cell, uploading ones included, so slots reserved by in-flight
     * uploads are not offered again.
     */
    public int getCurImgCount(){
        int count = 0;
        for(int i =0;i<mImgGridAdapter.getData().size();i++){
            if(mImgGridAdapter.getData().get(i).status != ImgItem.Status.NOT_SELECTED){
                count++;
            }
        }
        return count;
    }

    /**
     * Moves the placeholder to the end. With 11 photos plus a placeholder, adding the twelfth
     * drops the placeholder, appends the photo and leaves 12 entries, so no add button remains.
     * The caller must call notifyDataSetChanged.
     */
    public void addImg(ImgItem imgItem,ImgGridAdapter gridAdapter) {

        List<ImgItem> imgItems =  gridAdapter.getData();

        for(int i =0;i<imgItems.size();i++){
            if(imgItems.get(i).status == ImgItem.Status.NOT_SELECTED){
                imgItems.remove(i);
                break;
            }
        }
        imgItems.add(imgItem);

        if (gridAdapter.getData().size() < 12) {
            gridAdapter.getData().add(new ImgItem());
        }
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Results with another request code belong to other rows, and cancelled picks are ignored.
        if (requestCode == mRequestCode && resultCode == Activity.RESULT_OK) {
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            List<ImgItem> imgItems =  mImgGridAdapter.getData();
            // 将图片显示到GridView
            //判断是否重复
            for(int j =0;j<imgItems.size();j++){
                ImgItem item = imgItems.get(j);
                for(int i=0;i<photos.size();i++){
                    if(TextUtils.equals(photos.get(i).uri.toString(),item.localImg)){
                        ToastUtils.ShowToast(mContext, "图片重复");
                        return;
                    }
                }
            }

            for (int i = 0; i < photos.size(); i++) {
                ImgItem imgItem = new ImgItem();
                imgItem.localImg = photos.get(i).uri.toString();
                imgItem.status = ImgItem.Status.UPLOADING;

                // The upload is started before addImg, but its results are delivered on the main
                // thread after this method returns, so the cell exists by the time it is matched
                // by URI.
                compressAndUploadImg(photos.get(i).uri, mImgGridAdapter);

                addImg(imgItem, mImgGridAdapter);
            }

            // One refresh for the whole batch, after all cells are added.
            mImgGridAdapter.notifyDataSetChanged();
        }
    }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        if(requestCode == mRequestCode){
            if (hasAllPermissionGranted(grantResults)) {
                Logger.i("TAG", "onRequestPermissionsResult: PickImgDialog");
                // Permission was just granted, so the picker opens with the same free-slot limit
                // as in getPermission.
                PicUtil.selectImage(mContext, 12 - getCurImgCount(), 0, true, requestCode);
            } else {
                Logger.i("TAG", "onRequestPermissionsResult: 拒绝权限");
                ToastUtils.ShowToast(mContext, "您未授权相关权限，无法使用此功能");
            }
        }
    }
    private boolean hasAllPermissionGranted(int[] grantResults) {
        // An empty result array counts as not granted.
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

    /**
     * Must be the last call on this controller: it destroys every uploader and drops mSubs.
     */
    public void onDestroy(){
        for(int i =0;i<mImgUploadUtils.size();i++){
            OkHttpUpUtil okHttpUpUtil = mImgUploadUtils.get(i);
            if(okHttpUpUtil != null){
                okHttpUpUtil.destroy();
            }
        }
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
    private void compressAndUploadImg(final Uri uri, final ImgGridAdapter gridAdapter) {
        // Pipeline: compress on an IO thread, then on the main thread either start the upload or
        // roll the cell back.
        mSubs.add(Observable.just(uri)
                .concatMap(new Func1<Uri, Observable<String>>() {
                    @Override
                    public Observable<String> call(Uri uri) {
                        Logger.e("tagss", "path:" + uri.toString());
                        // Millisecond time plus a random UUID keeps names unique even for photos
                        // compressed in the same instant.
                        File file = new File(CacheDirManager.getPublishImgCacheDir(mContext).getAbsolutePath(), "publish_" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".png");

                        Bitmap bitmap = PicUtil.makeNormalBitmap(UriUtils.getPathByUri(mContext, uri), 512, 256 * 1024);
                        String imgPath = file.getAbsolutePath();
                        boolean isSuccess = PicUtil.saveBitmap(imgPath, bitmap, 100);

                        Logger.e("tagss", "compressImgPath:" + imgPath);
                        if (isSuccess) {
                            return Observable.just(imgPath);
                        } else {
                            // A failed save is signalled as a null item, so onNext handles it
                            // through the empty-path check rather than onError.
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

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.ShowToast(mContext, "操作失败，请重试");

                        onItemUploadFail(uri, gridAdapter);
                    }

                    @Override
                    public void onNext(String imgPath) {
                        if ( TextUtils.isEmpty(imgPath)) {
                            ToastUtils.ShowToast(mContext, "操作失败，请重试");
                            onItemUploadFail(uri, gridAdapter);
                        } else {

                            uploadImg(imgPath, uri, gridAdapter);
                        }
                    }
                })
        );
    }


    /**
     * Same list repair as onDeleteImg, keyed by the picked URI: the cell is dropped, the
     * placeholder is moved to the end, and a placeholder is re-added only below twelve entries.
     */
    private void onItemUploadFail(Uri uri, ImgGridAdapter gridAdapter) {
        List<ImgItem> imgItems = gridAdapter.getData();
        for (int i = 0; i < imgItems.size(); i++) {
            if (TextUtils.equals(imgItems.get(i).localImg, uri.toString())) {
                imgItems.remove(i);
                break;
            }
        }

        for (int i = 0; i < imgItems.size(); i++) {
            if (imgItems.get(i).status == ImgItem.Status.NOT_SELECTED) {
                imgItems.remove(i);
                break;
            }
        }
        if (gridAdapter.getData().size() < 12) {
            gridAdapter.getData().add(new ImgItem());
        }
        gridAdapter.notifyDataSetChanged();
    }
    private void uploadImg(String img, final Uri uri,
                           final ImgGridAdapter gridAdapter) {
        // Kept in mImgUploadUtils so onDestroy can destroy it.
        OkHttpUpUtil imgUpUtil = new OkHttpUpUtil();
        mImgUploadUtils.add(imgUpUtil);

        File file = new File(img);
        imgUpUtil.postUpRequest(Constants.FILE_UPLOAD, file, new HashMap(), new OkHttpUpUtil.HttpUpListener() {
            @Override
            public void onUpFile(long l, long l1) {

            }

            @Override
            public void onFailure(Call call, Exception e) {
                Log.e("tagss", "上传失败：" + e.getMessage());
                // onDestroy cancels the call; the screen is gone then, so nothing is shown.
                if (call.isCanceled()) {
                    return;
                }
                // The list and adapter are changed only on the UI thread, where the rest of this
                // class also uses them.
                mContext.runOnUiThread(() -> {
                    ToastUtils.ShowToast(mContext, "操作失败，请重试");
                    onItemUploadFail(uri, gridAdapter);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String json = "";

                try {
                    // A non-success status is turned into an exception and swallowed, leaving json
                    // empty; the JSON parse below then fails and the cell takes the failure path.
                    if (!response.isSuccessful()) {
                        if (response.body() != null) {
                            response.body().close();
                        }
                        throw new IOException("Unexpected code " + response);
                    } else {
                        if (response.body() != null) {
                            json = response.body().string();
                        }
                    }
                } catch (Exception e) {

                }
                Log.e("tagss", "上传成功：" + json);
                String uploadedPicUrl = "";
                try {
                    // Expects a body shaped like {"data":{"fileUrl":...}}. A missing "data" throws
                    // and is caught, and a missing fileUrl yields "", so both end in the failure
                    // branch.
                    JSONObject jsonObject = new JSONObject(json).getJSONObject("data");
                    if (jsonObject != null) {
                        uploadedPicUrl = jsonObject.optString("fileUrl");
                        String url = jsonObject.optString("fileName");
                    }

                } catch (Exception e) {

                }
                if (TextUtils.isEmpty(uploadedPicUrl)) {
                    mContext.runOnUiThread(() -> {
                        ToastUtils.ShowToast(mContext, "操作失败，请重试");
                        onItemUploadFail(uri, gridAdapter);
                    });
                    return;
                }
                final String finalUploadedPicUrl = uploadedPicUrl;
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<ImgItem> imgItems = gridAdapter.getData();
                        // Every cell with this local URI is marked, not only the first one found.
                        for (int i = 0; i < imgItems.size(); i++) {
                            ImgItem imgItem = imgItems.get(i);
                            if (TextUtils.equals(imgItem.localImg, uri.toString())) {
                                imgItem.status = ImgItem.Status.UPLOADED;
                                imgItem.uploadedImg = finalUploadedPicUrl;
                            }
                        }
                        gridAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

}
