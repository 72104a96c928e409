/*
 * Edits the current factory's profile: it loads the existing details through the presenter, fills
 * the inputs and image slots with them, and sends the edited values back through the presenter on
 * confirm. The cover image is handled by an ImgHolder. Banner images live in the ImgGridAdapter
 * list and go from picker result to background compression, then to an HTTP upload, and finally to
 * an UPLOADED item with a server URL. The list normally ends with an empty add slot while it holds
 * fewer than MAX_BANNER_IMG_SIZE entries, and the add, delete and failure paths rebuild that slot.
 * Confirm is refused while any upload is still running.
 */
package com.zx.eselected.factory.factorydata.infoedit;

import android.Manifest;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.annotation.DateMode;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.uri.UriUtils;
import com.ichaos.dm.networklib.utils.Logger;
import com.zx.eselected.R;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.imggrid.ImgGridAdapter;
import com.zx.eselected.client.common.imggrid.ImgGridItem;
import com.zx.eselected.client.common.picture.CacheDirManager;
import com.zx.eselected.client.common.picture.ImgHolder;
import com.zx.eselected.client.common.picture.OkHttpUpUtil;
import com.zx.eselected.client.common.picture.PicUtil;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.view.AllShowGridView;
import com.zx.eselected.factory.factorydata.entity.ReturnMyFactoryDetailsBen;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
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
 * Acts as the presenter's view, which receives onGetFactoryDetail and onEditResult, and as the
 * grid adapter's listener for image selection and deletion.
 */
public class FactoryInfoEditActivity extends BaseActivity implements IFactoryInfoEditView, ImgGridAdapter.OnItemOptListener{

    /**
     * Owns picking, uploading and status of the single cover image, and gets the cover's activity
     * and permission results forwarded to it.
     */
    private ImgHolder mCoverImgHolder = null;
    private RelativeLayout mCoverImgUploaderContainer = null;
    private FactoryInfoEditPresenter mPresenter = null;
    private AllShowGridView mImgGridView = null;
    private ImgGridAdapter mImgGridAdapter = null;
    /**
     * Caps the banner list, add slot included: selection asks for this minus the current image
     * count, and the add slot is appended only while the list is shorter than this.
     */
    private static final int MAX_BANNER_IMG_SIZE = 12;
    /**
     * Used both as an activity request code and as a permission request code, so onActivityResult
     * and onRequestPermissionsResult can route the cover flow to mCoverImgHolder.
     */
    public static final int REQUEST_CODE_PICK_COVER_IMG = 11;
    /**
     * Request code for the banner flow; picker results with this code are added to the grid, and
     * permission results with it reopen the picker.
     */
    public static final int REQUEST_CODE_PICK_PRODUCT_BANNER_IMG = 12;
    /**
     * Keeps every uploader created by uploadImg, so onDestroy can destroy each one.
     */
    private List<OkHttpUpUtil> mImgUploadUtils = null;
    /**
     * Holds the compression subscriptions so they can be unsubscribed together in onDestroy.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    private EditText mNameInput = null;
    private TextView mZCSJInput = null;
    private EditText mZCZBInput = null;
    private EditText mFRInput = null;
    private EditText mGMInput = null;
    private EditText mZCDZInput = null;
    private EditText mJYFWInput = null;
    private TextView mConfirmBtn = null;
    /**
     * Register time as "year-month-day" text; filled from the server or the date picker and sent
     * as-is on confirm, and empty until one of those sets it.
     */
    private String mSelectedRegisterTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory_info_edit);
        initTitleBack();
        mConfirmBtn = findViewById(R.id.confirm_btn);

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An image still in flight has no server URL yet, so saving now would drop it; the
                // user is asked to retry.
                if(mCoverImgHolder.getImgItem().status == ImgHolder.ImgItem.Status.UPLOADING ||
                        mImgGridAdapter.isImgUploading()) {
                    showErrTip("图片上传中，请稍后再试");
                    return;
                }

                if(mCoverImgHolder.getImgItem().status != ImgHolder.ImgItem.Status.UPLOADED ||
                        StringUtils.isEmpty(mCoverImgHolder.getImgItem().uploadedImg)) {
                    showErrTip("请上传封面图");
                    return;
                }

                // Checks run in screen order and stop at the first failure, so only one tip is
                // shown per tap.
                String cover = mCoverImgHolder.getImgItem().uploadedImg;
                String picUrls = "";

                // Only UPLOADED items contribute, which skips the add slot and any item still
                // uploading, and their URLs are joined with commas. For example, two uploaded
                // items give "a,b".
                for(int i = 0; i < mImgGridAdapter.getData().size(); i++) {
                    if(mImgGridAdapter.getData().get(i).status == ImgGridItem.Status.UPLOADED) {
                        if(StringUtils.isEmpty(picUrls)) {
                            picUrls += mImgGridAdapter.getData().get(i).uploadedImg;
                        } else {
                            picUrls += ("," + mImgGridAdapter.getData().get(i).uploadedImg);
                        }
                    }
                }

                if(TextUtils.isEmpty(picUrls)) {
                    showErrTip("请上传轮播图");
                    return;
                }

                String companyName = mNameInput.getText().toString();

                if(TextUtils.isEmpty(companyName)) {
                    showErrTip("请上传公司名称");
                    return;
                }

                String capitalStr = mZCZBInput.getText().toString();
                // An empty or non-numeric field makes parseDouble throw, which shows the "input
                // error" tip rather than the "please enter" one; a parsed zero is then rejected
                // separately.
                double registeredCapital = 0;
                try{
                    registeredCapital = Double.parseDouble(capitalStr);
                } catch (Exception e) {
                    showErrTip("注册资本输入有误");
                    return;
                }

                if(registeredCapital == 0) {
                    showErrTip("请输入注册资本");
                    return;
                }

                String frName = mFRInput.getText().toString();
                if(TextUtils.isEmpty(frName)) {
                    showErrTip("请输入公司法人");
                    return;
                }

                String companySizeStr = mGMInput.getText().toString();
                // Same pattern as the capital: parse failures and a value of zero are both
                // rejected, but this field must be a whole number.
                int companySize = 0;
                try{
                    companySize = Integer.parseInt(companySizeStr);
                } catch (Exception e) {
                    showErrTip("公司规模输入有误");
                    return;
                }

                if(companySize == 0) {
                    showErrTip("请输入公司规模");
                    return;
                }

                String zcdz = mZCDZInput.getText().toString();

                if(TextUtils.isEmpty(zcdz)) {
                    showErrTip("请输入注册地址");
                    return;
                }

                String businessScope = mJYFWInput.getText().toString();

                if(TextUtils.isEmpty(zcdz)) {
                    showErrTip("请输入注册地址");
                    return;
                }

                // The presenter does the request, and on success it calls back onEditResult, which
                // closes the screen.
                mPresenter.editInfo(cover, picUrls, companyName, mSelectedRegisterTime, registeredCapital, frName,
                        companySize, zcdz, businessScope);
            }
        });

        mNameInput = findViewById(R.id.name_input);
        mZCSJInput = findViewById(R.id.register_time_input);
        mZCZBInput = findViewById(R.id.zczb_input);
        mFRInput = findViewById(R.id.fr_input);
        mGMInput = findViewById(R.id.gm_input);
        mZCDZInput = findViewById(R.id.zxdz_input);
        mJYFWInput = findViewById(R.id.business_area_input);

        // The register time field is a TextView, so it opens a wheel date picker on tap instead of
        // taking typed input.
        mZCSJInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePicker();
            }
        });

        // The adapter is created with the cap so it can size its own list, and this activity
        // listens for its select and delete events.
        mImgUploadUtils = new ArrayList<>();
        mImgGridView = findViewById(R.id.detail_pic_grid);
        mImgGridAdapter = new ImgGridAdapter(this, MAX_BANNER_IMG_SIZE);
        mImgGridView.setAdapter(mImgGridAdapter);
        mImgGridAdapter.setOnItemOptListener(this);
        mCoverImgUploaderContainer = findViewById(R.id.cover_img_uploader);

        // The cover holder gets the cover request code, which matches the routing in
        // onActivityResult and onRequestPermissionsResult.
        mCoverImgHolder = new ImgHolder(this, REQUEST_CODE_PICK_COVER_IMG);
        mCoverImgUploaderContainer.addView(mCoverImgHolder.getView());
        mCoverImgHolder.refreshView();

        mPresenter = new FactoryInfoEditPresenter(this);
        // Loads the current details so the form opens pre-filled; the answer arrives in
        // onGetFactoryDetail.
        mPresenter.getMyFactoryDetails();
    }

    /**
     * Shows a year-month-day picker limited to dates from 1900-1-1 through today, opening at the
     * stored register time when there is one and at today otherwise.
     */
    public void showTimePicker() {
        DatePicker picker = new DatePicker(this);
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setDateMode(DateMode.YEAR_MONTH_DAY);
        wheelLayout.setDateFormatter(new UnitDateFormatter());
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added to get the 1-12 month the picker uses.
        int curMonth = calendar.get(Calendar.MONTH) + 1;
        int curDay = calendar.get(Calendar.DAY_OF_MONTH);

        if(!TextUtils.isEmpty(mSelectedRegisterTime)) {
            // Only a value with exactly three dash-separated parts is used as the start date;
            // anything else leaves today as the start.
            if(mSelectedRegisterTime.split("-").length == 3) {
                curYear = Integer.parseInt(mSelectedRegisterTime.split("-")[0]);
                curMonth = Integer.parseInt(mSelectedRegisterTime.split("-")[1]);
                curDay = Integer.parseInt(mSelectedRegisterTime.split("-")[2]);
            }
        }

        // The upper bound is read again from the calendar because curYear, curMonth and curDay may
        // now hold the stored date instead of today.
        wheelLayout.setRange(DateEntity.target(1900, 1, 1), DateEntity.target(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)), DateEntity.target(curYear, curMonth, curDay));
        picker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                // The parts are joined without zero padding, so a single-digit month or day is
                // written as one digit; this is the same format that showTimePicker later splits
                // on dashes.
                String registeredTime = year + "-" + month + "-" + day;

                mZCSJInput.setText(registeredTime);
                mSelectedRegisterTime = registeredTime;
            }
        });
        picker.show();
    }

    @Override
    public void onEditResult(CommonResultBean resultBean) {
        // A success tip is shown, and then the screen closes.
        showErrTip("修改成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The cover holder gets the result whatever the resultCode, while banner results are
        // handled here only on RESULT_OK.
        if(requestCode == REQUEST_CODE_PICK_COVER_IMG) { // 来自于封面图上传的请求
            mCoverImgHolder.onActivityResult(requestCode, resultCode, data);
        } else if(requestCode == REQUEST_CODE_PICK_PRODUCT_BANNER_IMG && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            List<ImgGridItem> mSelectedItems = mImgGridAdapter.getData();

            // If any picked photo's URI equals an existing item's local URI, the whole batch is
            // rejected and nothing is added. Items loaded from the server have an empty local URI,
            // so they never match.
            for(int i = 0; i < mSelectedItems.size(); i++) {
                ImgGridItem imgGridItem = mSelectedItems.get(i);
                for(int j = 0; j < resultPhotos.size(); j++) {
                    if(TextUtils.equals(resultPhotos.get(j).uri.toString(), imgGridItem.localImg)) {
                        showErrTip("图片重复");
                        return;
                    }
                }
            }

            // Each photo enters the grid as UPLOADING before its work starts. The compression
            // result is delivered on the main thread, so its callbacks cannot run until this
            // method returns, and by then addImg has already put the item in the list that they
            // look up.
            for(int i = 0; i < resultPhotos.size(); i++) {
                ImgGridItem imgGridItem = new ImgGridItem();
                imgGridItem.localImg = resultPhotos.get(i).uri.toString();
                imgGridItem.status = ImgGridItem.Status.UPLOADING;
                compressAndUploadImg(resultPhotos.get(i).uri, mImgGridAdapter);
                addImg(imgGridItem, mImgGridAdapter);
            }

            // One notify after the whole batch redraws the grid once.
            mImgGridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The cover holder handles its own permission outcome, while the banner flow reopens the
        // picker only when every permission was granted.
        if(requestCode == REQUEST_CODE_PICK_COVER_IMG) { // 来自于封面图上传的权限申请
            mCoverImgHolder.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if(requestCode == REQUEST_CODE_PICK_PRODUCT_BANNER_IMG) { // 来自于相册上传的权限申请
            if(hasAllPermissionGranted(grantResults)){
                com.ichaos.dm.networklib.utils.Logger.i("TAG", "onRequestPermissionsResult: " + "PickImgDialog");
                // Asks for at most the free slots. For example, with 5 images already in the grid,
                // up to 7 more can be picked.
                PicUtil.selectImage(this, MAX_BANNER_IMG_SIZE - getCurImgCount(), 0, true, requestCode);
            }else{
                com.ichaos.dm.networklib.utils.Logger.i("TAG", "onRequestPermissionsResult: " + "拒绝权限");
                showErrTip("您未授权相关权限，无法使用此功能");
            }
        }
    }

    /**
     * An empty grantResults array, as delivered when the request is interrupted, counts as not
     * granted.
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
     * Called by the grid adapter when its add slot is tapped; permissions are checked first, and
     * then the picker opens.
     */
    @Override
    public void onSelecteImg(int requestCode) {
        getPermission(requestCode);
    }

    /**
     * Removes the first item whose local and uploaded paths both match the deleted one, then takes
     * out the add slot and puts one back at the end if the list is below the cap. For example, a
     * full list of 12 images with no slot becomes 11 images plus a new slot.
     */
    @Override
    public void onDeleteImg(ImgGridItem item) {
        List<ImgGridItem> items = mImgGridAdapter.getData();

        for(int i = 0; i < items.size(); i++) {
            if(TextUtils.equals(items.get(i).localImg, item.localImg) &&
                    TextUtils.equals(items.get(i).uploadedImg, item.uploadedImg)) {
                items.remove(i);
                break;
            }
        }

        for(int i = 0; i < items.size(); i++) {
            if(items.get(i).status == ImgGridItem.Status.NOT_SELECTED) {
                items.remove(i);
                break;
            }
        }

        if(items.size() < MAX_BANNER_IMG_SIZE) {
            items.add(new ImgGridItem());
        }

        mImgGridAdapter.notifyDataSetChanged();
    }

    private void getPermission(int requestCode) {
        //判断是否为android6.0系统版本，如果是，需要动态添加权限
        if (Build.VERSION.SDK_INT >= 23) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // the storage and camera permissions are granted.
            boolean hasPermission = (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) +
                    checkSelfPermission(Manifest.permission.CAMERA)) == 0;
            if(!hasPermission) {
                // The answer comes back in onRequestPermissionsResult with the same request code,
                // which then opens the picker.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA},
                        requestCode);
            } else {
                PicUtil.selectImage(FactoryInfoEditActivity.this, MAX_BANNER_IMG_SIZE - getCurImgCount(), 0, false, requestCode);
            }
        } else {
            // Below API 23, permissions are granted at install time, so the picker opens directly.
            PicUtil.selectImage(FactoryInfoEditActivity.this, MAX_BANNER_IMG_SIZE - getCurImgCount(), 0, false, requestCode);
        }
    }

    /**
     * Counts every item that is not the NOT_SELECTED add slot, so uploading items take up room
     * too.
     */
    public int getCurImgCount() {
        int curCount = 0;
        for(int i = 0; i < mImgGridAdapter.getData().size(); i++) {
            if(mImgGridAdapter.getData().get(i).status != ImgGridItem.Status.NOT_SELECTED) {
                curCount++;
            }
        }

        return curCount;
    }

    /**
     * Moves the add slot behind the new item: the slot is removed, the item appended, and a fresh
     * slot added only if there is still room. For example, 10 images plus a slot (11 entries)
     * become 11 images plus a slot, while 11 images plus a slot become 12 images with no slot.
     */
    public void addImg(ImgGridItem imgItem, ImgGridAdapter adapter) {
        for(int i = 0; i < adapter.getData().size(); i++) {
            if(adapter.getData().get(i).status == ImgGridItem.Status.NOT_SELECTED) {
                adapter.getData().remove(i);
                break;
            }
        }

        adapter.getData().add(imgItem);

        if(adapter.getData().size() < MAX_BANNER_IMG_SIZE) {
            adapter.getData().add(new ImgGridItem());
        }
    }

    @Override
    public void onGetFactoryDetail(ReturnMyFactoryDetailsBen factoryDetailsBen) {
        ReturnMyFactoryDetailsBen.DataBean data = factoryDetailsBen.getData();
        if(data == null) return;

        // Saving the server value here lets the picker open at that date, and confirm sends it
        // back unchanged unless the user picks a new one.
        mSelectedRegisterTime = data.getRegisteredTime();

        String cover = data.getCover();

        // Only a non-empty cover is shown as uploaded; otherwise the holder stays empty and
        // confirm will ask for a cover.
        if(!StringUtils.isEmpty(cover)) {
            mCoverImgHolder.setUploaded(cover);
        }

        String picUrls = data.getPicUrls();


        if(!StringUtils.isEmpty(picUrls)) {
            // Server images become UPLOADED items with an empty localImg, and they replace the
            // whole list; the placeholder is appended while the list is below the cap.
            String[] arr = picUrls.split(",");
            List<ImgGridItem> items = new ArrayList<>();

            for(int i = 0; i < arr.length; i++) {
                items.add(new ImgGridItem(ImgGridItem.Status.UPLOADED, "", arr[i]));
            }

            if(items.size() < MAX_BANNER_IMG_SIZE) {
                items.add(new ImgGridItem());
            }

            mImgGridAdapter.setData(items);
            mImgGridAdapter.notifyDataSetChanged();
        }

        // A null or empty text value is shown as an empty field. The numeric capital and size
        // values are turned into text before the check.
        mNameInput.setText(StringUtils.isEmpty(data.getName()) ? "" : data.getName());
        mZCSJInput.setText(StringUtils.isEmpty(data.getRegisteredTime()) ? "" : data.getRegisteredTime());
        mZCZBInput.setText(StringUtils.isEmpty(data.getRegisteredCapital() + "") ? "" : data.getRegisteredCapital() + "");
        mFRInput.setText(StringUtils.isEmpty(data.getCorporationName()) ? "" : data.getCorporationName());
        mGMInput.setText(StringUtils.isEmpty(data.getCompanyScale() + "") ? "" : data.getCompanyScale() + "");
        mZCDZInput.setText(StringUtils.isEmpty(data.getRegisteredLocation()) ? "" : data.getRegisteredLocation());
        mJYFWInput.setText(StringUtils.isEmpty(data.getBusinessScope()) ? "" : data.getBusinessScope());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shutdown order: the presenter and cover holder first, then every banner uploader, then
        // any compression still pending.
        mPresenter.onDestroy();
        mCoverImgHolder.onDestroy();

        for(int i = 0; i < mImgUploadUtils.size(); i++) {
            if (mImgUploadUtils.get(i) != null) {
                mImgUploadUtils.get(i).destroy();
            }
        }

        if(mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }

    /**
     * Turns a picked URI into a compressed copy in the publish cache directory on an io thread,
     * then delivers its path on the main thread, where it is either uploaded or the item is
     * dropped.
     */
    private void compressAndUploadImg(final Uri uri, ImgGridAdapter adapter) {
        mSubs.add(Observable.just(uri)
                .concatMap(new Func1<Uri, Observable<String>>() {
                    @Override
                    public Observable<String> call(Uri uri) {
                        Logger.e("tagss", "path:" + uri.toString());
                        // The URI is turned into a file path before PicUtil decodes the bitmap
                        // from that file.
                        Bitmap bitmap = PicUtil.makeNormalBitmap(UriUtils.getPathByUri(FactoryInfoEditActivity.this, uri),
                                1024, 1 * 1024 * 1024);
                        File cacheDir = CacheDirManager.getPublishImgCacheDir(FactoryInfoEditActivity.this);
                        // The millisecond timestamp and a random UUID give each compressed copy its
                        // own file name.
                        File destFile = new File(cacheDir.getAbsolutePath(), "publish_" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".png");
                        String destPath = destFile.getAbsolutePath();

                        boolean success = PicUtil.saveBitmap(destPath, bitmap, 100);
                        Logger.e("tagss", "compressImgPath:" + destPath);
                        if(success) {
                            return Observable.just(destPath);
                        } else {
                            // A failed save sends a null path, which onNext treats as a failure
                            // the same way as an empty path.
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
                        // An exception during compression removes the item the same way a failed
                        // save does.
                        e.printStackTrace();
                        showErrTip(getString(R.string.fail));
                        onItemUploadFail(uri, adapter);
                    }

                    @Override
                    public void onNext(String path) {
                        if(TextUtils.isEmpty(path)) {
                            showErrTip(getString(R.string.fail));
                            onItemUploadFail(uri, adapter);
                        } else {
                            uploadImg(path, uri, adapter);
                        }

                    }
                }));
    }

    /**
     * Drops the item whose local URI matches the failed one, then rebuilds the trailing add slot
     * under the same cap rule used by addImg and onDeleteImg. Only the first match is removed.
     */
    private void onItemUploadFail(Uri uri, ImgGridAdapter adapter) {
        List<ImgGridItem> items = adapter.getData();

        for(int i = 0; i < items.size(); i++) {
            if(TextUtils.equals(items.get(i).localImg, uri.toString())) {
                items.remove(i);
                break;
            }
        }

        for(int i = 0; i < items.size(); i++) {
            if(items.get(i).status == ImgGridItem.Status.NOT_SELECTED) {
                items.remove(i);
                break;
            }
        }

        if(items.size() < MAX_BANNER_IMG_SIZE) {
            items.add(new ImgGridItem());
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Posts the compressed file to the upload endpoint. The uploader is recorded so it can be
     * destroyed in onDestroy. Its callbacks may run on a background thread, so every list change
     * is posted with runOnUiThread.
     */
    private void uploadImg(String imgPath, Uri uri, ImgGridAdapter adapter) {
        OkHttpUpUtil okHttpUpUtil = new OkHttpUpUtil();
        mImgUploadUtils.add(okHttpUpUtil);
        File photo = new File(imgPath);
        okHttpUpUtil.postUpRequest(Constants.FILE_UPLOAD, photo, new HashMap<>(), new OkHttpUpUtil.HttpUpListener() {
            @Override
            public void onFailure(Call call, Exception exc) {
                Log.e("tagss", "上传失败：" + exc.getMessage());
                // onDestroy cancels the call; the screen is gone then, so nothing is shown.
                if (call.isCanceled()) {
                    return;
                }
                runOnUiThread(() -> {
                    showErrTip(getString(R.string.fail));
                    onItemUploadFail(uri, adapter);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String netFilePath = "";
                String netFileName = "";
                String result = "";
                try {
                    // A non-success status throws inside this try, and the catch below swallows
                    // it, so result stays empty and the request is then treated as a failed
                    // upload.
                    if (!response.isSuccessful()) {
                        if (response.body() != null) {
                            response.body().close();
                        }
                        int code = response.code();
                        throw new IOException("Unexpected code " + response);
                    }
                    ResponseBody body = response.body();
                    if (body != null)
                        result = body.string();

                } catch (Exception exc) {
                }
                Log.e("tagss", "上传成功："  + result);

                // Expects a JSON body whose "data" object has a "fileUrl" field. A parse error or
                // a missing field leaves netFilePath empty.
                try {
                    JSONObject root = new JSONObject(result);
                    JSONObject filePathInfo = root.getJSONObject("data");

                    if (filePathInfo != null) {
                        netFilePath = filePathInfo.optString("fileUrl");
                        netFileName = filePathInfo.optString("fileName");
                    }
                } catch (Exception exc) {
                }

                // Without a server URL the item cannot be saved, so it is removed just as for a
                // network failure.
                if (TextUtils.isEmpty(netFilePath)) {
                    runOnUiThread(() -> {
                        showErrTip(getString(R.string.fail));
                        onItemUploadFail(uri, adapter);
                    });
                    return;
                }
                final String uploadedPicUrl = netFilePath;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<ImgGridItem> items = adapter.getData();

                        // Every item with this local URI is marked uploaded, not just the first.
                        // Duplicates within a single batch are not rejected before upload, so more
                        // than one item can share a URI.
                        for(int i = 0; i < items.size(); i++) {
                            ImgGridItem imgItem = items.get(i);

                            if(TextUtils.equals(imgItem.localImg, uri.toString())) {
                                imgItem.status = ImgGridItem.Status.UPLOADED;
                                imgItem.uploadedImg = uploadedPicUrl;
                            }
                        }

                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onUpFile(long total, long current) {

            }
        });
    }

    /**
     * Opens this screen. No extras are passed, because the screen loads its own data.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FactoryInfoEditActivity.class);
        context.startActivity(intent);
    }
}
