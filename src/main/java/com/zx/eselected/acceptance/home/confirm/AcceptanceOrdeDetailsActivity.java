/*
 * Shows one inspection order and offers the next step for its status. onCreate finds the views and
 * asks the presenter to load the order named by the "ID" extra. The presenter answers through
 * onInspectingEngineerOrderInspecting, which fills the text fields and product list and then calls
 * setOrderStatus. setOrderStatus sets the bottom button's label and click action from the status
 * code: the appointment status opens a day picker that sends a bespeak request, the door status
 * opens a bottom sheet that sends an arrive request, and the submit status opens the submission
 * screen. Results of the two requests come back through the other callbacks, which only show their
 * message as a toast.
 */
package com.zx.eselected.acceptance.home.confirm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zx.eselected.R;
import com.zx.eselected.acceptance.home.adapte.AcceptanceProductListAdapter;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingArriveBen;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingBen;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingBespeakBen;
import com.zx.eselected.acceptance.home.presenter.AcceptanceOrderDetailsPresenter;
import com.zx.eselected.acceptance.home.view.AcceptanceOrderDetailsView;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

//验收单详情
public class AcceptanceOrdeDetailsActivity extends BaseActivity implements AcceptanceOrderDetailsView {
    /**
     * 预约待上门
     */
    private static final int STATUS_APPOINTMENT_PENDING = 1;
    /**
     * 上门待提交
     */
    private static final int STATUS_DOOR_PENDING = 2;
    /**
     * 提交待审核
     */
    private static final int STATUS_SUBMIT_PENDING = 3;
    /**
     * 审核中
     */
    private static final int STATUS_AUDITING = 4;
    /**
     * 待结算
     */
    private static final int STATUS_SETTLEMENT_PENDING = 5;
    /**
     * 已完成
     */
    private static final int STATUS_COMPLETED = 6;
    /**
     * 已取消
     */
    private static final int STATUS_CANCELLED = 20;
    /**
     * 已关闭
     */
    private static final int STATUS_CLOSED = 21;

    /**
     * Created in setInitializationView and released in onDestroy; all loads and status actions go
     * through it.
     */
    private AcceptanceOrderDetailsPresenter acceptanceOrderDetailsPresenter = null;
    /**
     * Order id as passed to start; it is used only for the first load, while the buttons use the
     * id returned in the loaded data.
     */
    private String id = null;


    private ImageView btn_return = null;
    private TextView tv_create_time = null;
    private TextView tv_name = null;
    private TextView tv_phone = null;
    private TextView tv_addres = null;
    private TextView tv_unit_price = null;

    private TextView tv_creation_time1 = null;
    private TextView tv_creation_time2 = null;
    private TextView tv_order_number = null;
    private RecyclerView list_products = null;
    private AcceptanceProductListAdapter acceptanceProductListAdapter = null;
    private TextView btn_submit = null;
    private TextView tv_service_area = null;
    private TextView tv_work_order_amount = null;

    private TextView tv_door_time = null;
    private TextView tv_appointment_time = null;

    private LinearLayout ly_reservation = null;
    private LinearLayout ly_visit = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceptance_orde_details);

        setInitializationView();
    }

    private void setInitializationView() {
        // Both arguments are this activity, which is a Context and also the
        // AcceptanceOrderDetailsView that gets the results.
        acceptanceOrderDetailsPresenter = new AcceptanceOrderDetailsPresenter(this, this);

        id = getIntent().getStringExtra("ID");

        // The load starts before the view lookups below, but its result is applied in
        // onInspectingEngineerOrderInspecting, which writes to those view fields.
        acceptanceOrderDetailsPresenter.InspectingEngineerOrderInspecting(id);

        btn_return = (ImageView) findViewById(R.id.btn_return);
        btn_return.setOnClickListener((v) -> {
            finish();
        });

        tv_create_time = (TextView) findViewById(R.id.tv_create_time);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_addres = (TextView) findViewById(R.id.tv_addres);
        tv_unit_price = (TextView) findViewById(R.id.tv_unit_price);

        list_products = (RecyclerView) findViewById(R.id.list_products);
        tv_creation_time1 = (TextView) findViewById(R.id.tv_create_time1);
        tv_creation_time2 = (TextView) findViewById(R.id.tv_creation_time2);
        tv_order_number = (TextView) findViewById(R.id.tv_order_number);
        btn_submit = (TextView) findViewById(R.id.btn_submit);
        tv_service_area = (TextView) findViewById(R.id.tv_service_area);
        tv_work_order_amount = (TextView) findViewById(R.id.tv_work_order_amount);

        tv_appointment_time = (TextView) findViewById(R.id.tv_appointment_time);
        tv_door_time = (TextView) findViewById(R.id.tv_door_time);
        ly_reservation = (LinearLayout) findViewById(R.id.ly_reservation);
        ly_visit = (LinearLayout) findViewById(R.id.ly_visit);




        acceptanceProductListAdapter = new AcceptanceProductListAdapter(this);
        // A span count of 1 makes the grid a single column, one product per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        //设置列表
        list_products.setLayoutManager(gridLayoutManager);

        // The px16 dimension becomes the pixel gap that SpaceItemDecoration adds between product
        // rows.
        int spaceInPixels = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(this, spaceInPixels);
        list_products.addItemDecoration(spaceItemDecoration);
        list_products.setAdapter(acceptanceProductListAdapter);
    }

    @Override
    public void onInspectingEngineerOrderInspectingArrive(ReturnInspectingEngineerOrderInspectingArriveBen returnInspectingEngineerOrderInspectingArriveBen) {
        // Answer to the arrive request sent from the door sheet; only the message is shown, and
        // the order is not loaded again here.
        ToastUtils.ShowToast(this, returnInspectingEngineerOrderInspectingArriveBen.getMsg());
    }

    @Override
    public void onInspectingEngineerOrderInspectingBespeak(ReturnInspectingEngineerOrderInspectingBespeakBen returnInspectingEngineerOrderInspectingBespeakBen) {
        // Answer to the bespeak request sent from the day picker; like the arrive answer, it only
        // shows the message.
        ToastUtils.ShowToast(this, returnInspectingEngineerOrderInspectingBespeakBen.getMsg());
    }

    @Override
    public void onInspectingEngineerOrderInspecting(ReturnInspectingEngineerOrderInspectingBen data) {
        // Expects the data, its customization info and the address to be present; a missing level
        // throws a NullPointerException in the lines below.
        ReturnInspectingEngineerOrderInspectingBen.DataBean _data = data.getData();
        ReturnInspectingEngineerOrderInspectingBen.DataBean.OrderCustomizationInfoBean orderCustomizationInfo = _data.getOrderCustomizationInfo();
        ReturnInspectingEngineerOrderInspectingBen.DataBean.OrderCustomizationInfoBean.AddressInfoBean
                addressInfo = orderCustomizationInfo.getAddressInfo();

        String bespeakTime = _data.getBespeakTime();
        String completeTime = _data.getCompleteTime();
        String createTime = _data.getCreateTime();
        String arriveTime = _data.getArriveTime();
        // This local id, taken from the server data, hides the id field; it is shown as the order
        // number and passed to every status action.
        String id = _data.getId();
        BigDecimal inspectingArea = _data.getInspectingArea();

        String name = orderCustomizationInfo.getName();
        String phone = orderCustomizationInfo.getPhone();
        String fullAddress = addressInfo.getFullAddress();
        BigDecimal earnestMoney = _data.getEarnestMoney();
        BigDecimal orderAmount = _data.getOrderAmount();
        BigDecimal serviceUnitPrice = _data.getServiceUnitPrice();
        // Same object as _data; status stays an Integer and is unboxed by the switch in
        // setOrderStatus.
        Integer status = data.getData().getStatus();

        tv_creation_time1.setText(createTime);
        tv_creation_time2.setText(createTime);
        tv_name.setText(name);
        tv_phone.setText(phone);
        tv_addres.setText(fullAddress);
        // BigDecimal joins as its toString, so a price of 25.50 shows "25.50元/㎡", and a null one
        // shows "null元/㎡".
        tv_unit_price.setText(serviceUnitPrice + "元/㎡");
        tv_service_area.setText(inspectingArea + "㎡");
        tv_work_order_amount.setText("￥" + orderAmount);
        tv_order_number.setText(id);
        tv_appointment_time.setText(bespeakTime);
        tv_door_time.setText(arriveTime);
        // One row per ordered product of the order.
        acceptanceProductListAdapter.setmData(_data.getResultList());

        setOrderStatus(status, id, fullAddress, arriveTime);
    }

    /**
     * The reservation block is hidden first, so the door status is the only one that shows it.
     * Statuses 4, 5, 6, 20 and 21 set neither text nor listener here, so the button keeps whatever
     * it already had.
     */
    private void setOrderStatus(Integer status, String order_id, String addres, String arrive_time) {
        ly_reservation.setVisibility(View.GONE);

        // A null status throws a NullPointerException when unboxed; an unknown number falls to the
        // default and is shown in a toast.
        switch (status) {
            case STATUS_APPOINTMENT_PENDING:
                btn_submit.setText("预约时间");
                btn_submit.setOnClickListener((view) -> {
                    setReservationTimePickerDialog(order_id);
                });
                break;
            case STATUS_DOOR_PENDING:
                // The door status shows the reservation block, which holds the appointment time,
                // and hides the visit block; nothing in this method shows the visit block again.
                ly_reservation.setVisibility(View.VISIBLE);
                ly_visit.setVisibility(View.GONE);

                btn_submit.setText("上门时间");
                btn_submit.setOnClickListener((view) -> {
                    setDoorDialog(order_id, addres, arrive_time);
                });
                break;
            case STATUS_SUBMIT_PENDING:
                btn_submit.setText("验收确认");
                ly_reservation.setVisibility(View.GONE);
                btn_submit.setOnClickListener((view) -> {
                    // Opens the submission screen with the server order id; nothing is reloaded
                    // here when that screen returns.
                    AcceptanceFormSubmissionActivity.start(this, order_id);
                });
                break;
            case STATUS_AUDITING:
                break;
            case STATUS_SETTLEMENT_PENDING:
                break;
            case STATUS_COMPLETED:
                break;
            case STATUS_CANCELLED:
                break;
            case STATUS_CLOSED:
                break;
            default:
                ToastUtils.ShowToast(this, "当前状态码有无:" + status);
                break;
        }
    }

    @Override
    public void onError(String message) {
        // Failures from the presenter are only shown as a toast; the views keep their earlier
        // content.
        ToastUtils.ShowToast(this, message);
    }

    private void setDoorDialog(String order_id, String addres, String arrive_time) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);

        View inflate = getLayoutInflater().inflate(R.layout.item_door, null);
        // The lines below point the tv_door_time and btn_submit fields at views inside this sheet,
        // so any later write through those fields changes the sheet and not the page.
        bottomSheetDialog.setContentView(inflate);
        //"上门时间"
        tv_door_time = (TextView) inflate.findViewById(R.id.tv_door_time);
        //地址
        TextView tv_addres = (TextView) inflate.findViewById(R.id.tv_addres);
        //取消
        TextView btn_cancel = (TextView) inflate.findViewById(R.id.btn_cancel);
        //确定
        btn_submit = (TextView) inflate.findViewById(R.id.btn_submit);
        //关闭
        ImageView btn_shutdown = (ImageView) inflate.findViewById(R.id.btn_shutdown);

        // The close icon and the cancel text both dismiss the sheet without sending any request.
        btn_shutdown.setOnClickListener((v) -> {
            bottomSheetDialog.cancel();
        });
        btn_cancel.setOnClickListener((v) -> {
            bottomSheetDialog.cancel();
        });
        // Confirm sends the arrive request for this order and closes the sheet at once; the answer
        // arrives later in onInspectingEngineerOrderInspectingArrive.
        btn_submit.setOnClickListener((view) -> {
            acceptanceOrderDetailsPresenter.InspectingEngineerOrderInspectingArrive(order_id);
            bottomSheetDialog.cancel();
        });

        // Shows the arrive time from the last load, which is empty or null if none has been
        // recorded yet.
        tv_door_time.setText(arrive_time);
        tv_addres.setText(addres);


        bottomSheetDialog.show();
    }


    /**
     * 预约时间弹窗
     */
    public void setReservationTimePickerDialog(String order_id) {
        // Selection runs from the current moment to one year later; the picker keeps the choice
        // inside this range.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 1);

        // 时间选择器
        TimePickerView appointment_TimePickerView = new TimePickerView.Builder(this, (Date date, View v) -> {//选中事件回调
            // setType below shows only the year, month and day wheels, but the whole date
            // including its time part is formatted, using the device's default locale and time
            // zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String str = formatter.format(date);
            Log.d("预约页列表", order_id);
            Log.d("预约页列表", str);
            // Sends the chosen time and the order id; the answer comes back through
            // onInspectingEngineerOrderInspectingBespeak.
            acceptanceOrderDetailsPresenter.InspectingEngineerOrderInspectingBespeak(str, order_id);
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubmitColor(0xFF000000)//确定按钮文字颜色
                .setCancelColor(0xFF000000)//取消按钮文字颜色
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .isCyclic(true)//是否循环滚动
                .setTextColorOut(Color.GRAY)//非选中项的文字颜色
                .setTextColorCenter(Color.BLACK)
                .setRangDate(startDate, endDate)
                .build();

        // 显示控件
        appointment_TimePickerView.show();
    }


    /**
     * Puts the id under the "ID" key, the same key setInitializationView reads.
     */
    public static void start(Context context, String ID) {
        Intent intent = new Intent(context, AcceptanceOrdeDetailsActivity.class);
        intent.putExtra("ID", ID);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base class cleanup; the presenter is always set by
        // then, because onCreate creates it.
        acceptanceOrderDetailsPresenter.onDestroy();
    }
}
