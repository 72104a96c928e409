/*
 * Screen for entering a new product and handing it to a presenter for publishing: a name, a cover
 * image, a grid of banner images, a grid of detail images, one or more SKU controllers, optional
 * parameter fields and a required pricing method. Picked photos enter a grid as UPLOADING items
 * through onActivityResult. compressAndUploadImg compresses each one on an IO thread, and
 * uploadImg then uploads it and marks it UPLOADED with the server URL, or removes it on failure.
 * Style options come from the presenter through onGetSkuList, and refreshSkuItems pushes the
 * chosen styles to every SkuItemCtrl. Activity and permission results are routed by request code
 * to the cover holder, to the two grids or to all SKU controllers. The save button collects only
 * images already marked UPLOADED, so images still in flight are left out of the published bean.
 */
package com.zx.eselected.factory.product.add;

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
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.common.picture.CacheDirManager;
import com.zx.eselected.client.common.picture.ImgHolder;
import com.zx.eselected.client.common.picture.OkHttpUpUtil;
import com.zx.eselected.client.common.picture.PicUtil;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.view.AllShowGridView;
import com.zx.eselected.factory.sku.manage.SkuListBean;
import com.zx.eselected.views.switchline.SwitchLineView;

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
 * Serves as the banner grid's item listener, as the view the presenter reports to, and as the
 * delete listener of every SKU controller.
 */
public class ProductAddActivity extends BaseActivity implements ImgGridAdapter.OnItemOptListener, IProductAddView, SkuItemCtrl.OnItemListener {

    /**
     * These codes are used both for the photo picker and for the permission request.
     * onActivityResult and onRequestPermissionsResult route on them, and any other code goes to
     * the SKU controllers.
     */
    private final static int REQUEST_CODE_PICK_COVER_IMG = 11;
    public final static int REQUEST_CODE_PICK_PRODUCT_BANNER_IMG = 12;
    public final static int REQUEST_CODE_PICK_PRODUCT_DETAIL_IMG = 13;

    private SwitchLineView mSkuList = null;
    private SkuListAdapter mSkuListAdapter = null;
    private ProductAddPresenter mPresenter = null;
    private TextView mAddPropertyBtn = null;
    /**
     * Sent as categoryId on publish and passed to every SKU controller; onCreate replaces it with
     * the "cate" extra, falling back to 100.
     */
    private int mCateID = 100;
    private TeaPickerView mSkusPicker = null;
    private LinearLayout mSkusContainer = null;
    private RelativeLayout mCoverImgUploaderContainer = null;
    private ImgHolder mCoverImgHolder = null;
    private TextView mSaveBtn = null;
    private EditText mNameInput = null;
    private LinearLayout mSkuContainer = null;
    /**
     * Live SKU controllers in on-screen order; onSkuItemDelete keeps at least one, and save
     * validates them in this order.
     */
    private List<SkuItemCtrl> mSkuCtrls = new ArrayList<>();
    /**
     * SKU controllers get request codes 100, 101, 102 and so on from base plus sequence, which
     * stay apart from 11 to 13, so the else branches of the result handlers can forward to the
     * controllers.
     */
    private int mRequestCodeBase = 100;
    private int mSkuCtrlSeq = 0;
    /**
     * Every uploader created by uploadImg is appended here so that onDestroy can destroy it;
     * nothing removes entries.
     */
    private List<OkHttpUpUtil> mImgUploadUtils = null;
    /**
     * Holds the compression subscriptions; onDestroy unsubscribes it, which drops any compression
     * still pending.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private TextView mSkuAddBtn = null;
    private AllShowGridView mImgGridView = null;
    private ImgGridAdapter mImgGridAdapter = null;
    private AllShowGridView mDetailImgGridView = null;
    private ImgGridAdapter mDetailImgGridAdapter = null;
    private EditText mSizeInput = null;
    private EditText mZBGBInput = null;
    private EditText mBBGBInput = null;
    private EditText mFBInput = null;
    private EditText mCLPPInput = null;
    private EditText mCLInput = null;
    private EditText mHBDJInput = null;
    private EditText mBPWJPPInput = null;
    private EditText mFGInput = null;
    private EditText mSCGYInput = null;
    private TextView mJJFSInput = null;
    private TeaPickerView mJJFSTeaPickerView = null;
    /**
     * Empty until a pricing method is picked; save refuses to publish while it is empty.
     */
    private String mSelectedJJFS = "";
    /**
     * Full style list from the last onGetSkuList; getItemByName searches it by name.
     */
    private List<SkuListBean.SkuItem> mSkuItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_edit_or_add);
        initTitleBack();

        mCateID = getIntent().getIntExtra("cate", 100);
        mImgUploadUtils = new ArrayList<>();
        // Built before mJJFSInput is found; the picker's listener reads that field only when a
        // choice is made, and by then it is set.
        mJJFSTeaPickerView = initJJFSPicker();
        mSizeInput = findViewById(R.id.size_input);
        mZBGBInput = findViewById(R.id.zbgg_input);
        mBBGBInput = findViewById(R.id.bbgg_input);
        mFBInput = findViewById(R.id.fb_input);
        mCLPPInput = findViewById(R.id.clpp_input);
        mCLInput = findViewById(R.id.cl_input);
        mHBDJInput = findViewById(R.id.hbdj_input);
        mBPWJPPInput = findViewById(R.id.bpwjpp_input);
        mFGInput = findViewById(R.id.fg_input);
        mSCGYInput = findViewById(R.id.scgy_input);
        mJJFSInput = findViewById(R.id.jjfs_input);
        mJJFSInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mJJFSTeaPickerView.show(mJJFSInput);
            }
        });
        mNameInput = findViewById(R.id.name_input);
        mImgGridView = findViewById(R.id.pic_grid);
        // Each grid adapter gets its own request code. The code comes back through onSelecteImg
        // and decides which grid getPermission counts and which grid onActivityResult fills.
        mImgGridAdapter = new ImgGridAdapter(this, REQUEST_CODE_PICK_PRODUCT_BANNER_IMG);
        mImgGridView.setAdapter(mImgGridAdapter);
        mImgGridAdapter.setOnItemOptListener(this);

        mDetailImgGridView = findViewById(R.id.detail_pic_grid);
        mDetailImgGridAdapter = new ImgGridAdapter(this, REQUEST_CODE_PICK_PRODUCT_DETAIL_IMG);
        mDetailImgGridView.setAdapter(mDetailImgGridAdapter);
        // Mirrors the activity's own onSelecteImg and onDeleteImg, but works on
        // mDetailImgGridAdapter.
        mDetailImgGridAdapter.setOnItemOptListener(new ImgGridAdapter.OnItemOptListener() {
            @Override
            public void onSelecteImg(int requestCode) {
                getPermission(requestCode);
            }

            @Override
            public void onDeleteImg(PublishImgItem imgItem) {
                List<PublishImgItem> data = mDetailImgGridAdapter.getData();

                for (int i = 0; i < data.size(); i++) {
                    PublishImgItem item = data.get(i);
                    // Matching is by local URI string, so only the first entry with that URI is
                    // removed.
                    if (TextUtils.equals(item.localImg, imgItem.localImg)) {
                        data.remove(i);
                        break;
                    }
                }
                // Takes out the 'add' placeholder so that it can be re-added at the end, then puts
                // one back only if fewer than six entries remain.
                for (int i = 0; i < data.size(); i++) {
                    PublishImgItem item = data.get(i);
                    if (item.status == PublishImgItem.Status.NOT_SELECTED) {
                        data.remove(i);
                        break;
                    }
                }
                if (data.size() < 6) {
                    data.add(new PublishImgItem());
                }
                mDetailImgGridAdapter.notifyDataSetChanged();
            }
        });
        mSaveBtn = findViewById(R.id.save_btn);
        mSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in a fixed order, and the first failure shows a tip and returns
                // without publishing: name, uploaded cover, at least one uploaded banner, at least
                // one uploaded detail image, each SKU, then pricing method.
                ProductPublishBean publishBean = new ProductPublishBean();
                // The seller id is the current user's numeric id, sent as a string.
                int uid = User.getInstance(ProductAddActivity.this).id;
                publishBean.sellerId = uid + "";

                String name = mNameInput.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    showErrTip("请输入产品名称");
                    return;
                }
                publishBean.name = name;

                // The cover counts only once its holder reports UPLOADED with a non-empty URL, so
                // a cover still uploading blocks saving.
                if (mCoverImgHolder.getImgItem().status != ImgHolder.ImgItem.Status.UPLOADED || StringUtils.isEmpty(mCoverImgHolder.getImgItem().uploadedImg)) {
                    showErrTip("请上传产品照片");
                    return;
                }
                publishBean.cover = mCoverImgHolder.getImgItem().uploadedImg;

                // Joins the URLs of UPLOADED items with commas in grid order, skipping the
                // placeholder and items still uploading; two uploaded banners with URLs u1 and u2
                // give "u1,u2".
                String pics = "";
                for (int i = 0; i < mImgGridAdapter.getData().size(); i++) {
                    if (mImgGridAdapter.getData().get(i).status == PublishImgItem.Status.UPLOADED) {
                        if (StringUtils.isEmpty(pics)) {
                            pics += mImgGridAdapter.getData().get(i).uploadedImg;
                        } else {
                            pics += "," + mImgGridAdapter.getData().get(i).uploadedImg;
                        }
                    }
                }
                if (TextUtils.isEmpty(pics)) {
                    showErrTip("请上传轮播图");
                    return;
                }
                publishBean.picUrls = pics;

                // Built the same way as the banner string and sent as descr.
                String detailPics = "";
                for (int i = 0; i < mDetailImgGridAdapter.getData().size(); i++) {
                    if (mDetailImgGridAdapter.getData().get(i).status == PublishImgItem.Status.UPLOADED) {
                        if (StringUtils.isEmpty(detailPics)) {
                            detailPics += mDetailImgGridAdapter.getData().get(i).uploadedImg;
                        } else {
                            detailPics += "," + mDetailImgGridAdapter.getData().get(i).uploadedImg;
                        }
                    }
                }
                if (TextUtils.isEmpty(detailPics)) {
                    showErrTip("请上传详情图");
                    return;
                }
                publishBean.descr = detailPics;

                // A controller whose checkData returns null aborts the save, and this method shows
                // no tip for it. A name equal to an SKU already accepted aborts with the duplicate
                // tip.
                if (mSkuCtrls != null && mSkuCtrls.size() != 0) {
                    List<ProductPublishBean.SkuItem> skuList = new ArrayList<>();
                    for (int i = 0; i < mSkuCtrls.size(); i++) {
                        SkuItemCtrl skuItemCtrl = mSkuCtrls.get(i);
                        if (skuItemCtrl != null) {
                            ProductPublishBean.SkuItem skuItem = skuItemCtrl.checkData();
                            if (skuItem == null) {
                                return;
                            }
                            // Compares only against SKUs accepted earlier in this pass, so the
                            // second of two same-named controllers is the one that triggers the
                            // tip.
                            for (int j = 0; j < skuList.size(); j++) {
                                ProductPublishBean.SkuItem item = skuList.get(j);
                                if (TextUtils.equals(item.name, skuItem.name)) {
                                    showErrTip("规格名称重复，请检查");
                                    return;
                                }
                            }
                            skuList.add(skuItem);
                        }
                    }
                    publishBean.skuList = skuList;
                }
                // Size is always sent with a fixed value. The other fields are added only when
                // non-empty, in this order, and the pricing method goes last.
                List<ProductPublishBean.Param> params = new ArrayList<>();
                params.add(new ProductPublishBean.Param("尺寸", "测量定制"));
                if (!TextUtils.isEmpty(mZBGBInput.getText().toString())) {
                    params.add(new ProductPublishBean.Param("主板规格", mZBGBInput.getText().toString()));
                }
                if (!TextUtils.isEmpty(mBBGBInput.getText().toString())) {
                    params.add(new ProductPublishBean.Param("背板规格", mBBGBInput.getText().toString()));
                }
                if (!TextUtils.isEmpty(mFBInput.getText().toString())) {
                    params.add(new ProductPublishBean.Param("封边", mFBInput.getText().toString()));
                }
                if (!TextUtils.isEmpty(mCLPPInput.getText().toString())) {
                    params.add(new ProductPublishBean.Param("板材品牌", mCLPPInput.getText().toString()));
                }
                if (!TextUtils.isEmpty(mCLInput.getText().toString())) {
                    params.add(new ProductPublishBean.Param("板材", mCLInput.getText().toString()));
                }
                if (!TextUtils.isEmpty(mHBDJInput.getText().toString())) {
                    params.add(new ProductPublishBean.Param("环保等级", mHBDJInput.getText().toString()));
                }
                if (!TextUtils.isEmpty(mBPWJPPInput.getText().toString())) {
                    params.add(new ProductPublishBean.Param("五金品牌", mBPWJPPInput.getText().toString()));
                }
                if (!TextUtils.isEmpty(mFGInput.getText().toString())) {
                    params.add(new ProductPublishBean.Param("风格", mFGInput.getText().toString()));
                }
                if (!TextUtils.isEmpty(mSCGYInput.getText().toString())) {
                    params.add(new ProductPublishBean.Param("生产工艺", mSCGYInput.getText().toString()));
                }

                // Checked after the optional fields, so a missing pricing method is the last error
                // the user can reach.
                if (TextUtils.isEmpty(mSelectedJJFS)) {
                    showErrTip("请选择计价方式");
                    return;
                }
                params.add(new ProductPublishBean.Param("计价方式", mSelectedJJFS));

                publishBean.paramList = params;
                publishBean.categoryId = mCateID;
                // The presenter reports back through onPublishResult, which closes the screen.
                mPresenter.publish(publishBean.toObj());
            }
        });

        mAddPropertyBtn = findViewById(R.id.add_property);
        // The style list is fetched on each tap, and the presenter answers through onGetSkuList,
        // which builds and shows a fresh picker.
        mAddPropertyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add property
                mPresenter.getSkuList();
            }
        });

        mSkuList = findViewById(R.id.sku_list);
        // Deleting a style removes it from the adapter and pushes the reduced selection to every
        // SKU controller.
        mSkuListAdapter = new SkuListAdapter(this, new SkuListAdapter.OnItemOptListener() {
            @Override
            public void onDelete(SkuListBean.SkuItem skuItem) {
                mSkuListAdapter.getData().remove(skuItem);
                mSkuListAdapter.notifyDataSetChanged();
                refreshSkuItems();
            }
        });
        mSkuList.setAdapter(mSkuListAdapter);


        mSkuContainer = findViewById(R.id.skus_container);
        // The screen starts with one SKU controller using request code 100, the first value of
        // base plus sequence.
        mSkuContainer.removeAllViews();
        SkuItemCtrl itemCtrl = new SkuItemCtrl(this, this, mRequestCodeBase + mSkuCtrlSeq++, mCateID);
        mSkuCtrls.add(itemCtrl);

        mSkuContainer.addView(itemCtrl.getView());

        mCoverImgUploaderContainer = findViewById(R.id.cover_img_uploader);
        // The cover holder handles its own picking and upload under request code 11. This activity
        // only forwards results to it and reads its item when saving.
        mCoverImgHolder = new ImgHolder(this, REQUEST_CODE_PICK_COVER_IMG);
        mCoverImgUploaderContainer.addView(mCoverImgHolder.getView());
        mCoverImgHolder.refreshView();
        mSkuAddBtn = findViewById(R.id.sku_add_btn);
        mSkuAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new controller's request code is the base plus the number of controllers
                // created so far, so codes are not reused after a deletion.
                SkuItemCtrl itemCtrl = new SkuItemCtrl(ProductAddActivity.this, ProductAddActivity.this, mRequestCodeBase + mSkuCtrlSeq++, mCateID);
                mSkuCtrls.add(itemCtrl);

                mSkuContainer.addView(itemCtrl.getView());
                // The new controller receives the currently selected styles at once.
                refreshSkuItems();
            }
        });

        // Created last. Every use of mPresenter above sits inside a click handler, so it is set
        // before any of them can run.
        mPresenter = new ProductAddPresenter(this, this);
    }

    @Override
    public void onSelecteImg(int requestCode) {
        getPermission(requestCode);
    }

    @Override
    public void onDeleteImg(PublishImgItem imgItem) {
        // Same steps as the detail grid's delete: drop the matching item, move the placeholder to
        // the end, and keep it only while there are fewer than six entries. Deleting A from [A, B,
        // +] gives [B, +] then [B] then [B, +].
        List<PublishImgItem> data = mImgGridAdapter.getData();

        for (int i = 0; i < data.size(); i++) {
            PublishImgItem item = data.get(i);
            if (TextUtils.equals(item.localImg, imgItem.localImg)) {
                data.remove(i);
                break;
            }
        }
        for (int i = 0; i < data.size(); i++) {
            PublishImgItem item = data.get(i);
            if (item.status == PublishImgItem.Status.NOT_SELECTED) {
                data.remove(i);
                break;
            }
        }
        if (data.size() < 6) {
            data.add(new PublishImgItem());
        }
        mImgGridAdapter.notifyDataSetChanged();
    }

    /**
     * Offers two fixed pricing methods. Choosing one stores the text in mSelectedJJFS, shows it in
     * mJJFSInput and closes the picker.
     */
    private TeaPickerView initJJFSPicker() {
        List<String> jjfsList = new ArrayList<>();
        jjfsList.add("投影面积");
        jjfsList.add("长度");
        final PickerData skuPickerData = new PickerData();
        skuPickerData.setFirstDatas(jjfsList);
        skuPickerData.setInitSelectText("请选择");
        TeaPickerView skusPickerView = new TeaPickerView(this, skuPickerData);
        skusPickerView.setScreenH(3).setDiscolourHook(true).setRadius(25).setContentLine(true).setRadius(25).build();
        skusPickerView.setOnPickerClickListener((PickerData pickerData) -> {
            String skuText = pickerData.getFirstText();
            mSelectedJJFS = skuText;
            mJJFSInput.setText(skuText);
            skusPickerView.dismiss();
        });
        return skusPickerView;
    }

    /**
     * 获取读取文件和相机的Android动态权限
     */
    private void getPermission(int requestCode) {
        // The permission check runs from API 23 (M) on. Lower levels go straight to the picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//高于6.0时动态申请权限
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // permissions are held.
            int readAndCamera = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) + checkSelfPermission(Manifest.permission.CAMERA);
            if (readAndCamera != PackageManager.PERMISSION_GRANTED) {//如果有未同意过的权限申请
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, requestCode);
            } else {
                // The picker is capped at six minus the images already in this grid; two images
                // plus the placeholder leave room for four.
                PicUtil.selectImage(this, 6 - getCurImgCount(requestCode), 0, false, requestCode);
            }
        } else {
            PicUtil.selectImage(this, 6 - getCurImgCount(requestCode), 0, false, requestCode);
        }
    }

    /**
     * Counts every entry except the NOT_SELECTED placeholder, so both uploading and uploaded
     * images count toward six; any other request code gives 0.
     */
    public int getCurImgCount(int requestCode) {
        int count = 0;
        if (requestCode == REQUEST_CODE_PICK_PRODUCT_BANNER_IMG) {
            for (int i = 0; i < mImgGridAdapter.getData().size(); i++) {
                if (mImgGridAdapter.getData().get(i).status != PublishImgItem.Status.NOT_SELECTED) {
                    count += 1;
                }
            }
        } else if (requestCode == REQUEST_CODE_PICK_PRODUCT_DETAIL_IMG) {
            for (int i = 0; i < mDetailImgGridAdapter.getData().size(); i++) {
                if (mDetailImgGridAdapter.getData().get(i).status != PublishImgItem.Status.NOT_SELECTED) {
                    count += 1;
                }
            }
        }
        return count;
    }

    /**
     * Keeps the placeholder last: removes the first placeholder, appends the image, and appends a
     * new placeholder only if fewer than six entries result. Adding a sixth image to five plus the
     * placeholder leaves six images and no placeholder. The adapter is not notified here, and
     * onActivityResult notifies once after the whole batch.
     */
    public void addImg(PublishImgItem img, ImgGridAdapter adapter) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            PublishImgItem publishImgItem = adapter.getData().get(i);
            if (publishImgItem.status == PublishImgItem.Status.NOT_SELECTED) {
                adapter.getData().remove(i);
                break;
            }
        }
        adapter.getData().add(img);
        if (adapter.getData().size() < 6) {
            adapter.getData().add(new PublishImgItem());
        }
    }

    @Override
    public void onPublishResult(CommonResultBean result) {
        // Closes the screen whatever the result bean holds.
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cover results go to the cover holder, and banner and detail results are handled here.
        // Every other code, including each SKU controller's, is passed to all controllers.
        if (requestCode == REQUEST_CODE_PICK_COVER_IMG) {
            mCoverImgHolder.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_CODE_PICK_PRODUCT_BANNER_IMG) {

            // A cancelled pick is ignored. If any picked photo has the same URI as an item already
            // in the grid, the whole batch is rejected and nothing is added.
            if (resultCode == RESULT_OK) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                List<PublishImgItem> currentData = mImgGridAdapter.getData();
                // 检查是否选择了重复的图片
                for (int i = 0; i < currentData.size(); i++) {
                    PublishImgItem item = currentData.get(i);
                    for (int j = 0; j < resultPhotos.size(); j++) {
                        Photo photo = resultPhotos.get(j);
                        if (TextUtils.equals(photo.uri.toString(), item.localImg)) {
                            showErrTip("图片重复");
                            return;
                        }
                    }
                }
                // Each photo is added as UPLOADING and its compression is started. The compression
                // and upload callbacks look the item up by URI on the main thread, after this loop
                // has finished, so starting the work before addImg still finds the item.
                for (int i = 0; i < resultPhotos.size(); i++) {
                    PublishImgItem item = new PublishImgItem();
                    item.localImg = resultPhotos.get(i).uri.toString();
                    item.status = PublishImgItem.Status.UPLOADING;
                    // Banner photos get a pixel budget of 1080 * 512 = 552960, smaller than the
                    // detail grid's 1080 * 1080 = 1166400; both use a side length of 1080.
                    compressAndUploadImg(resultPhotos.get(i).uri, 1080, 1080 * 512, mImgGridAdapter);
                    addImg(item, mImgGridAdapter);
                }
                mImgGridAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_CODE_PICK_PRODUCT_DETAIL_IMG) {
            if (resultCode == RESULT_OK) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                List<PublishImgItem> currentData = mDetailImgGridAdapter.getData();
                // 检查是否选择了重复的图片
                for (int i = 0; i < currentData.size(); i++) {
                    PublishImgItem item = currentData.get(i);
                    for (int j = 0; j < resultPhotos.size(); j++) {
                        Photo photo = resultPhotos.get(j);
                        if (TextUtils.equals(photo.uri.toString(), item.localImg)) {
                            showErrTip("图片重复");
                            return;
                        }
                    }
                }

                for (int i = 0; i < resultPhotos.size(); i++) {
                    PublishImgItem item = new PublishImgItem();
                    item.localImg = resultPhotos.get(i).uri.toString();
                    item.status = PublishImgItem.Status.UPLOADING;
                    compressAndUploadImg(resultPhotos.get(i).uri, 1080, 1080 * 1080, mDetailImgGridAdapter);
                    addImg(item, mDetailImgGridAdapter);
                }
                mDetailImgGridAdapter.notifyDataSetChanged();
            }
        } else {
            // The activity does not pick a controller; every controller receives the call.
            for (int i = 0; i < mSkuCtrls.size(); i++) {
                mSkuCtrls.get(i).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PICK_COVER_IMG) {
            mCoverImgHolder.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (requestCode == REQUEST_CODE_PICK_PRODUCT_BANNER_IMG || requestCode == REQUEST_CODE_PICK_PRODUCT_DETAIL_IMG) {
            // A grant opens the picker with the same six-minus-count cap as getPermission. A
            // refusal only shows a tip, and nothing is picked.
            if (hasAllPermissionGranted(grantResults)) {//同意了授权
                Logger.i("TAG", "onRequestPermissionsResult: PickImgDialog");
                PicUtil.selectImage(this, 6 - getCurImgCount(requestCode), 0, true, requestCode);
            } else {
                /**
                 * 最好有个对话框，告诉用户进入权限设置页打开
                 */
                Logger.i("TAG", "onRequestPermissionsResult: 拒绝权限");
                showErrTip("您未授权相关权限，无法使用此功能");
            }
        } else {
            // As with activity results, every SKU controller receives the permission result.
            for (int i = 0; i < mSkuCtrls.size(); i++) {
                mSkuCtrls.get(i).onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * 判断是否有权限
     */
    private boolean hasAllPermissionGranted(int[] grantResults) {
        // An empty grantResults array, as delivered when the request is interrupted, counts as
        // not granted.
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
    public void onSkuItemDelete(SkuItemCtrl itemCtrl) {
        // The last remaining controller cannot be removed, which keeps mSkuCtrls non-empty for
        // saving and for refreshSkuItems.
        if (mSkuCtrls.size() == 1) {
            showErrTip("最少保留一个商品规格");
            return;
        }
        mSkuContainer.removeView(itemCtrl.getView());
        mSkuCtrls.remove(itemCtrl);
    }

    @Override
    public void onGetSkuList(SkuListBean skuList) {
        // The full list is kept for getItemByName, while the picker shows only the names of
        // non-null entries.
        mSkuItems = skuList.list;
        List<String> data = new ArrayList<>();
        for (int i = 0; i < skuList.list.size(); i++) {
            SkuListBean.SkuItem item = skuList.list.get(i);
            if (item != null) {
                data.add(item.name);
            }
        }
        final PickerData skuPickerData = new PickerData();
        skuPickerData.setFirstDatas(data);
        skuPickerData.setInitSelectText("请选择");
        TeaPickerView skusPickerView = new TeaPickerView(this, skuPickerData);
        skusPickerView.setScreenH(3).setDiscolourHook(true).setRadius(25).setContentLine(true)
                .setRadius(25).build();
        // A choice is resolved by name to the first matching item and flagged selected. It is
        // added unless an item with the same id is already listed, and then all controllers are
        // refreshed.
        skusPickerView.setOnPickerClickListener((PickerData pickerData) -> {
            String skuText = pickerData.getFirstText();

            SkuListBean.SkuItem item = getItemByName(skuText);
            skusPickerView.dismiss();
            item.selected = true;
            List<SkuListBean.SkuItem> itemList = mSkuListAdapter.getData();
            for (int i = 0; i < itemList.size(); i++) {
                SkuListBean.SkuItem item1 = itemList.get(i);
                if (item1.id == item.id) {
                    showErrTip("所选款式已存在");
                    return;
                }
            }
            mSkuListAdapter.getData().add(item);
            mSkuListAdapter.notifyDataSetChanged();

            refreshSkuItems();
        });
        // Anchored to the add-property button; each fetch creates a new picker.
        skusPickerView.show(mAddPropertyBtn);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter, the cover holder and every uploader kept in mImgUploadUtils, then
        // drops pending compressions.
        mPresenter.onDestroy();
        mCoverImgHolder.onDestroy();
        for (int i = 0; i < mImgUploadUtils.size(); i++) {
            OkHttpUpUtil uploader = mImgUploadUtils.get(i);
            if (uploader != null) {
                uploader.destroy();
            }
        }

        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }

    /**
     * Collects the styles flagged selected, in adapter order, and hands the same list to each
     * controller. With no controllers, nothing happens.
     */
    private void refreshSkuItems() {
        if (mSkuCtrls == null || mSkuCtrls.size() == 0) {
            return;
        }
        List<SkuListBean.SkuItem> selectedSkuItems = new ArrayList<>();
        for (int i = 0; i < mSkuListAdapter.getData().size(); i++) {
            SkuListBean.SkuItem skuItem = mSkuListAdapter.getData().get(i);
            if (skuItem.selected) {
                selectedSkuItems.add(skuItem);
            }
        }
        for (int i = 0; i < mSkuCtrls.size(); i++) {
            mSkuCtrls.get(i).refreshSkuItems(selectedSkuItems);
        }
    }

    /**
     * Linear search by exact name in which the first match wins; returns null when no item has
     * that name.
     */
    public SkuListBean.SkuItem getItemByName(String name) {
        for (int i = 0; i < mSkuItems.size(); i++) {
            SkuListBean.SkuItem item = mSkuItems.get(i);
            if (TextUtils.equals(name, item.name)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 压缩图片后上传
     * maxSideLength、maxSize为压缩时传给PicUtil.makeNormalBitmap的边长和像素数
     */
    private void compressAndUploadImg(Uri uri, int maxSideLength, int maxSize, ImgGridAdapter adapter) {
        // Decoding, scaling and writing run on an IO thread, and the path arrives on the main
        // thread. A failed save emits null, which onNext treats as a failure just as onError does.
        mSubs.add(Observable.just(uri).concatMap(new Func1<Uri, Observable<String>>() {
            @Override
            public Observable<String> call(Uri uri) {
                Logger.e("tagss", "path:" + uri.toString());
                Bitmap bitmap = PicUtil.makeNormalBitmap(UriUtils.getPathByUri(ProductAddActivity.this, uri), maxSideLength, maxSize);
                File dir = CacheDirManager.getPublishImgCacheDir(ProductAddActivity.this);
                // Each compressed copy is written as "publish_<millis>_<uuid>.png" in the publish
                // cache directory, so copies made in the same millisecond differ.
                String compressImgPath = new File(dir.getAbsolutePath(), "publish_" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".png").getAbsolutePath();
                // Written as PNG at quality 100 into the publish cache directory.
                boolean result = PicUtil.saveBitmap(compressImgPath, bitmap, 100);
                Logger.e("tagss", "compressImgPath:" + compressImgPath);
                if (result) {
                    return Observable.just(compressImgPath);
                } else {
                    return Observable.just(null);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showErrTip(getString(R.string.fail));
                // Removes the grid item for this URI, after which the same photo passes the
                // duplicate check again.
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
        }));
    }

    /**
     * Same list repair as onDeleteImg but keyed by URI string: drop the item, move the placeholder
     * to the end, and re-add it while there are fewer than six entries.
     */
    private void onItemUploadFail(Uri uri, ImgGridAdapter adapter) {
        List<PublishImgItem> data = adapter.getData();

        for (int i = 0; i < data.size(); i++) {
            PublishImgItem item = data.get(i);
            if (TextUtils.equals(item.localImg, uri.toString())) {
                data.remove(i);
                break;
            }
        }
        for (int i = 0; i < data.size(); i++) {
            PublishImgItem item = data.get(i);
            if (item.status == PublishImgItem.Status.NOT_SELECTED) {
                data.remove(i);
                break;
            }
        }
        if (data.size() < 6) {
            data.add(new PublishImgItem());
        }
        adapter.notifyDataSetChanged();
    }

    private void uploadImg(String imgPath, Uri uri, ImgGridAdapter adapter) {
        // Posts the compressed file to the upload endpoint with no extra form fields; the upload
        // callbacks run off the main thread, hence the runOnUiThread calls.
        OkHttpUpUtil upUtil = new OkHttpUpUtil();
        mImgUploadUtils.add(upUtil);
        File upFile = new File(imgPath);
        upUtil.postUpRequest(Constants.FILE_UPLOAD, upFile, new HashMap<String, String>(), new OkHttpUpUtil.HttpUpListener() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.e("tagss", "上传失败：" + e.getMessage());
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
            public void onUpFile(long totalFileLength, long up) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx status becomes an exception that the empty catch absorbs, which leaves
                // responseText empty and makes the fileUrl check below report a failure.
                String responseText = "";
                try {
                    if (!response.isSuccessful()) {
                        if (response.body() != null) {
                            response.body().close();
                        }
                        throw new IOException("Unexpected code " + response);
                    }
                    ResponseBody body = response.body();
                    if (body != null) {
                        responseText = body.string();
                    }
                } catch (Exception e) {
                }

                Log.e("tagss", "上传成功：" + responseText);
                String fileUrl = "";
                try {
                    // Expects a body shaped like {"data":{"fileUrl":X}}. Unparsable text, a
                    // missing data object or an empty fileUrl all leave fileUrl empty and fail the
                    // item.
                    JSONObject json = new JSONObject(responseText);
                    JSONObject data = json.getJSONObject("data");
                    if (data != null) {
                        fileUrl = data.optString("fileUrl");
                    }
                } catch (Exception e) {
                }
                if (TextUtils.isEmpty(fileUrl)) {
                    runOnUiThread(() -> {
                        showErrTip(getString(R.string.fail));
                        onItemUploadFail(uri, adapter);
                    });
                    return;
                }
                String picUrl = fileUrl;
                // On the main thread, every item with this local URI is marked UPLOADED with the
                // server URL, which is what the save button collects.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<PublishImgItem> data = adapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            PublishImgItem item = data.get(i);
                            if (TextUtils.equals(item.localImg, uri.toString())) {
                                item.status = PublishImgItem.Status.UPLOADED;
                                item.uploadedImg = picUrl;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }


    /**
     * Opens the screen with the category that onCreate reads from the "cate" extra.
     */
    public static void start(Activity activity, int cate) {
        Intent intent = new Intent(activity, ProductAddActivity.class);
        intent.putExtra("cate", cate);
        activity.startActivity(intent);
    }


}
