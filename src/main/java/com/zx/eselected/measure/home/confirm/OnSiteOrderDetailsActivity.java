/*
 * Shows one measuring order's on-site details. It reads an order ID from the launching Intent,
 * asks an OrdersPresenter for that order, and fills its text views and product-spec list in
 * onMeasurerOrderMeasure(ReturnMeasurerOrderMeasureBen). The activity passes itself to the
 * presenter as both Context and IOrderListView, so the interface methods below are where results
 * and errors are handled. setInitializationView sets up the views and adapter once, and the fill
 * callback then writes to them. The presenter is released in onDestroy.
 */
package com.zx.eselected.measure.home.confirm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;
import com.zx.eselected.measure.home.adapte.ProductSpecTextAdapter;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureArriveBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureBespeakBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureDeleteBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasurePageBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureSubmitBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureSummaryBen;
import com.zx.eselected.measure.home.presenter.OrdersPresenter;
import com.zx.eselected.measure.home.view.IOrderListView;

import java.math.BigDecimal;
import java.util.List;

/**
 * 量尺订单上门详情页面
 */
public class OnSiteOrderDetailsActivity extends BaseActivity implements IOrderListView {

    /**
     * Created in setInitializationView, which onCreate calls, so it is non-null by the time
     * onDestroy uses it.
     */
    private OrdersPresenter ordersPresenter = null;
    /**
     * Order ID from the "ID" Intent extra; it is both the request key and the displayed order
     * number, and is never read back from the response.
     */
    private String id = null;
    private ImageView btn_return = null;//返回
    private TextView tv_create_time = null;  //下单时间
    private TextView tv_name = null;//联系人
    private TextView tv_phone = null;//联系电话

    private TextView tv_addres = null;//上门地址
    private TextView tv_unit_price = null;//上门费用
    private TextView tv_creation_time = null;//订单创建时间
    private TextView tv_order_number = null;//订单编号
    private RecyclerView list_products = null;
    private ProductSpecTextAdapter productSpecTextAdapter = null;
    private TimePickerView pickerView = null;//预约时间的弹窗
    private TextView btn_submit = null;

    private TextView tv_appointment_time = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setInitializationView, because every findViewById there looks up views
        // in this layout and would return null without it.
        setContentView(R.layout.activity_on_site_order_details);
        setInitializationView();
    }


    private void setInitializationView() {
        id = getIntent().getStringExtra("ID");
        ordersPresenter = new OrdersPresenter(this, this);
        // The request goes out before the views are looked up, so the fill callback can only work
        // if it runs after this method has assigned those fields.
        ordersPresenter.MeasurerOrderMeasure(id);
        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(v -> {
            finish();
        });
        tv_create_time = findViewById(R.id.tv_create_time);//创建时间
        tv_name = findViewById(R.id.tv_name);//联系人
        tv_phone = findViewById(R.id.tv_phone);//手机号码
        tv_addres = findViewById(R.id.tv_addres);//服务地址
        tv_unit_price = findViewById(R.id.tv_unit_price);//价格
        list_products = findViewById(R.id.list_products);//产品介绍
        tv_creation_time = findViewById(R.id.tv_creation_time);//创建时间
        tv_order_number = findViewById(R.id.tv_order_number);
        tv_appointment_time = findViewById(R.id.tv_appointment_time);

        btn_submit = findViewById(R.id.btn_submit);

        productSpecTextAdapter = new ProductSpecTextAdapter(this);
        // A span count of 1 gives a single-column grid, which lays the spec items out like a
        // vertical list.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        list_products.setLayoutManager(manager);
        // The px16 dimension is resolved to whole pixels for the current screen and passed to the
        // decoration as the spacing between spec items.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration decoration = new SpaceItemDecoration(this, spacingInPixels);
        list_products.addItemDecoration(decoration);
        list_products.setAdapter(productSpecTextAdapter);

    }

    /**
     * Launch helper; the "ID" key must match the one read in setInitializationView, and a null ID
     * leaves the id field null for the request.
     */
    public static void start(Context context, String ID) {
        Intent intent = new Intent(context, OnSiteOrderDetailsActivity.class);
        intent.putExtra("ID", ID);
        context.startActivity(intent);
    }

    @Override
    public void onMeasurerOrderMeasurePage(ReturnMeasurerOrderMeasurePageBen measurerOrderMeasurePageBen) {
        //获取量尺订单列表处理
    }

    @Override
    public void onMeasurerOrderMeasureDelete(ReturnMeasurerOrderMeasureDeleteBen measurerOrderMeasureDeleteBen) {
        //取消量尺订单处理
    }

    @Override
    public void onMeasurerOrderMeasureSummary(ReturnMeasurerOrderMeasureSummaryBen returnMeasurerOrderMeasureSummaryBen) {
    }

    /**
     * 获取量尺订单详细信息处理报错了
     */
    @Override
    public void onError(String errorMessage) {
        // Errors are logged under a fixed tag and also shown to the user as a toast; the screen
        // stays open.
        Log.d("获取量尺订单详细信息处理报错了", errorMessage);
        ToastUtils.ShowToast(this, errorMessage);
    }

    @Override
    public void onMeasurerOrderMeasure(ReturnMeasurerOrderMeasureArriveBen measurerOrderMeasureArriveBen) {

    }

    @Override
    public void onMeasurerOrderMeasureBespeak(ReturnMeasurerOrderMeasureBespeakBen measurerOrderMeasureBespeakBen) {
        // getMsg() must be non-null for toString to work; after the toast the screen closes.
        ToastUtils.ShowToast(this, measurerOrderMeasureBespeakBen.getMsg().toString());
        finish();
    }

    @Override
    public void onMeasurerOrderMeasure(ReturnMeasurerOrderMeasureBen returnMeasurerOrderMeasureBen) {
        // Only the product info and its spec list are null-checked; data, the customization info,
        // its address info and the whole object are dereferenced directly, so the response must
        // contain all of them.
        ReturnMeasurerOrderMeasureBen.DataBean data = returnMeasurerOrderMeasureBen.getData();
        ReturnMeasurerOrderMeasureBen.DataBean.OrderCustomizationInfoBean orderCustomizationInfo = data.getOrderCustomizationInfo();
        String createTime = data.getCreateTime();
        String name = orderCustomizationInfo.getName();
        String phone = orderCustomizationInfo.getPhone();
        String fullAddress = orderCustomizationInfo.getAddressInfo().getFullAddress();
        BigDecimal serviceUnitPrice = data.getServiceUnitPrice();

        ReturnMeasurerOrderMeasureBen.DataBean.WholeBean.OrderProductInfoBean orderProductInfo = data.getWhole().getOrderProductInfo();
        // If either the product info or the spec list is missing, the adapter is not touched and
        // keeps whatever list it already had.
        if (orderProductInfo != null) {
            List<ReturnMeasurerOrderMeasureBen.DataBean.WholeBean.OrderProductInfoBean.ProductSpecTextBean> productSpecText = orderProductInfo.getProductSpecText();
            if (productSpecText != null) {
                Log.d("获取量尺订单详细信息S", JSON.toJSONString(productSpecText));
                productSpecTextAdapter.setmData(productSpecText);
                // A full refresh is needed after replacing the adapter's list, so the RecyclerView
                // rebinds every row.
                productSpecTextAdapter.notifyDataSetChanged();
            }
        }
        tv_create_time.setText(createTime);
        // The same creation time fills both the order-time and creation-time views.
        tv_creation_time.setText(createTime);
        tv_name.setText(name);
        tv_phone.setText(phone);
        tv_addres.setText(fullAddress);
        // BigDecimal is concatenated through toString, so a price of 12.50 shows as "12.50元/㎡"; a
        // null price would show "null元/㎡".
        tv_unit_price.setText(serviceUnitPrice + "元/㎡");
        // The order number shown is the ID this screen was started with.
        tv_order_number.setText(id);

        tv_appointment_time.setText(data.getEarnestMoneyPayTime());

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public void onMeasurerOrderMeasureSubmit(ReturnMeasurerOrderMeasureSubmitBen measurerOrderMeasureSubmitBen) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base class's own teardown.
        ordersPresenter.onDestroy();

    }

}
