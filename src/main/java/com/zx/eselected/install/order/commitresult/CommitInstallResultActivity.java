/*
 * Collects and submits the result of an install order. On creation it reads the order ID from the
 * intent and asks the presenter for the order detail. onGetOrderDetail then builds one
 * ProductItemCtrl per product; these controls receive every activity result whose request code is
 * not 20, and every permission result. The overall image grid is filled through the picker: each
 * picked image is compressed off the main thread and then uploaded, and its ImgItem either becomes
 * UPLOADED or is removed. Submit gathers the control results, the uploaded URLs and the remark
 * into a CommitInstallResultBean and posts it through the presenter.
 */
package com.zx.eselected.install.order.commitresult;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.zx.eselected.install.order.detail.InstallOrderDetailBean;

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
 * Serves as the view the presenter reports to and as the listener for the grid's select and delete
 * actions.
 */
public class CommitInstallResultActivity extends BaseActivity implements ICommitInstallResultView, ImgGridAdapter.OnItemOptListener {

    private LinearLayout mProductContainer = null;
    private CommitInstallResultPresenter mPresenter = null;
    /**
     * Holds one control per non-null product entry, in list order. Submit reads them in that
     * order, and results are forwarded to each.
     */
    private List<ProductItemCtrl> mProductCtrls = new ArrayList<>();
    /**
     * Starts empty and is set from the "orderID" extra in onCreate. It becomes the submitted id
     * and the prefix of each overall image file name.
     */
    private String mOrderID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_install_result);
        initTitleBack();
        mRemarkInput=findViewById(R.id.input_introduce);
        mCommitBtn = findViewById(R.id.btn_submit);
        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The submit handler builds the whole request body here, so the controls and the
                // grid are read only at the moment of the tap.
                CommitInstallResultBean bean = new CommitInstallResultBean();
                bean.id = mOrderID;

                //安装单信息
                if (mProductCtrls != null && mProductCtrls.size() != 0) {
                    List<ProductItemCtrl.ResultItem> resultItems = new ArrayList<>();
                    for (int i = 0; i < mProductCtrls.size(); ++i) {
                        ProductItemCtrl ctrl = mProductCtrls.get(i);
                        // A false result returns from onClick, so nothing is posted and the later
                        // controls are not checked.
                        if (!ctrl.checkData()) {
                            return;
                        }
                        resultItems.add(ctrl.getResult());
                    }
                    bean.resultList = resultItems;
                }


                //总体安装图
                CommitInstallResultBean.WholeInfo wholeInfo = new CommitInstallResultBean.WholeInfo();
                wholeInfo.remark = mRemarkInput.getText().toString();
                // This guard runs after the product checks, so a submit blocked here has already
                // passed every control's checkData.
                if (mImgGridAdapter.isImgUploading()) {
                    ToastUtils.ShowToast(CommitInstallResultActivity.this, "图片上传中，请稍后");
                    return;
                }
                // Only UPLOADED images are sent; a submit waits above until none is still
                // uploading. The NOT_SELECTED placeholder is left out.
                if (mImgGridAdapter.getData() != null && mImgGridAdapter.getData().size() != 0) {
                    List<CommitInstallResultBean.WholeInfo.InstallImage> installImageBeans = new ArrayList<>();
                    CommitInstallResultBean.WholeInfo.InstallImage installImageBean = null;
                    for (int i = 0; i < mImgGridAdapter.getData().size(); ++i) {
                        if (mImgGridAdapter.getData().get(i).status == ImgItem.Status.UPLOADED) {
                            installImageBean = new CommitInstallResultBean.WholeInfo.InstallImage();
                            installImageBean.fileUrl = mImgGridAdapter.getData().get(i).uploadedImg;
                            // The suffix is the 1-based grid position. For example, with order ID
                            // 88 the image at index 2 is named 88, the fixed label, then 3.
                            installImageBean.fileName = mOrderID + "_总体安装图_" + (i + 1);
                            installImageBeans.add(installImageBean);
                        }
                    }
                    wholeInfo.installImage = installImageBeans;
                }

                bean.whole = wholeInfo;

                // toObj declares Exception; if it throws, the message is shown as a tip and
                // nothing is posted.
                try {
                    mPresenter.commitResult(bean.toObj());
                } catch (Exception e) {
                    showErrTip(e.getMessage());
                }
            }
        });

        // Created before any upload can start, because uploadImg appends to it and onDestroy walks
        // it.
        mImgUploadUtils = new ArrayList<>();
        mImgGridView = (AllShowGridView) findViewById(R.id.measure_total_result_grid);
        // The adapter carries request code 20, which keeps its picks and permission results apart
        // from the product controls' codes.
        mImgGridAdapter = new ImgGridAdapter(this, REQUEST_CODE_PICK_TOTAL_RESULT_IMG);
        mImgGridView.setAdapter(mImgGridAdapter);
        mImgGridAdapter.setOnItemOptListener(this);



        // Must be read before getInstallOrderDetail, which appends the ID to the request URL.
        mOrderID = getIntent().getStringExtra("orderID");
        mProductContainer = (LinearLayout) findViewById(R.id.product_container);
        mPresenter = new CommitInstallResultPresenter(this, this);
        mPresenter.getInstallOrderDetail(mOrderID);
    }

    //总体安装图上传每个图片的工具类
    private List<OkHttpUpUtil> mImgUploadUtils = null;

    /**
     * Request code of the overall image grid. Product controls get codes from 10 upward that skip
     * this value.
     */
    public static final int REQUEST_CODE_PICK_TOTAL_RESULT_IMG = 20;

    /**
     * Holds the compress pipelines so onDestroy can unsubscribe them. onDestroy also sets it to
     * null.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    private AllShowGridView mImgGridView = null;
    private ImgGridAdapter mImgGridAdapter = null;

    private TextView mCommitBtn = null;

    private EditText mRemarkInput=null;
    @Override
    public void onSelecteImg(int reqCode) {
        // reqCode comes from the adapter and is passed on both as the permission request code and
        // as the picker's request code.
        getPermission(reqCode);
    }

    @Override
    public void onDeleteImg(ImgItem imgItem) {
        // Removes the first item whose local URI matches, then removes the placeholder and appends
        // a fresh one while the list has fewer than 36 entries, so the placeholder always ends the
        // list. Example: deleting one of 36 images leaves 35, there is no placeholder to remove,
        // and one is appended.
        List<ImgItem> imgItems = mImgGridAdapter.getData();
        for (int i = 0; i < imgItems.size(); ++i) {
            if (TextUtils.equals(imgItems.get(i).localImg, imgItem.localImg)) {
                imgItems.remove(i);
                break;
            }
        }

        for (int i = 0; i < imgItems.size(); ++i) {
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

    private void getPermission(int reqCode) {
        // Permissions are requested first from API level M on; below M the picker opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is nonzero whenever
            // either permission is missing.
            if ((checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) + checkSelfPermission(Manifest.permission.CAMERA)) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                requestPermissions(permissions, reqCode);
            } else {
                // The picker's limit is 36 minus the images already in the grid; for example, 30
                // present leaves room for 6.
                PicUtil.selectImage(this, 36 - getCurImgCount(), 0, false, reqCode);
            }
        } else {
            PicUtil.selectImage(this, 36 - getCurImgCount(), 0, false, reqCode);
        }
    }

    /**
     * Counts every item except the placeholder, including images still uploading, so in-flight
     * images count against the 36 limit.
     */
    public int getCurImgCount() {
        int count = 0;
        for (int i = 0; i < mImgGridAdapter.getData().size(); ++i) {
            if (mImgGridAdapter.getData().get(i).status != ImgItem.Status.NOT_SELECTED) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Does not notify the adapter; the caller notifies once after a whole batch. The list never
     * passes 36 entries: with 35 images plus the placeholder, adding one gives 36 images and no
     * placeholder.
     */
    public void addImg(ImgItem imgItem, ImgGridAdapter adapter) {
        //移除未选中的
        for (int i = 0; i < adapter.getData().size(); ++i) {
            if (adapter.getData().get(i).status == ImgItem.Status.NOT_SELECTED) {
                adapter.getData().remove(i);
                break;
            }
        }

        //添加自己
        adapter.getData().add(imgItem);

        //判断是否还需要添加处于未选中状态的对象
        if (adapter.getData().size() < 36) {
            adapter.getData().add(new ImgItem());
        }
    }

    /**
     * An empty grantResults array, from an interrupted request, returns false.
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

    @Override
    public void onGetOrderDetail(InstallOrderDetailBean bean) {
        // Nothing is built when the list is null or empty. Each non-null entry gets a control
        // numbered i + 10 by list position, skipping 20, so null entries still use up a number.
        List<InstallOrderDetailBean.DataBean.ResultListBean> resultListBeans = bean.getData().getResultList();
        if (resultListBeans != null && resultListBeans.size() != 0) {
            // Clears any product views already in the container before the new controls are added.
            mProductContainer.removeAllViews();

            InstallOrderDetailBean.DataBean.ResultListBean itemData = null;
            ProductItemCtrl ctrl = null;
            for (int i = 0; i < resultListBeans.size(); ++i) {
                itemData = resultListBeans.get(i);
                if (itemData != null) {
                    ctrl = new ProductItemCtrl(this, itemData,
                            (i + 10 < REQUEST_CODE_PICK_TOTAL_RESULT_IMG ? i + 10 : i + 11));
                    mProductCtrls.add(ctrl);
                    mProductContainer.addView(ctrl.getView());
                }
            }
        }
    }

    @Override
    public void onCommitResult(CommonResultBean bean) {
        // Reached only after the presenter has seen code 200; the screen closes after the tip.
        showErrTip("提交成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_TOTAL_RESULT_IMG) {
            if (resultCode == RESULT_OK) {
                // The picker returns the chosen photos as a Photo list under this extra key.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");

                //过滤重复图片
                List<ImgItem> imgItems = mImgGridAdapter.getData();
                // If any picked photo is already in the grid, the whole batch is dropped, not only
                // the duplicate.
                for (int i = 0; i < imgItems.size(); ++i) {
                    ImgItem item = imgItems.get(i);
                    for (int k = 0; k < resultPhotos.size(); ++k) {
                        if (TextUtils.equals(resultPhotos.get(k).uri.toString(), item.localImg)) {
                            ToastUtils.ShowToast(this, "图片重复");
                            return;
                        }
                    }
                }


                for (int i = 0; i < resultPhotos.size(); ++i) {
                    ImgItem item = new ImgItem();
                    item.localImg = resultPhotos.get(i).uri.toString();
                    item.status = ImgItem.Status.UPLOADING;
                    //异步压缩并上传
                    compressAndUploadImg(resultPhotos.get(i).uri, mImgGridAdapter);
                    addImg(item, mImgGridAdapter);
                }
                mImgGridAdapter.notifyDataSetChanged();
            }
        } else {
            //交给每个商品去处理
            for (int i = 0; i < mProductCtrls.size(); ++i) {
                mProductCtrls.get(i).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { // 权限返回结果
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PICK_TOTAL_RESULT_IMG) {
            if (hasAllPermissionGranted(grantResults)) {
                Logger.i("TAG", "onRequestPermissionsResult: PickImgDialog");
                PicUtil.selectImage(this, 36 - getCurImgCount(), 0, true, requestCode);
            } else {
                Logger.i("TAG", "onRequestPermissionsResult: 拒绝权限");
                showErrTip("您未授权相关权限，无法使用此功能");
            }
        }
        //交给每个商品去处理
        for (int i = 0; i < mProductCtrls.size(); ++i) {
            mProductCtrls.get(i).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < mProductCtrls.size(); ++i) {
            mProductCtrls.get(i).onDestroy();
        }
        mPresenter.onDestroy();
        // Each upload begun by uploadImg is told to stop, so its callbacks no longer update this
        // screen's grid.
        for (int i = 0; i < mImgUploadUtils.size(); ++i) {
            OkHttpUpUtil okHttpUpUtil = mImgUploadUtils.get(i);
            if (okHttpUpUtil != null) {
                okHttpUpUtil.destroy();
            }
        }

        // Unsubscribing stops compress pipelines still in progress, so their results never reach
        // the destroyed screen.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }

    /**
     * 压缩并上传到服务器
     *
     * @param uri 可能是拍照摄像头返回的绝对路径，也可能是在相册里面选择图片的路径
     */
    private void compressAndUploadImg(final Uri uri, ImgGridAdapter adapter) {
        // Decoding and saving run on the io scheduler, and delivery happens on the main thread. A
        // successful save emits the new file's path; a failed save emits null, which onNext
        // handles like an error.
        mSubs.add(
                Observable.just(uri)
                        .concatMap(new Func1<Uri, Observable<String>>() {
                            @Override
                            public Observable<String> call(Uri uri) {
                                String imgPath = null;
                                Logger.e("tagss", "path:" + uri.toString());
                                Bitmap curPicImg = PicUtil.makeNormalBitmap(UriUtils.getPathByUri(CommitInstallResultActivity.this, uri), 1024, 1048576);
                                // The name joins the current time with a random UUID, so two picks
                                // within the same millisecond still get distinct files.
                                boolean saved = PicUtil.saveBitmap(imgPath = new File(CacheDirManager.getPublishImgCacheDir(CommitInstallResultActivity.this).getAbsolutePath(), "publish_" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".png").getAbsolutePath(), curPicImg, 100);
                                Logger.e("tagss", "compressImgPath:" + imgPath);
                                if (saved) {
                                    return Observable.just(imgPath);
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
                                showErrTip(getString(R.string.fail));
                                // The grid item is found by the picked URI, not by the compressed
                                // file path.
                                onItemUploadFail(uri, adapter);
                            }

                            @Override
                            public void onNext(String s) {
                                if (TextUtils.isEmpty(s)) {
                                    showErrTip(getString(R.string.fail));
                                    onItemUploadFail(uri, adapter);
                                } else {
                                    uploadImg(s, uri, adapter);
                                }
                            }
                        })
        );
    }

    /**
     * Uses the same list repair as onDeleteImg, keyed by the picked URI: the failed item leaves
     * the grid and the placeholder is appended again while there is room.
     */
    private void onItemUploadFail(Uri uri, ImgGridAdapter adapter) {
        List<ImgItem> imgItems = adapter.getData();
        for (int i = 0; i < imgItems.size(); ++i) {
            if (TextUtils.equals(imgItems.get(i).localImg, uri.toString())) {
                imgItems.remove(i);
                break;
            }
        }

        for (int i = 0; i < imgItems.size(); ++i) {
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


    /**
     * 向服务器上传图片
     *
     * @param fileUri 要上传的图片的本地路径
     * @param uri     用于回来与之对比
     * @param adapter 用于记录已经上传了多少张了
     */
    private void uploadImg(String fileUri, Uri uri, ImgGridAdapter adapter) {
        // Each upload gets its own util, kept in mImgUploadUtils so onDestroy can stop it.
        OkHttpUpUtil okHttpUpUtil = new OkHttpUpUtil();
        mImgUploadUtils.add(okHttpUpUtil);
        File file = new File(fileUri);
        // Posts with an empty parameter map, so only the file is sent.
        okHttpUpUtil.postUpRequest(Constants.FILE_UPLOAD, file, new HashMap<>(), new OkHttpUpUtil.HttpUpListener() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.e("tagss", "上传失败：" + e.getMessage());
                // onDestroy cancels the call; the screen is gone then, so nothing is shown.
                if (call.isCanceled()) {
                    return;
                }
                // Grid changes are posted with runOnUiThread because the adapter list is otherwise
                // touched only on the main thread.
                runOnUiThread(() -> {
                    showErrTip(getString(R.string.fail));
                    onItemUploadFail(uri, adapter);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String result = "";
                try {
                    // A non-success response throws inside this try and is swallowed, so result
                    // stays empty. new JSONObject then throws as well, the URL stays empty, and
                    // the item takes the failure path below.
                    if (!response.isSuccessful()) {
                        if (response.body() != null) {
                            response.body().close();
                        }
                        throw new IOException("Unexpected code " + response);
                    }
                    ResponseBody body = response.body();
                    if (body != null) {
                        result = body.string();
                    }
                } catch (Exception e) {
                }
                Log.e("tagss", "上传成功：" + result);
                //解析返回来的json
                String uploadedPicUrl = "";
                String uploadFileName = "";
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    // getJSONObject throws when "data" is missing, which also ends in the failure
                    // path.
                    JSONObject dataJson = jsonObj.getJSONObject("data");
                    if (dataJson != null) {
                        uploadedPicUrl = dataJson.optString("fileUrl");
                        uploadFileName = dataJson.optString("fileName");
                    }
                } catch (Exception e) {

                }

                if (TextUtils.isEmpty(uploadedPicUrl)) {
                    runOnUiThread(() -> {
                        showErrTip(getString(R.string.fail));
                        onItemUploadFail(uri, adapter);
                    });
                    return;
                }
                final String finalUploadedPicUrl = uploadedPicUrl;
                CommitInstallResultActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Every item whose local URI matches is marked, so the update lands even
                        // if positions shifted while the upload ran.
                        List<ImgItem> mItems = adapter.getData();

                        ImgItem item = null;
                        for (int i = 0; i < mItems.size(); ++i) {
                            item = mItems.get(i);
                            if (TextUtils.equals(item.localImg, uri.toString())) {
                                item.status = ImgItem.Status.UPLOADED;
                                item.uploadedImg = finalUploadedPicUrl;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onUpFile(long total, long uped) {

            }
        });
    }

    /**
     * Launcher that stores the order ID in the "orderID" extra, which onCreate reads.
     */
    public static void start(Activity context, String orderID) {
        Intent intent = new Intent(context, CommitInstallResultActivity.class);
        intent.putExtra("orderID", orderID);
        context.startActivity(intent);
    }
}
