/*
 * Shows a product's SKUs in a full-screen window, lets the user pick one and adds it to the
 * shopping cart. onCreate reads the serialized product from the intent and preselects the first
 * SKU. When there are several SKUs, it lists them through ProductListSkuListAdapter, whose
 * selection flags live on the shared Sku objects. updateSelectedSkuUI redraws the image, price and
 * unit from mSelectedSku. The confirm button sends the chosen SKU id to ProductListSkuPresenter,
 * which answers through IProductListSkuView, and a successful add closes the screen.
 */
package com.zx.eselected.client.factory.detail.listsku;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zx.eselected.R;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.factory.detail.product.FactoryProductsBean;
import com.zx.eselected.client.home.newhome.RoundedCornersTransformation;
import com.zx.eselected.client.login.LoginActivity;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.views.switchline.SwitchLineView;

import java.math.BigDecimal;
import java.util.List;

public class ProductListSkuActivity extends BaseActivity implements IProductListSkuView {
    private SwitchLineView mSkuListView;
    private TextView mProductNameTV;
    private TextView mSkuLabelTV;
    private ImageView mProdcutImg;
    private TextView mPriceTV;
    private TextView mPriceUnitTV;
    private TextView mPriceDescTV;
    private ProductListSkuListAdapter mSkuListAdapter;
    private TextView mConfirmBtn;
    private ImageView mCloseBtn;
    private ProductListSkuPresenter mPresenter;

    private FactoryProductsBean.ProductItem mDetailBean;
    /**
     * Currently chosen SKU; it stays null only when the product has no SKUs, and then the confirm
     * button does nothing.
     */
    private FactoryProductsBean.Sku mSelectedSku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Makes the window fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        setContentView(R.layout.activity_product_sku);
        mProductNameTV = findViewById(R.id.name);
        mProdcutImg = findViewById(R.id.product_img);
        mPriceTV = findViewById(R.id.price);
        mPriceUnitTV = findViewById(R.id.price_unit);
        mPriceDescTV = findViewById(R.id.price_descr);
        mSkuLabelTV = findViewById(R.id.sku_label);
        mSkuListView = findViewById(R.id.sku_container);
        mConfirmBtn = findViewById(R.id.confirm_btn);
        mCloseBtn = findViewById(R.id.close_btn);
        // Created before the bean check so onDestroy can still call mPresenter.onDestroy after the
        // early finish below.
        mPresenter = new ProductListSkuPresenter(this, this);

        mDetailBean = (FactoryProductsBean.ProductItem) getIntent().getSerializableExtra("bean");
        if (mDetailBean == null) {
            finish();
            return;
        }
        mProductNameTV.setText(mDetailBean.name);
        List<FactoryProductsBean.Sku> skuList = mDetailBean.skuList;
        // With zero or one SKU there is nothing to choose, so the chooser, its label and the price
        // summary are hidden; with zero SKUs mSelectedSku stays null and the price area is never
        // filled.
        if (skuList == null || skuList.isEmpty()) {
            mSkuLabelTV.setVisibility(View.GONE);
            mSkuListView.setVisibility(View.GONE);
            mPriceDescTV.setVisibility(View.GONE);
        } else if (skuList.size() == 1) {
            mSkuLabelTV.setVisibility(View.GONE);
            mSkuListView.setVisibility(View.GONE);
            mPriceDescTV.setVisibility(View.GONE);
            mSelectedSku = skuList.get(0);
            updateSelectedSkuUI();
        } else {
            mSkuListAdapter = new ProductListSkuListAdapter(this);
            mSkuListView.setAdapter(mSkuListAdapter);
            // setData marks the first SKU selected, which matches mSelectedSku set two lines
            // below.
            mSkuListAdapter.setData(skuList);
            mSkuListAdapter.notifyDataSetChanged();
            mSelectedSku = skuList.get(0);
            updateSelectedSkuUI();
            mSkuListAdapter.setOnItemClickListener(new ProductListSkuListAdapter.OnItemClickListener() {
                @Override
                public void OnItemSelected(FactoryProductsBean.Sku item) {
                    // Clears every flag first so only the tapped SKU ends up selected; these are
                    // the same Sku objects held in mDetailBean.skuList.
                    mSkuListAdapter.statusToAllUnSelected();
                    item.selected = true;
                    mSelectedSku = item;
                    updateSelectedSkuUI();
                    mSkuListAdapter.notifyDataSetChanged();
                }

                @Override
                public void OnItemCancled(FactoryProductsBean.Sku item) {

                }
            });
        }

        // close
        mCloseBtn.setOnClickListener(v -> finish());

        mConfirmBtn.setOnClickListener(v -> {
            // Login is checked before the SKU, so a signed-out user is sent to LoginActivity and
            // this screen stays open.
            if (!User.getInstance(this).isLogin()) {
                LoginActivity.start(this);
                return;
            }
            if (mSelectedSku == null) {
                return;
            }
            mPresenter.addShoppingCart(mSelectedSku.id);
        });
    }

    /**
     * Needs a non-null mSelectedSku and mDetailBean.skuList; both callers run only after the list
     * was found non-empty.
     */
    private void updateSelectedSkuUI() {
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL);
        Glide.with(this).load(mSelectedSku.picUrl).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), roundedCornersTransformation)))
                .into(mProdcutImg);

        // Rounds the price to a whole number, half up: 12.5 shows as 13 and 12.49 as 12.
        mPriceTV.setText(new BigDecimal(mSelectedSku.price).setScale(0, BigDecimal.ROUND_HALF_UP).toString());
        mPriceUnitTV.setText(mSelectedSku.unit);
        Log.d("SKU", "unit = " + mSelectedSku.unit);
        mPriceUnitTV.setVisibility(View.VISIBLE);

        // Joins name, price and unit of each SKU with full-width commas; two SKUs named A and B
        // priced 10 and 20 with unit kg give "A10kg，B20kg".
        StringBuilder sb = new StringBuilder();
        List<FactoryProductsBean.Sku> mSkuList = mDetailBean.skuList;
        for (int i = 0; i < mSkuList.size(); i++) {
            if (i > 0) {
                sb.append("，");
            }
            FactoryProductsBean.Sku sku = mSkuList.get(i);
            sb.append(sku.name).append(sku.price).append(sku.unit);
        }
        mPriceDescTV.setText(sb.toString());
        mPriceDescTV.setVisibility(View.GONE);
    }

    @Override
    public void showErrTip(String err) {
        super.showErrTip(err);
    }

    @Override
    public void onAddShoppingCartResult(AddShopCartResult addShopCartResult) {
        showErrTip("添加成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    /**
     * The product travels as a Serializable extra under the key "bean", which onCreate reads back
     * and finishes without.
     */
    public static void start(Activity activity, FactoryProductsBean.ProductItem bean) {
        Intent intent = new Intent(activity, ProductListSkuActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }
}
