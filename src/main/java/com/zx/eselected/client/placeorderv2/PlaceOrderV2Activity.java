/*
 * Shows an order confirmation for a design communication between a customer and a designer, and
 * submits it. onCreate reads IDs and prices from the launching intent and, by the logged-in role,
 * asks PlaceOrderV2Presenter for the communication detail. Customers first fetch a role ID, then
 * onGetUserDesignerID requests the detail by designer ID; designers request it directly.
 * onGetDesignCommunicateDetail stores the bean and fills the designer, factory and product views,
 * while the address comes back from the address list through onActivityResult. Confirm needs both,
 * places the order, and onPlaceOrderResult moves on to payment with the order and address data.
 */
package com.zx.eselected.client.placeorderv2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zx.eselected.R;
import com.zx.eselected.client.chat.DesignCommunicateBean;
import com.zx.eselected.client.chat.UserRoleIDBean;
import com.zx.eselected.client.chat.page.PayConfirmActivity;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.designerselect.DesignerSelectListBen;
import com.zx.eselected.client.home.newhome.RoundedCornersTransformation;
import com.zx.eselected.client.mine.newaddress.entity.AddressItem;
import com.zx.eselected.client.mine.newaddress.list.AddressListsActivity;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.shoppingcart.ShoppingCartBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PlaceOrderV2Activity extends BaseActivity implements IPlaceOrderV2View {

    /**
     * Request code for the address picker, matched in onActivityResult.
     */
    private static final int REQEUST_CODE_SELECT_ADDRESS = 11;

    private PlaceOrderV2Presenter mPresenter = null;

    private TextView text_totalPrice,text_earnestMoney;
    private String totalPrice;
    private String earnestMoney;
    private Button btn_refun;
    /**
     * Deposit amount from the 'intent_money' extra, forwarded unchanged to the refund and payment
     * screens.
     */
    private double intent_money;
    private long mSellerID = 0L;
    /**
     * Designer whose communication a customer loads; it is also forwarded to payment.
     */
    private long mDesignerID = 0L;
    /**
     * Used by both role flows and forwarded to payment; 0 when the extra is absent.
     */
    private long mUserID = 0L;
    private String orderId = "";

    private LinearLayout mProductContainer = null;
    private TextView mFactoryNameTV = null;

    /**
     * Set only by onActivityResult; confirm refuses to place an order while this is null.
     */
    private AddressItem mSelectedAddress = null;
    private TextView mNameTV = null;
    private TextView mPhoneTV = null;
    private TextView mAddressDetailTV = null;

    private LinearLayout mAddressLayout = null;
    private LinearLayout mAddressSelectLayout = null;

    private LinearLayout mDesignerInfoLayout = null;
    private ImageView mDesingerImg = null;
    private TextView mDesingerName = null;
    private TextView mDesingerScore = null;
    private TextView mDesingerDesc = null;

    private TextView mConfirtmBtn = null;

    private DesignerSelectListBen.RowsBean mSelectedDesigner = null;

    private List<ShoppingCartBean.ShopItem.ProductItem> mOrderProducts = new ArrayList<>();

    /**
     * Set by onGetDesignCommunicateDetail; its id names the communication the order is placed for.
     */
    private DesignCommunicateBean mDesignCommunicateBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order_v2);

        initTitleBack();

        mSellerID = getIntent().getLongExtra("sellerID", 0L);
        mDesignerID = getIntent().getLongExtra("designerID", 0L);
        mUserID = getIntent().getLongExtra("userID", 0L);
        orderId = getIntent().getStringExtra("orderId");
        intent_money = getIntent().getDoubleExtra("intent_money",0);
        totalPrice = getIntent().getStringExtra("TotalPay");
        earnestMoney = getIntent().getStringExtra("EarnestMoney");

        mPresenter = new PlaceOrderV2Presenter(this, this);

        mConfirtmBtn = findViewById(R.id.confirm_btn);
        // Both prerequisites arrive asynchronously, so a click can come before either is set; each
        // missing one shows a tip and aborts the click.
        mConfirtmBtn.setOnClickListener(view -> {
            if(mSelectedAddress == null){
                showErrTip("请选择收货地址");
                return;
            }
            if(mDesignCommunicateBean == null){
                showErrTip("获取设计沟通信息失败，请重试");
                return;
            }
            mPresenter.placeOrder(mSelectedAddress.id,mDesignCommunicateBean.id);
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
        btn_refun = findViewById(R.id.btn_refund);
        text_totalPrice = findViewById(R.id.tv_total_price);
        text_earnestMoney = findViewById(R.id.tv_earnest);

        // Price texts are filled only when the matching extras exist. For example, TotalPay "2000"
        // and EarnestMoney "100" give "估价为￥2000，定金为其5% 即￥100"; the strings are shown as passed and
        // nothing is computed here.
        if(earnestMoney != null){
            text_totalPrice.setText("￥"+earnestMoney);
        }
        if(totalPrice != null && earnestMoney != null){
            text_earnestMoney.setText("估价为￥"+totalPrice+"，定金为其5% 即￥"+earnestMoney);
        }

        // Hands this screen's order ID and deposit to the refund screen, then closes this one.
        btn_refun.setOnClickListener(view -> {
            Intent intent = new Intent(this, DepositRefundActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("intent_money", intent_money);
            startActivity(intent);
            finish();
        });

        mAddressSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddressListsActivity.startForResult(PlaceOrderV2Activity.this, REQEUST_CODE_SELECT_ADDRESS);
            }
        });

        UserInfoBean userInfo = User.getInstance(this).getUserInfo();
        // Without user info no detail is requested, so mDesignCommunicateBean stays null and
        // confirm keeps showing the retry tip.
        if(userInfo == null){
            return;
        }
        // Role type 20 takes the two-step customer path and 22 the designer path; any other type
        // loads nothing.
        if(userInfo.loginRole.type == 20){//用户端
            if(!StringUtils.isEmpty(""+ mUserID)){
                // Any exception from the presenter call is rethrown as a RuntimeException, so it
                // propagates out of onCreate instead of being ignored.
                try {
                    mPresenter.getUserRoleID(mUserID);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }else if(userInfo.loginRole.type == 22){//设计师
            try {
                mPresenter.getDesignCommunicateDetailByDesigner(mUserID);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

    }

    @Override
    public void onPlaceOrderResult(PlaceOrderV2Result resultBean) {
        // The success message goes through the same tip method as the errors.
        showErrTip("下单成功");

        Intent intent = new Intent(this, PayConfirmActivity.class);
        intent.putExtra("orderId", resultBean.orderID);
        intent.putExtra("intent_money", intent_money);
        intent.putExtra("earnestMoney", earnestMoney);
        intent.putExtra("designerId", mDesignerID);
        intent.putExtra("userId", mUserID);

        // Contact and address are read back from the views filled in onActivityResult, so they
        // match the address chosen when confirm was pressed.
        intent.putExtra("Name", mNameTV.getText().toString());
        intent.putExtra("Phone", mPhoneTV.getText().toString());
        intent.putExtra("Address", mAddressDetailTV.getText().toString());

        startActivity(intent);
        finish();
    }

    @Override
    public void onGetDesignCommunicateDetail(DesignCommunicateBean communicateBean) {
        // Stored before rendering, so confirm can use it even when parts of the detail are
        // missing.
        mDesignCommunicateBean = communicateBean;
        DesignCommunicateBean.DesignerInfo designerInfo = communicateBean.designerInfo;

        if(designerInfo != null){
            mDesignerInfoLayout.setVisibility(View.VISIBLE);
            // 圆角角度
            int radius = 9999;
            // 圆角对象
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL);
            // 通过Glide加载圆角图片
            MultiTransformation multi = new MultiTransformation(new CenterCrop(), transformation);
            // The avatar is center-cropped, then rounded with the very large radius, and fades in
            // over 400 ms.
            Glide.with(this)
                    .load(designerInfo.avatar) // 图片的URL地址
                    .transition(DrawableTransitionOptions.withCrossFade(400))
                    .apply(RequestOptions.bitmapTransform(multi))
                    .into(mDesingerImg);

            mDesingerName.setText(designerInfo.nickname);
        }
        // This is the same object as communicateBean, read through the field.
        DesignCommunicateBean.FactoryInfo factoryInfo = mDesignCommunicateBean.factoryInfo;
        if(factoryInfo != null){
            mFactoryNameTV.setText(factoryInfo.nickname);
        }

        List<DesignCommunicateBean.ProductItem> itemList = mDesignCommunicateBean.itemList;
        // An empty list returns after the designer and factory are updated, leaving any previously
        // shown products in place.
        if(itemList == null || itemList.size() == 0){
            return;
        }

        // Cleared first so that a repeated callback replaces the rows instead of appending to
        // them.
        mProductContainer.removeAllViews();
        for(int i=0;i<itemList.size();i++){
            DesignCommunicateBean.ProductItem item =  itemList.get(i);
            // Inflated without a parent, so the layout_ attributes on the row's root are ignored
            // and addView applies the container's default layout params.
            View view = LayoutInflater.from(this).inflate(R.layout.placeorder_v2_product_item, null);   //在for循环中创建的view
            ImageView productImg = view.findViewById(R.id.product_img);
            TextView nameTV = view.findViewById(R.id.name);
            TextView skuTV = view.findViewById(R.id.sku);
            TextView numberTV = view.findViewById(R.id.number);
            TextView priceTV = view.findViewById(R.id.price);

            // 圆角角度
            int radius = 20;
            // 圆角对象
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL);
            // 通过Glide加载圆角图片
            MultiTransformation multi = new MultiTransformation(new CenterCrop(), transformation);
            Glide.with(this)
                    .load(item.productSpecImg) // 图片的URL地址
                    .transition(DrawableTransitionOptions.withCrossFade(400))
                    .apply(RequestOptions.bitmapTransform(multi))
                    .into(productImg);

            nameTV.setText(item.productName);
            skuTV.setText(item.categoryName);
            numberTV.setText(String.valueOf(item.productCount));
            // Price is rounded half-up to two places; for example, 12.345 shows as 12.35 and 8.0
            // as 8.00.
            priceTV.setText(BigDecimal.valueOf(item.productPrice).setScale(2, BigDecimal.ROUND_HALF_UP).toString());

            mProductContainer.addView(view);
        }
    }

    @Override
    public void onGetUserDesignerID(UserRoleIDBean roleIDBean) {
        // Second step of the customer path: once the role ID arrives, the detail is fetched for
        // the designer ID from the launching intent.
        mPresenter.getDesignCommunicateDetailByUser(mDesignerID);
    }

    @Override
    public void onGetShoppingCart(ShoppingCartBean shoppingCartBean) {
        // Renders a cart instead of a communication. Only the first shop is shown, and its seller
        // name goes to the factory field.
        List<ShoppingCartBean.ShopItem> shopItems = shoppingCartBean.shopItems;

        if(shopItems == null || shopItems.size() == 0){
            return;
        }

        ShoppingCartBean.ShopItem item = shopItems.get(0);
        mFactoryNameTV.setText(item.sellerName);

        List<ShoppingCartBean.ShopItem.ProductItem> productList = item.productList;
        // An empty product list returns with the factory name already set and the old rows kept.
        if(productList == null || productList.size() == 0){
            return;
        }
        // Keeps the shown products as the order's product list.
        mOrderProducts = productList;
        mProductContainer.removeAllViews();
        for(int i=0;i<productList.size();i++){
            ShoppingCartBean.ShopItem.ProductItem cartProduct = productList.get(i);

            View view = LayoutInflater.from(this).inflate(R.layout.activity_shopping_cart_bottom_product_item, null);   //在for循环中创建的view
            ImageView productImg = view.findViewById(R.id.product_img);
            TextView nameTV = view.findViewById(R.id.name);
            TextView skuTV = view.findViewById(R.id.sku);
            TextView priceTV = view.findViewById(R.id.price);
            TextView deleteBtn = view.findViewById(R.id.delete_btn);
            // Delete is hidden because the rows here are a read-only summary.
            deleteBtn.setVisibility(View.GONE);

            // 圆角角度
            int radius = 20;
            // 圆角对象
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL);
            // 通过Glide加载圆角图片
            MultiTransformation multi = new MultiTransformation(new CenterCrop(), transformation);
            Glide.with(this)
                    .load(cartProduct.productCover) // 图片的URL地址
                    .transition(DrawableTransitionOptions.withCrossFade(400))
                    .apply(RequestOptions.bitmapTransform(multi))
                    .into(productImg);

            nameTV.setText(cartProduct.productName);
            // SKU text example: skuName "Oak" and spec "1.2m" give "【Oak】1.2m".
            skuTV.setText("【" + cartProduct.productSkuName + "】"+ cartProduct.productSpec);
            priceTV.setText(BigDecimal.valueOf(cartProduct.productPrice).setScale(2, BigDecimal.ROUND_HALF_UP).toString());

            mProductContainer.addView(view);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result from the address picker is handled; a cancel leaves the previous
        // selection.
        if (requestCode == REQEUST_CODE_SELECT_ADDRESS && resultCode == RESULT_OK) {
            AddressItem address = (AddressItem) data.getSerializableExtra("address");
            // A result without an address keeps the previous selection and view state.
            if (address == null) {
                return;
            }
            // The address block becomes visible on the first valid pick and stays visible.
            mAddressLayout.setVisibility(View.VISIBLE);
            mSelectedAddress = address;

            mNameTV.setText(address.name);
            mPhoneTV.setText(address.phone);
            // The parts are joined with no separator, so province "A", city "B", area "C" and
            // detail "D" show as "ABCD".
            mAddressDetailTV.setText(address.province +
                    address.city +
                    address.area +
                    address.detailAddress
            );

        }
    }

    /**
     * Loads url into img with a 400 ms cross-fade and shows the logo_v2 mipmap when loading fails;
     * no cropping or rounding is applied.
     */
    private void loadImg(ImageView img,String url){
        Glide.with(this)
                .load(url) // 图片的URL地址
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .error(R.mipmap.logo_v2) // 图片加载失败时显示的默认图片
                .into(img); // 显示图片的ImageView控件
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    /**
     * Sets only designerID and userID, so the price, order and deposit extras read in onCreate
     * take their defaults and both price texts stay as laid out.
     */
    public static void start(Activity context, long designerID,long userID) {
        Intent intent = new Intent(context, PlaceOrderV2Activity.class);
        intent.putExtra("designerID", designerID);
        intent.putExtra("userID", userID);
        context.startActivity(intent);
    }
}
