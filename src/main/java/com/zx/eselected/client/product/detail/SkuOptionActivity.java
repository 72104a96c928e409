/*
 * Lets the user pick one of a product's SKUs, showing the chosen SKU's price and property summary,
 * and returns that choice to the caller. startForResult packs the product and the current SKU into
 * the intent. onCreate reads them back, fills the adapter and preselects the first SKU. Taps on
 * the switch-line view move the selection, refresh the price and summary, and redraw the chips.
 * The confirm button returns the selection under "selected_sku" with RESULT_OK, and cancel
 * finishes without setting a result.
 */
package com.zx.eselected.client.product.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.views.switchline.SwitchLineView;

import java.util.List;

public class SkuOptionActivity extends BaseActivity implements ISkuOptionView {

    private SwitchLineView mSkuListView = null;

    private SkuListAdapter mSkuListAdapter = null;

    private TextView mConfirmBtn = null;

    private TextView mSkuLabelTV = null;

    private TextView mCancleBtn = null;

    private TextView mSkuDescTV = null;

    private TextView mPriceTV = null;

    private ProductDetailBean mDetailBean = null;

    private ProductDetailBean.DataBean.SkuListBean mSelectedSku = null;

    private SkuOptionPresenter mPresenter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before the content view is set, so this call comes
        // before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        getWindow().setLayout(-1, -1);
        setContentView(R.layout.activity_sku_option);
        // The SKU passed by the caller is kept only when the product has no SKUs; otherwise the
        // first SKU replaces it below.
        mSelectedSku = (ProductDetailBean.DataBean.SkuListBean) getIntent().getSerializableExtra("selected");
        mSkuDescTV = (TextView) findViewById(R.id.sku_desc);
        mPriceTV = (TextView) findViewById(R.id.price);
        mCancleBtn = (TextView) findViewById(R.id.cacle_btn);
        mCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mSkuLabelTV = (TextView) findViewById(R.id.sku_label);
        mDetailBean = (ProductDetailBean) getIntent().getSerializableExtra("bean");
        mSkuListView = (SwitchLineView) findViewById(R.id.sku_container);
        mConfirmBtn = (TextView) findViewById(R.id.confirm_btn);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns whichever SKU is selected at this moment. With an empty list and no tap,
                // that is the caller's SKU, which may be null.
                Intent intent = new Intent();
                intent.putExtra("selected_sku", mSelectedSku);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        mSkuListAdapter = new SkuListAdapter(SkuOptionActivity.this);
        mSkuListView.setAdapter(mSkuListAdapter);
        mSkuListAdapter.setOnItemClickListener(new SkuListAdapter.OnItemClickListener() {
            @Override
            public void OnItemSelected(ProductDetailBean.DataBean.SkuListBean item) {
            }

            @Override
            public void OnItemCancled(ProductDetailBean.DataBean.SkuListBean item) {
            }
        });

        mSkuListView.setOnItemClickListener(new SwitchLineView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every flag is cleared before toggling, so the toggle always turns the tapped
                // SKU's flag on, even when it was already selected. Exactly one chip ends up
                // highlighted.
                ProductDetailBean.DataBean.SkuListBean item = mSkuListAdapter.getData().get(position);
                mSkuListAdapter.statusToAllUnSelected();
                item.selected = !item.selected;
                mSelectedSku = item;
                // setScale(2, 4) rounds half-up to two decimals. For example, 12.345 shows as
                // "￥12.35" and 99 as "￥99.00".
                mPriceTV.setText("￥" + mSelectedSku.getPrice().setScale(2, 4).toString());
                refreshSkuDesc(item.getProperties());
                mSkuListAdapter.notifyDataSetChanged();
            }
        });
        // The label and description start visible; refreshSkuDesc hides them when the SKU has no
        // properties.
        mSkuLabelTV.setVisibility(View.VISIBLE);
        mSkuListView.setVerticalPadding(0);
        mSkuDescTV.setVisibility(View.VISIBLE);

        // setData marks the first SKU as selected, which matches the preselection made just below.
        mSkuListAdapter.setData(mDetailBean.getData().getSkuList());
        mSkuListAdapter.notifyDataSetChanged();
        List<ProductDetailBean.DataBean.SkuListBean> skus = mDetailBean.getData().getSkuList();
        if (skus != null && skus.size() != 0) {
            // The properties are read from the first SKU, so the description, price, highlight
            // and returned result all reflect the same SKU.
            List<ProductDetailBean.DataBean.SkuListBean.PropertiesBean> po = skus.get(0).getProperties();
            mSelectedSku = skus.get(0);
            mPriceTV.setText("￥" + skus.get(0).getPrice().setScale(2, 4).toString());
            refreshSkuDesc(po);
        }
        mPresenter = new SkuOptionPresenter(this);
    }

    /**
     * A null or empty property list hides the label and the description and changes the list
     * padding. Otherwise the values are joined with a full-width comma after the selected-style
     * prefix.
     */
    private void refreshSkuDesc(List<ProductDetailBean.DataBean.SkuListBean.PropertiesBean> skus) {
        if (skus == null || skus.size() == 0) {
            mSkuLabelTV.setVisibility(View.GONE);
            mSkuListView.setVerticalPadding(8);
            mSkuDescTV.setVisibility(View.GONE);
            return;
        }
        String desc = "";
        for (int i = 0; i < skus.size(); ++i) {
            ProductDetailBean.DataBean.SkuListBean.PropertiesBean bean = skus.get(i);
            if (i == 0) {
                desc += bean.getPropertyValueName();
            } else {
                desc += ("，" + bean.getPropertyValueName());
            }
        }

        mSkuDescTV.setText("已选款式：" + desc);
    }

    /**
     * The extra keys "bean" and "selected" must match the keys onCreate reads. Both objects travel
     * as Serializable extras.
     */
    public static void startForResult(int code, Activity activity, ProductDetailBean detail, ProductDetailBean.DataBean.SkuListBean selected) {
        Intent intent = new Intent(activity, SkuOptionActivity.class);
        intent.putExtra("bean", detail);
        intent.putExtra("selected", selected);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the framework's own teardown.
        mPresenter.onDestroy();
    }
}
