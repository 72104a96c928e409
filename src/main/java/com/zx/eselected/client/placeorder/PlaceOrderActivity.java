/*
 * Screen that turns one seller's cart into an order. It reads the seller ID from its launch
 * intent, asks the presenter to load that seller's cart, and lists the first shop's products. The
 * user picks a delivery address and a designer on two child screens, whose results arrive in
 * onActivityResult and fill mSelectedAddress and mSelectedDesigner. The confirm button needs both
 * picks and a non-empty product list, then sends the cart item IDs to the presenter. On success it
 * opens the order detail screen and closes itself.
 */
package com.zx.eselected.client.placeorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zx.eselected.R;
import com.zx.eselected.client.designerselect.DesignerSelectActivity;
import com.zx.eselected.client.designerselect.DesignerSelectListBen;
import com.zx.eselected.client.home.newhome.RoundedCornersTransformation;
import com.zx.eselected.client.mine.newaddress.entity.AddressItem;
import com.zx.eselected.client.mine.newaddress.list.AddressListsActivity;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.order.detail.OrderDetailActivity;
import com.zx.eselected.client.shoppingcart.ShoppingCartBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements IPlaceOrderView so the presenter can push results back to this screen.
 */
public class PlaceOrderActivity extends BaseActivity implements IPlaceOrderView {

    private PlaceOrderPresenter mPresenter = null;

    private LinearLayout mProductContainer = null;
    private TextView mFactoryNameTV = null;

    /**
     * Set only by a successful address pick; while null, the confirm button refuses to submit.
     */
    private AddressItem mSelectedAddress = null;
    private TextView mNameTV = null;
    private TextView mPhoneTV = null;
    private TextView mAddressDetailTV = null;
    private LinearLayout mAddressLayout = null;
    private LinearLayout mAddressSelectLayout = null;
    private TextView mSelectDesingerLabel = null;
    private LinearLayout mDesignerInfoLayout = null;
    private CircleImageView mDesingerImg = null;
    private TextView mDesingerName = null;
    private TextView mDesingerScore = null;
    private TextView mDesingerDesc = null;
    private TextView mConfirtmBtn = null;


    /**
     * Set only by a successful designer pick; while null, the confirm button refuses to submit.
     */
    private DesignerSelectListBen.RowsBean mSelectedDesigner = null;

    /**
     * Starts empty and is replaced by the loaded shop's product list; the id of each item is what
     * gets submitted.
     */
    private List<ShoppingCartBean.ShopItem.ProductItem> mOrderProducts = new ArrayList<>();

    /**
     * These request codes tell the address and designer pickers apart in onActivityResult, so they
     * must differ.
     */
    private static final int REQEUST_CODE_SELECT_ADDRESS = 11;
    private static final int REQEUST_CODE_SELECT_DESIGNER = 12;

    /**
     * Seller whose cart is loaded; stays 0 if the launch intent carries no sellerID extra.
     */
    private long mSellerID = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order);
        initTitleBack();

        Intent intent = getIntent();
        // start() puts this extra; without it the default 0 is used as the seller ID.
        mSellerID = intent.getLongExtra("sellerID", 0);

        mConfirtmBtn = findViewById(R.id.confirm_btn);
        mConfirtmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in the order designer, address, products, so only the first
                // missing item is reported and nothing is sent.
                if (mSelectedDesigner == null) {
                    showErrTip("请选择独立设计师");
                    return;
                }
                if (mSelectedAddress == null) {
                    showErrTip("请选择收货地址");
                    return;
                }
                if (mOrderProducts == null || mOrderProducts.size() == 0) {
                    showErrTip("无下单产品");
                    return;
                }

                // Only the cart item ids are sent, in the order the products are displayed.
                List<Long> productList = new ArrayList<>();
                for (int i = 0; i < mOrderProducts.size(); i++) {
                    productList.add(mOrderProducts.get(i).id);
                }
                mPresenter.placeOrder(mSelectedAddress.id, productList, mSelectedDesigner.getId());
            }
        });
        mSelectDesingerLabel = findViewById(R.id.design_select_label);
        mSelectDesingerLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DesignerSelectActivity.startForResult(PlaceOrderActivity.this, REQEUST_CODE_SELECT_DESIGNER);
            }
        });
        mDesingerImg = findViewById(R.id.designer_img);
        mDesingerName = findViewById(R.id.designer_name);
        mDesingerScore = findViewById(R.id.score);
        mDesingerDesc = findViewById(R.id.desinger_desc);
        mDesignerInfoLayout = findViewById(R.id.designer_info_layout);

        mProductContainer = findViewById(R.id.product_container);
        mFactoryNameTV = findViewById(R.id.factory_name);

        mNameTV = findViewById(R.id.tv_name);
        mPhoneTV = findViewById(R.id.tv_phone_number);
        mAddressDetailTV = findViewById(R.id.address_detail);
        mAddressLayout = findViewById(R.id.address_layout);
        mAddressSelectLayout = findViewById(R.id.address_selete_btn);
        mAddressSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddressListsActivity.startForResult(PlaceOrderActivity.this, REQEUST_CODE_SELECT_ADDRESS);
            }
        });

        // The presenter is created after every view is bound, because the cart callback writes to
        // those views; the cart request starts at once.
        mPresenter = new PlaceOrderPresenter(this, this);
        mPresenter.getShoppingCart(mSellerID);

    }

    @Override
    public void onPlaceOrderResult(PlaceOrderResult resultBean) {
        showErrTip("下单成功");
        OrderDetailActivity.start(this, resultBean.orderID);
        finish();
    }

    @Override
    public void onGetShoppingCart(ShoppingCartBean shoppingCartBean) {
        List<ShoppingCartBean.ShopItem> shoplist = shoppingCartBean.shopItems;
        if (shoplist == null || shoplist.size() == 0) {
            return;
        }

        ShoppingCartBean.ShopItem item = shoplist.get(0);
        mFactoryNameTV.setText(item.sellerName);

        List<ShoppingCartBean.ShopItem.ProductItem> products = item.productList;
        // A shop without products still shows its seller name, but the earlier product list and
        // rows stay as they were.
        if (products == null || products.size() == 0) {
            return;
        }
        mOrderProducts = products;

        // Old rows are cleared first so that a repeated load does not duplicate items.
        mProductContainer.removeAllViews();

        for (int i = 0; i < products.size(); i++) {
            ShoppingCartBean.ShopItem.ProductItem product = products.get(i);

            View productItemLayout = LayoutInflater.from(PlaceOrderActivity.this).inflate(R.layout.activity_shopping_cart_bottom_product_item, null);

            ImageView productImg = (ImageView) productItemLayout.findViewById(R.id.product_img);
            TextView productNameTV = (TextView) productItemLayout.findViewById(R.id.name);
            TextView productSkuTV = (TextView) productItemLayout.findViewById(R.id.sku);
            TextView productPriceTV = (TextView) productItemLayout.findViewById(R.id.price);

            TextView deleteTV = productItemLayout.findViewById(R.id.delete_btn);
            // The shared cart row layout has a delete button that this read-only summary hides.
            deleteTV.setVisibility(View.GONE);

            RoundedCornersTransformation trans = new RoundedCornersTransformation(
                    20,
                    0,
                    RoundedCornersTransformation.CornerType.ALL);
            // MultiTransformation applies its transforms in order: center-crop first, then round
            // the corners of the cropped image.
            MultiTransformation multi = new MultiTransformation(new CenterCrop(), trans);
            Glide.with(PlaceOrderActivity.this)
                    .load(product.productCover)
                    .transition(DrawableTransitionOptions.withCrossFade(400))
                    .apply(RequestOptions.bitmapTransform(multi))
                    .into(productImg);

            productNameTV.setText(product.productName);
            productSkuTV.setText("【" + product.productSkuName + "】" + product.productSpec);
            // The price is rounded half up to two decimals for display; for example 19.999 becomes
            // 20.00 and 8 becomes 8.00.
            BigDecimal price = new BigDecimal(product.productPrice);
            price =price.setScale(2, BigDecimal.ROUND_HALF_UP);
            productPriceTV.setText(price.toString());

            mProductContainer.addView(productItemLayout);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both pickers report back here. Other request codes and results that are not RESULT_OK
        // leave the state unchanged.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQEUST_CODE_SELECT_ADDRESS) {
            if (resultCode == RESULT_OK) {
                // The address screen returns the chosen AddressItem as a serializable "address"
                // extra; a null value is ignored.
                AddressItem address = (AddressItem) data.getSerializableExtra("address");
                if (address == null) {
                    return;
                }

                // The address block becomes visible only once an address has been chosen.
                mAddressLayout.setVisibility(View.VISIBLE);
                mSelectedAddress = address;

                mNameTV.setText(address.name);
                mPhoneTV.setText(address.phone);
                // The full address is province, city, area and detail joined with no separators.
                mAddressDetailTV.setText(address.province + address.city + address.area + address.detailAddress);
            }
        } else if (requestCode == REQEUST_CODE_SELECT_DESIGNER) {
            if (resultCode == RESULT_OK) {
                // The designer picker returns a RowsBean as a serializable "designer" extra; a
                // null value is ignored.
                DesignerSelectListBen.RowsBean designer = (DesignerSelectListBen.RowsBean) data.getSerializableExtra("designer");
                if (designer == null) {
                    return;
                }

                mSelectedDesigner = designer;
                // A second pick runs through this same path and overwrites the earlier designer
                // and its display.
                mSelectDesingerLabel.setText("更换设计师");
                mDesignerInfoLayout.setVisibility(View.VISIBLE);
                loadImg(mDesingerImg, designer.getAvatar());
                mDesingerName.setText(designer.getNickname());

                // A null score shows a placeholder. Any other score is rounded half up to one
                // decimal, so 4.25 becomes 4.3 and 4 becomes 4.0.
                if (designer.getScore() == null ||
                        TextUtils.isEmpty("" + designer.getScore())
                ) {
                    mDesingerScore.setText("暂无评分");
                } else {
                    BigDecimal score = designer.getScore();
                    score = score.setScale(1, BigDecimal.ROUND_HALF_UP);
                    mDesingerScore.setText(score.toString());
                }

                // Customer count and work years are joined into a single description line.
                mDesingerDesc.setText("成交" + designer.getCustomerCount() + "单·" + designer.getWorkYears());
            }
        }
    }

    /**
     * Loads a remote image with a 400 ms cross-fade and shows the app logo if the load fails.
     */
    private void loadImg(ImageView imageView, String url) {
        Glide.with(this)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .error(R.mipmap.logo_v2)
                .into(imageView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    /**
     * Launches the screen for one seller. That seller's ID decides which cart gets loaded.
     */
    public static void start(Activity activity, long sellerID) {
        Intent intent = new Intent(activity, PlaceOrderActivity.class);
        intent.putExtra("sellerID", sellerID);
        activity.startActivity(intent);
    }
}
