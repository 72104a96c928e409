/*
 * Shows one factory production order. The order ID arrives as the "ID" intent extra written by
 * start, and every onResume asks the presenter to load it, so the screen reloads whenever it
 * returns to the foreground. The loaded bean is handed to onGetOrderDetail, which fills the
 * consignee, amount and order fields, rebuilds the design result rows through showDesignInfo, and
 * then sets the status texts, action button and section visibility from the numeric status. Each
 * design result row gets its own DesignResultGridAdapter for its drawings. Taps on product images,
 * drawings and the designer avatar open BigImgUtil.
 */
package com.zx.eselected.factory.order.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zx.eselected.R;
import com.zx.eselected.client.bigimg.BigImgUtil;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.home.newhome.RoundedCornersTransformation;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.view.AllShowGridView;
import com.zx.eselected.factory.order.deilvery.DeliveryActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

public class FactoryOrderDetailActivity extends BaseActivity implements IFactoryOrderDetailView {

    /**
     * Created in onCreate with this activity as both context and view, and told to tear down in
     * onDestroy.
     */
    private FactoryOrderDetailPresenter mPresenter = null;
    /**
     * Read from the intent once, then reused for every reload and passed to DeliveryActivity.
     */
    private String mOrderID = null;
    private TextView tv_create_time = null; //订单创建时间
    private TextView tv_name = null; //收货人姓名
    private TextView tv_phone = null; //收货人电话
    private TextView tv_addres = null; //收货地址
    private TextView tv_creation_time = null; //订单创建时间
    private TextView tv_total_price = null; //订单金额
    private TextView tv_order_number = null; //订单编号
    private TextView btn_submit = null; //操作按钮
    private CircleImageView mDesingerImg = null; //设计师头像
    private TextView mDesingerName = null; //设计师名字
    private TextView mStatusTip = null; //状态提示
    private TextView mSubStatusTip = null; //次级状态提示
    /**
     * Shown for statuses 2 to 5 and hidden for 20 and 21. Other statuses leave it as the layout or
     * a previous load set it.
     */
    private LinearLayout mDesigResultInfoLayout = null;
    /**
     * Container that showDesignInfo empties and refills with one inflated row per design result.
     */
    private LinearLayout mDesignResultItems = null;
    /**
     * Bottom bar around the action button. It is made visible for statuses 2 and 3 and hidden for
     * 4, 5, 20 and 21.
     */
    private RelativeLayout mBottomLayout = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory_order_detail);
        initTitleBack();
        mOrderID = getIntent().getStringExtra("ID");
        mDesigResultInfoLayout = (LinearLayout)findViewById(R.id.designer_result_info_layout);
        mDesignResultItems = (LinearLayout)findViewById(R.id.design_result_items);
        mStatusTip = (TextView)findViewById(R.id.status_tip);
        mSubStatusTip = (TextView)findViewById(R.id.sub_status_tip);
        mBottomLayout = findViewById(R.id.ry_submit_view);

        mDesingerImg = (CircleImageView)findViewById(R.id.designer_img);
        mDesingerName = (TextView)findViewById(R.id.designer_name);
        tv_create_time = (TextView) findViewById(R.id.tv_create_time);
        tv_name = (TextView)findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_addres = (TextView)findViewById(R.id.tv_addres);
        tv_total_price = (TextView)findViewById(R.id.tv_total_price);
        tv_creation_time = (TextView)findViewById(R.id.tv_creation_time);
        tv_order_number = (TextView)findViewById(R.id.tv_order_number);
        btn_submit = (TextView)findViewById(R.id.btn_submit);
        mPresenter = new FactoryOrderDetailPresenter(this, this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the order is fetched again each time the
        // screen comes back, for example after DeliveryActivity. mOrderID is null if the intent
        // had no "ID" extra.
        mPresenter.getFactoryOrderDetail(mOrderID);
    }

    @Override
    public void onGetOrderDetail(FactoryOrderDetailBean responseBean) {
        // Expects data, orderCustomizationInfo, its addressInfo, designerInfo and designInfo to be
        // non-null. If any of them is missing, a NullPointerException is thrown before the screen
        // is fully filled.
        FactoryOrderDetailBean.DataBean data = responseBean.data;
        FactoryOrderDetailBean.DataBean.MeasureInfoBean.OrderCustomizationInfoBean orderCustomizationInfo = data.orderCustomizationInfo;
        tv_create_time.setText(data.createTime);
        tv_creation_time.setText(data.createTime);
        tv_name.setText(orderCustomizationInfo.name);
        tv_phone.setText(orderCustomizationInfo.phone);
        String province = orderCustomizationInfo.addressInfo.province;
        String area = orderCustomizationInfo.addressInfo.area;
        // Province and area are joined with no separator, and an empty or null part is dropped.
        // Province "P" with a null area gives "P".
        String address = (StringUtils.isEmpty(province) ? "" : province ) + (TextUtils.isEmpty(area) ? "" : area);
        tv_addres.setText(address);

        // With no amount, the price view keeps its previous text.
        if(data.orderAmount != null && !StringUtils.isEmpty(data.orderAmount + "")) {
            String yuan = "\uffe5" + data.orderAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            tv_total_price.setText(yuan);
        }

        // Runs before the status checks, so rows are rebuilt even for statuses whose section is
        // hidden just after.
        showDesignInfo(data);
        tv_order_number.setText(data.id);
        FactoryOrderDetailBean.DataBean.MeasureInfoBean.OrderCustomizationInfoBean.DesignerInfoBean designerInfoBean = data.orderCustomizationInfo.designerInfo;
        // status is a Long compared with int constants, so it is unboxed and a null status throws.
        // Status 1 and any unlisted value leave the button, texts and visibility as the layout or
        // the previous load set them.
        if(data.status==1){
        }else if(data.status==2){
            // Statuses 2 and 3 both wire the button to DeliveryActivity with the same order ID.
            // Only the label and tip texts differ.
            btn_submit.setVisibility(View.VISIBLE);
            btn_submit.setText("发货");
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeliveryActivity.start(FactoryOrderDetailActivity.this,mOrderID);
                }
            });
            mStatusTip.setText("生产中");
            mSubStatusTip.setText("请尽快给客户生产哦");
            mDesigResultInfoLayout.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
        }else if(data.status==3){
            btn_submit.setVisibility(View.VISIBLE);
            btn_submit.setText("物流补录");
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeliveryActivity.start(FactoryOrderDetailActivity.this,mOrderID);
                }
            });
            mStatusTip.setText("待收货");
            mSubStatusTip.setText("请等待客户收货");
            mDesigResultInfoLayout.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
        }else if(data.status==4){
            // From status 4 on, both the button and the bottom bar are hidden.
            btn_submit.setVisibility(View.GONE);
            mStatusTip.setText("待结算");
            mSubStatusTip.setText("待平台进行结算");
            mDesigResultInfoLayout.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.GONE);
        }else if(data.status==5){
            btn_submit.setVisibility(View.GONE);
            mStatusTip.setText("已完成");
            mSubStatusTip.setText("订单已完成");
            mDesigResultInfoLayout.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.GONE);
        }else if(data.status==20){
            // Statuses 20 and 21 also hide the design result section.
            btn_submit.setVisibility(View.GONE);
            mStatusTip.setText("已取消");
            mSubStatusTip.setText("订单已取消");
            mDesigResultInfoLayout.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
        }else if(data.status==21){
            btn_submit.setVisibility(View.GONE);
            mStatusTip.setText("已关闭");
            mSubStatusTip.setText("订单已关闭");
            mDesigResultInfoLayout.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
        }



        // If the avatar fails to load, Glide shows the logo_v2 mipmap instead.
        Glide.with(this).load(designerInfoBean.avatar)
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .error(R.mipmap.logo_v2) .into(mDesingerImg);
        mDesingerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the single-string form of showBigImg, unlike the list-plus-index form used
                // for product and drawing images.
                BigImgUtil.showBigImg(FactoryOrderDetailActivity.this, designerInfoBean.avatar);
            }
        });
        mDesingerName.setText(designerInfoBean.nickname);

    }

    /**
     * Clears the container first, so each reload on resume replaces the rows instead of appending
     * to them. A null or empty resultList then leaves the section empty.
     */
    private void showDesignInfo(FactoryOrderDetailBean.DataBean data) {
        mDesignResultItems.removeAllViews();

        List<FactoryOrderDetailBean.DataBean.DesignInfoBean.ResultListBean> reportItems = data.designInfo.resultList;
        if(reportItems == null || reportItems.size() == 0)  {
            return;
        }
        for(int i = 0;i<reportItems.size(); i++) {
            final FactoryOrderDetailBean.DataBean.DesignInfoBean.ResultListBean item = reportItems.get(i);
            final FactoryOrderDetailBean.DataBean.DesignInfoBean.ResultListBean.OrderProductInfoBean productItem = item.orderProductInfo;

            LayoutInflater inflater = LayoutInflater.from(this);
            // Inflated without a parent, so the row takes its layout params from addView below.
            View view = inflater.inflate(R.layout.factory_order_detail_design_result_item, null);

            ImageView product_img = (ImageView)view.findViewById(R.id.product_img);
            TextView name = (TextView)view.findViewById(R.id.name);
            TextView sku = (TextView)view.findViewById(R.id.sku);
            TextView size = (TextView)view.findViewById(R.id.size);
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL);
            // MultiTransformation applies center crop first and then the rounded corners, so the
            // corners are cut on the already cropped image.
            MultiTransformation multiTransformation = new MultiTransformation<>(new CenterCrop(), transformation);

            Glide.with(this)
                    .load(productItem.productSpecImg)
                    .transition(DrawableTransitionOptions.withCrossFade(400))
                    .apply(RequestOptions.bitmapTransform(multiTransformation))
                    .into(product_img);

            product_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the viewer with a one-element list, starting at index 0.
                    BigImgUtil.showBigImg(FactoryOrderDetailActivity.this, Collections.singletonList(productItem.productSpecImg), 0);
                }
            });
            name.setText(productItem.productName);
            sku.setText(productItem.productSpecTextDesc);
            // Shows the spec name in corner brackets followed by the SKU text, so spec "A" and SKU
            // "B" give "【A】B".
            sku.setText("【" + productItem.productSpecName + "】" + productItem.productSkuInfoDesc);
            // designArea must be non-null. For example, 3.456 displays as "3.46m²" after half-up
            // rounding to two places.
            size.setText(item.designArea.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "m²");
            AllShowGridView measure_result_grid = (AllShowGridView)view.findViewById(R.id.measure_result_grid);
            // A new adapter per row, so each grid holds only that row's drawings.
            DesignResultGridAdapter orderGridAdapter = new DesignResultGridAdapter(this);
            orderGridAdapter.setOnItemOptListener(new DesignResultGridAdapter.OnItemOptListener() {
                @Override
                public void onClick(FactoryOrderDetailBean.DataBean.DesignInfoBean.ResultListBean.DesignDrawingBean imgUrl) {
                    BigImgUtil.showBigImg(FactoryOrderDetailActivity.this, Collections.singletonList(imgUrl.fileUrl), 0);
                }
            });
            measure_result_grid.setAdapter(orderGridAdapter);
            // Data is set after setAdapter, so notifyDataSetChanged is what makes the grid draw
            // these drawings. A null designDrawing gives an empty grid.
            orderGridAdapter.setData(item.designDrawing);
            orderGridAdapter.notifyDataSetChanged();

            mDesignResultItems.addView(view);

        }
    }

    /**
     * The extra key "ID" must match the key onCreate reads back.
     */
    public static void start(Context context,String ID) {
        Intent starter = new Intent(context, FactoryOrderDetailActivity.class);
        starter.putExtra("ID",ID);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes teardown on to the presenter created in onCreate, after the base class's own
        // onDestroy.
        mPresenter.onDestroy();
    }

}
