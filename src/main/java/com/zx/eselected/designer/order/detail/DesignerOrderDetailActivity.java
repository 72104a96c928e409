/*
 * Shows one designer order: the order id arrives as the "ID" intent extra, onResume asks the
 * presenter to load it, and the presenter calls back onGetOrderDetail on the main thread with the
 * parsed bean. That callback fills the text fields and rebuilds two lists of rows, one for design
 * products and one for measured products, by inflating one view per entry. It also wires the call,
 * chat and image-preview clicks, and picks the status texts and the submit button from
 * data.status. Because every resume reloads, the callback clears both row containers before adding
 * rows. onDestroy hands teardown to the presenter so a pending request no longer reaches the
 * closed screen.
 */
package com.zx.eselected.designer.order.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zx.eselected.R;
import com.zx.eselected.acceptance.newim.NewChatActivity;
import com.zx.eselected.client.bigimg.BigImgUtil;
import com.zx.eselected.client.chat.EffectUploadActivity;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.home.newhome.RoundedCornersTransformation;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.PhoneUtil;
import com.zx.eselected.client.view.AllShowGridView;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

public class DesignerOrderDetailActivity extends BaseActivity implements IDesignerOrderDetailView {
    /**
     * Created in onCreate and used by onResume and onDestroy, so it is set for the whole visible
     * life of the screen.
     */
    private DesignerOrderDetailPresenter mPresenter = null;
    /**
     * Order id read from the "ID" extra that start() puts; getStringExtra gives null when the
     * extra is absent, and the value is passed unchanged to the request.
     */
    private String mOrderID = null;
    private TextView tv_create_time = null;
    private TextView tv_name = null;
    private TextView tv_phone = null;
    private TextView tv_addres = null;
    private TextView tv_unit_price = null;
    private TextView tv_creation_time = null;
    private TextView tv_total_price = null;
    private TextView tv_order_number = null;

    private LinearLayout mProductLayout = null;

    private TextView btn_submit = null;

    private LinearLayout mCallPhoneBtn = null;
    /**
     * Looked up in onGetOrderDetail rather than onCreate, so it stays null until the first detail
     * arrives.
     */
    private LinearLayout mChatBtn = null;
    private TextView mStatusTip = null;
    private TextView mSubStatusTip = null;
    private TextView mServiceAreaTV = null;
    private LinearLayout mMeasureResultContainer = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designer_order_detail);
        initTitleBack();
        mOrderID = getIntent().getStringExtra("ID");
        mMeasureResultContainer = findViewById(R.id.measure_result_container);
        mServiceAreaTV = findViewById(R.id.tv_service_area);
        mStatusTip = findViewById(R.id.status_tip);
        mSubStatusTip = findViewById(R.id.sub_status_tip);
        mCallPhoneBtn = findViewById(R.id.call_phone_btn);
        tv_create_time = findViewById(R.id.tv_create_time);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_addres = findViewById(R.id.tv_addres);
        tv_unit_price = findViewById(R.id.tv_unit_price);
        tv_total_price = findViewById(R.id.tv_total_price);
        tv_creation_time = findViewById(R.id.tv_creation_time);
        tv_order_number = findViewById(R.id.tv_order_number);
        btn_submit = findViewById(R.id.btn_submit);

        mProductLayout = findViewById(R.id.product_container);

        // The presenter receives this activity twice, as its Context and as the view that receives
        // callbacks.
        mPresenter = new DesignerOrderDetailPresenter(this, this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on every resume, not only once in onCreate, so coming back from the upload or chat
        // screen refreshes the status and both lists.
        mPresenter.getDesignerOrderDetail(mOrderID);
    }

    @Override
    public void onGetOrderDetail(DesignerOrderDetailBean detailBean) {
        // data, orderCustomizationInfo and its addressInfo are read without null checks, so the
        // bean must carry them; the presenter forwards beans here even when their code isn't 200.
        DesignerOrderDetailBean.DataBean data = detailBean.data;
        DesignerOrderDetailBean.DataBean.MeasureInfoBean.OrderCustomizationInfoBean customizationInfo = data.orderCustomizationInfo;
        BigDecimal serviceUnitPrice = data.serviceUnitPrice;
        tv_create_time.setText(data.createTime);
        // The same createTime fills both the header time and the order-info time.
        tv_creation_time.setText(data.createTime);
        tv_name.setText(customizationInfo.name);
        tv_phone.setText(customizationInfo.phone);
        String province = customizationInfo.addressInfo.province;
        String cityStr = customizationInfo.addressInfo.city;
        // Province and city are joined with no separator, and each null or empty part is dropped;
        // for example, province "X" with a null city shows just "X".
        tv_addres.setText((StringUtils.isEmpty(province) ? "" : province) + (TextUtils.isEmpty(cityStr) ? "" : cityStr));
        // The handler captures customizationInfo from this load, so the dialog uses the phone
        // number of the latest response.
        mCallPhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneUtil.showcontactDialogs(DesignerOrderDetailActivity.this, customizationInfo.phone);
            }
        });
        mChatBtn = findViewById(R.id.chat_online_btn);
        mChatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewChatActivity.start(DesignerOrderDetailActivity.this);
            }
        });
        // The placeholder text appears when the price is null; a present value is rounded half-up
        // to two places, so 35.125 shows as "35.13元/㎡".
        if (serviceUnitPrice != null && !StringUtils.isEmpty(serviceUnitPrice + "")) {
            tv_unit_price.setText(serviceUnitPrice.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "元/㎡");
        } else {
            tv_unit_price.setText("暂未定价");
        }
        // The total follows the same rule: 1999.5 shows as "1999.50元", and a null amount shows the
        // awaiting-area text.
        if (data.orderAmount != null && !StringUtils.isEmpty(data.orderAmount + "")) {
            tv_total_price.setText(data.orderAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "元");
        } else {
            tv_total_price.setText("待面积确认");
        }
        // The service area uses the same two-place half-up format with a ㎡ suffix, or a
        // placeholder when null.
        if (data.serviceArea != null && !StringUtils.isEmpty(data.serviceArea + "")) {
            mServiceAreaTV.setText(data.serviceArea.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "㎡");
        } else {
            mServiceAreaTV.setText("面积待确认");
        }
        // Cleared first because onResume reloads; without this, each refresh would append another
        // copy of the rows.
        mProductLayout.removeAllViews();
        // Design-side results come from data.resultList; entries whose orderProductInfo is null
        // are skipped, so the row count can be lower than the list size.
        List<DesignerOrderDetailBean.DataBean.MeasureInfoBean.ResultListBeanX> productResults = data.resultList;
        if (productResults != null && productResults.size() != 0) {
            for (int i = 0; i < productResults.size(); i++) {
                DesignerOrderDetailBean.DataBean.MeasureInfoBean.ResultListBeanX.OrderProductInfoBeanXX productItem = productResults.get(i).orderProductInfo;
                if (productItem != null) {
                    // Inflated with no parent, so addView later gives the row the container's
                    // default layout params.
                    View itemView = LayoutInflater.from(this).inflate(R.layout.designer_order_detail_product_item, null);
                    ImageView productImg = itemView.findViewById(R.id.product_img);
                    TextView nameTv = itemView.findViewById(R.id.name);
                    TextView skuTv = itemView.findViewById(R.id.sku);
                    // The thumbnail is center-cropped, then rounded on every corner, and fades in
                    // over 400 ms.
                    RoundedCornersTransformation transformation = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL);
                    MultiTransformation multi = new MultiTransformation<>(new CenterCrop(), transformation);
                    Glide.with(this)
                            .load(productItem.productSpecImg)
                            .transition(DrawableTransitionOptions.withCrossFade(400))
                            .apply(RequestOptions.bitmapTransform(multi))
                            .into(productImg);
                    // Tapping the thumbnail opens the large-image viewer with a one-element list
                    // holding this product's image URL.
                    productImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BigImgUtil.showBigImg(
                                    DesignerOrderDetailActivity.this,
                                    Collections.singletonList(productItem.productSpecImg),
                                    0
                            );
                        }
                    });

                    nameTv.setText(productItem.productName);

                    // The spec name is wrapped in 【】 and followed by the SKU description.
                    skuTv.setText("【" + productItem.productSpecName + "】" + productItem.productSkuInfoDesc);

                    mProductLayout.addView(itemView);
                }
            }
        }
        // Measured rows come from data.measureInfo.resultList, a separate list from the design
        // results above; measureInfo must be present because it is dereferenced here.
        mMeasureResultContainer.removeAllViews();
        List<DesignerOrderDetailBean.DataBean.MeasureInfoBean.WholeBean.ResultListBean> measureResults = data.measureInfo.resultList;
        if (measureResults != null && measureResults.size() != 0) {
            for (int i = 0; i < measureResults.size(); i++) {
                DesignerOrderDetailBean.DataBean.MeasureInfoBean.WholeBean.ResultListBean resultBean = measureResults.get(i);

                DesignerOrderDetailBean.DataBean.MeasureInfoBean.WholeBean.ResultListBean.OrderProductInfoBeanX productItem = resultBean.orderProductInfo;
                if (productItem != null) {
                    View itemView = LayoutInflater.from(this).inflate(R.layout.designer_order_detail_measure_item, null);
                    ImageView productImg = itemView.findViewById(R.id.product_img);
                    TextView nameTv = itemView.findViewById(R.id.name);
                    TextView skuTv = itemView.findViewById(R.id.sku);
                    TextView sizeTv = itemView.findViewById(R.id.size);
                    AllShowGridView measureGrid = itemView.findViewById(R.id.measure_result_grid);
                    // Each measured row gets its own grid adapter, and its listener is set before
                    // the data so that image taps open the preview from the first draw.
                    MeasureItemImgGridAdapter adapter = new MeasureItemImgGridAdapter(this);
                    adapter.setOnItemOptListener(new MeasureItemImgGridAdapter.OnItemOptListener() {
                        @Override
                        public void onClick(DesignerOrderDetailBean.DataBean.MeasureInfoBean.WholeBean.MeasureImageBean measureImageBean) {
                            BigImgUtil.showBigImg(
                                    DesignerOrderDetailActivity.this,
                                    Collections.singletonList(measureImageBean.fileUrl),
                                    0
                            );
                        }
                    });
                    measureGrid.setAdapter(adapter);
                    // The row's measureImage list is handed to the adapter as it arrives, and
                    // notifyDataSetChanged redraws the grid.
                    adapter.setData(resultBean.measureImage);
                    adapter.notifyDataSetChanged();

                    RoundedCornersTransformation transformation = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL);
                    MultiTransformation multi = new MultiTransformation<>(new CenterCrop(), transformation);
                    Glide.with(this)
                            .load(productItem.productSpecImg)
                            .transition(DrawableTransitionOptions.withCrossFade(400))
                            .apply(RequestOptions.bitmapTransform(multi))
                            .into(productImg);
                    productImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BigImgUtil.showBigImg(
                                    DesignerOrderDetailActivity.this,
                                    Collections.singletonList(productItem.productSpecImg),
                                    0
                            );
                        }
                    });

                    nameTv.setText(productItem.productName);

                    skuTv.setText("【" + productItem.productSpecName + "】" + productItem.productSkuInfoDesc);

                    // measureArea is rounded half-up to two places, so 12.005 shows as "12.01㎡";
                    // each measured row expects this value to be present.
                    sizeTv.setText(resultBean.measureArea.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "㎡");

                    mMeasureResultContainer.addView(itemView);
                }
            }
        }
        tv_order_number.setText(data.id);
        // Unboxes the Long status, so the bean must carry it; status 1 and any value other than 2,
        // 3 or 4 leave the button and tip texts as the layout defines them.
        long status = data.status;

        if (status != 1) {
            if (status == 2) {
                // In status 2 (measuring) and status 4 (under review), the submit button is
                // hidden.
                btn_submit.setVisibility(View.GONE);
                mStatusTip.setText("量尺中");
                mSubStatusTip.setText("请等待量尺师提交量尺成功");
            } else if (status == 3) {
                btn_submit.setVisibility(View.VISIBLE);
                btn_submit.setText("提交设计");
                // Only status 3 shows the submit button; inside this lambda, this refers to the
                // activity, unlike the anonymous listeners above, which name
                // DesignerOrderDetailActivity.this.
                btn_submit.setOnClickListener(clickedView -> {
                    // Prefer the member's IM id, falling back to the uid
                    String imId = "";
                    if (customizationInfo != null && customizationInfo.memberInfo != null) {
                        if (!TextUtils.isEmpty(customizationInfo.memberInfo.imId)) {
                            imId = customizationInfo.memberInfo.imId;
                        } else {
                            imId = customizationInfo.memberInfo.uid;
                        }
                    }
                    // The id is empty when memberInfo is missing or when both imId and uid are
                    // empty; the user then gets a toast and no upload screen opens.
                    if (TextUtils.isEmpty(imId)) {
                        Toast.makeText(this, "无法获取客户 IM ID，无法发送效果图", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    EffectUploadActivity.start(this, imId, 1);
                });
                mStatusTip.setText("待提交设计成果");
                mSubStatusTip.setText("请尽快进行设计，设计完成后发送效果图给客户");
            } else if (status == 4) {
                btn_submit.setVisibility(View.GONE);
                mStatusTip.setText("平台审核中");
                mSubStatusTip.setText("平台正在审核您的设计成果");
            }
        }
    }

    /**
     * Launch helper; the "ID" key must match the key that onCreate reads.
     */
    public static void start(Context context, String ID) {
        Intent intent = new Intent(context, DesignerOrderDetailActivity.class);
        intent.putExtra("ID", ID);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter drop its subscription, so a response arriving after this no longer
        // calls back into the destroyed screen.
        mPresenter.onDestroy();
    }
}
