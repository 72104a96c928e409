/*
 * Runs the screen for publishing a design work: a title, a body text, a style, a type, a cover
 * image and a grid of extra images. Images picked in the gallery are added to the grid adapter as
 * UPLOADING items keyed by their URI string, compressed on an IO thread, uploaded with
 * OkHttpUpUtil, and then marked UPLOADED with the server URL or removed on failure. Style and type
 * lists are fetched through the presenter, which calls back into onGetStyleList and onGetTypeList
 * to open a one-column picker. The publish button checks every field in turn and passes the joined
 * image URLs to the presenter. onDestroy releases the presenter, upload helpers, Rx subscriptions
 * and the cover holder.
 */
package com.zx.eselected.designer.publishopt;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.pickerviewlibrary.picker.TeaPickerView;
import com.example.pickerviewlibrary.picker.entity.PickerData;
import com.example.pickerviewlibrary.picker.listener.OnPickerClickListener;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.uri.UriUtils;
import com.ichaos.dm.networklib.utils.Logger;
import com.zx.eselected.R;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.picture.CacheDirManager;
import com.zx.eselected.client.common.picture.ImgHolder;
import com.zx.eselected.client.common.picture.OkHttpUpUtil;
import com.zx.eselected.client.common.picture.PicUtil;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.view.AllShowGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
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
 * @Description: 作品发布
 */
public class PublishWorkActivity extends BaseActivity implements IPublishWorkView, PublishImgGridAdapter.OnItemOptListener {

    /**
     * Request codes that route results in onActivityResult; 13 is also handed to the cover
     * ImgHolder, so results for that code are forwarded to the holder.
     */
    private static final int REQUEST_CODE_PICK_IMG = 11;
    private static final int REQUEST_CODE_PRICE_INPUT = 12;
    private static final int REQUEST_CODE_PICK_COVER_IMG = 13;

    private AllShowGridView mImgGridView = null;
    private EditText mDescInput = null;
    private PublishImgGridAdapter mImgGridAdapter = null;
    private PublishWorkPresenter mPresenter = null;
    /**
     * Every OkHttpUpUtil created for a grid upload is kept here so that onDestroy can call destroy
     * on each one.
     */
    private List<OkHttpUpUtil> mImgUploadUtils = null;
    private TeaPickerView mStylePicker = null;
    private TeaPickerView mTypePicker = null;

    /**
     * Label of the chosen style, set only when a picker click matches a label in the fetched list;
     * publishing is refused while it is empty.
     */
    private String mSelectedStyle = "";
    private int mSelectedStyleID = 0;
    /**
     * Label of the chosen type, filled the same way as mSelectedStyle and checked the same way
     * before publishing.
     */
    private String mSelectedType = "";
    private int mSelectedTypeID = 0;
    private RelativeLayout mCoverImgUploader = null;
    private ImgHolder mCoverImgHolder = null;
    /**
     * Holds the compress-and-upload pipelines so that onDestroy can unsubscribe them; it is set to
     * null there, after which no new pipeline can be added.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private StyleListBean mStyleListBean = null;
    private TypeListBean mTypeListBean = null;
    private LinearLayout mStyleLayout = null;
    private LinearLayout mTypeLayout = null;
    private TextView mStyleValueTV = null;
    private TextView mTypeValueTV = null;
    private TextView mPublishBtn = null;
    private EditText mTitleInput = null;
    private ImageView btn_return = null;

    /**
     * Launches this screen with a plain explicit intent and no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PublishWorkActivity.class));
    }

    /**
     * Matched in onRequestPermissionsResult to tell the storage and camera request apart from
     * others.
     */
    private final int REQUEST_CODE_PERMISSION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_work);

        mTitleInput = (EditText) findViewById(R.id.title_input);
        btn_return = (ImageView) findViewById(R.id.btn_return);
        btn_return.setOnClickListener(v -> finish());

        mPublishBtn = (TextView) findViewById(R.id.publish_btn);
        mPublishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order (body, title, style, type, cover, pending uploads)
                // and stop at the first failure, so only one tip is shown at a time.
                String desc = mDescInput.getText().toString();
                if (TextUtils.isEmpty(desc)) {
                    showErrTip("请输入作品正文");
                    return;
                }

                String title = mTitleInput.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    showErrTip("请输入作品标题");
                    return;
                }

                if (TextUtils.isEmpty(mSelectedStyle)) {
                    showErrTip("请选择设计风格");
                    return;
                }

                if (TextUtils.isEmpty(mSelectedType)) {
                    showErrTip("请选择产品类型");
                    return;
                }

                // The cover must have finished uploading and hold a non-empty server URL; a cover
                // still uploading or failed blocks publishing.
                if (mCoverImgHolder.getImgItem().status != ImgHolder.ImgItem.Status.UPLOADED
                        || StringUtils.isEmpty(mCoverImgHolder.getImgItem().uploadedImg)) {
                    showErrTip("请上传封面图");
                    return;
                }

                // Publishing waits while any grid image is still uploading, so that imgs below
                // lists every finished image.
                if (mImgGridAdapter.isImgUploading()) {
                    showErrTip("图片上传中，请稍后");
                    return;
                }

                // Only UPLOADED items are joined, which leaves out the trailing add-button
                // placeholder; for two uploaded URLs u1 and u2 the result is "u1,u2", and with
                // none it stays empty.
                List<PublishImgItem> imgItems = mImgGridAdapter.getData();
                String imgs = "";
                if (imgItems != null && mImgGridAdapter.getData().size() != 0) {
                    for (int i = 0; i < mImgGridAdapter.getData().size(); i++) {
                        if (mImgGridAdapter.getData().get(i).status == PublishImgItem.Status.UPLOADED) {
                            if (imgs.length() == 0) {
                                imgs += mImgGridAdapter.getData().get(i).uploadedImg;
                            } else {
                                imgs += "," + mImgGridAdapter.getData().get(i).uploadedImg;
                            }
                        }
                    }
                }

                mPresenter.publish(desc, imgs, mCoverImgHolder.getImgItem().uploadedImg, mSelectedStyle, mSelectedType, title);
            }
        });

        mCoverImgUploader = (RelativeLayout)findViewById(R.id.cover_img_uploader);
        mStyleValueTV = (TextView)findViewById(R.id.style_value);
        mTypeValueTV = (TextView)findViewById(R.id.type_value);

        mStyleLayout = (LinearLayout)findViewById(R.id.style_layout);
        mTypeLayout = (LinearLayout)findViewById(R.id.type_layout);
        // Each tap asks the presenter for a fresh list; the picker itself opens only once
        // onGetStyleList is called back.
        mStyleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getStyleList();
            }
        });

        mTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getTypeList();
            }
        });

        mImgGridView = (AllShowGridView) findViewById(R.id.pic_grid);
        mImgUploadUtils = new ArrayList<>();
        mDescInput = (EditText) findViewById(R.id.desc_input);
        mPresenter = new PublishWorkPresenter(this, this);
        mImgGridAdapter = new PublishImgGridAdapter(this);
        mImgGridView.setAdapter(mImgGridAdapter);
        mImgGridAdapter.setOnItemOptListener(this);

        // The cover holder uses its own request code, so its gallery result comes back through
        // onActivityResult and is forwarded to it.
        mCoverImgHolder = new ImgHolder(this, REQUEST_CODE_PICK_COVER_IMG);
        mCoverImgUploader.addView(mCoverImgHolder.getView());
        mCoverImgHolder.refreshView();
    }

    @Override
    public void onSelecteImg() {
        // The adapter reports a tap on the add cell here; the picker opens now or after
        // permissions are granted.
        getPermission();
    }

    @Override
    public void onDeleteImg(int position, PublishImgItem item) {
        // Removes the tapped image, then removes the first placeholder and appends a new one when
        // fewer than six items remain, so the add cell ends up last; for [A, B, add] deleting A
        // gives [B, add].
        List<PublishImgItem> imgItems = mImgGridAdapter.getData();
        if(position >= 0 && position < imgItems.size()) {
            imgItems.remove(position);
            Iterator<PublishImgItem> iterator = imgItems.iterator();
            while(iterator.hasNext()) {
                PublishImgItem imgItem = iterator.next();
                if(imgItem.status == PublishImgItem.Status.NOT_SELECTED) {
                    iterator.remove();
                    break;
                }
            }

            if(imgItems.size() < 6){
                imgItems.add(new PublishImgItem());
            }
            mImgGridAdapter.notifyDataSetChanged();
        } else {
            Log.e("ProductAddActivity", "Invalid position: " + position);
        }
    }

    private void getPermission(){
        // Runtime checks run from M on. Below it the picker opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //READ_EXTERNAL_STORAGE 代表读写SD卡
            int checkReadPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int checkWritePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int checkCameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum differs from 0 as
            // soon as any one of the three is missing.
            if (checkReadPermission + checkWritePermission + checkCameraPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION);
            } else {
                // 跳转相册
                PicUtil.selectImage(this, PublishWorkPresenter.MAX_IMG_COUNT - getCurImgCount(), 0, false, REQUEST_CODE_PICK_IMG);
            }
        } else {
            PicUtil.selectImage(this, PublishWorkPresenter.MAX_IMG_COUNT - getCurImgCount(), 0, false, REQUEST_CODE_PICK_IMG);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:
                // The picker opens only if no requested permission was denied. An empty result
                // array, as delivered when the request is interrupted, counts as not granted.
                if (hasAllPermissionGranted(grantResults)) {
                    Logger.i("tagss","onRequestPermissionsResult: " + "PickImgDialog");
                    PicUtil.selectImage(this, PublishWorkPresenter.MAX_IMG_COUNT - getCurImgCount(), 0, false, REQUEST_CODE_PICK_IMG);
                } else {  //拒绝授权
                    Logger.i("tagss","onRequestPermissionsResult: " + "拒绝权限");
                    showErrTip("您未授权相关权限，无法使用此功能");
                }
                break;
        }
    }

    @Override
    public void onPublishResult(CommonResultBean bean) {
        showErrTip("作品上传成功");
        finish();
    }

    @Override
    public void onGetStyleList(StyleListBean listBean) {
        mStyleListBean = listBean;
        mStylePicker = initStylePicker(listBean);
        mStylePicker.setOnPickerClickListener(new OnPickerClickListener() {
            @Override
            public void OnPickerClick(PickerData data) {
                // The chosen text is compared against every label; mSelectedStyle changes only on
                // an exact match, while the label view always shows the chosen text.
                String selected = data.getFirstText();
                for (int i=0; i<mStyleListBean.list.size();i++) {
                    StyleListBean.StyleItem item = mStyleListBean.list.get(i);
                    if (item != null && TextUtils.equals(item.label, selected)) {
                        mSelectedStyle = item.label;
                    }
                }

                mStyleValueTV.setText(selected);
                mStylePicker.dismiss();
            }
        });
        mStylePicker.show(mStyleValueTV);
    }

    @Override
    public void onGetTypeList(TypeListBean listBean) {
        mTypeListBean = listBean;
        mTypePicker = initTypePicker(listBean);
        mTypePicker.setOnPickerClickListener(new OnPickerClickListener() {
            @Override
            public void OnPickerClick(PickerData data) {
                // The chosen text is matched against the fetched type labels exactly as in the
                // style picker, and mSelectedType changes only on a match.
                String selected = data.getFirstText();
                for (int i=0; i<mTypeListBean.list.size(); i++) {
                    TypeListBean.TypeItem item = mTypeListBean.list.get(i);
                    if (item!=null && TextUtils.equals(item.label, selected)) {
                        mSelectedType = item.label;
                    }
                }

                mTypeValueTV.setText(selected);
                mTypePicker.dismiss();
            }
        });
        mTypePicker.show(mTypeValueTV);
    }

    private TeaPickerView initStylePicker(StyleListBean listBean) {
        // Labels keep the order of the fetched list, so picker rows follow the server order.
        List<String> first = new ArrayList<>();
        for (int i=0; i<listBean.list.size(); i++) {
            first.add(listBean.list.get(i).label);
        }

        PickerData pickerData = new PickerData();
        pickerData.setFirstDatas(first);
        pickerData.setInitSelectText("请选择");
        TeaPickerView areaCityTownPicker = new TeaPickerView(this, pickerData);
        areaCityTownPicker.setScreenH(3).setDiscolourHook(true)
                .setRadius(25)
                .setContentLine(true)
                .setRadius(25).build();
        return areaCityTownPicker;
    }

    private TeaPickerView initTypePicker(TypeListBean listBean) {
        // Builds the type picker in the same way as the style picker, one label per row.
        List<String> first = new ArrayList<>();
        for (int i=0; i<listBean.list.size(); i++) {
            first.add(listBean.list.get(i).label);
        }

        PickerData pickerData = new PickerData();
        pickerData.setFirstDatas(first);
        pickerData.setInitSelectText("请选择");
        TeaPickerView areaCityTownPicker = new TeaPickerView(this, pickerData);
        areaCityTownPicker.setScreenH(3).setDiscolourHook(true)
                .setRadius(25)
                .setContentLine(true)
                .setRadius(25).build();
        return areaCityTownPicker;
    }

    // 获取当前图片数量，不包括添加按钮
    public int getCurImgCount() {
        // Counts every item that is not the NOT_SELECTED placeholder, including uploading ones;
        // for [A uploading, B uploaded, add] it returns 2.
        int sum = 0;
        for (int i = 0; i < mImgGridAdapter.getData().size(); i++) {
            if(mImgGridAdapter.getData().get(i).status != PublishImgItem.Status.NOT_SELECTED) {
                sum++;
            }
        }
        return sum;
    }

    public void addImg(PublishImgItem imgItem){
        // Removes the first placeholder, appends the new item and appends a placeholder again
        // while the list holds fewer than 10 entries; for [A, add] adding B gives [A, B, add]. The
        // caller must call notifyDataSetChanged afterwards.
        for (int i = 0; i < mImgGridAdapter.getData().size(); i++) {
            if(mImgGridAdapter.getData().get(i).status == PublishImgItem.Status.NOT_SELECTED) {
                mImgGridAdapter.getData().remove(i);
                break;
            }
        }

        mImgGridAdapter.getData().add(imgItem);
        if(mImgGridAdapter.getData().size() < 10) {
            mImgGridAdapter.getData().add(new PublishImgItem());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_PICK_IMG) {
            if (resultCode == Activity.RESULT_OK) {
                // Photos come back from the gallery picker under this extra key as a list of Photo
                // objects carrying their URIs.
                ArrayList<Photo> mResultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");

                List<PublishImgItem> imgItems = mImgGridAdapter.getData();
                // If any picked URI equals the localImg of an item already in the grid, the whole
                // batch is rejected with a duplicate tip and nothing is added.
                for (int i=0; i<imgItems.size(); i++) {
                    PublishImgItem item = imgItems.get(i);

                    for (int j=0; j<mResultPhotos.size(); j++) {
                        if (TextUtils.equals(mResultPhotos.get(j).uri.toString(), item.localImg)) {
                            showErrTip("图片重复");
                            return;
                        }
                    }
                }

                for (int i = 0; i < mResultPhotos.size(); i++) {
                    // Each item is added as UPLOADING with its URI string as localImg; that string
                    // is the key later used to find the item when its upload succeeds or fails.
                    PublishImgItem item = new PublishImgItem();
                    item.localImg = mResultPhotos.get(i).uri.toString();
                    item.status = PublishImgItem.Status.UPLOADING;
                    compressAndUploadImg(mResultPhotos.get(i).uri);
                    addImg(item);
                }

                mImgGridAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_CODE_PRICE_INPUT) {
        } else if (requestCode == REQUEST_CODE_PICK_COVER_IMG) {
            mCoverImgHolder.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Compression runs on an IO thread and the result is delivered on the main thread, where the
     * upload is started or the item is removed.
     */
    private void compressAndUploadImg(Uri uri) {
        // 压缩图片后上传
        mSubs.add(Observable.just(uri)
                .concatMap(new Func1<Uri, Observable<String>>() {
                    @Override
                    public Observable<String> call(Uri uri) {
                        Logger.e("tagss", "path:" + uri.toString());
                        Bitmap bitmap = PicUtil.makeNormalBitmap(UriUtils.getPathByUri(PublishWorkActivity.this, uri),
                                512, 256 * 1024);

                        // The compressed copy goes into the publish cache dir, named by the
                        // current milliseconds and a random UUID.
                        File compressFile = new File(CacheDirManager.getPublishImgCacheDir(PublishWorkActivity.this).getAbsolutePath(),
                                "publish_" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".png");

                        String compressImgPath = compressFile.getAbsolutePath();
                        // A failed save emits null instead of a path, which onNext treats like an
                        // empty path and routes to the failure branch.
                        boolean b = PicUtil.saveBitmap(compressImgPath, bitmap, 100);
                        Logger.e("tagss", "compressImgPath:" + compressImgPath);
                        if (b) {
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

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showErrTip(getString(R.string.fail));
                        onItemUploadFail(uri);
                    }

                    @Override
                    public void onNext(String imgPath) {
                        // An empty or null path removes the item through onItemUploadFail;
                        // otherwise the compressed file is uploaded under the original URI key.
                        if (TextUtils.isEmpty(imgPath)) {
                            showErrTip(getString(R.string.fail));
                            onItemUploadFail(uri);
                        } else {
                            uploadImg(imgPath, uri);
                        }
                    }
                }));
    }

    /**
     * Removes the first item whose localImg matches the URI, then the first placeholder, and
     * appends a fresh placeholder when fewer than six items remain; for [A, B, add] a failure of A
     * leaves [B, add].
     */
    private void onItemUploadFail(Uri uri) {
        List<PublishImgItem> imgItems = mImgGridAdapter.getData();
        for (int i = 0; i < imgItems.size(); i++) {
            if (TextUtils.equals(imgItems.get(i).localImg, uri.toString())) {
                imgItems.remove(i);
                break;
            }
        }
        for (int i = 0; i < imgItems.size(); i++) {
            if (imgItems.get(i).status == PublishImgItem.Status.NOT_SELECTED) {
                imgItems.remove(i);
                break;
            }
        }

        if (imgItems.size() < 6) {
            imgItems.add(new PublishImgItem());
        }
        mImgGridAdapter.notifyDataSetChanged();
    }

    /**
     * Each call makes its own OkHttpUpUtil and registers it for cleanup; the file goes to
     * FILE_UPLOAD with no extra form fields.
     */
    private void uploadImg(String path, Uri uri) {
        OkHttpUpUtil up = new OkHttpUpUtil();
        mImgUploadUtils.add(up);
        File file = new File(path);
        Map<String, String> map = new HashMap<>();
        up.postUpRequest(Constants.FILE_UPLOAD, file, map, new OkHttpUpUtil.HttpUpListener() {
            @Override
            public void onFailure( Call call,  Exception e) {
                Log.e("tagss", "上传失败：" + e.getMessage());
                // onDestroy cancels the call; the screen is gone then, so nothing is shown.
                if (call.isCanceled()) {
                    return;
                }
                // Grid data is changed only on the UI thread, so the failure handling is posted
                // there.
                runOnUiThread(() -> {
                    showErrTip(getString(R.string.fail));
                    onItemUploadFail(uri);
                });
            }

            @Override
            public void onResponse( Call call, Response response) {
                String respString = "";
                String picUrl = "";
                String name = "";
                try {
                    // A non-success status closes the body and throws; the catch below swallows
                    // it, respString stays empty, the JSON parse fails, and the empty URL check
                    // takes the failure branch.
                    if (!response.isSuccessful()) {
                        if (response.body() != null) {
                            response.body().close();
                        }
                        throw new IOException("Unexpected code " + response);
                    }

                    ResponseBody responseBody = response.body();
                    if(responseBody != null) {
                        respString = responseBody.string();
                    }
                } catch (Exception e) {
                }

                Log.e("tagss", "上传成功：" + respString);

                // Expects a body shaped like {"data":{"fileUrl":...,"fileName":...}}; a missing
                // data object or malformed JSON leaves picUrl empty.
                try {
                    JSONObject jsonObject = new JSONObject(respString);
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    if(dataObj != null) {
                        picUrl = dataObj.optString("fileUrl");
                        name = dataObj.optString("fileName");
                    }
                } catch (Exception e) {
                }
                if (TextUtils.isEmpty(picUrl)) {
                    runOnUiThread(() -> {
                        showErrTip(getString(R.string.fail));
                        onItemUploadFail(uri);
                    });
                    return;
                }
                String uploadedPicUrl= picUrl;

                // Every grid item whose localImg equals the URI string is marked UPLOADED with the
                // returned URL, then the grid is redrawn.
                runOnUiThread(new Runnable() {
                    public void run() {
                        List<PublishImgItem> imgItems = mImgGridAdapter.getData();
                        for (int i=0;i<imgItems.size();i++) {
                            PublishImgItem item = imgItems.get(i);
                            if (TextUtils.equals(item.localImg, uri.toString())) {
                                item.status = PublishImgItem.Status.UPLOADED;
                                item.uploadedImg = uploadedPicUrl;
                            }
                        }

                        mImgGridAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onUpFile( long max,  long size) {
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Releases the presenter, destroys every upload helper, unsubscribes all compress
        // pipelines and releases the cover holder, so no callbacks reach the finished screen.
        super.onDestroy();
        mPresenter.onDestroy();

        for(int i = 0; i < mImgUploadUtils.size(); i++) {
            OkHttpUpUtil util = mImgUploadUtils.get(i);
            if(util != null) {
                util.destroy();
            }
        }

        if(mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
        mCoverImgHolder.onDestroy();
    }

    private boolean hasAllPermissionGranted(int[] grantResults) {
        // An empty result array counts as not granted; otherwise any single DENIED entry makes the
        // whole request fail.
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
}
