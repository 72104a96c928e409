/*
 * Lets the user edit an existing product: it loads the product's detail through the presenter,
 * fills the form, and submits the edited product through the same presenter. Each of the two image
 * grids keeps a list of picked or uploaded images that ends with an add placeholder while there
 * are fewer than six entries. Picked images are added to that list at once, compressed on a
 * background thread, uploaded, and then matched back to their entry by the local URI string.
 * Permission and activity results are sent to the cover holder, a grid or the SKU controllers by
 * request code. Saving and adding a SKU row do nothing until the detail has loaded, because both
 * read the id and category from it.
 */
package com.zx.eselected.factory.product.edit;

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

import com.alibaba.fastjson.JSON;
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
import com.zx.eselected.client.product.detail.ProductDetailBean;
import com.zx.eselected.client.view.AllShowGridView;
import com.zx.eselected.factory.sku.manage.SkuListBean;
import com.zx.eselected.views.switchline.SwitchLineView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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
 * Acts as the presenter's view, as the listener for the banner grid's pick and delete events, and
 * as the listener for delete events from each SKU controller. The detail grid uses its own
 * anonymous listener instead.
 */
public class ProductEditActivity extends BaseActivity implements IProductEditView, ImgGridAdapter.OnItemOptListener, SkuItemCtrl.OnItemListener {

    /**
     * Puts the product id in the "id" extra. onCreate reads it back with a default of 0, so a
     * launch without the extra asks the presenter for product 0.
     */
    public static void start(Activity activity, long id) {
        Intent intent = new Intent(activity, ProductEditActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    private SwitchLineView mSkuList = null;
    private SkuListAdapter mSkuListAdapter = null;
    private TextView mAddPropertyBtn = null;
    private TeaPickerView mSkusPicker = null;

    private LinearLayout mSkusContainer = null;//多个商品规格列表容器
    private RelativeLayout mCoverImgUploaderContainer;
    private ImgHolder mCoverImgHolder = null;
    private TextView mSaveBtn = null;
    private EditText mNameInput = null;
    private LinearLayout mSkuContainer = null;
    private List<SkuItemCtrl> mSkuCtrls = new ArrayList<>();
    /**
     * SKU controllers get request codes from this base plus mSkuCtrlCount, giving 100, 101, 102
     * and so on. These stay apart from the fixed codes 11, 12 and 13, so the permission and
     * activity result handlers can send any other code to the controllers.
     */
    private int mRequestCodeBase = 100;
    /**
     * Only ever goes up, in onGetProductDetail and the add-SKU click. Deleting a controller does
     * not lower it, so a later controller never gets the code of a removed one.
     */
    private int mSkuCtrlCount = 0;
    /**
     * Gets a new entry for each upload started in uploadImg. It is created in onCreate, after
     * initViews.
     */
    private List<OkHttpUpUtil> mImgUploadUtils = null;
    /**
     * Holds the compress-and-save subscriptions so that onDestroy can unsubscribe them and no
     * compression result reaches the grids after the screen is gone.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private TextView mSkuAddBtn = null;
    private AllShowGridView mImgGridView = null;
    private ImgGridAdapter mImgGridAdapter = null;
    private AllShowGridView mDetailImgGridView = null;
    private ImgGridAdapter mDetailImgGridAdapter = null;
    /**
     * The cover code stays private and is only passed to ImgHolder. The two grid codes are handed
     * to the adapters, which pass them back through onSelecteImg, so one handler serves both
     * grids.
     */
    private static final int REQUEST_CODE_PICK_COVER_IMG = 11;
    public static final int REQUEST_CODE_PICK_PRODUCT_BANNER_IMG = 12;
    public static final int REQUEST_CODE_PICK_PRODUCT_DETAIL_IMG = 13;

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
    private long mProductID = 0;
    /**
     * An empty string means nothing has been picked yet. Saving is refused until this is set,
     * either by the picker or by a matching parameter in the loaded detail.
     */
    private String mSelectedJJFS = "";
    private ProductEditPresenter mPresenter = null;
    /**
     * Stays null until onGetProductDetail runs. The save click and the add-SKU click both return
     * early while it is null or has no data.
     */
    private ProductDetailBean mProductDetailBean = null;
    /**
     * Holds the full list from the most recent onGetSkuList, and getItemByName searches it. It
     * stays empty until the add-property button has fetched the list once.
     */
    private List<SkuListBean.SkuItem> mSkuItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_edit);
        // Defaults to 0 when the extra is absent.
        mProductID = getIntent().getLongExtra("id", 0);
        initTitleBack();
        initViews();
        // The upload helper list is created after initViews. No upload can start until the user
        // picks an image, so it exists before uploadImg first runs.
        mImgUploadUtils = new ArrayList<>();
        mPresenter = new ProductEditPresenter(this, this);
        // The form stays empty until the presenter calls onGetProductDetail.
        mPresenter.getProductSpuDetails(mProductID);
    }

    @Override
    public void onGetProductDetail(ProductDetailBean productDetailBean) {
        // The whole bean is kept, not only the data part, because the save and add-SKU clicks
        // later read the id and category from it.
        mProductDetailBean = productDetailBean;
        ProductDetailBean.DataBean dataBean = productDetailBean.getData();
        if (dataBean == null) {
            return;
        }
        String productName = dataBean.getName();
        if (!TextUtils.isEmpty(productName)) {
            mNameInput.setText(productName);
        }

        // The cover URL is marked as already uploaded, so the save check on the cover passes
        // without a new upload as long as the URL is not empty.
        mCoverImgHolder.setUploaded(dataBean.getCover());
        mCoverImgHolder.refreshView();

        // The banner images come as one comma-separated string and are split into entries marked
        // UPLOADED. The detail images below use the same format.
        String picUrls = dataBean.getPicUrls();
        if (!StringUtils.isEmpty(picUrls)) {
            List<PublishImgItem> items = new ArrayList<>();
            String[] picUrsList = picUrls.split(",");
            for (int i = 0; i < picUrsList.length; i++) {
                PublishImgItem item = new PublishImgItem();
                item.uploadedImg = picUrsList[i];
                item.status = PublishImgItem.Status.UPLOADED;
                items.add(item);
            }
            // Six is the most images a grid holds. For example, "a,b,c" gives three UPLOADED
            // entries plus one placeholder, four in all. Six URLs give six entries and no
            // placeholder.
            if (picUrsList.length < 6) {
                items.add(new PublishImgItem());
            }
            mImgGridAdapter.setData(items);
            mImgGridAdapter.notifyDataSetChanged();
        }

        List<ProductDetailBean.DataBean.SkuListBean> skuList = dataBean.getSkuList();
        if (skuList != null && skuList.size() != 0) {
            for (int i = 0; i < skuList.size(); i++) {
                ProductDetailBean.DataBean.SkuListBean skuListBean = skuList.get(i);
                // Each loaded SKU gets the next request code and the product's category. The
                // counter goes up for each row, so a later add-SKU click continues the numbering.
                SkuItemCtrl skuItemCtrl = new SkuItemCtrl(this, this, mRequestCodeBase + mSkuCtrlCount++,mProductDetailBean.getData().getCategoryId());
                skuItemCtrl.setSkuData(skuListBean);
                mSkuCtrls.add(skuItemCtrl);
                mSkuContainer.addView(skuItemCtrl.getView());
            }

            List<SkuListBean.SkuItem> skuItemList = new ArrayList<>();
            // The property chips are built from the first SKU's properties only. Each chip is
            // marked selected, so refreshSkuItems will later pass all of them to the controllers.
            List<ProductDetailBean.DataBean.SkuListBean.PropertiesBean> propertiesBeans = skuList.get(0).getProperties();
            for (int i = 0; i < propertiesBeans.size(); i++) {
                SkuListBean.SkuItem skuItem = new SkuListBean.SkuItem();
                skuItem.name = propertiesBeans.get(i).getPropertyName();
                skuItem.id = propertiesBeans.get(i).getProperty();
                skuItemList.add(skuItem);
                skuItem.selected = true;
                mSkuListAdapter.getData().add(skuItem);
            }
            mSkuListAdapter.notifyDataSetChanged();
        }

        // The detail images are stored in the descr field as comma-separated URLs. They go through
        // the same placeholder rule as the banner grid.
        String productDetailImgs = dataBean.getDescr();
        if (!TextUtils.isEmpty(productDetailImgs)) {
            String[] productDetailImgArray = productDetailImgs.split(",");
            List<PublishImgItem> items = new ArrayList<>();
            for (int i = 0; i < productDetailImgArray.length; i++) {
                PublishImgItem item = new PublishImgItem();
                item.uploadedImg = productDetailImgArray[i];
                item.status = PublishImgItem.Status.UPLOADED;
                items.add(item);
            }
            if (productDetailImgArray.length < 6) {
                items.add(new PublishImgItem());
            }
            mDetailImgGridAdapter.setData(items);
            mDetailImgGridAdapter.notifyDataSetChanged();
        }
        List<ProductDetailBean.DataBean.Param> params = dataBean.getProductParam();
        if (params != null && params.size() != 0) {
            for (int i = 0; i < params.size(); i++) {
                ProductDetailBean.DataBean.Param param = params.get(i);
                // Each parameter is matched by its exact key and written to its input. Keys that
                // match none of the branches are ignored. If a key appears twice, the later value
                // overwrites the earlier one.
                if (TextUtils.equals("主板规格", param.key)) {
                    mZBGBInput.setText(param.value);
                    continue;
                }
                if (TextUtils.equals("背板规格", param.key)) {
                    mBBGBInput.setText(param.value);
                    continue;
                }
                if (TextUtils.equals("封边", param.key)) {
                    mFBInput.setText(param.value);
                    continue;
                }
                if (TextUtils.equals("板材品牌", param.key)) {
                    mCLPPInput.setText(param.value);
                    continue;
                }
                if (TextUtils.equals("板材", param.key)) {
                    mCLInput.setText(param.value);
                    continue;
                }
                if (TextUtils.equals("环保等级", param.key)) {
                    mHBDJInput.setText(param.value);
                    continue;
                }
                if (TextUtils.equals("五金品牌", param.key)) {
                    mBPWJPPInput.setText(param.value);
                    continue;
                }
                if (TextUtils.equals("风格", param.key)) {
                    mFGInput.setText(param.value);
                    continue;
                }
                if (TextUtils.equals("生产工艺", param.key)) {
                    mSCGYInput.setText(param.value);
                    continue;
                }
                // This parameter sets both the text view and mSelectedJJFS, so an edited product
                // that already has this value can be saved without opening the picker.
                if (TextUtils.equals("计价方式", param.key)) {
                    mJJFSInput.setText(param.value);
                    mSelectedJJFS = param.value;
                    continue;
                }
            }
        }

    }

    /**
     * Builds a one-column picker with two fixed options. The listener stores the chosen text in
     * mSelectedJJFS and shows it in the text view, and the save click reads that field rather than
     * the text view.
     */
    private TeaPickerView initJJFSPicker() {
        ArrayList<String> optionsOne = new ArrayList<>();
        optionsOne.add("投影面积");
        optionsOne.add("长度");
        PickerData pickerData = new PickerData();
        pickerData.setFirstDatas(optionsOne);
        pickerData.setInitSelectText("请选择");
        TeaPickerView teaPickerView = new TeaPickerView(this, pickerData);
        // The picker must be built before the listener is attached and before show is called from
        // the text view's click.
        teaPickerView.setScreenH(3).setDiscolourHook(true).setRadius(25).setContentLine(true).setRadius(25).build();
        teaPickerView.setOnPickerClickListener(new OnPickerClickListener() {
            @Override
            public void OnPickerClick(PickerData pickerData) {
                mSelectedJJFS = pickerData.getFirstText();
                mJJFSInput.setText(mSelectedJJFS);
                teaPickerView.dismiss();
            }
        });
        return teaPickerView;
    }

    private void initViews() {
        // Built first, so the picker already exists when the click listener below uses it.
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
        mImgGridAdapter = new ImgGridAdapter(this, REQUEST_CODE_PICK_PRODUCT_BANNER_IMG);
        mImgGridView.setAdapter(mImgGridAdapter);
        mImgGridAdapter.setOnItemOptListener(this);

        mDetailImgGridView = findViewById(R.id.detail_pic_grid);
        mDetailImgGridAdapter = new ImgGridAdapter(this, REQUEST_CODE_PICK_PRODUCT_DETAIL_IMG);
        mDetailImgGridView.setAdapter(mDetailImgGridAdapter);
        // The detail grid uses an inline listener that mirrors onSelecteImg and onDeleteImg but
        // works on mDetailImgGridAdapter's list, because the activity itself is already the banner
        // grid's listener.
        mDetailImgGridAdapter.setOnItemOptListener(new ImgGridAdapter.OnItemOptListener() {
            @Override
            public void onSelecteImg(int requestCode) {
                getPermission(requestCode);
            }

            @Override
            public void onDeleteImg(int position, PublishImgItem publishImgItem) {
                Log.d("ProductAddActivity", JSON.toJSONString(publishImgItem));
                // 在这里处理删除图片的逻辑
                List<PublishImgItem> dataList = mDetailImgGridAdapter.getData();
                // 增加对position的有效性校验
                if (position < 0 || position >= dataList.size()) {
                    Log.e("ProductAddActivity", "Invalid position: " + position);
                    return; // 避免异常操作
                }
                // After the image at position is removed, the first placeholder is removed and one
                // is added back if fewer than six entries remain, so exactly one placeholder ends
                // up at the end of the list.
                dataList.remove(position);
                //如果还没满6张图，还需要计算加号图
                Iterator<PublishImgItem> iterator = dataList.iterator();
                while (iterator.hasNext()) {
                    PublishImgItem item = iterator.next();
                    if (item.status == PublishImgItem.Status.NOT_SELECTED) {
                        iterator.remove();
                        break;
                    }
                }
                // For example, with six images and no placeholder, deleting one leaves five and a
                // placeholder is appended. With three images and a placeholder, deleting one
                // leaves two images and the placeholder, the placeholder is removed, and a new one
                // is appended at the end.
                if (dataList.size() < 6) {
                    dataList.add(new PublishImgItem());
                }
                mDetailImgGridAdapter.notifyDataSetChanged();
            }
        });

        mSaveBtn = findViewById(R.id.save_btn);
        mSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in a fixed order: name, cover, banner images, detail images,
                // SKUs, and then the picker value. The first failure shows its tip and stops.
                // Nothing is sent until every check has passed.
                ProductEditBean productAddBean = new ProductEditBean();
                int userId = User.getInstance(ProductEditActivity.this).id;
                productAddBean.sellerId = userId + "";
                String productName = mNameInput.getText().toString();
                if (!TextUtils.isEmpty(productName)) {
                    productAddBean.name = productName;
                } else {
                    showErrTip("请输入产品名称");
                    return;
                }

                // The cover counts only when its status is UPLOADED and its URL is not empty, so a
                // cover still uploading is treated as missing.
                if (mCoverImgHolder.getImgItem().status == ImgHolder.ImgItem.Status.UPLOADED && !StringUtils.isEmpty(mCoverImgHolder.getImgItem().uploadedImg)) {
                    productAddBean.cover = mCoverImgHolder.getImgItem().uploadedImg;
                } else {
                    showErrTip("请上传产品照片");
                    return;
                }

                // Only UPLOADED entries are joined. Images still uploading and the placeholder are
                // skipped. For example, the entries [UPLOADED a, UPLOADING b, UPLOADED c,
                // placeholder] give "a,c".
                String picUrls = "";
                for (int i = 0; i < mImgGridAdapter.getData().size(); i++) {
                    if (mImgGridAdapter.getData().get(i).status == PublishImgItem.Status.UPLOADED) {
                        if (StringUtils.isEmpty(picUrls)) {
                            picUrls = picUrls + mImgGridAdapter.getData().get(i).uploadedImg;
                        } else {
                            picUrls = picUrls + "," + mImgGridAdapter.getData().get(i).uploadedImg;
                        }
                    }
                }
                if (!TextUtils.isEmpty(picUrls)) {
                    productAddBean.picUrls = picUrls;
                } else {
                    showErrTip("请上传轮播图");
                    return;
                }

                String productDetailImg = "";
                for (int i = 0; i < mDetailImgGridAdapter.getData().size(); i++) {
                    if (mDetailImgGridAdapter.getData().get(i).status == PublishImgItem.Status.UPLOADED) {
                        if (StringUtils.isEmpty(productDetailImg)) {
                            productDetailImg = productDetailImg + mDetailImgGridAdapter.getData().get(i).uploadedImg;
                        } else {
                            productDetailImg = productDetailImg + "," + mDetailImgGridAdapter.getData().get(i).uploadedImg;
                        }
                    }
                }
                if (!TextUtils.isEmpty(productDetailImg)) {
                    productAddBean.descr = productDetailImg;
                } else {
                    showErrTip("请上传详情图");
                    return;
                }

                // When there are no controllers, skuList is left unset on the bean. If a
                // controller's checkData returns null, the save stops at that point with no tip
                // shown here.
                List<ProductEditBean.SkuItem> skuItems = null;
                if (mSkuCtrls != null && mSkuCtrls.size() != 0) {
                    skuItems = new ArrayList<>();
                    for (int i = 0; i < mSkuCtrls.size(); i++) {
                        SkuItemCtrl skuItemCtrl = mSkuCtrls.get(i);
                        if (skuItemCtrl != null) {
                            ProductEditBean.SkuItem skuItem = skuItemCtrl.checkData();
                            if (skuItem == null) {
                                return;
                            }
                            // 确保当前添加的对象name不与list中已有的name重复
                            boolean nameExists = false;
                            // Each new SKU name is compared with those already collected, so the
                            // first repeated name stops the save. With the names X, Y and X, the
                            // third one is rejected.
                            for (int j = 0; j < skuItems.size(); j++) {
                                if (TextUtils.equals(skuItems.get(j).name, skuItem.name)) {
                                    // 如果name重复，则跳出循环并标记为存在重复
                                    nameExists = true;
                                    break;
                                }
                            }

                            if (nameExists) {
                                showErrTip("规格名称重复，请检查");
                                return;
                            } else {
                                skuItems.add(skuItem);
                            }
                        }
                    }
                    productAddBean.skuList = skuItems;
                }

                // The first parameter always has a fixed key and value. The text inputs add a
                // parameter only when they are not empty, and the picker value is required and
                // always added last.
                List<ProductEditBean.Param> params = new ArrayList<>();
                params.add(new ProductEditBean.Param("尺寸","测量定制"));
                if (!TextUtils.isEmpty(mZBGBInput.getText().toString())) {
                    params.add(new ProductEditBean.Param("主板规格",mZBGBInput.getText().toString()));
                }
                if (!TextUtils.isEmpty(mBBGBInput.getText().toString())) {
                    params.add(new ProductEditBean.Param("背板规格",mBBGBInput.getText().toString()));
                }
                if (!TextUtils.isEmpty(mFBInput.getText().toString())) {
                    params.add(new ProductEditBean.Param("封边",mFBInput.getText().toString()));
                }
                if (!TextUtils.isEmpty(mCLPPInput.getText().toString())) {
                    params.add(new ProductEditBean.Param("板材品牌",mCLPPInput.getText().toString()));
                }
                if (!TextUtils.isEmpty(mCLInput.getText().toString())) {
                    params.add(new ProductEditBean.Param("板材",mCLInput.getText().toString()));
                }
                if (!TextUtils.isEmpty(mHBDJInput.getText().toString())) {
                    params.add(new ProductEditBean.Param("环保等级",mHBDJInput.getText().toString()));
                }
                if (!TextUtils.isEmpty(mBPWJPPInput.getText().toString())) {
                    params.add(new ProductEditBean.Param("五金品牌",mBPWJPPInput.getText().toString()));
                }
                if (!TextUtils.isEmpty(mFGInput.getText().toString())) {
                    params.add(new ProductEditBean.Param("风格",mFGInput.getText().toString()));
                }
                if (!TextUtils.isEmpty(mSCGYInput.getText().toString())) {
                    params.add(new ProductEditBean.Param("生产工艺",mSCGYInput.getText().toString()));
                }
                if (TextUtils.isEmpty(mSelectedJJFS)) {
                    showErrTip("请选择计价方式");
                    return;
                }
                params.add(new ProductEditBean.Param("计价方式",mSelectedJJFS));
                productAddBean.paramList = params;
                // This check comes after all the form checks, so while the detail has not loaded,
                // a fully valid form is still dropped with no tip.
                if (mProductDetailBean == null || mProductDetailBean.getData() == null) {
                    return;
                }
                // The id and category are copied from the loaded detail, not from the form, so the
                // edit goes to the product that was opened.
                productAddBean.id = mProductDetailBean.getData().getId();
                productAddBean.categoryId = mProductDetailBean.getData().getCategoryId();
                // The presenter answers through onEditResult, which closes the screen.
                mPresenter.edit(productAddBean.toObj());
            }
        });

        initJJFSPicker();

        mAddPropertyBtn = findViewById(R.id.add_property);
        // Each click asks the presenter for the full property list again, and onGetSkuList builds
        // a new picker from the result every time.
        mAddPropertyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 获取全部规格
                mPresenter.getSkuList();
            }
        });

        mSkuList = findViewById(R.id.sku_list);
        mSkuListAdapter = new SkuListAdapter(this, new SkuListAdapter.OnItemOptListener() {
            @Override
            public void onDelete(SkuListBean.SkuItem skuItem) {
                // Removing a chip also calls refreshSkuItems so that every SKU controller stops
                // offering that property.
                mSkuListAdapter.getData().remove(skuItem);
                mSkuListAdapter.notifyDataSetChanged();
                refreshSkuItems();
            }
        });
        mSkuList.setAdapter(mSkuListAdapter);

        mSkuContainer = findViewById(R.id.skus_container);
        // Cleared so that the SKU rows come only from onGetProductDetail and the add button.
        mSkuContainer.removeAllViews();

        mCoverImgUploaderContainer = findViewById(R.id.cover_img_uploader);
        // The cover holder gets request code 11, and both result handlers pass code 11 back to it.
        mCoverImgHolder = new ImgHolder(this, REQUEST_CODE_PICK_COVER_IMG);
        mCoverImgUploaderContainer.addView(mCoverImgHolder.getView());
        mCoverImgHolder.refreshView();

        mSkuAddBtn = findViewById(R.id.sku_add_btn);
        mSkuAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request code is the base plus the number of controllers created so far, so
                // codes are not reused after a deletion. The category comes from the loaded
                // product, so this also depends on the detail having loaded.
                if (mProductDetailBean == null || mProductDetailBean.getData() == null) {
                    return;
                }
                int requestCode = mRequestCodeBase + mSkuCtrlCount++;
                long categoryId = mProductDetailBean.getData().getCategoryId();
                // Each new controller is given the current chip list through refreshSkuItems right
                // after it is added.
                SkuItemCtrl skuItemCtrl = new SkuItemCtrl(ProductEditActivity.this, ProductEditActivity.this, requestCode,categoryId);
                mSkuCtrls.add(skuItemCtrl);
                mSkuContainer.addView(skuItemCtrl.getView());
                refreshSkuItems();
            }
        });
    }

    /**
     * Returns at once when there are no controllers. Otherwise it collects the chips marked
     * selected and passes the same list to every controller. It is called after chips change and
     * after a controller is added.
     */
    private void refreshSkuItems() {
        if (mSkuCtrls == null || mSkuCtrls.size() == 0) {
            return;
        }
        List<SkuListBean.SkuItem> skuItems = new ArrayList<>();
        for (int i = 0; i < mSkuListAdapter.getData().size(); i++) {
            SkuListBean.SkuItem addedSkuItem = mSkuListAdapter.getData().get(i);
            if (addedSkuItem.selected) {
                skuItems.add(addedSkuItem);
            }
        }
        for (int i = 0; i < mSkuCtrls.size(); i++) {
            SkuItemCtrl skuItemCtrl = mSkuCtrls.get(i);
            skuItemCtrl.refreshSkuItems(skuItems);
        }
    }

    @Override
    public void onSelecteImg(int requestCode) {
        getPermission(requestCode);
    }

    /**
     * Follows the same remove, drop placeholder and re-add steps as the detail grid's listener,
     * but works on the banner grid.
     */
    @Override
    public void onDeleteImg(int position, PublishImgItem publishImgItem) {
        // 在这里处理删除图片的逻辑
        List<PublishImgItem> dataList = mImgGridAdapter.getData();
        // 增加对position的有效性校验
        if (position < 0 || position >= dataList.size()) {
            Log.e("ProductAddActivity", "Invalid position: " + position);
            return; // 避免异常操作
        }
        dataList.remove(position);
        //如果还没满6张图，还需要计算加号图
        Iterator<PublishImgItem> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            PublishImgItem item = iterator.next();
            if (item.status == PublishImgItem.Status.NOT_SELECTED) {
                iterator.remove();
                break;
            }
        }
        if (dataList.size() < 6) {
            dataList.add(new PublishImgItem());
        }
        mImgGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSkuItemDelete(SkuItemCtrl skuItemCtrl) {
        if (mSkuCtrls.size() == 1) {
            showErrTip("最少保留一个商品规格");
            return;
        }
        mSkuContainer.removeView(skuItemCtrl.getView());
        mSkuCtrls.remove(skuItemCtrl);
    }

    @Override
    public void onGetSkuList(SkuListBean skuListBean) {
        // Kept so that getItemByName can map the name chosen in the picker back to its item.
        mSkuItems = skuListBean.list;
        List<String> options3Items = new ArrayList<>();
        for (int i = 0; i < skuListBean.list.size(); i++) {
            SkuListBean.SkuItem skuList = skuListBean.list.get(i);
            // Null entries are left out of the picker, so only items with an entry can be chosen.
            if (skuList != null) {
                options3Items.add(skuList.name);
            }
        }
        PickerData pickerData = new PickerData();
        pickerData.setFirstDatas(options3Items);
        pickerData.setInitSelectText("请选择");
        TeaPickerView teaPickerView = new TeaPickerView(this, pickerData);
        teaPickerView.setScreenH(3).setDiscolourHook(true).setRadius(25).setContentLine(true).setRadius(25).build();
        teaPickerView.setOnPickerClickListener(new OnPickerClickListener() {
            @Override
            public void OnPickerClick(PickerData pickerData) {
                String skuName = pickerData.getFirstText();
                // The chosen name is mapped to the first item with that name. That item is marked
                // selected before the duplicate check, and the check then compares ids with the
                // chips already shown.
                SkuListBean.SkuItem skuItem = getItemByName(skuName);
                teaPickerView.dismiss();
                skuItem.selected = true;
                List<SkuListBean.SkuItem> skuItems = mSkuListAdapter.getData();
                for (int i = 0; i < skuItems.size(); i++) {
                    SkuListBean.SkuItem item = skuItems.get(i);
                    // Chips are compared by id, not by name, so only a property whose id is
                    // already shown is rejected.
                    if (item.id == skuItem.id) {
                        showErrTip("所选款式已存在");
                        return;
                    }
                }
                // The item from mSkuItems itself is added to the chips, and refreshSkuItems then
                // passes the new chip to every controller.
                mSkuListAdapter.getData().add(skuItem);
                mSkuListAdapter.notifyDataSetChanged();
                refreshSkuItems();
            }
        });
        teaPickerView.show(mAddPropertyBtn);
    }

    @Override
    public void onEditResult(CommonResultBean addResultBean) {
        finish();
    }

    /**
     * A linear search by exact name that returns the first match. It returns null when no name
     * matches or when no list has been loaded yet.
     */
    public SkuListBean.SkuItem getItemByName(String skuName) {
        for (int i = 0; i < mSkuItems.size(); i++) {
            if (TextUtils.equals(skuName, mSkuItems.get(i).name)) {
                return mSkuItems.get(i);
            }
        }
        return null;
    }

    private boolean hasAllPermissionGranted(int[] grantResults) {
        // An empty grantResults array, as delivered when the request is interrupted, counts as
        // not granted.
        if (grantResults.length == 0) {
            return false;
        }
        // One denied entry is enough to make the whole request count as refused.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Codes 11, 12 and 13 are handled here. Every other code goes to every SKU
        // controller, and none is filtered out first.
        if (requestCode == REQUEST_CODE_PICK_COVER_IMG) {
            mCoverImgHolder.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (requestCode == REQUEST_CODE_PICK_PRODUCT_BANNER_IMG || requestCode == REQUEST_CODE_PICK_PRODUCT_DETAIL_IMG) {
            // The picker is capped at six minus the images already in that grid. For example, four
            // images plus a placeholder allow two more.
            if (hasAllPermissionGranted(grantResults)) {
                Logger.i("TAG", "onRequestPermissionsResult: PickImgDialog");
                PicUtil.selectImage(ProductEditActivity.this, 6 - getCurImgCount(requestCode), 0, true, requestCode);
            } else {
                Logger.i("TAG", "onRequestPermissionsResult: 拒绝权限");
                // 权限被拒绝，给出提示
                showErrTip("您未授权相关权限，无法使用此功能");
            }
        } else {
            // Codes from 100 up belong to SKU controllers, and each controller receives every such
            // result.
            for (int i = 0; i < mSkuCtrls.size(); i++) {
                SkuItemCtrl skuItemCtrl = mSkuCtrls.get(i);
                skuItemCtrl.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    private void getPermission(int request) {
        // Runtime checks happen from API 23 on. Below API 23, the picker opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            //获取相机、读存储权限
            int write = this.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
            int camera = this.checkSelfPermission(Manifest.permission.CAMERA);

            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // permissions are granted. If either is missing, both are requested together with the
            // grid's code, and the result comes back to onRequestPermissionsResult.
            if ((write + camera) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                        Manifest.permission.CAMERA}, request);
            } else {
                // With both permissions already granted, the picker opens at once, capped by the
                // grid's free slots.
                PicUtil.selectImage(ProductEditActivity.this, 6 - getCurImgCount(request), 0, false, request);
            }
        } else {
            PicUtil.selectImage(ProductEditActivity.this, 6 - getCurImgCount(request), 0, false, request);
        }
    }

    /**
     * Counts entries that are not the placeholder, so both UPLOADING and UPLOADED entries use up
     * slots. Any code other than the two grid codes returns 0.
     */
    public int getCurImgCount(int requestCode) {
        int count = 0;
        if (requestCode == REQUEST_CODE_PICK_PRODUCT_BANNER_IMG) {
            for (int i = 0; i < mImgGridAdapter.getData().size(); i++) {
                if (mImgGridAdapter.getData().get(i).status != PublishImgItem.Status.NOT_SELECTED) {
                    count++;
                }
            }
        } else if (requestCode == REQUEST_CODE_PICK_PRODUCT_DETAIL_IMG) {
            for (int i = 0; i < mDetailImgGridAdapter.getData().size(); i++) {
                if (mDetailImgGridAdapter.getData().get(i).status != PublishImgItem.Status.NOT_SELECTED) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_PICK_COVER_IMG) {
            mCoverImgHolder.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_CODE_PICK_PRODUCT_BANNER_IMG) {
            if (resultCode == Activity.RESULT_OK) {
                // The picked photos come back under the picker library's result key. Their URI
                // strings are compared with each entry's localImg, and any single match rejects
                // the whole batch. Entries loaded from the server have no localImg set, so they
                // can never match.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                List<PublishImgItem> imgs = mImgGridAdapter.getData();
                for (int i = 0; i < imgs.size(); i++) {
                    PublishImgItem publishImgItem = imgs.get(i);
                    for (int j = 0; j < resultPhotos.size(); j++) {
                        if (TextUtils.equals(resultPhotos.get(j).uri.toString(), publishImgItem.localImg)) {
                            showErrTip("图片重复");
                            return;
                        }
                    }
                }

                // Each entry is added to the grid in the same main-thread pass that starts its
                // compression. The compression result is delivered on the main thread only after
                // this loop ends, so the entry is already in the list when the callbacks look it
                // up by URI.
                for (int i = 0; i < resultPhotos.size(); i++) {
                    PublishImgItem item = new PublishImgItem();
                    item.localImg = resultPhotos.get(i).uri.toString();
                    item.status = PublishImgItem.Status.UPLOADING;
                    // The banner grid passes 480 * 1152 = 552,960 as the pixel count. The detail
                    // grid below passes 720 * 1620 = 1,166,400, and both pass 1080 as the size.
                    compressAndUploadImg(resultPhotos.get(i).uri, 1080, 480 * 1152, mImgGridAdapter);
                    addImg(item, mImgGridAdapter);
                }
                mImgGridAdapter.notifyDataSetChanged();
            }

        } else if (requestCode == REQUEST_CODE_PICK_PRODUCT_DETAIL_IMG) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                List<PublishImgItem> imgs = mDetailImgGridAdapter.getData();
                for (int i = 0; i < imgs.size(); i++) {
                    PublishImgItem publishImgItem = imgs.get(i);
                    for (int j = 0; j < resultPhotos.size(); j++) {
                        if (TextUtils.equals(resultPhotos.get(j).uri.toString(), publishImgItem.localImg)) {
                            showErrTip("图片重复");
                            return;
                        }
                    }
                }

                for (int i = 0; i < resultPhotos.size(); i++) {
                    PublishImgItem item = new PublishImgItem();
                    item.localImg = resultPhotos.get(i).uri.toString();
                    item.status = PublishImgItem.Status.UPLOADING;
                    compressAndUploadImg(resultPhotos.get(i).uri, 1080, 720 * 1620, mDetailImgGridAdapter);
                    addImg(item, mDetailImgGridAdapter);
                }
                mDetailImgGridAdapter.notifyDataSetChanged();
            }
        } else {
            // Any result that is not for the cover or a grid goes to every SKU controller.
            for (int i = 0; i < mSkuCtrls.size(); i++) {
                SkuItemCtrl skuItemCtrl = mSkuCtrls.get(i);
                skuItemCtrl.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * A single URI is turned into a bitmap, saved as a PNG in the publish cache folder on the io
     * thread, and the saved path is delivered on the main thread. A null path or an error removes
     * the grid entry, and a path starts the upload.
     */
    private void compressAndUploadImg(final Uri uri, int size, int pixelsCount, ImgGridAdapter adapter) {
        mSubs.add(Observable.just(uri).concatMap(new Func1<Uri, Observable<String>>() {
            @Override
            public Observable<String> call(Uri o) {
                Logger.e("tagss", "path:" + o.toString());
                Bitmap bitmap = PicUtil.makeNormalBitmap(UriUtils.getPathByUri(ProductEditActivity.this, o), size, pixelsCount);
                //压缩后保存图片文件
                String name = "publish_" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".png";
                String compressImgPath = new File(CacheDirManager.getPublishImgCacheDir(ProductEditActivity.this).getAbsolutePath(), name).getAbsolutePath();
                boolean saved = PicUtil.saveBitmap(compressImgPath, bitmap, 100);
                Logger.e("tagss", "compressImgPath:" + compressImgPath);
                if (saved) {
                    return Observable.just(compressImgPath);
                }
                // A failed save emits null rather than an error. onNext treats the empty path as a
                // failure and takes the same removal path that onError does.
                return Observable.just(null);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showErrTip(getString(R.string.fail));
                // 上传失败则移除该图片
                onItemUploadFail(uri, adapter);
            }

            @Override
            public void onNext(String compressImgPath) {
                if (!TextUtils.isEmpty(compressImgPath)) {
                    uploadImg(compressImgPath, uri, adapter);
                } else {
                    showErrTip(getString(R.string.fail));
                    // 上传失败则移除该图片
                    onItemUploadFail(uri, adapter);
                }
            }
        }));
    }

    /**
     * Shared by both grids through the adapter argument. It removes the first entry whose localImg
     * matches the URI, then the first placeholder, and adds a placeholder back if fewer than six
     * entries remain. If the user has already deleted the entry, only the placeholder is rebuilt.
     */
    private void onItemUploadFail(Uri uri, ImgGridAdapter adapter) {
        List<PublishImgItem> dataList = adapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            PublishImgItem item = dataList.get(i);
            if (TextUtils.equals(item.localImg, uri.toString())) {
                dataList.remove(i);
                break;
            }
        }
        //如果还没满6张图，还需要计算加号图
        for (int i = 0; i < dataList.size(); i++) {
            PublishImgItem item = dataList.get(i);
            if (item.status == PublishImgItem.Status.NOT_SELECTED) {
                dataList.remove(i);
                break;
            }
        }
        if (dataList.size() < 6) {
            dataList.add(new PublishImgItem());
        }
        adapter.notifyDataSetChanged();
    }

    private void uploadImg(String path, final Uri uri, ImgGridAdapter adapter) {
        // Each upload gets its own helper, which is also added to mImgUploadUtils.
        final OkHttpUpUtil okHttpUpUtil = new OkHttpUpUtil();
        mImgUploadUtils.add(okHttpUpUtil);
        File file = new File(path);
        HashMap map = new HashMap();
        okHttpUpUtil.postUpRequest(Constants.FILE_UPLOAD, file, map, new OkHttpUpUtil.HttpUpListener() {

            @Override
            public void onFailure(Call call, Exception e) {
                Log.e("tagss", "上传失败：" + e.getMessage());
                // The failure tip and the grid change are posted with runOnUiThread so that both
                // run on the main thread.
                runOnUiThread(() -> {
                    showErrTip(getString(R.string.fail));
                    onItemUploadFail(uri, adapter);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String responseStr = "";
                try {
                    // A non-success status closes the body and throws, and the empty catch then
                    // leaves responseStr empty. An empty string cannot be parsed as JSON, so the
                    // URL stays empty and the failure branch below runs.
                    if (!response.isSuccessful()) {
                        if (response.body() != null) {
                            response.body().close();
                        }
                        throw new IOException("Unexpected code " + response);
                    }
                    ResponseBody body = response.body();
                    if (body != null)
                        responseStr = body.string();
                } catch (Exception e) {
                }
                Log.e("tagss", "上传成功：" + responseStr);
                String uploadedPicUrl = "";
                try {
                    // The URL is read from data.fileUrl. For example, a body of
                    // {"data":{"fileUrl":"u"}} gives "u". If the data object is missing,
                    // getJSONObject throws, and the URL stays empty.
                    JSONObject jsonObject = new JSONObject(responseStr);
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        uploadedPicUrl = data.optString("fileUrl");
                        data.optString("fileName");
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
                final String uploadedPicUrlFinal = uploadedPicUrl;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Every entry whose localImg matches is marked UPLOADED and given the URL,
                        // which makes it count at save time. If the entry was deleted while the
                        // upload ran, nothing is changed.
                        List<PublishImgItem> dataList = adapter.getData();
                        for (int i = 0; i < dataList.size(); i++) {
                            PublishImgItem item = dataList.get(i);
                            if (TextUtils.equals(item.localImg, uri.toString())) {
                                item.status = PublishImgItem.Status.UPLOADED;
                                item.uploadedImg = uploadedPicUrlFinal;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onUpFile(long max, long value) {
            }
        });
    }

    /**
     * Takes out the first placeholder, appends the new entry, and adds a placeholder back while
     * there are fewer than six entries. For example, five images plus a placeholder become six
     * images and no placeholder. The caller is responsible for notifying the adapter.
     */
    public void addImg(PublishImgItem publishImgItem, ImgGridAdapter adapter) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).status == PublishImgItem.Status.NOT_SELECTED) {
                adapter.getData().remove(i);
                break;
            }
        }
        adapter.getData().add(publishImgItem);
        if (adapter.getData().size() < 6) {
            adapter.getData().add(new PublishImgItem());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter, then unsubscribes the compression subscriptions so their callbacks
        // no longer touch the grids.
        mPresenter.onDestroy();
        mSubs.unsubscribe();
    }
}
