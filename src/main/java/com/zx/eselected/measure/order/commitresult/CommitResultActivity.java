/*
 * Lets a measurer submit the result of a measuring order. The order's products are fetched by
 * orderID and each gets its own ProductItemCtrl view, while a shared grid collects up to 36
 * overall photos. Picked photos enter the grid as UPLOADING, are compressed to PNG on an IO thread
 * and uploaded with OkHttpUpUtil, then marked UPLOADED with the server URL or removed on failure.
 * While the grid holds fewer than 36 entries it keeps one trailing placeholder as the add slot,
 * and every add or removal path restores that. Submit packs everything into a CommitResultBean and
 * sends it as JSON through the presenter.
 */
package com.zx.eselected.measure.order.commitresult;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.uri.UriUtils;
import com.ichaos.dm.networklib.utils.Logger;
import com.zx.eselected.R;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.picture.CacheDirManager;
import com.zx.eselected.client.common.picture.OkHttpUpUtil;
import com.zx.eselected.client.common.picture.PicUtil;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.view.AllShowGridView;
import com.zx.eselected.measure.order.detail.MeasureOrderDetailBean;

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
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 提交量房结果
 */
public class CommitResultActivity extends BaseActivity implements ICommitResultView, ImgGridAdapter.OnItemOptListener {
    private LinearLayout mProductContainer = null;
    private CommitResultPresenter mPresenter = null;
    /**
     * One control per non-null product of the order, in list order; submit validates them in this
     * order and onActivityResult hands non-grid results to all of them.
     */
    private List<ProductItemCtrl> mProductCtrls = new ArrayList<>();
    private String mOrderID = "";
    /**
     * Every upload started is kept here so onDestroy can call destroy on it; entries are never
     * removed.
     */
    private List<OkHttpUpUtil> mImgUploadUtils = null;
    /**
     * Holds the compress-and-save subscriptions; onDestroy unsubscribes it and then sets it to
     * null.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private AllShowGridView mImgGridView = null;
    private ImgGridAdapter mImgGridAdapter = null;
    private TextView mCommitBtn = null;
    private EditText mRemarkInput = null;
    private EditText mWholeAreaInput = null;
    /**
     * Product controls get request codes 10 + index, skipping 20, and receive every result that
     * is not 20.
     */
    public static final int REQUEST_CODE_PICK_TOTAL_RESULT_IMG = 20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_result);
        initTitleBack();
        mRemarkInput = findViewById(R.id.input_introduce);
        mWholeAreaInput = findViewById(R.id.measure_input_area);

        mCommitBtn = findViewById(R.id.btn_submit);
        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommitResultBean beanToCommit = new CommitResultBean();
                beanToCommit.id = mOrderID;

                if (mProductCtrls != null && mProductCtrls.size() != 0) {
                    List<ProductItemCtrl.ResultItem> resultItems = new ArrayList<>();
                    for (int i = 0; i < mProductCtrls.size(); i++) {
                        ProductItemCtrl product = mProductCtrls.get(i);
                        // Submit stops at the first product whose checkData fails, before anything
                        // is sent; the result items are only stored when every product passes.
                        if (!product.checkData()) {
                            return;
                        }
                        resultItems.add(product.getResult());
                    }
                    beanToCommit.resultList = resultItems;
                }


                CommitResultBean.WholeInfo whole = new CommitResultBean.WholeInfo();
                String introduce = mRemarkInput.getText().toString();
                whole.remark = introduce;

                // Example: "85.5" gives 85.5; an empty field throws NumberFormatException, and "0"
                // or "-3" fail the check below, each showing the same toast and aborting.
                String areaStr = mWholeAreaInput.getText().toString();
                double area = 0.0f;
                try {
                    area = Double.parseDouble(areaStr);
                } catch (Exception e) {
                    Toast.makeText(CommitResultActivity.this, "量房面积输入有误", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (area <= 0) {
                    Toast.makeText(CommitResultActivity.this, "量房面积输入有误", Toast.LENGTH_SHORT).show();
                    return;
                }
                whole.measureArea = area;

                if (mImgGridAdapter.isImgUploading()) {
                    ToastUtils.ShowToast(CommitResultActivity.this, "图片上传中，请稍后");
                    return;
                }
                // With no grid data, whole.measureImages stays the empty list set in WholeInfo, so
                // toObj writes no measureImage array for it.
                if (mImgGridAdapter.getData() == null || mImgGridAdapter.getData().size() == 0) {
                } else {
                    List<CommitResultBean.WholeInfo.MeasureImage> images = new ArrayList<>();
                    for (int i = 0; i < mImgGridAdapter.getData().size(); i++) {
                        // Only UPLOADED images are sent; a submit waits above until none is
                        // still uploading. Names use the grid position.
                        if (mImgGridAdapter.getData().get(i).status == ImgItem.Status.UPLOADED) {
                            CommitResultBean.WholeInfo.MeasureImage image = new CommitResultBean.WholeInfo.MeasureImage();
                            image.fileUrl = mImgGridAdapter.getData().get(i).uploadedImg;
                            // Example: order id A and an UPLOADED item at grid index 2 give the
                            // name A_总体量尺图_3.
                            image.fileName = mOrderID + "_" + "总体量尺图_" + (i + 1);
                            images.add(image);
                        }
                    }
                    whole.measureImages = images;
                }
                beanToCommit.whole = whole;

                // toObj or commitResult may throw; the message is shown and the screen stays open.
                // An area typed as "NaN" or "Infinity" passes the checks above, but JSONObject
                // rejects non-finite doubles, so it ends up here.
                try {
                    mPresenter.commitResult(beanToCommit.toObj());
                } catch (Exception e) {
                    showErrTip(e.getMessage());
                }
            }
        });


        mImgUploadUtils = new ArrayList<>();
        mImgGridView = findViewById(R.id.measure_total_result_grid);
        // The adapter gets request code 20, which comes back through onSelecteImg and the picker
        // as the code onActivityResult routes to the grid.
        mImgGridAdapter = new ImgGridAdapter(this, REQUEST_CODE_PICK_TOTAL_RESULT_IMG);
        mImgGridView.setAdapter(mImgGridAdapter);
        mImgGridAdapter.setOnItemOptListener(this);

        // mOrderID is "" until here; a missing extra makes it null. The submit handler only reads
        // it on click, after this assignment.
        mOrderID = getIntent().getStringExtra("orderID");
        mProductContainer = findViewById(R.id.product_container);

        mPresenter = new CommitResultPresenter(this, this);
        // The answer arrives in onGetOrderDetail, which builds the product controls.
        mPresenter.getMeasurerOrderDetail(mOrderID);
    }

    @Override
    public void onSelecteImg(int requestCode) {
        // The request code is carried through the permission request to the picker, so
        // onActivityResult can tell whose pick it was.
        getPermission(requestCode);
    }

    @Override
    public void onDeleteImg(ImgItem imgItem) {
        // Removes the first item with the same local URI, then moves the add slot to the end: the
        // old placeholder is dropped and a fresh ImgItem appended if fewer than 36 entries remain.
        // Example: 36 photos and no slot, delete one → 35 entries, no placeholder found, a new
        // slot appended → 36.
        List<ImgItem> imgItems = mImgGridAdapter.getData();
        for (int i = 0; i < imgItems.size(); i++) {
            if (TextUtils.equals(imgItems.get(i).localImg, imgItem.localImg)) {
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
        if (imgItems.size() < 36) {
            imgItems.add(new ImgItem());
        }
        mImgGridAdapter.notifyDataSetChanged();
    }

    private void getPermission(int request) {
        // The interceptor shows an explanation dialog before the system prompt; only the agree
        // button continues, by handing the same activity, permissions and callback to the global
        // interceptor. The refuse button does nothing in this code.
        XXPermissions.with(this)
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
                        // The pick is limited to the free slots: with 30 photos in the grid, at
                        // most 6 more can be chosen.
                        PicUtil.selectImage(CommitResultActivity.this, 36 - getCurImgCount(),
                                0, false, request);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // When never is true, the permission settings page opens. Otherwise only
                        // a toast is shown.
                        if (!never) {
                            Toast.makeText(getApplicationContext(), "您未授权相关权限，无法上传图片", Toast.LENGTH_SHORT).show();
                        } else {
                            XXPermissions.startPermissionActivity(getApplicationContext(), permissions);
                        }
                    }
                });
    }

    public int getCurImgCount() {
        // Counts every entry except the placeholder, including photos still uploading, so
        // in-flight photos also use up slots.
        int count = 0;
        for (int i = 0; i < mImgGridAdapter.getData().size(); i++) {
            if (mImgGridAdapter.getData().get(i).status == ImgItem.Status.NOT_SELECTED) {
                continue;
            }
            count++;
        }
        return count;
    }

    public void addImg(ImgItem item, ImgGridAdapter adapter) {
        // Takes out the first placeholder, appends the photo, then appends a new slot only while
        // the list is under 36. Example: 35 photos plus slot → slot removed (35), photo added
        // (36), no new slot. The caller must call notifyDataSetChanged.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).status == ImgItem.Status.NOT_SELECTED) {
                adapter.getData().remove(i);
                break;
            }
        }
        adapter.getData().add(item);
        if (adapter.getData().size() < 36) {
            adapter.getData().add(new ImgItem());
        }
    }

    @Override
    public void onGetOrderDetail(MeasureOrderDetailBean measureOrderDetailBean) {
        List<MeasureOrderDetailBean.DataBean.ResultListBean> resultList = measureOrderDetailBean.getData().getResultList();
        if (resultList == null || resultList.size() == 0) {
            return;
        }

        // Only reached with a non-empty list; a null or empty list leaves any existing views in
        // place.
        mProductContainer.removeAllViews();
        for (int i = 0; i < resultList.size(); i++) {
            MeasureOrderDetailBean.DataBean.ResultListBean item = resultList.get(i);
            if (item == null) {
                continue;
            }
            // The index i also counts skipped null entries, so codes follow list positions.
            // Example: i=9 gets 19, i=10 gets 21 instead of 20.
            ProductItemCtrl ctrl = new ProductItemCtrl(this, item,
                    (10 + i < REQUEST_CODE_PICK_TOTAL_RESULT_IMG ? 10 + i : 11 + i));
            mProductCtrls.add(ctrl);
            mProductContainer.addView(ctrl.getView());
        }
    }

    @Override
    public void onCommitResult(CommonResultBean commonResultBean) {
        // showErrTip is also used for the success message shown just before the screen closes.
        showErrTip("提交成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_TOTAL_RESULT_IMG) {
            if (resultCode == RESULT_OK) {
                // The picker returns its photos under this extra key.
                final ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");

                List<ImgItem> allImgItems = mImgGridAdapter.getData();
                // A single URI already in the grid rejects the whole batch, so none of the picked
                // photos are added.
                for (int i = 0; i < allImgItems.size(); i++) {
                    ImgItem img = allImgItems.get(i);
                    for (int j = 0; j < photos.size(); j++) {
                        if (TextUtils.equals(photos.get(j).uri.toString(), img.localImg)) {
                            //说明图片重复了
                            ToastUtils.ShowToast(this, "图片重复");
                            return;
                        }
                    }
                }

                for (int i = 0; i < photos.size(); i++) {
                    ImgItem imgItem = new ImgItem();
                    imgItem.localImg = photos.get(i).uri.toString();
                    imgItem.status = ImgItem.Status.UPLOADING;
                    // The upload starts before addImg, but its callbacks are delivered on the main
                    // thread, which this method occupies, so the item is already in the list when
                    // the failure or success path looks it up by URI.
                    compressAndUploadImg(photos.get(i).uri, mImgGridAdapter);
                    addImg(imgItem, mImgGridAdapter);
                }
                // One refresh after all photos of the batch are added.
                mImgGridAdapter.notifyDataSetChanged();
            }
        } else {
            for (int i = 0; i < mProductCtrls.size(); i++) {
                ProductItemCtrl ctrl = mProductCtrls.get(i);
                ctrl.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Product controls are torn down first, then the presenter, then every upload utility
        // still held.
        for (int i = 0; i < mProductCtrls.size(); i++) {
            mProductCtrls.get(i).onDestroy();
        }
        mPresenter.onDestroy();
        for (int i = 0; i < mImgUploadUtils.size(); i++) {
            OkHttpUpUtil util = mImgUploadUtils.get(i);
            if (util != null) {
                util.destroy();
            }
        }
        // mSubs is nulled after unsubscribing, and this check keeps the block from running on a
        // null or already unsubscribed set.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }

    /**
     * 压缩并上传图片
     */
    private void compressAndUploadImg(final Uri uri, final ImgGridAdapter adapter) {
        // Decoding and saving run on an IO thread and the resulting path is delivered on the main
        // thread. The file name joins the current time with a random UUID so compressions started
        // together do not share a file.
        Subscription s = Observable.just(uri).concatMap(new Func1<Uri, Observable<String>>() {
            @Override
            public Observable<String> call(Uri uris) {
                Logger.e("tagss", "path:" + uris.toString());
                Bitmap bitmap = PicUtil.makeNormalBitmap(UriUtils.getPathByUri(CommitResultActivity.this, uris),
                        1024, 1024 * 1024);
                File cacheFile = CacheDirManager.getPublishImgCacheDir(CommitResultActivity.this);
                File imgFile = new File(cacheFile.getAbsolutePath(), "publish_" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".png");
                String compressImgPath = imgFile.getAbsolutePath();

                boolean res = PicUtil.saveBitmap(compressImgPath, bitmap, 100);
                Logger.e("tagss", "compressImgPath:" + compressImgPath);
                if (res) {
                    return Observable.just(compressImgPath);
                } else {
                    // A failed save emits null; onNext then takes the same failure path as
                    // onError.
                    return Observable.just(null);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showErrTip(getString(R.string.fail));
                        onItemUploadFail(uri, adapter);
                    }

                    @Override
                    public void onNext(String imgPath) {
                        if (TextUtils.isEmpty(imgPath)) {
                            showErrTip(getString(R.string.fail));
                            onItemUploadFail(uri, adapter);
                        } else {
                            uploadImg(imgPath, uri, adapter);
                        }
                    }
                });
        mSubs.add(s);
    }

    /**
     * Same list repair as onDeleteImg, keyed by the URI string: the failed item is removed and the
     * add slot moved to the end, under the 36 limit.
     */
    private void onItemUploadFail(Uri uri, ImgGridAdapter adapter) {
        List<ImgItem> imgItems = adapter.getData();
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
        if (imgItems.size() < 36) {
            imgItems.add(new ImgItem());
        }
        adapter.notifyDataSetChanged();
    }

    private void uploadImg(String compressImgPath, final Uri uri, final ImgGridAdapter adapter) {
        OkHttpUpUtil okHttpUpUtil = new OkHttpUpUtil();
        // Added before the request starts so onDestroy can reach it even while the upload is
        // running.
        mImgUploadUtils.add(okHttpUpUtil);
        File imgFile = new File(compressImgPath);
        HashMap params = new HashMap();
        okHttpUpUtil.postUpRequest(Constants.FILE_UPLOAD, imgFile, params, new OkHttpUpUtil.HttpUpListener() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.e("tagss", "上传失败：" + e.getMessage());
                // onDestroy cancels the call; the screen is gone then, so nothing is shown.
                if (call.isCanceled()) {
                    return;
                }
                // Grid changes are posted with runOnUiThread so the adapter list is only changed
                // on the main thread, like in every other path.
                runOnUiThread(() -> {
                    showErrTip(getString(R.string.fail));
                    onItemUploadFail(uri, adapter);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String res = "";

                // A non-2xx status or an unreadable body leaves res as "". The JSON parse then
                // fails and picUrl stays "", and the item is removed as failed.
                try {
                    if (!response.isSuccessful()) {
                        if (response.body() != null) {
                            response.body().close();
                        }
                        throw new IOException("Unexpected code " + response);
                    }

                    ResponseBody rb = response.body();
                    if (rb != null) {
                        res = rb.string();
                    }
                } catch (Exception e) {

                }
                Log.e("tagss", "上传成功：" + res);
                JSONObject data = null;
                String picUrl = "";
                try {
                    // Expects a body shaped like {"data":{"fileUrl":...}}; a missing data object
                    // throws, and a missing fileUrl gives "" through optString, so both end in the
                    // failure branch.
                    data = new JSONObject(res);
                    data = data.getJSONObject("data");
                    if (data != null) {
                        picUrl = data.optString("fileUrl");
                    }
                } catch (Exception e) {
                }
                if (TextUtils.isEmpty(picUrl)) {
                    runOnUiThread(() -> {
                        showErrTip(getString(R.string.fail));
                        onItemUploadFail(uri, adapter);
                    });
                    return;
                }
                final String uploadedPicUrl = picUrl;
                CommitResultActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<ImgItem> items = adapter.getData();
                        // Every entry with that local URI is updated, not just the first.
                        for (int i = 0; i < items.size(); i++) {
                            ImgItem item = items.get(i);
                            if (TextUtils.equals(item.localImg, uri.toString())) {
                                item.status = ImgItem.Status.UPLOADED;
                                item.uploadedImg = uploadedPicUrl;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onUpFile(final long total, final long uploaded) {
            }
        });
    }

    public static void start(Activity context, String orderID) {
        // orderID is the extra onCreate reads to load the products and to fill the submitted id
        // and image names.
        Intent starter = new Intent(context, CommitResultActivity.class);
        starter.putExtra("orderID", orderID);
        context.startActivity(starter);
    }
}
