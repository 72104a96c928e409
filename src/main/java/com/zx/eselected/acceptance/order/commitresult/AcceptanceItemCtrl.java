/*
 * Builds one checklist item's view, validation and result. resultType 1 shows a yes/no radio group
 * where "否" reveals a photo grid, and resultType 2 shows a text input. Photos are picked after a
 * permission check and come back through onActivityResult. Each is compressed on an io thread and
 * uploaded with OkHttpUpUtil, and its ImgItem in the adapter list goes from UPLOADING to UPLOADED
 * with the server URL, or is removed on failure. The grid list holds at most 12 entries: the add
 * and delete helpers keep one NOT_SELECTED placeholder at the end while there are fewer than 12.
 * checkData must pass before getItemResult is read, and onDestroy stops uploads and subscriptions.
 */
package com.zx.eselected.acceptance.order.commitresult;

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
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.uri.UriUtils;
import com.ichaos.dm.networklib.utils.Logger;
import com.zx.eselected.R;
import com.zx.eselected.acceptance.order.detail.AcceptanceOrderDetailBean;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.picture.CacheDirManager;
import com.zx.eselected.client.common.picture.OkHttpUpUtil;
import com.zx.eselected.client.common.picture.PicUtil;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.view.AllShowGridView;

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

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AcceptanceItemCtrl implements ImgGridAdapter.OnItemOptListener {

    private Activity mContext = null;
    private View mItemView = null;
    private TextView mNameTV = null;
    private RadioGroup mRadioGroup = null;
    private EditText mInput = null;
    private AcceptanceOrderDetailBean.DataBean.ResultListBean.ContentBean.GroupListBean.ItemListBean mItem = null;
    private String mRadioStatus = "";//单选的是否项的状态
    private String mProductName;
    private long mProductSkuID;

    public AcceptanceItemCtrl(Activity context, String mProductName, long mProductSkuID,
                              AcceptanceOrderDetailBean.DataBean.ResultListBean.ContentBean.GroupListBean.ItemListBean itemListBean,
                              int requestCode) {
        this.mContext = context;
        mItem = itemListBean;
        // mRequestCode is declared further down, but field initializers run before the constructor
        // body, so this assignment is not overwritten.
        this.mRequestCode = requestCode;
        this.mProductName = mProductName;
        this.mProductSkuID = mProductSkuID;
        mImgUploadUtils = new ArrayList<>();
        // The adapter is created for every type, but it is only attached to a grid, and only gets
        // this as its listener, for type 1.
        mImgGridAdapter = new ImgGridAdapter(mContext, mRequestCode);

        // For any other resultType nothing is inflated: getView returns null and checkData passes.
        if (mItem.getResultType() == 1) {//单选类型
            mItemView = LayoutInflater.from(context).inflate(R.layout.acceptance_commit_result_item_select_type, null);
            mNameTV = (TextView) mItemView.findViewById(R.id.name);
            mNameTV.setText(mItem.getName());
            mRadioGroup = (RadioGroup) mItemView.findViewById(R.id.radio_group);
            // mImgGrid is assigned after this listener is set, which works because the listener
            // only runs on a later user check.
            mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                RadioButton checkedRadioButton = (RadioButton) mRadioGroup.findViewById(checkedId);
                mRadioStatus = checkedRadioButton.getText().toString();
                // Choosing "是" only hides the grid and keeps the adapter's images; getItemResult
                // then reports an empty image list.
                if ("否".equals(mRadioStatus)) {
                    mImgGrid.setVisibility(View.VISIBLE);
                } else if ("是".equals(mRadioStatus)) {
                    mImgGrid.setVisibility(View.GONE);
                }
            });
            mImgGrid = (AllShowGridView) mItemView.findViewById(R.id.pic_grid);
            mImgGrid.setVisibility(View.GONE);
            mImgGrid.setAdapter(mImgGridAdapter);
            mImgGridAdapter.setOnItemOptListener(this);
        } else if (mItem.getResultType() == 2) {//输入类型
            mItemView = LayoutInflater.from(context).inflate(R.layout.acceptance_commit_result_item_input_type, null);
            mNameTV = (TextView) mItemView.findViewById(R.id.name);
            mInput = (EditText) mItemView.findViewById(R.id.input);
            mNameTV.setText(mItem.getName());
        }
    }

    /**
     * Checks that an answer exists first. Then, for "否", it requires that no upload is still
     * running and that at least one image is UPLOADED. Each failure shows a toast naming the
     * product and item.
     */
    public boolean checkData() {
        if (mItem.getResultType() == 1) {
            if (TextUtils.isEmpty(mRadioStatus)) {
                ToastUtils.ShowToast(mContext, mProductName + "的检查项【" + mItem.getName() + "】未选定");
                return false;
            }
        } else if (mItem.getResultType() == 2) {
            if (TextUtils.isEmpty(mInput.getText().toString())) {
                ToastUtils.ShowToast(mContext, mProductName + "检查项【" + mItem.getName() + "】未填写");
                return false;
            }
        }

        if (mItem.getResultType() == 1) {
            if ("否".equals(mRadioStatus)) {
                /**
                 * 检查异常上报的图片是否已上传好
                 */
                if (mImgGridAdapter.isImgUploading()) {
                    ToastUtils.ShowToast(mContext, mProductName + "检查项【" + mItem.getName() + "】的图片正在上传中，请稍后");
                    return false;
                }
                // The joined URLs are only tested for emptiness; a leading comma cannot make a
                // non-empty join empty.
                String imgUrls = "";
                if (mImgGridAdapter.getData() == null || mImgGridAdapter.getData().size() == 0) {

                } else {
                    for (int i = 0; i < mImgGridAdapter.getData().size(); i++) {
                        if (mImgGridAdapter.getData().get(i).status == ImgItem.Status.UPLOADED) {
                            if (i == 0) {
                                imgUrls += mImgGridAdapter.getData().get(i).uploadedImg;
                            } else {
                                imgUrls += ("," + mImgGridAdapter.getData().get(i).uploadedImg);
                            }
                        }
                    }
                }
                if (TextUtils.isEmpty(imgUrls)) {
                    ToastUtils.ShowToast(mContext, "请上传【" + mProductName + "】的检查项【" + mItem.getName() + "】的异常图片");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Should be read after checkData passes; otherwise result may be empty and images may still be
     * uploading.
     */
    public Item getItemResult() {
        Item item = new Item();

        item.id = mItem.getId();
        item.name = mItem.getName();
        if (mItem.getResultType() == 1) {
            item.result = mRadioStatus;
            if ("否".equals(item.result)) {
                // An empty adapter list leaves imageList as the initial empty list.
                if (mImgGridAdapter.getData() == null || mImgGridAdapter.getData().size() == 0) {

                } else {
                    List<Item.Img> imgs = new ArrayList<>();
                    for (int i = 0; i < mImgGridAdapter.getData().size(); i++) {
                        if (mImgGridAdapter.getData().get(i).status == ImgItem.Status.UPLOADED) {
                            Item.Img img = new Item.Img();
                            img.fileUrl = mImgGridAdapter.getData().get(i).uploadedImg;
                            // The index is the position in the whole grid list. Example: product
                            // "A", SKU 7, item "X", image at index 1 gives "A_7_X_异常图2".
                            img.fileName = mProductName + "_" + mProductSkuID + "_" + mItem.getName() + "_异常图" + (i + 1);
                            imgs.add(img);
                        }
                    }
                    item.imageList = imgs;
                }
            } else if ("是".equals(item.result)) {
                item.imageList = new ArrayList<>();
            }
        } else if (mItem.getResultType() == 2) {
            item.result = mInput.getText().toString();
        }
        item.resultType = mItem.getResultType();
        return item;
    }

    public View getView() {
        return mItemView;
    }

    /**
     * Image-handling state: the grid adapter, the upload clients to stop in onDestroy, and the Rx
     * subscriptions for compression.
     */
    private int mRequestCode = 0;
    private List<OkHttpUpUtil> mImgUploadUtils = null;
    private CompositeSubscription mSubs = new CompositeSubscription();
    private ImgGridAdapter mImgGridAdapter = null;
    private AllShowGridView mImgGrid = null;

    /**
     * Called by the adapter when an empty cell is tapped; the code is this item's own request
     * code.
     */
    @Override
    public void onSelecteImg(int requestCode) {
        getPermission(requestCode);
    }

    /**
     * Removes the first entry whose localImg matches, then the first placeholder, and appends a
     * fresh placeholder if under 12, so the placeholder ends up last. Example: 12 images, delete
     * one, giving 11 images plus a placeholder.
     */
    @Override
    public void onDeleteImg(ImgItem imgItem) {
        List<ImgItem> data = mImgGridAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).localImg, imgItem.localImg)) {
                data.remove(i);
                break;
            }
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).status == ImgItem.Status.NOT_SELECTED) {
                data.remove(i);
                break;
            }
        }
        if (data.size() < 12) {
            data.add(new ImgItem());
        }
        mImgGridAdapter.notifyDataSetChanged();
    }

    /**
     * 获取相关权限，已授权则打开图片选择
     */
    private void getPermission(int request) {
        // Runtime permission checks apply only from API 23.
        if (Build.VERSION.SDK_INT >= 23) {
            // PERMISSION_GRANTED is 0 and DENIED is -1, so the sum equals GRANTED only when both
            // are granted.
            if (mContext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    + mContext.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The item's request code doubles as the permission request code; the Activity
                // must forward the result to onRequestPermissionsResult.
                mContext.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        request);
            } else {
                // The picker limit is whatever remains of 12 after the images already in the grid.
                PicUtil.selectImage(mContext, 12 - getCurImgCount(), 0, false, request);
            }

        } else {
            PicUtil.selectImage(mContext, 12 - getCurImgCount(), 0, false, request);
        }
    }

    /**
     * 获取当前已选择的图片数量
     */
    public int getCurImgCount() {
        // Counts every non-placeholder entry, including ones still UPLOADING.
        int imgCount = 0;
        for (int i = 0; i < mImgGridAdapter.getData().size(); i++) {
            if (mImgGridAdapter.getData().get(i).status != ImgItem.Status.NOT_SELECTED) {
                imgCount++;
            }
        }
        return imgCount;
    }

    /**
     * 将选择择到的图片添加到GridView中
     *
     * @param imgItem     图片的Item
     * @param imgAdapter GridView图片的适配器
     */
    public void addImg(ImgItem imgItem, ImgGridAdapter imgAdapter) {
        // Moves the placeholder behind the new image. Example: 10 images plus a placeholder
        // becomes 11 images plus a placeholder, and 11 plus a placeholder becomes 12 with none.
        for (int i = 0; i < imgAdapter.getData().size(); i++) {
            if (imgAdapter.getData().get(i).status == ImgItem.Status.NOT_SELECTED) {
                imgAdapter.getData().remove(i);
                break;
            }
        }

        imgAdapter.getData().add(imgItem);

        if (imgAdapter.getData().size() < 12) {
            imgAdapter.getData().add(new ImgItem());
        }
    }

    /**
     * EasyPhotos选择图片回调函数
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other items' codes, or cancelled picks, are ignored.
        if (requestCode == mRequestCode && resultCode == Activity.RESULT_OK) {//选择择图片回调
            // The photo list comes from EasyPhotos under this extra key.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            List<ImgItem> imgItems = mImgGridAdapter.getData();
            //判断是否选择了重复的图片
            for (int i = 0; i < imgItems.size(); i++) {
                ImgItem imgItem = imgItems.get(i);
                for (int j = 0; j < resultPhotos.size(); j++) {
                    if (TextUtils.equals(resultPhotos.get(j).uri.toString(), imgItem.localImg)) {
                        ToastUtils.ShowToast(mContext, "图片重复");
                        return;
                    }
                }
            }
            for (int i = 0; i < resultPhotos.size(); i++) {
                ImgItem imgItem = new ImgItem();
                imgItem.localImg = resultPhotos.get(i).uri.toString();
                imgItem.status = ImgItem.Status.UPLOADING;
                // Compression results are observed on the main thread, which this method also runs
                // on. The callbacks therefore run after this loop, when the ImgItem from addImg is
                // already in the list.
                compressAndUploadImg(resultPhotos.get(i).uri, mImgGridAdapter);
                addImg(imgItem, mImgGridAdapter);
            }
            mImgGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only this item's code is handled. When permission is granted, the picker opens the same way
     * getPermission would.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == mRequestCode) {
            if (!hasAllPermissionGranted(grantResults)) {
                Logger.i("TAG", "onRequestPermissionsResult: 拒绝权限");
                ToastUtils.ShowToast(mContext, "您未授权相关权限，无法使用此功能");
            } else {
                Logger.i("TAG", "onRequestPermissionsResult: PickImgDialog");
                PicUtil.selectImage(mContext, 12 - getCurImgCount(), 0, true, requestCode);
            }

        }
    }

    /**
     * An empty result array counts as not granted, as does any single denial.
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

    /**
     * Stops every upload started by uploadImg and the compression subscriptions. mSubs is nulled,
     * so no new image work may start afterwards.
     */
    public void onDestroy() {
        for (int i = 0; i < mImgUploadUtils.size(); i++) {
            OkHttpUpUtil okHttpUpUtil = mImgUploadUtils.get(i);
            if (okHttpUpUtil != null) {
                okHttpUpUtil.destroy();
            }
        }
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }

    /**
     * 压缩相机拍摄或图库选择的图片然后上传
     *
     * @param pathUri           Uri
     * @param imgGridAdapter GridView适配器
     */
    private void compressAndUploadImg(final Uri pathUri, ImgGridAdapter imgGridAdapter) {
        // concatMap turns the picked Uri into the path of a compressed copy, or null when saving
        // fails.
        mSubs.add(Observable.just(pathUri).concatMap(new Func1<Uri, Observable<String>>() {
            @Override
            public Observable<String> call(Uri uri) {
                Logger.e("tagss", "path:" + uri.toString());
                String localPath = UriUtils.getPathByUri(mContext, uri);
                Bitmap bitmap = PicUtil.makeNormalBitmap(localPath, 512, 512 * 512);
                // The timestamp plus a random UUID keeps names unique even for photos handled in
                // the same millisecond.
                File file = new File(CacheDirManager.getPublishImgCacheDir(mContext).getAbsolutePath(), "publish_" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".png");
                String compressImgPath = file.getAbsolutePath();
                boolean isSuccess = PicUtil.saveBitmap(compressImgPath,
                        bitmap, 100);
                Logger.e("tagss", "compressImgPath:" + compressImgPath);
                if (isSuccess) {
                    return Observable.just(compressImgPath);
                } else {//压缩失败
                    // A null emission reaches onNext, where the empty-path check treats it as a
                    // failure.
                    return Observable.just(null);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtils.ShowToast(mContext, "操作失败，请重试");
                onItemUploadFail(pathUri, imgGridAdapter);
            }

            @Override
            public void onNext(String imgPath) {
                if (TextUtils.isEmpty(imgPath)) {
                    ToastUtils.ShowToast(mContext, "操作失败，请重试");
                    onItemUploadFail(pathUri, imgGridAdapter);
                } else {
                    uploadImg(imgPath, pathUri, imgGridAdapter);
                }

            }
        }));
    }

    /**
     * 图片压缩失败，移除该图片的Item，并添加一个空的Item
     *
     * @param pathUri      Uri
     * @param imgGridAdapter GridView适配器
     */
    private void onItemUploadFail(Uri pathUri, ImgGridAdapter imgGridAdapter) {
        List<ImgItem> data = imgGridAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).localImg, pathUri.toString())) {
                data.remove(i);
                break;
            }
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).status == ImgItem.Status.NOT_SELECTED) {
                data.remove(i);
                break;
            }
        }
        if (data.size() < 12) {
            data.add(new ImgItem());
        }
        imgGridAdapter.notifyDataSetChanged();
    }

    /**
     * The client is kept in mImgUploadUtils so onDestroy can stop it. OkHttp callbacks arrive off
     * the main thread, so every list change is posted with runOnUiThread.
     */
    private void uploadImg(String imgPath, final Uri pathUri, final ImgGridAdapter imgGridAdapter) {
        OkHttpUpUtil okHttpUpUtil = new OkHttpUpUtil();
        mImgUploadUtils.add(okHttpUpUtil);
        File file = new File(imgPath);
        Map<String, String> upParams = new HashMap<>();
        okHttpUpUtil.postUpRequest(Constants.FILE_UPLOAD, file, upParams, new OkHttpUpUtil.HttpUpListener() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.e("tagss", "上传失败：" + e.getMessage());
                // onDestroy cancels the call; the screen is gone then, so nothing is shown.
                if (call.isCanceled()) {
                    return;
                }
                mContext.runOnUiThread(() -> {
                    ToastUtils.ShowToast(mContext, "操作失败，请重试");
                    onItemUploadFail(pathUri, imgGridAdapter);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-success status or unreadable body leaves result empty. The JSON parse
                // below then fails, fileUrl stays empty and the failure path runs.
                String result = "";
                try {
                    if (!response.isSuccessful()) {
                        if (response.body() != null) {
                            response.body().close();
                        }
                        throw new IOException("Unexpected code " + response);
                    }
                    ResponseBody body = response.body();
                    if (body != null)
                        result = body.string();

                } catch (Exception e) {
                }
                Log.e("tagss", "上传成功：" + result);

                String fileUrl = "";
                String fileName = "";
                try {
                    // Expects a body like {"data":{"fileUrl":...}}; only fileUrl decides success.
                    JSONObject obj = new JSONObject(result);
                    JSONObject data = obj.getJSONObject("data");
                    if (data != null) {
                        fileUrl = data.optString("fileUrl");
                        fileName = data.optString("fileName");
                    }
                } catch (Exception e) {

                }
                final String uploadedPicUrl = fileUrl;
                if (TextUtils.isEmpty(uploadedPicUrl)) {
                    mContext.runOnUiThread(() -> {
                        ToastUtils.ShowToast(mContext, "操作失败，请重试");
                        onItemUploadFail(pathUri, imgGridAdapter);
                    });
                    return;
                }

                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //上传成功后，修改状态
                        List<ImgItem> data = imgGridAdapter.getData();
                        // Every entry with the same localImg is updated; duplicates are refused at
                        // pick time, so normally there is one.
                        for (int i = 0; i < data.size(); i++) {
                            ImgItem imgItem = data.get(i);
                            if (TextUtils.equals(imgItem.localImg, pathUri.toString())) {
                                imgItem.status = ImgItem.Status.UPLOADED;
                                imgItem.uploadedImg = uploadedPicUrl;
                            }
                        }
                        imgGridAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onUpFile(long total, long uploaded) {

            }
        });
    }

    /**
     * Plain result record that getItemResult fills and the group's toObj serialises.
     */
    public static class Item {
        public int id;
        public String name;
        public String result;
        public int resultType;
        public List<Img> imageList = new ArrayList<>();

        public static class Img {
            public String fileName;
            public String fileUrl;
        }

        public JSONObject toObj() throws Exception {
            JSONObject obj = new JSONObject();
            obj.put("id", id);
            obj.put("name", name);
            obj.put("result", result);
            obj.put("resultType", resultType);
            // The imageList key is written only when there is at least one image, and null entries
            // are skipped.
            if (imageList != null && imageList.size() != 0) {
                JSONArray imageListArr = new JSONArray();
                for (int i = 0; i < imageList.size(); i++) {
                    Img img = imageList.get(i);
                    if (img != null) {
                        JSONObject imgObj = new JSONObject();
                        imgObj.put("fileName", img.fileName);
                        imgObj.put("fileUrl", img.fileUrl);
                        imageListArr.put(imgObj);
                    }
                }
                obj.put("imageList", imageListArr);
            }
            return obj;
        }
    }

}
