/*
 * Shows one measuring order's details and lets the user book a visit date for it. The screen is
 * opened through start, which puts the order id in the Intent under "ID". setInitializationView
 * reads that id and asks OrdersPresenter for the order, and the reply reaches
 * onMeasurerOrderMeasure, which fills the text views and the product spec list. The submit button
 * opens a date picker, and a picked date is sent with the id through MeasurerOrderMeasureBespeak.
 * onMeasurerOrderMeasureBespeak then toasts the reply message and closes the screen, and onDestroy
 * releases the presenter.
 */
package com.zx.eselected.measure.home.confirm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 预约页订单详细信息
 */
public class OrderReservationTimeDetailsActivity extends BaseActivity implements IOrderListView  {
    /**
     * Created in setInitializationView with this activity as both Context and callback view, and
     * released in onDestroy.
     */
    private OrdersPresenter ordersPresenter = null;
    /**
     * Order id from the starting Intent; it goes with both the detail request and the booking
     * request and is also shown as the order number.
     */
    private String id = null;

    private ImageView btn_return = null;
    private TextView tv_create_time = null;
    private TextView tv_name = null;
    private TextView tv_phone = null;
    private TextView tv_addres = null;
    private TextView tv_unit_price = null;
    private TextView tv_creation_time = null;
    private TextView tv_order_number = null;

    private RecyclerView list_products = null;
    private ProductSpecTextAdapter productSpecTextAdapter = null;

    //时间选择器
    private TimePickerView pickerView = null;
    /**
     * Opens the date picker rather than submitting anything directly; the booking is sent only
     * once a date is confirmed.
     */
    private TextView btn_submit = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_reservation_time_details);
        setInitializationView();
    }

    /**
     * 获取控件(findViewById)
     */
    private void setInitializationView() {
        //获取传递过来值
        id = getIntent().getStringExtra("ID");
        // The activity registers itself as the IOrderListView, so every presenter reply, including
        // the ones this screen ignores, lands on the callbacks below.
        ordersPresenter = new OrdersPresenter(this, this);
        // The detail request is sent before any findViewById call, so the views that
        // onMeasurerOrderMeasure writes to must already be set by the time its reply is delivered.
        ordersPresenter.MeasurerOrderMeasure(id);

        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(v -> {
            finish();
        });

        tv_create_time = findViewById(R.id.tv_create_time);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_addres = findViewById(R.id.tv_addres);
        tv_unit_price = findViewById(R.id.tv_unit_price);
        list_products = findViewById(R.id.list_products);
        tv_creation_time = findViewById(R.id.tv_creation_time);
        tv_order_number = findViewById(R.id.tv_order_number);

        btn_submit = findViewById(R.id.btn_submit);

        productSpecTextAdapter = new ProductSpecTextAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        list_products.setLayoutManager(gridLayoutManager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.px16); // 设置间距，单位：像素
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(this, spacing);
        list_products.addItemDecoration(itemDecoration);

        list_products.setAdapter(productSpecTextAdapter);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the id that was read at startup; the picker callback captures it and uses
                // it only when the user confirms a date.
                ShowTimePicker(id);
            }
        });
    }

    /**
     * Static entry point for this screen; the "ID" key must match the one read in
     * setInitializationView, otherwise id is null.
     */
    public static void start(Context context, String ID) {
        Intent intent = new Intent(context, OrderReservationTimeDetailsActivity.class);
        intent.putExtra("ID",ID);
        context.startActivity(intent);
    }


    @Override
    public void onError(String errorMessage) {
        // Logs the error and also toasts it, whichever request failed.
        Log.d("获取量尺订单详细信息处理报错了", errorMessage);
        ToastUtils.ShowToast(this, errorMessage);
    }

    @Override
    public void onMeasurerOrderMeasurePage(ReturnMeasurerOrderMeasurePageBen measurerOrderMeasurePageBen) {

    }

    @Override
    public void onMeasurerOrderMeasure(ReturnMeasurerOrderMeasureBen returnMeasurerOrderMeasureBen) {
        // data, its customization info, address info and whole object are read without checks, so
        // they must be present; only the product info and its spec list may be null, and then the
        // product list is left as it was.
        ReturnMeasurerOrderMeasureBen.DataBean data = returnMeasurerOrderMeasureBen.getData();

        ReturnMeasurerOrderMeasureBen.DataBean.OrderCustomizationInfoBean orderCustomizationInfo = data.getOrderCustomizationInfo();
        String createTime = data.getCreateTime();
        String name = orderCustomizationInfo.getName();
        String phone = orderCustomizationInfo.getPhone();
        String fullAddress = orderCustomizationInfo.getAddressInfo().getFullAddress();
        BigDecimal serviceUnitPrice = data.getServiceUnitPrice();

        ReturnMeasurerOrderMeasureBen.DataBean.WholeBean.OrderProductInfoBean orderProductInfo = data.getWhole().getOrderProductInfo();
        //产品信息
        if (orderProductInfo != null){
            List<ReturnMeasurerOrderMeasureBen.DataBean.WholeBean.OrderProductInfoBean.ProductSpecTextBean> productSpecText = orderProductInfo.getProductSpecText();
            if (productSpecText != null){
                Log.d("获取量尺订单详细信息S", JSON.toJSONString(productSpecText));
                // Replaces the adapter's data and redraws the whole list, rather than appending to
                // it.
                productSpecTextAdapter.setmData(productSpecText);
                productSpecTextAdapter.notifyDataSetChanged();
            }
        }

        // The same create time fills both the header and the creation-time row.
        tv_create_time.setText(createTime);
        tv_creation_time.setText(createTime);
        tv_name.setText(name);
        tv_phone.setText(phone);
        tv_addres.setText(fullAddress);
        // String concatenation uses the BigDecimal's toString, so a price of 12.50 shows as
        // 12.50元/㎡, and a null price shows as null元/㎡.
        tv_unit_price.setText(serviceUnitPrice + "元/㎡");
        // The order number shown is the id passed in through the Intent, not a field of the reply.
        tv_order_number.setText(id);

    }

    @Override
    public void onMeasurerOrderMeasure(ReturnMeasurerOrderMeasureArriveBen measurerOrderMeasureArriveBen) {

    }

    @Override
    public void onMeasurerOrderMeasureBespeak(ReturnMeasurerOrderMeasureBespeakBen measurerOrderMeasureBespeakBen) {
        // The server message is shown, and the screen closes once any booking reply arrives.
        ToastUtils.ShowToast(this,measurerOrderMeasureBespeakBen.getMsg().toString());

        finish();
    }

    @Override
    public void onMeasurerOrderMeasureSubmit(ReturnMeasurerOrderMeasureSubmitBen measurerOrderMeasureSubmitBen) {

    }

    @Override
    public void onMeasurerOrderMeasureDelete(ReturnMeasurerOrderMeasureDeleteBen measurerOrderMeasureDeleteBen) {

    }

    @Override
    public void onMeasurerOrderMeasureSummary(ReturnMeasurerOrderMeasureSummaryBen returnMeasurerOrderMeasureSummaryBen) {

    }


    /**
     * 时间选择器
     */
    public void ShowTimePicker(String OrderDI){
        // The allowed range runs from this moment to the same moment one year later.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        //可选范围为从现在起一年内
        endDate.add(Calendar.YEAR, 1);

        // Each call builds a new picker and replaces the field, so repeated taps do not reuse an
        // earlier picker.
        pickerView = new TimePickerView.Builder(this, (date, v) -> {
            //选中事件回调
            String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
            Log.d("预约页列表", OrderDI);
            Log.d("预约页列表", format);

            // Only the year, month and day columns are shown, so the time part of the formatted
            // string is whatever the picker's Date holds; the string and the order id make up the
            // booking request.
            ordersPresenter.MeasurerOrderMeasureBespeak(format, OrderDI);

        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isCenterLabel(false) //是否显示标签
                .isCyclic(true)//是否循环滚动
                .setTextColorOut(Color.GRAY)//选项的颜色
                .setTextColorCenter(Color.BLACK)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .build();

        // The booking request is sent only from the confirm callback above; cancelling sends
        // nothing.
        pickerView.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base teardown.
        ordersPresenter.onDestroy();
    }
}
