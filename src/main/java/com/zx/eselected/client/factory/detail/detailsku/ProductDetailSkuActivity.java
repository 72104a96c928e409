/*
 * Full-screen SKU picker for a product passed in through start(). onCreate binds the views and
 * reads the serialized ProductDetailBean, and initSkuList pre-selects the first SKU. Choosing
 * another SKU in the adapter calls back here to move the selection and refresh the image, price
 * and descriptions through updateUIBySku. The confirm button sends the chosen SKU's id to
 * ProductDetailSkuPresenter, which replies through onAddShoppingCartResult, and the screen then
 * closes.
 */
package com.zx.eselected.client.factory.detail.detailsku;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zx.eselected.R;
import com.zx.eselected.client.bigimg.BigImgUtil;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.home.newhome.RoundedCornersTransformation;
import com.zx.eselected.client.login.LoginActivity;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.product.detail.ProductDetailBean;
import com.zx.eselected.views.switchline.SwitchLineView;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

public class ProductDetailSkuActivity extends BaseActivity implements IProductDetailSkuView {
    private ImageView mProdImg;
    private ImageView mCloseBtn;
    private TextView mNameTV;
    private TextView mPriceTV;
    private TextView mPriceUnitTV;
    private TextView mPriceDescrTV;
    private TextView mSkuLabelTV;
    private TextView mSkuDescTV;
    private TextView mConfirmBtn;

    private SwitchLineView mSkuListView;
    private ProductDetailSkuListAdapter mAdapter;
    private ProductDetailBean mDetail;
    private ProductDetailSkuPresenter mPresenter;

    /**
     * Holds the current choice. It stays null when the product has no SKUs, and then the confirm
     * button does nothing after login.
     */
    private ProductDetailBean.DataBean.SkuListBean mSelSku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is set, so this call comes first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Stretches the window to match its parent in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.activity_product_detail_sku);

        bindView();
        mPresenter = new ProductDetailSkuPresenter(this, this);

        // Filled in by start(); a missing extra closes the screen at once.
        ProductDetailBean detail = (ProductDetailBean) getIntent().getSerializableExtra("bean");
        mDetail = detail;
        if (mDetail == null) {
            finish();
            return;
        }

        mNameTV.setText(mDetail.getData().getName());
        initSkuList();

        mCloseBtn.setOnClickListener((view) -> {
                finish();
        });

        mConfirmBtn.setOnClickListener((view) -> {
            // A logged-out user is sent to login instead, and the add is dropped, so they must tap
            // again after logging in.
            if (!User.getInstance(this).isLogin()) {
                LoginActivity.start(this);
                return;
            }
            if (mSelSku != null)
                mPresenter.addShoppingCart(mSelSku.getId());
        });
    }

    private void bindView() {
        mProdImg = (ImageView) findViewById(R.id.product_img);
        mCloseBtn = (ImageView) findViewById(R.id.close_btn);
        mNameTV = (TextView) findViewById(R.id.name);
        mPriceTV = (TextView) findViewById(R.id.price);
        mPriceUnitTV = (TextView) findViewById(R.id.price_unit);
        mPriceDescrTV = (TextView) findViewById(R.id.price_descr);
        mSkuLabelTV = (TextView) findViewById(R.id.sku_label);
        mSkuDescTV = (TextView) findViewById(R.id.sku_desc);
        mConfirmBtn = (TextView) findViewById(R.id.confirm_btn);
        mSkuListView = (SwitchLineView) findViewById(R.id.sku_container);
    }

    private void initSkuList() {
        List<ProductDetailBean.DataBean.SkuListBean> data = mDetail.getData().getSkuList();

        if(data == null || data.isEmpty()) {
            return;
        }

        // With only one SKU there is nothing to choose between, so the label is hidden.
        if(data.size() == 1) {
            mSkuLabelTV.setVisibility(View.GONE);
        }
        mAdapter = new ProductDetailSkuListAdapter(this);
        mSkuListView.setAdapter(mAdapter);
        // setData also marks the first SKU as selected, which matches the selection set below.
        mAdapter.setData(data);
        mAdapter.notifyDataSetChanged();

        mAdapter.setOnItemClickListener(new ProductDetailSkuListAdapter.OnItemClickListener() {
            @Override
            public void OnItemSelected(ProductDetailBean.DataBean.SkuListBean bean) {
                // Identity check, so tapping the current SKU again changes nothing.
                if (bean == mSelSku)
                    return;
                // Clears every flag before setting the new one, so only one item is drawn as
                // selected.
                mAdapter.statusToAllUnSelected();
                bean.selected = true;
                mSelSku = bean;
                updateUIBySku(bean);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void OnItemCancled(ProductDetailBean.DataBean.SkuListBean bean) {
            }
        });

        // Defaults to the first SKU so the confirm button has something to add.
        mSelSku = data.get(0);
        mSelSku.selected = true;

        updateUIBySku(mSelSku);
    }

    private void updateUIBySku(ProductDetailBean.DataBean.SkuListBean bean) {
        //产品图
        RoundedCornersTransformation roundedCornersTransformation = new
                RoundedCornersTransformation(20, 0,
                RoundedCornersTransformation.CornerType.ALL);
        // Center-crops first, then rounds all corners.
        Glide.with(this)
                .load(bean.getPicUrl())
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), roundedCornersTransformation)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mProdImg);

        mProdImg.setOnClickListener(v -> BigImgUtil.showBigImg(ProductDetailSkuActivity.this, Arrays.asList(bean.getPicUrl()), 0));

        // Shows a whole-number price rounded half up, so 12.50 shows "13" and 12.49 shows "12".
        mPriceTV.setText(bean.getPrice().setScale(0, BigDecimal.ROUND_HALF_UP).toString());
        mPriceUnitTV.setText(bean.getUnit());

        buildPriceDescr();
        buildSkuDesc(bean);
    }

    private void buildPriceDescr() {
        List<ProductDetailBean.DataBean.SkuListBean> data = mDetail.getData().getSkuList();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            if (i > 0) {
                sb.append("，");
            }
            ProductDetailBean.DataBean.SkuListBean bean = data.get(i);
            sb.append(bean.getName());
            // stripTrailingZeros with toPlainString drops trailing zeros without scientific
            // notation, so 12.50 gives "12.5" and 100 gives "100". Each entry is name, price and
            // unit, and entries are joined by a full-width comma.
            sb.append(bean.getPrice().stripTrailingZeros().toPlainString());
            sb.append(bean.getUnit());
        }
        mPriceDescrTV.setText(sb.toString());

        // The text is set, but the view stays hidden.
        mPriceDescrTV.setVisibility(View.GONE);
    }

    private void buildSkuDesc(ProductDetailBean.DataBean.SkuListBean bean) {
        List<ProductDetailBean.DataBean.SkuListBean.PropertiesBean> propsList = bean.getProperties();
        // With no properties the line is hidden and keeps its earlier text.
        if(propsList == null || propsList.isEmpty()) {
            mSkuDescTV.setVisibility(View.GONE);
            return;
        }

        // Output is the prefix followed by name：value pairs split by ；, so two properties give
        // "已选款式：Color：Red；Size：L".
        StringBuilder sb = new StringBuilder();
        sb.append("已选款式：");
        for(int i=0; i<propsList.size(); i++) {
            if (i > 0) {
                sb.append("；");
            }
            sb.append(propsList.get(i).getPropertyName());
            sb.append("：");
            sb.append(propsList.get(i).getPropertyValueName());
        }
        mSkuDescTV.setText(sb.toString());
        mSkuDescTV.setVisibility(View.GONE);
    }

    @Override
    public void onAddShoppingCartResult(CommonResultBean bean) {
        // Uses showErrTip for success as well, and closes without checking the result bean's
        // contents.
        showErrTip("添加成功");
        finish();
    }

    public static void start(Activity ctx, ProductDetailBean bean) {
        Intent intent = new Intent(ctx, ProductDetailSkuActivity.class);
        // The bean goes in as a Serializable extra, which matches getSerializableExtra in
        // onCreate.
        intent.putExtra("bean", bean);
        ctx.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.onDestroy();
    }
}
