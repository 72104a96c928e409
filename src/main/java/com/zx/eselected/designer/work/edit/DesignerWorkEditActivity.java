/*
 * Lets a designer edit an existing work. On creation it reads the work id from the launching
 * intent and requests the work's detail, which fills the title, body, style, type, cover and image
 * grid. Results come back through the IDesignerWorkEditView callbacks onGetDetail, onGetStyleList,
 * onGetTypeList and onEditResult. Grid pictures chosen from the album are compressed on an io
 * thread, uploaded one request each, and switched from UPLOADING to UPLOADED by matching their
 * local uri string, while cover pictures go through an ImgHolder. The publish button checks every
 * field, joins the uploaded grid URLs with commas and submits them.
 */
package com.zx.eselected.designer.work.edit;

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
import com.zx.eselected.client.common.TipDialog;
import com.zx.eselected.client.common.picture.CacheDirManager;
import com.zx.eselected.client.common.picture.ImgHolder;
import com.zx.eselected.client.common.picture.OkHttpUpUtil;
import com.zx.eselected.client.common.picture.PicUtil;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.desinger.work.detail.DesignerWorkDetailBean;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.view.AllShowGridView;
import com.zx.eselected.designer.publishopt.PublishImgGridAdapter;
import com.zx.eselected.designer.publishopt.PublishImgItem;
import com.zx.eselected.designer.publishopt.PublishWorkPresenter;
import com.zx.eselected.designer.publishopt.StyleListBean;
import com.zx.eselected.designer.publishopt.TypeListBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The grid adapter's list is shared state that several methods edit in place. addImg, onDeleteImg
 * and onItemUploadFail each remove the first NOT_SELECTED entry (the add tile) and append a fresh
 * one while fewer than six entries remain, so the tile stays last. Every change to the list must
 * be followed by notifyDataSetChanged for the grid to show it.
 */
public class DesignerWorkEditActivity extends BaseActivity implements IDesignerWorkEditView, PublishImgGridAdapter.OnItemOptListener {
    /**
     * Matched in onRequestPermissionsResult to tell this screen's storage and camera request
     * apart.
     */
    private final int REQUEST_CODE_PERMISSION = 1;
    /**
     * Kept distinct from REQUEST_CODE_PICK_COVER_IMG so onActivityResult can send grid picks and
     * cover picks down different paths.
     */
    private static final int REQUEST_CODE_PICK_IMG = 11;

    /**
     * Taken from the "id" intent extra, with 0 when the extra is absent. The same value is used
     * both to fetch the detail and to submit the edit.
     */
    private long mWorkId;

    private static final int REQUEST_CODE_PRICE_INPUT = 12;
    private static final int REQUEST_CODE_PICK_COVER_IMG = 13;

    private AllShowGridView mImgGridView = null;
    private EditText mDescInput = null;
    private PublishImgGridAdapter mImgGridAdapter = null;
    private DesignerWorkEditPresenter mPresenter = null;
    /**
     * Holds every uploader that uploadImg creates so that onDestroy can stop each one.
     */
    private List<OkHttpUpUtil> mImgUploadUtils = null;

    private TeaPickerView mStylePicker = null;
    private TeaPickerView mTypePicker = null;
    /**
     * An empty string means no style is chosen, and publish refuses to submit. The value is set
     * from the loaded detail or from a picker click.
     */
    private String mSelectedStyle = "";
    private int mSelectedStyleID = 0;
    private String mSelectedType = "";
    private int mSelectedTypeID = 0;
    private RelativeLayout mCoverImgUploader = null;
    /**
     * Owns the cover pick under request code 13. Publish requires its item to be UPLOADED and to
     * carry a non-empty uploaded URL.
     */
    private ImgHolder mCoverImgHolder = null;

    /**
     * Collects the compression subscriptions from compressAndUploadImg. onDestroy unsubscribes it
     * and sets it to null.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    /**
     * Stored so the picker click listener, which runs later, can look up labels in the list
     * fetched most recently.
     */
    private StyleListBean mStyleListBean = null;
    private TypeListBean mTypeListBean = null;

    private LinearLayout mStyleLayout = null;
    private LinearLayout mTypeLayout = null;

    private TextView mStyleValueTV = null;
    private TextView mTypeValueTV = null;

    private TextView mPublishBtn = null;

    private EditText mTitleInput = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designer_work_edit);

        findViewById(R.id.title_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm action closes the screen; cancel leaves the edit open.
                new TipDialog(DesignerWorkEditActivity.this).show("提示", "确认退出编辑?", new TipDialog.OnActionListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    @Override
                    public void onCancle() {

                    }
                });
            }
        });
        // Falls back to 0 when the launcher passed no id.
        mWorkId=getIntent().getLongExtra("id",0);

        mTitleInput = (EditText) findViewById(R.id.title_input);
        mPublishBtn = (TextView) findViewById(R.id.publish_btn);
        mPublishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order: body, title, style, type, cover, then no grid
                // upload still running. The first one that fails shows its tip and stops the
                // submit.
                String text = mDescInput.getText().toString();
                String tips = "";
                if (TextUtils.isEmpty(text)) {
                    tips = "请输入作品正文";
                    showErrTip(tips);
                    return;
                }
                // From here on, text holds the title, and it is passed as the last argument of
                // edit.
                text = mTitleInput.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    tips = "请输入作品标题";
                    showErrTip(tips);
                    return;
                }

                if (TextUtils.isEmpty(mSelectedStyle)) {
                    tips = "请选择设计风格";
                    showErrTip(tips);
                    return;
                }

                if (TextUtils.isEmpty(mSelectedType)) {
                    tips = "请选择产品类型";
                    showErrTip(tips);
                    return;
                }

                // Having an item marked UPLOADED is not enough on its own. The cover also needs a
                // non-empty uploaded URL.
                if (ImgHolder.ImgItem.Status.UPLOADED != mCoverImgHolder.getImgItem().status
                        || StringUtils.isEmpty(mCoverImgHolder.getImgItem().uploadedImg)) {
                    tips = "请上传封面图";
                    showErrTip(tips);
                    return;
                }

                if (mImgGridAdapter.isImgUploading()) {
                    tips = "图片上传中，请稍后";
                    showErrTip(tips);
                    return;
                }

                //组装图片选择内容
                List<PublishImgItem> imgItems = mImgGridAdapter.getData();
                // Only UPLOADED items are joined, so the add tile never contributes. For example,
                // [a UPLOADED, b UPLOADED, tile] gives "a,b", and an empty grid gives "".
                String mediaContent = "";
                if (imgItems != null && mImgGridAdapter.getData().size() != 0) {
                    for (int j = 0; j < mImgGridAdapter.getData().size(); j++) {
                        if (mImgGridAdapter.getData().get(j).status == PublishImgItem.Status.UPLOADED) {
                            if (mediaContent.length() == 0) {
                                mediaContent += mImgGridAdapter.getData().get(j).uploadedImg;
                            } else {
                                mediaContent += "," + mImgGridAdapter.getData().get(j).uploadedImg;
                            }
                        }
                    }
                }

                // The arguments map to the request fields id, descr, mediaContent, mediaCover,
                // style, type and title.
                mPresenter.edit(mWorkId,mDescInput.getText().toString(), mediaContent, mCoverImgHolder.getImgItem().uploadedImg, mSelectedStyle, mSelectedType,text);
            }
        });
        mCoverImgUploader = (RelativeLayout) findViewById(R.id.cover_img_uploader);

        mStyleValueTV = (TextView) findViewById(R.id.style_value);
        mTypeValueTV = (TextView) findViewById(R.id.type_value);

        mStyleLayout = (LinearLayout) findViewById(R.id.style_layout);
        mTypeLayout = (LinearLayout) findViewById(R.id.type_layout);

        // Each tap fetches the list again. The reply reaches onGetStyleList, which builds a new
        // picker every time.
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

        //图片选择相关
        mImgGridView = (AllShowGridView) findViewById(R.id.pic_grid);
        // Built before any upload can start, because uploadImg appends to it.
        mImgUploadUtils = new ArrayList<OkHttpUpUtil>();
        mDescInput = (EditText) findViewById(R.id.desc_input);
        // The presenter must exist before the getDetail call at the end of onCreate.
        mPresenter = new DesignerWorkEditPresenter(this, this);

        mImgGridAdapter = new PublishImgGridAdapter(this);
        mImgGridView.setAdapter(mImgGridAdapter);
        mImgGridAdapter.setOnItemOptListener(this);

        // Request code 13 ties the holder's picks back to it through onActivityResult.
        mCoverImgHolder = new ImgHolder(this, REQUEST_CODE_PICK_COVER_IMG);
        mCoverImgUploader.addView(mCoverImgHolder.getView());
        mCoverImgHolder.refreshView();

        // Requested last so that the adapter, the cover holder and every view that onGetDetail
        // writes into already exist.
        mPresenter.getDetail(mWorkId);

    }


    @Override
    public void onEditResult(CommonResultBean bean) {
        // The same tip helper that shows errors is reused to show the success message before the
        // screen closes.
        showErrTip("编辑成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each uploader is destroyed after the presenter. A call cancelled this way is skipped by
        // the onFailure check in uploadImg.
        mPresenter.onDestroy();
        for (int i = 0; i < mImgUploadUtils.size(); i++) {
            OkHttpUpUtil okHttpUpUtil = mImgUploadUtils.get(i);
            if (okHttpUpUtil != null) {
                okHttpUpUtil.destroy();
            }
        }

        // Unsubscribing stops compressions that have not yet delivered, so their callbacks do not
        // touch the adapter after destruction.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
        mCoverImgHolder.onDestroy();

    }

    @Override
    public void onGetDetail(DesignerWorkDetailBean bean) {
        String desc = bean.descr;
        // An empty body or title leaves the input as it is. Style and type are copied even when
        // empty, which then forces the user to pick them before publishing.
        if (!StringUtils.isEmpty(desc)) {
            mDescInput.setText(desc);
        }
        String title = bean.title;
        if (!StringUtils.isEmpty(title)) {
            mTitleInput.setText(title);
        }
        String style = bean.style;
        mSelectedStyle = style;
        mStyleValueTV.setText(style);
        String type = bean.type;
        mSelectedType = type;
        mTypeValueTV.setText(type);

        // Marks the cover as already uploaded with its existing URL, so publish passes the cover
        // check without a new upload.
        mCoverImgHolder.setUploaded(bean.mediaCover);
        mCoverImgHolder.refreshView();

        //组装图片选择内容
        String mediaContent = bean.mediaContent;
        // The stored content is a comma list. For example, "a,b" becomes two UPLOADED items plus
        // an add tile, since 2 < 6. Six or more URLs get no tile. Empty content leaves the
        // adapter's data unchanged.
        if(!TextUtils.isEmpty(mediaContent)){
            String[] split = mediaContent.split(",");
            List<PublishImgItem> imgItems = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                PublishImgItem item = new PublishImgItem();
                item.uploadedImg=split[i];
                item.status=PublishImgItem.Status.UPLOADED;
                imgItems.add(item);
            }
            if(split.length<6){ //添加上传图标
                PublishImgItem lastItem = new PublishImgItem();
                imgItems.add(lastItem);
            }
            mImgGridAdapter.setData(imgItems);
            mImgGridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetStyleList(StyleListBean bean) {
        mStyleListBean = bean;
        mStylePicker = initStylePicker(bean);
        mStylePicker.setOnPickerClickListener(new OnPickerClickListener() {
            @Override
            public void OnPickerClick(PickerData data) {
                // getFirstText returns the label chosen in the single column.
                String checkedOptions = data.getFirstText();
                for (int i = 0; i < mStyleListBean.list.size(); i++) {
                    StyleListBean.StyleItem styleItem = mStyleListBean.list.get(i);
                    // The chosen label is matched against the fetched list. If nothing matches,
                    // mSelectedStyle keeps its earlier value while the text view still shows the
                    // picked text.
                    if (styleItem != null && TextUtils.equals(styleItem.label, checkedOptions)) {
                        mSelectedStyle = styleItem.label;
                    }
                }

                mStyleValueTV.setText(checkedOptions);
                mStylePicker.dismiss();
            }
        });
        // The picker is anchored to the style value view.
        mStylePicker.show(mStyleValueTV);

    }

    @Override
    public void onGetTypeList(TypeListBean bean) {
        mTypeListBean = bean;
        mTypePicker = initTypePicker(bean);
        mTypePicker.setOnPickerClickListener(new OnPickerClickListener() {
            @Override
            public void OnPickerClick(PickerData data) {
                // Follows the same matching as the style picker, this time against mTypeListBean.
                String checkedOptions = data.getFirstText();
                for (int i = 0; i < mTypeListBean.list.size(); i++) {
                    TypeListBean.TypeItem typeItem = mTypeListBean.list.get(i);
                    if (typeItem != null && TextUtils.equals(typeItem.label, checkedOptions)) {
                        mSelectedType = typeItem.label;
                    }
                }

                mTypeValueTV.setText(checkedOptions);
                mTypePicker.dismiss();
            }
        });
        mTypePicker.show(mTypeValueTV);
    }

    /**
     * Builds a single-column picker whose rows are the style labels in list order, with a fixed
     * prompt as the initial selection text.
     */
    private TeaPickerView initStylePicker(StyleListBean bean) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < bean.list.size(); i++) {
            list.add(bean.list.get(i).label);
        }
        PickerData pickerData = new PickerData();
        pickerData.setFirstDatas(list);
        pickerData.setInitSelectText("请选择");
        TeaPickerView mPickerView = new TeaPickerView(this, pickerData);
        mPickerView.setScreenH(3).setDiscolourHook(true).setRadius(25).setContentLine(true).setRadius(25).build();
        return mPickerView;
    }

    /**
     * Mirrors initStylePicker, using the type labels.
     */
    private TeaPickerView initTypePicker(TypeListBean bean) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < bean.list.size(); i++) {
            list.add(bean.list.get(i).label);
        }
        PickerData pickerData = new PickerData();
        pickerData.setFirstDatas(list);
        pickerData.setInitSelectText("请选择");
        TeaPickerView mPickerView = new TeaPickerView(this, pickerData);
        mPickerView.setScreenH(3).setDiscolourHook(true).setRadius(25).setContentLine(true).setRadius(25).build();
        return mPickerView;
    }

    /**
     * The id goes under the "id" key, which onCreate reads back into mWorkId.
     */
    public static void start(Context context,long id) {
        Intent intent = new Intent(context, DesignerWorkEditActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);

    }

    @Override
    public void onSelecteImg() {
        getPermission();
    }

    @Override
    public void onDeleteImg(int position, PublishImgItem item) {
        List<PublishImgItem> datas = mImgGridAdapter.getData();
        if (position >= 0 && position < datas.size()) {
            datas.remove(position);
            Iterator<PublishImgItem> iterator = datas.iterator();
            while (iterator.hasNext()) {
                PublishImgItem item1 = iterator.next();
                if (item1.status == PublishImgItem.Status.NOT_SELECTED) {
                    iterator.remove();
                    break;
                }
            }
            if (datas.size() < 6) { //添加上传图标
                PublishImgItem imgItem = new PublishImgItem();
                datas.add(imgItem);
            }
            mImgGridAdapter.notifyDataSetChanged();

        } else {
            Log.e("ProductAddActivity", "Invalid position: " + position);
        }

    }

    private void getPermission() {

        // API levels from M upward take the runtime check. Older levels go straight to the
        // picker.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals GRANTED only
            // when all three permissions are held.
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    + checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    + checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Read-storage, write-storage and camera are requested here.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA},
                        REQUEST_CODE_PERMISSION);
            } else {
                // The picker is limited to the remaining slots, meaning MAX_IMG_COUNT minus the
                // images already in the grid.
                PicUtil.selectImage(DesignerWorkEditActivity.this, PublishWorkPresenter.MAX_IMG_COUNT - getCurImgCount(), 0, false, REQUEST_CODE_PICK_IMG);
            }
        } else {
            PicUtil.selectImage(DesignerWorkEditActivity.this, PublishWorkPresenter.MAX_IMG_COUNT - getCurImgCount(), 0, false, REQUEST_CODE_PICK_IMG);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are left to the superclass.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (hasAllPermissionGranted(grantResults)) {
                //通过
                Logger.i("tagss", "onRequestPermissionsResult: PickImgDialog");
                PicUtil.selectImage(DesignerWorkEditActivity.this, PublishWorkPresenter.MAX_IMG_COUNT - getCurImgCount(), 0, false, REQUEST_CODE_PICK_IMG);
            } else {
                //拒绝权限
                Logger.i("tagss", "onRequestPermissionsResult: " + "拒绝权限");
                showErrTip("您未授权相关权限，无法使用此功能");
            }
        }
    }

    /**
     * Counts UPLOADING and UPLOADED items but not the add tile. For example, [a, b, tile] gives 2.
     */
    public int getCurImgCount() {
        int count = 0;
        for (int i = 0; i < mImgGridAdapter.getData().size(); i++) {
            if (mImgGridAdapter.getData().get(i).status != PublishImgItem.Status.NOT_SELECTED) {
                count++;
            }
        }

        return count;
    }

    /**
     * Removes the first add tile, appends the new item, and re-adds a tile while under six
     * entries: [a, tile] becomes [a], then [a, new], then [a, new, tile]. It does not notify the
     * adapter; the caller must.
     */
    public void addImg(PublishImgItem imgItemList){
        //先移除
        for (int i = 0; i < mImgGridAdapter.getData().size(); i++) {
            if (mImgGridAdapter.getData().get(i).status == PublishImgItem.Status.NOT_SELECTED) {
                mImgGridAdapter.getData().remove(i);
                break;
            }

        }

        //将选中的图片添加进去
        mImgGridAdapter.getData().add(imgItemList);
        if(mImgGridAdapter.getData().size()<6){
            PublishImgItem imgItem = new PublishImgItem();
            mImgGridAdapter.getData().add(imgItem);
        }
    }

    /**
     * Grid picks are added as UPLOADING, keyed by their uri string, and compressed and uploaded
     * here; cover picks go to mCoverImgHolder.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_IMG) {
            if (resultCode == Activity.RESULT_OK) {
                // EasyPhotos returns the chosen photos under this extra key.
                ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                for (int i = 0; i < photos.size(); i++) {
                    PublishImgItem item = new PublishImgItem();
                    item.localImg = photos.get(i).uri.toString();
                    item.status = PublishImgItem.Status.UPLOADING;
                    // Compression starts before the item is added. Its result is delivered to the
                    // main thread later, after this loop, so the item is already in the list when
                    // the uri is matched.
                    compressAndUploadImg(photos.get(i).uri);
                    addImg(item);
                }
                // One notification covers every item that addImg added in the loop.
                mImgGridAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_CODE_PICK_COVER_IMG) {
            // The cover holder receives the result whatever the result code is.
            mCoverImgHolder.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Compression runs on an io thread; a failed save gives null, which is treated as a failure.
     */
    private void compressAndUploadImg(Uri uri) {
        mSubs.add(Observable.just(uri)
                .map(u -> {
                    Bitmap bitmap = PicUtil.makeNormalBitmap(UriUtils.getPathByUri(this, u), 512, 256 * 1024);
                    // The timestamp plus a random UUID keeps file names from colliding when
                    // several photos are compressed at once.
                    String path = new File(CacheDirManager.getPublishImgCacheDir(this),
                            "publish_" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".png").getAbsolutePath();
                    // A failed save maps to null. The subscriber treats an empty path the same as
                    // a thrown error and drops the item.
                    return PicUtil.saveBitmap(path, bitmap, 100) ? path : null;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    if (TextUtils.isEmpty(path)) {
                        onItemUploadFail(uri);
                    } else {
                        uploadImg(path, uri);
                    }
                }, e -> onItemUploadFail(uri)));
    }

    /**
     * Shows the failure, drops the item with this uri and keeps the add tile last.
     */
    private void onItemUploadFail(Uri uri) {
        // Only the first item whose localImg matches the uri is removed. After that the add tile
        // is re-placed at the end, as in addImg.
        showErrTip(getString(R.string.fail));
        List<PublishImgItem> datas = mImgGridAdapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            if (TextUtils.equals(datas.get(i).localImg, uri.toString())) {
                datas.remove(i);
                break;
            }
        }
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).status == PublishImgItem.Status.NOT_SELECTED) {
                datas.remove(i);
                break;
            }
        }
        // With fewer than six entries left, a tile is appended. For example, [x, tile] with x
        // failed becomes [tile], then [], then [tile].
        if (datas.size() < 6) { //添加上传图标
            datas.add(new PublishImgItem());
        }
        mImgGridAdapter.notifyDataSetChanged();
    }

    /**
     * Each uploader is kept in mImgUploadUtils so onDestroy can stop it. On success every item
     * with this uri becomes UPLOADED with the returned fileUrl.
     */
    private void uploadImg(String path, Uri uri) {
        OkHttpUpUtil up = new OkHttpUpUtil();
        // Registered before the request starts, so onDestroy can reach an upload that is still
        // running.
        mImgUploadUtils.add(up);
        up.postUpRequest(Constants.FILE_UPLOAD, new File(path), new HashMap<>(), new OkHttpUpUtil.HttpUpListener() {
            @Override
            public void onFailure(Call call, Exception e) {
                // A call cancelled by onDestroy has no screen left to update.
                if (!call.isCanceled()) {
                    // Upload callbacks arrive off the main thread, so adapter changes are posted
                    // to the UI thread.
                    runOnUiThread(() -> onItemUploadFail(uri));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                String fileUrl = "";
                try {
                    // The URL is read from data.fileUrl. A non-JSON body or a missing data object
                    // leaves it empty, and the code below then treats the upload as failed.
                    fileUrl = new JSONObject(response.body().string()).getJSONObject("data").optString("fileUrl");
                } catch (Exception e) {
                    // 解析失败时地址保持为空
                }
                // A final copy lets the lambda capture the URL.
                String uploadedUrl = fileUrl;
                runOnUiThread(() -> {
                    if (TextUtils.isEmpty(uploadedUrl)) {
                        onItemUploadFail(uri);
                        return;
                    }
                    // Every item with this uri is updated, so a photo picked twice is marked
                    // uploaded in each slot.
                    for (PublishImgItem item : mImgGridAdapter.getData()) {
                        if (TextUtils.equals(item.localImg, uri.toString())) {
                            item.status = PublishImgItem.Status.UPLOADED;
                            item.uploadedImg = uploadedUrl;
                        }
                    }
                    mImgGridAdapter.notifyDataSetChanged();
                });
            }

            @Override
            public void onUpFile(long totalBytes, long currentBytes) {

            }
        });
    }

    //判断是否都获得了权限,只有全部都获得了，才返回是
    private boolean hasAllPermissionGranted(int[] grantResults) {
        // An empty results array, as delivered when the request is interrupted, counts as not
        // granted.
        if (grantResults.length == 0) {
            return false;
        }
        // A single denied entry fails the whole request.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}
