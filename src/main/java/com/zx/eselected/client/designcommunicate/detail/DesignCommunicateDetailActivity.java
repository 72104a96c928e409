/*
 * Screen listing the products attached to a design communication between a member and a designer.
 * onCreate reads the ids from the intent and picks the request by the logged-in role: members
 * first ask the presenter for the designer's id, and onGetUserDesignerID then asks for the detail;
 * designers ask for the detail directly. Both paths end in onGetDesignCommunicateDetail, which
 * rebuilds the product rows. The presenter calls back on the main thread and is torn down in
 * onDestroy.
 */
package com.zx.eselected.client.designcommunicate.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.zx.eselected.client.chat.DesignCommunicateBean;
import com.zx.eselected.client.chat.UserRoleIDBean;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.home.newhome.RoundedCornersTransformation;
import com.zx.eselected.client.network.BaseActivity;

import java.math.BigDecimal;
import java.util.List;

public class DesignCommunicateDetailActivity extends BaseActivity implements IDesignCommunicateDetailView {
    private DesignCommunicateDetailPresenter mPresenter = null;

    /**
     * Starts from the intent extra; for members it is replaced by the id returned from the role
     * lookup.
     */
    private long mDesignerID = 0;
    private long mUserID = 0;

    private LinearLayout mProductContainer = null;

    private DesignCommunicateBean mDesignCommunicateBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_communicate_detail);

        initTitleBack();
        // Missing extras fall back to 0.
        mDesignerID = getIntent().getLongExtra("designerID", 0);
        mUserID = getIntent().getLongExtra("userID", 0);

        mProductContainer = findViewById(R.id.product_container);

        mPresenter = new DesignCommunicateDetailPresenter(this, this);

        // With no logged-in user info, no request is made and the product list stays empty.
        UserInfoBean userInfoBean = User.getInstance(this).getUserInfo();
        if (userInfoBean == null) {
            return;
        }

        // role 20: member, look up the designer first; role 22: designer
        if (userInfoBean.loginRole.type == 20) {
            if (!StringUtils.isEmpty(mUserID + "")) {
                try {
                    // Only starts the lookup; the detail request follows in onGetUserDesignerID
                    // once the presenter accepts the response.
                    mPresenter.getUserRoleID(mUserID);
                } catch (Exception e) {

                }
            }
        } else if (userInfoBean.loginRole.type == 22) {
            try {
                // Designers ask with the other user's id straight away, with no lookup step.
                mPresenter.getDesignCommunicateDetailByDesigner(mUserID);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onGetDesignCommunicateDetail(DesignCommunicateBean bean) {
        mDesignCommunicateBean = bean;
        List<DesignCommunicateBean.ProductItem> productList = bean.itemList;

        // A null or empty product list returns early, leaving any rows already shown in place.
        if (productList == null || productList.size() == 0) {
            return;
        }

        // Old rows are cleared before rebuilding, so a second callback does not duplicate
        // products.
        mProductContainer.removeAllViews();
        for (int i = 0; i < productList.size(); i++) {
            final DesignCommunicateBean.ProductItem item = productList.get(i);
            View productView = LayoutInflater.from(this).inflate(R.layout.design_communicate_detail_product_item, null);
            ImageView productImg = productView.findViewById(R.id.product_img);
            TextView productName = productView.findViewById(R.id.name);
            TextView productSKu = productView.findViewById(R.id.sku);
            TextView productPrice = productView.findViewById(R.id.price);
            TextView productCate = productView.findViewById(R.id.cate);

            // The category label is hidden entirely when there is no category, so it takes no
            // space in the row.
            if (!StringUtils.isEmpty(item.categoryName)) {
                productCate.setVisibility(View.VISIBLE);
                productCate.setText(item.categoryName);
            } else {
                productCate.setVisibility(View.GONE);
            }

            // The image is center-cropped first and then has all four corners rounded, and it
            // fades in over 400 ms.
            MultiTransformation multiTransformation =  new MultiTransformation(new CenterCrop(),
                    new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL));
            Glide.with(this).load(item.productSpecImg)
                    .transition(new DrawableTransitionOptions().crossFade(400))
                    .apply(RequestOptions.bitmapTransform(multiTransformation)).into(productImg);

            productName.setText(item.productName);
            // Shows the spec name in brackets followed by the SKU text, e.g. spec "Red" and desc
            // "L" give "【Red】L".
            productSKu.setText("【" + item.productSpecName + "】" + item.productSkuInfoDesc);
            // Rounds half-up to two decimals, e.g. 19.5 shows as "19.50" and 7 as "7.00".
            productPrice.setText(new BigDecimal(item.productPrice).setScale(2, BigDecimal.ROUND_HALF_UP).toString());

            productView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            mProductContainer.addView(productView);
        }
    }

    @Override
    public void onGetUserDesignerID(UserRoleIDBean bean) {
        // Only called for codes of 200, so the returned id is taken as the designer for the
        // member-side detail request.
        mDesignerID = bean.id;
        mPresenter.getDesignCommunicateDetailByUser(bean.id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so no callback reaches this screen after it is destroyed.
        mPresenter.onDestroy();
    }

    /**
     * Puts the extras under the same keys that onCreate reads back.
     */
    public static void start(Activity context, long designerID, long userID) {
        Intent intent = new Intent(context, DesignCommunicateDetailActivity.class);
        intent.putExtra("designerID", designerID);
        intent.putExtra("userID", userID);
        context.startActivity(intent);
    }
}
