/*
 * Shows the specification tab of a product detail screen: the cover image, a summary of the
 * selected SKU, a parameter table, the ship-from text, the delivery address and a column of
 * description images. The hosting activity pushes data in through setProductData and
 * setFactoryData, which write to view fields, so both must run after onCreateView has bound them.
 * Tapping the address row or the SKU row starts a picker activity for a result. onActivityResult
 * tells the replies apart by request code, stores the chosen address or SKU, and has the host
 * ProductDetailActivity show the SKU's price.
 */
package com.zx.eselected.client.product.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zx.eselected.R;
import com.zx.eselected.client.agreement.AgreementDetailsActivity;
import com.zx.eselected.client.bigimg.BigImgUtil;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.factory.detail.bean.FactoryDetailBean;
import com.zx.eselected.client.factory.detail.widget.scrollablelayout.ScrollableHelper;
import com.zx.eselected.client.home.newhome.RoundedCornersTransformation;
import com.zx.eselected.client.mine.newaddress.entity.AddressItem;
import com.zx.eselected.client.mine.newaddress.list.AddressListsActivity;
import com.zx.eselected.client.toools.UnitUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The scrollable container contract is met by handing back the fragment's root view.
 */
public class ProductDetailSpecification extends BaseFragment implements ScrollableHelper.ScrollableContainer {

    private long mProductID = 0;

    private ImageView mParamImg = null;

    private LinearLayout mDetailImgsContainer = null;

    private TextView mSelectedSkuTV = null;

    private TextView mFactoryLocationTV = null;

    private LinearLayout mFactoryLocationLayout = null;

    private TextView mReceiveLocationTV = null;

    private LinearLayout mSkuLayout = null;

    private LinearLayout mTipLayout = null;

    private LinearLayout mSkuContaienr = null;

    /**
     * The two request codes must differ, because onActivityResult routes a reply only by this
     * value.
     */
    private static final int REQEUST_CODE_SELECT_ADDRESS = 0x0B;

    private static final int REQEUST_CODE_SELECT_SKU = 0x0C;

    /**
     * The last address returned by the address picker; it stays null until the user picks one.
     */
    private AddressItem mSelectedAddress = null;

    /**
     * Set to the first SKU by setProductData and replaced by the SKU picker's reply; it is handed
     * back to the picker on each open, and its price is what the host activity shows.
     */
    private ProductDetailBean.DataBean.SkuListBean mSelectedSku = null;

    /**
     * Kept so the SKU row can pass the whole product to the picker; it is null until
     * setProductData runs.
     */
    private ProductDetailBean mProductDetail = null;

    private FactoryDetailBean mFactoryDetail = null;

    public ProductDetailSpecification() {

    }

    /**
     * The product id is stored in the fragment arguments under the key "id", which the system
     * keeps when it recreates the fragment.
     */
    public static ProductDetailSpecification newInstance(long id) {
        ProductDetailSpecification fragment = new ProductDetailSpecification();
        Bundle args = new Bundle();
        args.putLong("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_product_detail2, container, false);
        mParamImg = (ImageView) view.findViewById(R.id.param_img);
        mDetailImgsContainer = (LinearLayout) view.findViewById(R.id.imgs_container);
        mSelectedSkuTV = (TextView) view.findViewById(R.id.sku_selected);
        mSkuContaienr = (LinearLayout) view.findViewById(R.id.skus_container);
        mFactoryLocationTV = (TextView) view.findViewById(R.id.from_location);
        // This field holds the receive-position row, and its click listener below opens the
        // address picker.
        mFactoryLocationLayout = (LinearLayout) view.findViewById(R.id.receive_position_layout);
        mReceiveLocationTV = (TextView) view.findViewById(R.id.location);
        mTipLayout = (LinearLayout) view.findViewById(R.id.tip_layout);
        mSkuLayout = (LinearLayout) view.findViewById(R.id.skus_layout);
        mFactoryLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is started from the host activity, so the result is delivered to that
                // activity's onActivityResult under REQEUST_CODE_SELECT_ADDRESS.
                AddressListsActivity.startForResult(getActivity(), REQEUST_CODE_SELECT_ADDRESS);
            }
        });
        mTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AgreementDetailsActivity.start(getContext(), "正品保障 假一赔三");
            }
        });
        mSkuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both arguments are null if the row is tapped before setProductData has run.
                SkuOptionActivity.startForResult(REQEUST_CODE_SELECT_SKU, getActivity(), mProductDetail, mSelectedSku);
            }
        });
        return view;
    }

    @Override
    public View getScrollableView() {
        return getView();
    }

    /**
     * The product is stored first, so the SKU row works even when the early return below skips all
     * drawing. A null or empty SKU list draws nothing, not even the cover image.
     */
    public void setProductData(final ProductDetailBean data) {
        this.mProductDetail = data;
        if (data.getData().getSkuList() == null || data.getData().getSkuList().size() == 0) {
            return;
        }
        ViewGroup.LayoutParams params = mParamImg.getLayoutParams();
        // The image height is fixed at 210dp and converted to pixels for the current screen
        // density.
        params.height = UnitUtils.dp2px(getActivity(), 210f);
        mParamImg.setLayoutParams(params);
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL);
        // MultiTransformation applies its transformations in order, so the image is cropped to the
        // view first and its corners are rounded afterwards.
        MultiTransformation multi = new MultiTransformation(new CenterCrop(), roundedCornersTransformation);
        Glide.with(getActivity()).load(data.getData().getCover())
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .apply(RequestOptions.bitmapTransform(multi))
                .into(mParamImg);
        mParamImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the picture list is empty, a tap does nothing; otherwise it opens the cover
                // image in the big-image viewer.
                String imgUrls = data.getData().getPicUrls();
                if (StringUtils.isEmpty(imgUrls)) {
                    return;
                }
                List<String> imgs = Arrays.asList(imgUrls.split(","));
                BigImgUtil.showBigImg(getActivity(), data.getData().getCover());
            }
        });

        // The first SKU becomes the default selection. If that entry is null, the method stops
        // here, and the parameter rows and description images are left as they were.
        ProductDetailBean.DataBean.SkuListBean item = data.getData().getSkuList().get(0);
        if (item == null) {
            return;
        }
        mSelectedSku = item;
        // Property value names are joined with a full-width comma. For example, values "Oak" and
        // "1.8m" give "Oak，1.8m", which is then shown after the selected-label prefix.
        String text = "";
        for (int i = 0; i < item.getProperties().size(); ++i) {
            ProductDetailBean.DataBean.SkuListBean.PropertiesBean bean = item.getProperties().get(i);
            if (i == 0) {
                text += bean.getPropertyValueName();
            } else {
                text += ("，" + bean.getPropertyValueName());
            }
        }
        mSelectedSkuTV.setText("已选：" + text);
        ((ProductDetailActivity) getActivity()).changePrice(mSelectedSku.getPrice().doubleValue());

        // Clearing the container first keeps repeated calls from stacking rows. The first row
        // always pairs the product-model label with the product name.
        mSkuContaienr.removeAllViews();
        String type = data.getData().getName();
        // Passing the container with attachToRoot false lets the row keep the layout attributes of
        // its XML root.
        View sview = LayoutInflater.from(getActivity()).inflate(R.layout.product_detail_sku_list_item2, mSkuContaienr, false);
        TextView skuNameTV = sview.findViewById(R.id.name);
        TextView skuValueTV = sview.findViewById(R.id.value);
        skuNameTV.setText("产品型号");
        skuValueTV.setText(type);
        mSkuContaienr.addView(sview);
        // Only parameters whose key equals one of the seven keys tested below get a row, in list
        // order; every other key is skipped. A null or empty list leaves only the model row.
        List<ProductDetailBean.DataBean.Param> params1 = data.getData().getProductParam();
        if (params1 != null && params1.size() != 0) {
            for (int i = 0; i < params1.size(); ++i) {
                if (TextUtils.equals(params1.get(i).getKey(), "板材") ||
                        TextUtils.equals(params1.get(i).getKey(), "封边") ||
                        TextUtils.equals(params1.get(i).getKey(), "主板规格") ||
                        TextUtils.equals(params1.get(i).getKey(), "背板规格") ||
                        TextUtils.equals(params1.get(i).getKey(), "板材品牌") ||
                        TextUtils.equals(params1.get(i).getKey(), "环保等级") ||
                        TextUtils.equals(params1.get(i).getKey(), "五金品牌")) {
                    // This row is inflated without a parent, unlike the model row, so its XML root
                    // layout attributes are not applied.
                    View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.product_detail_sku_list_item2, null);
                    TextView name = view2.findViewById(R.id.name);
                    TextView value = view2.findViewById(R.id.value);
                    name.setText(params1.get(i).getKey());
                    value.setText(params1.get(i).getValue());
                    mSkuContaienr.addView(view2);
                }
            }
        }
        // An empty description returns before the image column is cleared, so images added by an
        // earlier call remain.
        if (TextUtils.isEmpty(data.getData().getDescr())) {
            return;
        }
        // The description is a comma-separated list of image URLs, and each URL becomes one image
        // in order. For example, "a.jpg,b.jpg" gives two images. Each click listener captures its
        // own URL, so a tap opens that same image.
        final String[] imgs = data.getData().getDescr().split(",");
        mDetailImgsContainer.removeAllViews();
        for (int i = 0; i < imgs.length; ++i) {
            final String img = imgs[i];
            ImageView dimg = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.product_detail_desc_img_item2, null);
            Glide.with(getActivity())
                    .load(img)
                    .transition(DrawableTransitionOptions.withCrossFade(400))
                    .into(dimg);
            dimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BigImgUtil.showBigImg(getActivity(), img);
                }
            });
            mDetailImgsContainer.addView(dimg);
        }
    }

    /**
     * The text is province plus city plus the ship-from suffix, and a null or empty part is
     * dropped. For example, a province with an empty city gives just the province followed by the
     * suffix.
     */
    public void setFactoryData(FactoryDetailBean fdata) {
        mFactoryDetail = fdata;
        mFactoryLocationTV.setText((TextUtils.isEmpty(fdata.getData().getLocation().getProvince())?"":fdata.getData().getLocation().getProvince()) +
                (TextUtils.isEmpty(fdata.getData().getLocation().getCity())?"":fdata.getData().getLocation().getCity()) + "发货");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQEUST_CODE_SELECT_ADDRESS) {
            if (resultCode == Activity.RESULT_OK) {
                // The reply's address comes in the "address" extra; a missing item leaves the
                // current address and text unchanged.
                AddressItem item = (AddressItem) data.getSerializableExtra("address");
                if (item == null) {
                    return;
                }
                mSelectedAddress = item;
                // The four parts are joined directly, with no separator between them.
                mReceiveLocationTV.setText(item.province + item.city + item.area + item.detailAddress);
            }
        } else if (requestCode == REQEUST_CODE_SELECT_SKU) {
            if (resultCode == Activity.RESULT_OK) {
                // A SKU reply replaces the parameter table with one row per property of the chosen
                // SKU. This drops the model row and the filtered parameters added by
                // setProductData.
                ProductDetailBean.DataBean.SkuListBean item = (ProductDetailBean.DataBean.SkuListBean) data.getSerializableExtra("selected_sku");
                if (item == null) {
                    return;
                }
                mSelectedSku = item;
                // This builds the same full-width-comma summary as setProductData, from the
                // returned SKU's property values.
                String text = "";
                for (int i = 0; i < item.getProperties().size(); ++i) {
                    ProductDetailBean.DataBean.SkuListBean.PropertiesBean bean = item.getProperties().get(i);
                    if (i == 0) {
                        text += bean.getPropertyValueName();
                    } else {
                        text += ("，" + bean.getPropertyValueName());
                    }
                }

                mSkuContaienr.removeAllViews();
                for (int i = 0; i < item.getProperties().size(); ++i) {
                    ProductDetailBean.DataBean.SkuListBean.PropertiesBean bean = item.getProperties().get(i);
                    View skuView = LayoutInflater.from(getActivity()).inflate(R.layout.product_detail_sku_list_item2, null);
                    TextView skuNameTV = skuView.findViewById(R.id.name);
                    TextView skuValueTV = skuView.findViewById(R.id.value);
                    skuNameTV.setText(bean.getPropertyName());
                    skuValueTV.setText(bean.getPropertyValueName());
                    mSkuContaienr.addView(skuView);
                }

                // The summary and price are updated only after the rows are rebuilt, so all three
                // show the same SKU.
                mSelectedSkuTV.setText("已选：" + text);
                ((ProductDetailActivity) getActivity()).changePrice(mSelectedSku.getPrice().doubleValue());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
