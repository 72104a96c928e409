/*
 * Shows one custom order at its acceptance stage. The order ID arrives as a string extra,
 * InitializeView passes it to ClientPurchasePresenter as a long and binds the layout's views, and
 * the presenter answers through the PurchaseView callbacks. Only onCustomizeOrderDetails and
 * onError act on those answers: the first copies the customer's address, the three amounts, the
 * designers, factory, payment methods, payment times, order time and order number into text views,
 * and the second shows a toast. Two buttons open the contract screens, and onDestroy hands
 * teardown to the presenter.
 */
package com.zx.eselected.client.orders.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.agreement.AgreementDetailsActivity;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.orders.alls.entity.ReturnAddNewOrderBen;
import com.zx.eselected.client.orders.alls.entity.ReturnCustomizeOrderDetailsBen;
import com.zx.eselected.client.orders.alls.entity.ReturnDeleteOrderBen;
import com.zx.eselected.client.orders.alls.entity.ReturnInquireAboutCustomOrdersBen;
import com.zx.eselected.client.orders.alls.entity.ReturnOptionallyModifyOrderBen;
import com.zx.eselected.client.orders.alls.presenter.ClientPurchasePresenter;
import com.zx.eselected.client.orders.alls.view.PurchaseView;
import com.zx.eselected.client.orders.contract.CustomizedContractsActivity;
import com.zx.eselected.client.orders.detail.adapte.ProductionInformationlistAdapter;
import com.zx.eselected.client.orders.detail.adapte.UploadInformationAdapter;
import com.zx.eselected.client.toools.ToastUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单验收
 */
public class OrderAcceptanceActivity extends BaseActivity implements PurchaseView {

    private ProductionInformationlistAdapter productionInformationlistAdapter = null;
    /**
     * Created in InitializeView with this activity as both context and view callback; onDestroy
     * calls into it, so it is expected to be set once onCreate has run.
     */
    private ClientPurchasePresenter purchasePresenter = null;
    private ImageView btn_return = null;
    private TextView btn_review_contract = null;
    private ImageView status_img = null;
    private TextView tv_user_name = null;
    private TextView tv_phone_number = null;
    private TextView tv_user_address = null;
    private RecyclerView rv_upload_information = null;
    private UploadInformationAdapter uploadInformationAdapter = null;
    private TextView tv_total_amount = null;
    private TextView tv_deposit = null;
    private TextView tv_balance_payment = null;


    private TextView tv_acceptance_appointment_time = null;
    private TextView tv_door_door_time = null;
    private TextView tv_complete_tine = null;
    private TextView tv_installation_appointment_time = null;
    private TextView tv_installation_visit_time = null;
    private TextView tv_installation_confirmation_time = null;

    private WebView logistics_map = null;
    private RecyclerView logistics_list = null;

    /**
     * Filled in onCustomizeOrderDetails with the booked designer's name and the design completion
     * time.
     */
    private TextView tv_booking_designer_name = null;
    private TextView tv_design_completion_time = null;

    /**
     * Each of these, and the deposit payment time below, is filled in onCustomizeOrderDetails from
     * one field of the order details.
     */
    private TextView tv_order_designer_name = null;
    private TextView tv_order_production_factory_name = null;
    private TextView tv_order_deposit_payment_method = null;
    private TextView tv_final_payment_method = null;
    private TextView tv_final_payment_time = null;
    private TextView tv_place_order_time = null;
    private TextView tv_order_number = null;

    private TextView tv_order_deposit_payment_time = null;
    private RecyclerView rv_file = null;
    private TextView btn_pay_now = null;
    private RelativeLayout btn_contact_customer_service = null;
    private RelativeLayout btn_complaints = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before InitializeView, because every findViewById there looks up
        // views inside it.
        setContentView(R.layout.activity_order_acceptance);
        InitializeView();
    }

    /**
     * 界面初始化
     * */
    private void InitializeView() {
        purchasePresenter = new ClientPurchasePresenter(this, this);
        // start stores the ID under this same key; Long.valueOf below throws NumberFormatException
        // if the extra is missing or not a decimal number, so "1024" works but "abc" does not.
        String ID = getIntent().getStringExtra("ID");
        // The request is sent before the views below are bound, and onCustomizeOrderDetails writes
        // to those views, so the presenter must deliver its result only after this method has
        // returned.
        purchasePresenter.CustomizeOrderDetails(Long.valueOf(ID));
        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(view -> finish());

        status_img = findViewById(R.id.status_img);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_phone_number = findViewById(R.id.tv_phone_number);
        tv_user_address = findViewById(R.id.tv_user_address);
        tv_total_amount = findViewById(R.id.tv_total_amount);
        tv_deposit = findViewById(R.id.tv_deposit);
        tv_balance_payment = findViewById(R.id.tv_balance_payment);

        tv_acceptance_appointment_time = findViewById(R.id.tv_acceptance_appointment_time);
        tv_door_door_time = findViewById(R.id.tv_door_door_time);
        tv_complete_tine = findViewById(R.id.tv_complete_tine);
        tv_installation_appointment_time = findViewById(R.id.tv_installation_appointment_time);
        tv_installation_visit_time = findViewById(R.id.tv_installation_visit_time);
        tv_installation_confirmation_time = findViewById(R.id.tv_installation_confirmation_time);

        logistics_map = findViewById(R.id.logistics_map);
        logistics_list = findViewById(R.id.logistics_list);

        tv_booking_designer_name = findViewById(R.id.tv_booking_designer_name);
        tv_design_completion_time = findViewById(R.id.tv_design_completion_time);

        tv_order_designer_name = findViewById(R.id.tv_order_designer_name);
        tv_order_production_factory_name = findViewById(R.id.tv_order_production_factory_name);
        tv_order_deposit_payment_method = findViewById(R.id.tv_order_deposit_payment_method);
        tv_order_deposit_payment_time = findViewById(R.id.tv_order_deposit_payment_time);
        tv_final_payment_method = findViewById(R.id.tv_final_payment_method);
        tv_final_payment_time = findViewById(R.id.tv_final_payment_time);
        tv_place_order_time = findViewById(R.id.tv_place_order_time);
        tv_order_number = findViewById(R.id.tv_order_number);

        rv_file = findViewById(R.id.rv_file);
        btn_pay_now = findViewById(R.id.btn_pay_now);
        btn_review_contract = findViewById(R.id.btn_review_contract);
        btn_contact_customer_service = findViewById(R.id.btn_contact_customer_service);
        btn_complaints = findViewById(R.id.btn_complaints);

        // Opens the agreement screen titled with the tv_contract_name string; the order ID is not
        // passed on.
        btn_review_contract.setOnClickListener(view -> AgreementDetailsActivity.start(OrderAcceptanceActivity.this, getString(R.string.tv_contract_name)));
        // The lambda captures the ID read above, so the contract screen gets the same order ID
        // string that the details were requested with.
        btn_pay_now.setOnClickListener(view -> CustomizedContractsActivity.start(OrderAcceptanceActivity.this, getString(R.string.tv_contract_name),ID));

    }

    /**
     * Entry point for other screens: it puts the order ID under the key "ID" that InitializeView
     * reads back and starts the activity from the caller's context. The ID must be a string that
     * Long.valueOf can parse.
     */
    public static void start(Context context, String ID) {
        Intent intent = new Intent(context, OrderAcceptanceActivity.class);
        intent.putExtra("ID", ID);
        context.startActivity(intent);
    }



    /**
     * This screen only calls CustomizeOrderDetails on the presenter, so this callback and the next
     * four have nothing to update and are left empty.
     */
    @Override
    public void onAddNewOrder(ReturnAddNewOrderBen returnAddNewOrderBen) {

    }

    @Override
    public void onOptionallyModifyOrder(ReturnOptionallyModifyOrderBen returnOptionallyModifyOrderBen) {

    }

    @Override
    public void onDeleteOrder(ReturnDeleteOrderBen returnDeleteOrderBen) {

    }

    @Override
    public void onInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {

    }

    @Override
    public void onClassifyInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {

    }

    @Override
    public void onCustomizeOrderDetails(ReturnCustomizeOrderDetailsBen returnCustomizeOrderDetailsBen) {
        // getData, getAddressInfo, getOrderDesign and getDesignerInfo are dereferenced without
        // checks, so the response must carry all of them or this callback throws
        // NullPointerException.
        ReturnCustomizeOrderDetailsBen.DataBean orderDetailsDataBean = returnCustomizeOrderDetailsBen.getData();
        // Shows the full address; the design screen shows the detail address instead.
        String UserAddress = orderDetailsDataBean.getAddressInfo().getFullAddress();
        String user_name = orderDetailsDataBean.getAddressInfo().getName();
        String phone_number = orderDetailsDataBean.getAddressInfo().getPhone();
        BigDecimal earnestMoney = orderDetailsDataBean.getEarnestMoney();
        BigDecimal finalPaymentAmount = orderDetailsDataBean.getFinalPaymentAmount();
        String id = orderDetailsDataBean.getId();
        BigDecimal orderAmount = orderDetailsDataBean.getOrderAmount();

        tv_user_address.setText(UserAddress);
        tv_user_name.setText(user_name);
        tv_phone_number.setText(phone_number);
        // Concatenation uses BigDecimal.toString, so the scale from the response is kept: 1500.00
        // shows as ￥1500.00, and a null amount shows as ￥null.
        tv_total_amount.setText("￥"+orderAmount);
        tv_deposit.setText("￥"+earnestMoney);
        tv_balance_payment.setText("￥"+finalPaymentAmount);
        // The order number on screen is the order's id field as returned.
        tv_order_number.setText(id);

        String designerNickname = orderDetailsDataBean.getDesignerName(); //预约设计师

        String designTime = orderDetailsDataBean.getOrderDesign().getDesignTime(); //设计完成时间

        // The order designer is the nickname from the design's designer info, while the booked
        // designer above is the order's own designerName, so the two lines can differ.
        String ordernickname = orderDetailsDataBean.getOrderDesign().getDesignerInfo().getNickname(); //下单设计师

        String factoryName = orderDetailsDataBean.getFactoryName(); //生产工厂

        String payMethod = orderDetailsDataBean.getEarnestMoneyPayMethod(); //定金支付方式

        String finalPayMethod = orderDetailsDataBean.getFinalPaymentPayMethod();//尾款支付方式

        String payTime = orderDetailsDataBean.getEarnestMoneyPayTime(); //定金支付时间

        String finalPaymentPayTime = orderDetailsDataBean.getFinalPaymentPayTime(); //尾款支付时间

        String createTime = orderDetailsDataBean.getCreateTime(); //创建时间

        List<ReturnCustomizeOrderDetailsBen.DataBean.OrderDesignBean.WholeBean.DesignDrawingBean> PlanImage = orderDetailsDataBean.getPlanImage();//平面图

        tv_booking_designer_name.setText(designerNickname);
        tv_design_completion_time.setText(designTime);
        tv_order_designer_name.setText(ordernickname);
        tv_order_production_factory_name.setText(factoryName);

        tv_order_deposit_payment_method.setText(payMethod);
        tv_final_payment_method.setText(finalPayMethod);
        tv_order_deposit_payment_time.setText(payTime);
        tv_final_payment_time.setText(finalPaymentPayTime );
        tv_place_order_time.setText(createTime);

    }

    /**
     * A failed request only shows a toast, and the views keep whatever they already showed.
     */
    @Override
    public void onError(String error) {
        ToastUtils.ShowToast(this, error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told to tear down after the activity's own onDestroy.
        purchasePresenter.onDestroy();
    }
}
