/*
 * Renders the middle section of the product detail page: the selected SKU label, the factory
 * shipping location, the receive address and a column of description images. The host pushes data
 * in through setProductData and setFactoryData, which need the views that onCreateView binds. Taps
 * launch the address picker, the SKU picker or the agreement page. onActivityResult matches the
 * two request codes to update the address or the SKU. SKU changes push the new price to the host,
 * which must be a ProductDetailActivity.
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
import com.zx.eselected.client.factory.detail.bean.FactoryDetailBean;
import com.zx.eselected.client.factory.detail.widget.scrollablelayout.ScrollableHelper;
import com.zx.eselected.client.home.newhome.RoundedCornersTransformation;
import com.zx.eselected.client.mine.newaddress.entity.AddressItem;
import com.zx.eselected.client.mine.newaddress.list.AddressListsActivity;

public class ProductDetailCenterFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {
    /**
     * The request codes tell the two pickers apart in onActivityResult, so they only need to
     * differ.
     */
    private final static int REQEUST_CODE_SELECT_ADDRESS = 11;
    private final static int REQEUST_CODE_SELECT_SKU = 12;

    private long mProductID = 0L;
    private TextView mFactoryLocationTV = null;
    private LinearLayout mFactoryLocationLayout = null;
    private TextView mReceiveLocationTV = null;
    private LinearLayout mTipLayout = null;
    private LinearLayout mSkuLayout = null;
    private TextView mSelectedSkuTV = null;
    /**
     * The last address picked. It is set only from the address picker result.
     */
    private AddressItem mSelectedAddress = null;
    /**
     * Starts as the first SKU given to setProductData and is replaced by each picker result. It is
     * also passed to SkuOptionActivity as the current choice, and it is null until one of those
     * sets it.
     */
    private ProductDetailBean.DataBean.SkuListBean mSelectedSku = null;
    private ProductDetailBean mProductDetail = null;
    private FactoryDetailBean mFactoryDetail = null;
    private LinearLayout mDetailImgsContainer = null;

    /**
     * The product id is stored in the fragment arguments under the key "id".
     */
    public static ProductDetailCenterFragment newInstance(long productID) {
        ProductDetailCenterFragment fragment = new ProductDetailCenterFragment();
        Bundle args = new Bundle();
        args.putLong("id", productID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_detail, container, false);

        mDetailImgsContainer = view.findViewById(R.id.imgs_container);
        mSelectedSkuTV = view.findViewById(R.id.sku_selected);
        mFactoryLocationTV = view.findViewById(R.id.from_location);
        // The view with id receive_position_layout is kept here, and tapping it opens the address
        // picker.
        mFactoryLocationLayout = view.findViewById(R.id.receive_position_layout);
        mReceiveLocationTV = view.findViewById(R.id.location);
        mTipLayout = view.findViewById(R.id.tip_layout);
        mSkuLayout = view.findViewById(R.id.skus_layout);

        mFactoryLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // Passes the current detail and SKU, both of which are null before setProductData
                // runs.
                SkuOptionActivity.startForResult(REQEUST_CODE_SELECT_SKU,
                        getActivity(),
                        mProductDetail,
                        mSelectedSku);
            }
        });

        return view;
    }

    @Override
    public View getScrollableView() {
        // The whole root view serves as the scrollable view for ScrollableHelper.
        return getView();
    }

    // page data.
    public void setProductData(ProductDetailBean bean) {
        // The bean is kept even when the SKU list is null or empty. The method then returns, so no
        // label, price or images are shown.
        mProductDetail = bean;
        if (bean.getData().getSkuList() == null || bean.getData().getSkuList().size() == 0) {
            return;
        }

        RoundedCornersTransformation tr = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL);
        MultiTransformation placeHolderMt = new MultiTransformation<>(new CenterCrop(), tr);
        Glide.with(getActivity())
                .load(bean.getData().getCover())
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .apply(RequestOptions.bitmapTransform(placeHolderMt));

        // The first SKU becomes the default selection. A null first entry stops the method before
        // the label, price and images are set.
        ProductDetailBean.DataBean.SkuListBean skuBean = bean.getData().getSkuList().get(0);

        if (skuBean == null) {
            return;
        }

        mSelectedSku = skuBean;

        String propertiesValueString = "";
        // Joins the value names with a full-width comma. For example, A, B and C give "A，B，C", and
        // a single entry gives "A". An empty list gives an empty string, so the label shows only
        // its prefix.
        for (int i = 0; i < skuBean.getProperties().size(); i++) {
            ProductDetailBean.DataBean.SkuListBean.PropertiesBean propertiesBean = skuBean.getProperties().get(i);
            if (i == 0)
                propertiesValueString = propertiesValueString + propertiesBean.getPropertyValueName();
            else
                propertiesValueString = propertiesValueString + "，" + propertiesBean.getPropertyValueName();
        }

        // After the label is set, the SKU price is sent to the host as a double, so getPrice must
        // not be null.
        mSelectedSkuTV.setText("已选：" + propertiesValueString);

        //修改主界面价格
        ((ProductDetailActivity) getActivity()).changePrice(mSelectedSku.getPrice().doubleValue());

        // Returning here leaves any earlier images in place, because removeAllViews comes after
        // this check.
        if (TextUtils.isEmpty(bean.getData().getDescr())) {
            return;
        }

        // Splits descr on commas, each piece being an image that Glide loads. For example, "a,b"
        // gives two image views in that order.
        String[] descPicArr = bean.getData().getDescr().split(",");
        // Clearing first means a repeated call replaces the images instead of appending to them.
        mDetailImgsContainer.removeAllViews();
        for (int i = 0; i < descPicArr.length; i++) {
            String img = descPicArr[i];
            // Inflating with a null parent means the item's XML layout params are not applied, and
            // addView uses the container's defaults.
            ImageView imgV = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.product_detail_desc_img_item, null);
            Glide.with(getActivity()).load(img)
                    .transition(DrawableTransitionOptions.withCrossFade(400)).into(imgV);
            imgV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // img is a fresh variable on each pass, so every view opens its own image.
                    BigImgUtil.showBigImg(getActivity(), img);
                }
            });

            mDetailImgsContainer.addView(imgV);
        }
    }

    public void setFactoryData(FactoryDetailBean bean) {
        mFactoryDetail = bean;
        // Joins province and city, skipping empty ones, before a fixed suffix. For example,
        // province "P" and city "C" give "PC" followed by the suffix.
        mFactoryLocationTV.setText((TextUtils.isEmpty(bean.getData().getLocation().getProvince()) ? "" : bean.getData().getLocation().getProvince()) +
                (TextUtils.isEmpty(bean.getData().getLocation().getCity()) ? "" : bean.getData().getLocation().getCity()) +
                "发货");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK changes the selection, so a cancelled picker leaves the address or SKU as
        // it was.
        if (requestCode == REQEUST_CODE_SELECT_ADDRESS) {
            if (resultCode == Activity.RESULT_OK) {
                AddressItem bean = (AddressItem) data.getSerializableExtra("address");
                if (bean == null) {
                    return;
                }

                mSelectedAddress = bean;
                // The four parts are joined with no separators.
                mReceiveLocationTV.setText(bean.province + bean.city + bean.area + bean.detailAddress);
            }
        } else if (requestCode == REQEUST_CODE_SELECT_SKU) {
            if (resultCode == Activity.RESULT_OK) {
                ProductDetailBean.DataBean.SkuListBean skuBean = (ProductDetailBean.DataBean.SkuListBean) data.getSerializableExtra("selected_sku");

                if (skuBean == null) {
                    return;
                }

                // Repeats the label and price steps of setProductData, so the two copies must
                // change together.
                mSelectedSku = skuBean;
                String propertiesValueString = "";
                for (int i = 0; i < skuBean.getProperties().size(); i++) {
                    ProductDetailBean.DataBean.SkuListBean.PropertiesBean propertiesBean = skuBean.getProperties().get(i);
                    if (i == 0)
                        propertiesValueString = propertiesValueString + propertiesBean.getPropertyValueName();
                    else
                        propertiesValueString = propertiesValueString + "，" + propertiesBean.getPropertyValueName();
                }

                mSelectedSkuTV.setText("已选：" + propertiesValueString);

                //修改主界面价格
                ((ProductDetailActivity) getActivity()).changePrice(mSelectedSku.getPrice().doubleValue());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
