/*
 * Shows one seller's cart in a window stretched to fill the screen. onCreate reads the factory and
 * seller IDs that start put in the Intent, wires the clear, dismiss and place-order controls, and
 * asks the presenter for the cart. The presenter calls back onGetShoppingCart, which rebuilds the
 * product rows and caches the list in mProductItems. Clearing the cart or deleting one row sends
 * comma-joined IDs to the presenter's deleteItem, and onDeleteItem then reloads the cart from the
 * server. Ordering goes ahead only when no product has a nonzero status.
 */
package com.zx.eselected.client.shoppingcart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zx.eselected.R;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.TipDialog;
import com.zx.eselected.client.designerselect.DesignerSelectActivity;
import com.zx.eselected.client.factory.detail.FactoryDetailActivity;
import com.zx.eselected.client.home.newhome.RoundedCornersTransformation;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.shoppingcart.ShoppingCartBean.ShopItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCartBottomActivity extends BaseActivity implements IShoppingCartBottomView {
    private ShoppingCartBotttomPresenter mPresenter = null;
    private long mFactoryID = 0;//工厂ID
    private long mSellerID = 0;//卖家ID
    private TextView mTotalCountTopTV = null;//总共商品件数
    private TextView  mTotalCountBottomTV = null;//总共商品件数
    private LinearLayout mProductContainer = null;//商品项容器
    private LinearLayout mBottomLeftLY = null;//底部左边容器
    private TextView mPlaceOrderBtn = null;//下订单按钮
    private LinearLayout mClearBtn = null;//清空按钮

    /**
     * Last product list from onGetShoppingCart, read by the clear and place-order handlers. It is
     * empty until the first load and can become null when the first shop has no product list.
     */
    private  List<ShopItem.ProductItem> mProductItems = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before the content view is set, as Android requires for window features.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Sizes the window to fill the screen in both directions.
        getWindow().setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.activity_shopping_cart_bottom);
        // Missing extras fall back to 0. mSellerID is sent with the cart query, while mFactoryID
        // is only passed on to FactoryDetailActivity.
        mFactoryID = getIntent().getLongExtra("factoryID", 0);
        mSellerID = getIntent().getLongExtra("sellerID", 0);
        mPlaceOrderBtn = (TextView) findViewById(R.id.placeorder_btn);
        mClearBtn = (LinearLayout) findViewById(R.id.clear_btn);
        mClearBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no loaded products, a tip is shown instead of the confirm dialog.
                if( mProductItems == null || mProductItems.size() == 0 ){
                    showErrTip("还未添加购物车哦");
                    return ;
                }
                TipDialog tip = new TipDialog(ShoppingCartBottomActivity.this);
                tip.show("提示", "确定清空么?", new TipDialog.OnActionListener() {
                    @Override
                    public void onConfirm() {
                        // Joins every cached product ID with commas so that one delete request
                        // empties the cart; for example, IDs 5, 8 and 13 give "5,8,13".
                        String ids = "";
                        for( int i=0; i<mProductItems.size(); i++){
                            if( i == 0 ){
                                ids += mProductItems.get(i).id;
                            }else{
                                ids += ( "," + mProductItems.get(i).id);
                            }
                        }
                        mPresenter.deleteItem(ids );
                    }

                    @Override
                    public void onCancle() {

                    }
                });

            }
        });
        // Tapping the bottom-left area or the root view closes the screen without changing
        // anything.
        mBottomLeftLY = (LinearLayout) findViewById(R.id.bottom_left);
        mBottomLeftLY.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.root_view).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mProductContainer = (LinearLayout) findViewById(R.id.product_container);
        mTotalCountTopTV = (TextView) findViewById(R.id.total_count);
        mTotalCountBottomTV = (TextView) findViewById(R.id.count_bottom);
        // The activity serves as both the Context for toasts and the view callbacks.
        mPresenter = new ShoppingCartBotttomPresenter( this, this);
        // The place-order listener is only set once a load returns products, so the button does
        // nothing before that.
        mPresenter.getShoppingCart(mSellerID);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so that no callback reaches this activity after it is
        // destroyed.
        mPresenter.onDestroy();
    }

    /**
     * The extra keys here must match the ones onCreate reads back.
     */
    public static void start(Activity context, long factoryID, long sellerID) {
        Intent intent = new Intent(context, ShoppingCartBottomActivity.class);
        intent.putExtra("factoryID", factoryID);
        intent.putExtra("sellerID", sellerID);
        context.startActivity(intent);
    }

    @Override
    public void onGetShoppingCart(ShoppingCartBean shoppingCartBean) {
        // With no shops at all, the cached list, the rows, the clear button and both counters all
        // reset to empty or zero.
        if( shoppingCartBean.shopItems == null || shoppingCartBean.shopItems.size() == 0 ){
            mProductItems = new ArrayList<>();
            mProductContainer.removeAllViews();
            mClearBtn.setVisibility(View.GONE);
            mTotalCountTopTV.setText("合计0件商品");
            mTotalCountBottomTV.setText("0");
            return ;
        }
        // 只显示第一家店铺的商品
        List<ShopItem.ProductItem> productItems = shoppingCartBean.shopItems.get(0).productList;
        // Cached before the null check, so mProductItems is null when the first shop has no
        // product list; the clear and order handlers test for null.
        mProductItems = productItems;
        if( productItems == null || productItems.size() == 0 ){
            mProductContainer.removeAllViews();
            mClearBtn.setVisibility(View.GONE);
            mTotalCountTopTV.setText("合计0件商品");
            mTotalCountBottomTV.setText("0");
            return ;
        }
        mClearBtn.setVisibility(View.VISIBLE);
        // Both counters show the number of rows, not the sum of productCount; for example, two
        // products with counts 3 and 1 display 2.
        mTotalCountBottomTV.setText(""+productItems.size());
        mTotalCountTopTV.setText("合计"+productItems.size()+"件商品");
        // Old rows are removed before new ones are added, so reloading after a delete doesn't
        // duplicate them.
        mProductContainer.removeAllViews();
        for( int i=0; i<productItems.size(); i++){
            ShopItem.ProductItem productItem = productItems.get(i);
            // Inflated with a null parent, so the item layout's root layout params are ignored and
            // the container's defaults apply.
            View itemView = LayoutInflater.from(this).inflate(R.layout.activity_shopping_cart_bottom_product_item, null);
            ImageView productImg = (ImageView) itemView.findViewById(R.id.product_img);
            TextView nameTV = (TextView) itemView.findViewById(R.id.name);
            TextView skuTV = (TextView) itemView.findViewById(R.id.sku);
            TextView priceTV = (TextView) itemView.findViewById(R.id.price);
            TextView deleteBtn = (TextView) itemView.findViewById(R.id.delete_btn);
            // A row tap opens the detail screen for this screen's factory and seller IDs, not for
            // the tapped product.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FactoryDetailActivity.start(ShoppingCartBottomActivity.this, mFactoryID, mSellerID);
                }
            });

            RoundedCornersTransformation mRoundedCornersTransformation =
                    new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL);
            // If you want to center crop *and* round the corners:
            MultiTransformation mMultiTransformation = new MultiTransformation<>(
                    new CenterCrop(), mRoundedCornersTransformation);

            // Glide ties the load to this activity's lifecycle and cross-fades the cover in over
            // 400 ms.
            Glide.with(this).load(productItem.productCover).transition(DrawableTransitionOptions.withCrossFade(400)).apply(RequestOptions.bitmapTransform(mMultiTransformation)).into(productImg);
            nameTV.setText(productItem.productName);
            skuTV.setText(productItem.productSpec);

            // Any nonzero status replaces the price with the delisted label.
            if(productItem.status != 0 ){
                priceTV.setText("已下架");
            }else{
                // Rounds half up to two places; for example, 12.345 shows 12.35 and 12.5 shows
                // 12.50.
                priceTV.setText( BigDecimal.valueOf(productItem.productPrice).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes only this row's ID; on success onDeleteItem reloads the whole cart.
                    mPresenter.deleteItem(""+productItem.id);
                }
            });
            mProductContainer.addView(itemView);
        }
        // Set again on each non-empty load. The status check reads the current mProductItems,
        // while the IDs sent come from the productItems captured by this load.
        mPlaceOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mProductItems == null || mProductItems.size() == 0 ){
                    return ;
                }
                //判断是否有已下架商品
                for( int i=0; i<mProductItems.size(); i++){
                    ShopItem.ProductItem productItem = mProductItems.get(i);
                    if( productItem.status != 0 ){
                        TipDialog tip = new TipDialog(ShoppingCartBottomActivity.this);
                        tip.show("提示", productItem.productName+ " 商品已下架，请删除此商品后再试", new TipDialog.OnActionListener() {
                            @Override
                            public void onConfirm() {


                            }

                            @Override
                            public void onCancle() {

                            }
                        });
                        return ;
                    }
                }
                // Joins the IDs the same way clearing does, opens DesignerSelectActivity with
                // them, and closes this screen.
                if( productItems != null && productItems.size() != 0){
                    String ids = "";
                    for( int i=0; i<productItems.size(); i++){
                        ShopItem.ProductItem productItem = productItems.get(i);
                        if( i == 0 ){
                            ids += productItem.id;
                        }else{
                            ids += ( "," + productItem.id);
                        }
                    }
                    DesignerSelectActivity.start(ShoppingCartBottomActivity.this, ids);
                    finish();
                }
            }
        });
    }

    @Override
    public void onDeleteItem(CommonResultBean resultBean) {
        // Rows are not removed locally; the cart is fetched again for the same seller.
        mPresenter.getShoppingCart(mSellerID);
    }
}
