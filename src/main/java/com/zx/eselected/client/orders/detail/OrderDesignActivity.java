/*
 * Shows one custom order at its design stage. start passes the order ID as a string extra,
 * InitializeView binds the views and asks ClientPurchasePresenter for that order's details, and
 * onCustomizeOrderDetails fills the screen. That callback builds two single-column lists, one for
 * the order's products and one for its plan images, each spaced by a CustomItemDecoration. It then
 * writes the customer's contact data, the three amounts, the designer and factory names, the
 * measuring, design, payment and order times, and the order number into text views. Presenter
 * errors become a toast, and onDestroy hands teardown to the presenter.
 */
package com.zx.eselected.client.orders.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.orders.alls.entity.ReturnAddNewOrderBen;
import com.zx.eselected.client.orders.alls.entity.ReturnCustomizeOrderDetailsBen;
import com.zx.eselected.client.orders.alls.entity.ReturnDeleteOrderBen;
import com.zx.eselected.client.orders.alls.entity.ReturnInquireAboutCustomOrdersBen;
import com.zx.eselected.client.orders.alls.entity.ReturnOptionallyModifyOrderBen;
import com.zx.eselected.client.orders.alls.presenter.ClientPurchasePresenter;
import com.zx.eselected.client.orders.alls.view.PurchaseView;
import com.zx.eselected.client.orders.detail.adapte.CustomItemDecoration;
import com.zx.eselected.client.orders.detail.adapte.ProductionInformationlistAdapter;
import com.zx.eselected.client.orders.detail.adapte.UploadInformationAdapter;
import com.zx.eselected.client.toools.ToastUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单设计
 */
public class OrderDesignActivity extends BaseActivity implements PurchaseView {
    private ProductionInformationlistAdapter productionInformationlistAdapter = null;
    /**
     * Created in InitializeView with this activity as both context and view callback; onDestroy
     * calls into it.
     */
    private ClientPurchasePresenter purchasePresenter = null;
    private TextView tv_user_address = null;
    private TextView tv_phone_number = null;
    private TextView tv_user_name = null;
    private ImageView status_img = null;
    private ImageView btn_return = null;
    /**
     * Product list; its adapter, layout manager and spacing are attached only when the order
     * details arrive.
     */
    private RecyclerView rv_list = null;
    private TextView tv_total_amount = null;
    private TextView tv_deposit = null;
    private TextView tv_tail_payment = null;
    private TextView tv_ruler = null;
    private TextView tv_bespeak_time = null;
    private TextView tv_arrive_time = null;
    private TextView tv_completion_time = null;
    private TextView tv_submitTime = null;
    private TextView tv_designer_name = null;
    private TextView tv_factory_name = null;
    private TextView tv_payment_method = null;
    private TextView tv_payment_time = null;
    private TextView tv_Order_time = null;
    private TextView tv_order_number = null;
    /**
     * Plan image list, set up the same way as rv_list in onCustomizeOrderDetails.
     */
    private RecyclerView rv_upload_information = null;
    private UploadInformationAdapter uploadInformationAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before InitializeView, whose findViewById calls look up views
        // inside it.
        setContentView(R.layout.activity_order_design);
        InitializeView();
    }

    /**
     * 界面初始化
     */
    private void InitializeView() {
        purchasePresenter = new ClientPurchasePresenter(this, this);
        // start stores the ID under this key; Long.valueOf throws NumberFormatException if the
        // extra is missing or not a decimal number, for example "abc".
        String ID = getIntent().getStringExtra("ID");
        // The request goes out before the views are bound, so the result must arrive only after
        // this method has returned, because the callback writes to those views.
        purchasePresenter.CustomizeOrderDetails(Long.valueOf(ID));
        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(view -> finish());

        tv_user_address = findViewById(R.id.tv_user_address);
        status_img = findViewById(R.id.status_img);
        tv_designer_name = findViewById(R.id.tv_designer_name);
        rv_list = findViewById(R.id.rv_list);
        tv_factory_name = findViewById(R.id.tv_factory_name);
        tv_total_amount = findViewById(R.id.tv_total_amount);
        tv_deposit = findViewById(R.id.tv_deposit);
        tv_tail_payment = findViewById(R.id.tv_tail_payment);
        tv_phone_number = findViewById(R.id.tv_phone_number);
        tv_user_name = findViewById(R.id.tv_user_name);
        rv_upload_information = findViewById(R.id.rv_upload_information);
        tv_ruler = findViewById(R.id.tv_ruler);
        tv_payment_time = findViewById(R.id.tv_payment_time);
        tv_payment_method = findViewById(R.id.tv_payment_method);
        tv_bespeak_time = findViewById(R.id.tv_bespeak_time);
        tv_arrive_time = findViewById(R.id.tv_arrive_time);
        tv_completion_time = findViewById(R.id.tv_completion_time);
        tv_submitTime = findViewById(R.id.tv_submitTime);
        tv_Order_time = findViewById(R.id.tv_Order_time);
        tv_order_number = findViewById(R.id.tv_order_number);

    }

    /**
     * Entry point for other screens: it stores the order ID under the key "ID" that InitializeView
     * reads and starts the activity from the caller's context.
     */
    public static void start(Context context, String ID) {
        Intent intent = new Intent(context, OrderDesignActivity.class);
        intent.putExtra("ID", ID);
        context.startActivity(intent);
    }

    /**
     * Only CustomizeOrderDetails is requested here, so this callback and the next four have
     * nothing to update and are left empty.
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
        ReturnCustomizeOrderDetailsBen.DataBean orderDetailsDataBean = returnCustomizeOrderDetailsBen.getData();
        // Uses the detail address, where the acceptance screen uses the full address.
        String UserAddress = orderDetailsDataBean.getAddressInfo().getDetailAddress();
        String user_name = orderDetailsDataBean.getAddressInfo().getName();
        String phone_number = orderDetailsDataBean.getAddressInfo().getPhone();
        List<ReturnCustomizeOrderDetailsBen.DataBean.ProductListBean> productList = orderDetailsDataBean.getProductList();
        tv_user_address.setText(UserAddress);
        tv_user_name.setText(user_name);
        tv_phone_number.setText(phone_number);
        // Adapters, layout managers and decorations are attached here rather than in
        // InitializeView, so this callback is meant to run once per screen. Each addItemDecoration
        // call adds one more decoration, so a second run would add the offsets again.
        productionInformationlistAdapter = new ProductionInformationlistAdapter(this);
        rv_list.setAdapter(productionInformationlistAdapter);
        // 创建一个grid布局
        GridLayoutManager layoutmanager = new GridLayoutManager(this, 1);
        // A span count of 1 lays the products out as a single column.
        rv_list.setLayoutManager(layoutmanager);
        productionInformationlistAdapter.setmData(productList);
        // fab_margin is read once as a pixel size and reused as the spacing for both lists.
        int distance = getResources().getDimensionPixelSize(R.dimen.fab_margin);
        rv_list.addItemDecoration(new CustomItemDecoration(distance));
        uploadInformationAdapter = new UploadInformationAdapter(this);
        rv_upload_information.setAdapter(uploadInformationAdapter);
        // 一个布局管理器只能挂在一个列表上
        rv_upload_information.setLayoutManager(new GridLayoutManager(this, 1));
        rv_upload_information.addItemDecoration(new CustomItemDecoration(distance));
        BigDecimal finalPaymentAmount = orderDetailsDataBean.getFinalPaymentAmount();
        BigDecimal earnestMoney = orderDetailsDataBean.getEarnestMoney(); //定金
        BigDecimal orderAmount = orderDetailsDataBean.getOrderAmount(); //订单总价
        // Concatenation uses BigDecimal.toString, so 800.00 shows as ￥800.00, and a null amount
        // shows as ￥null.
        tv_tail_payment.setText("￥" + finalPaymentAmount);
        tv_deposit.setText("￥" + earnestMoney);
        tv_total_amount.setText("￥" + orderAmount);
        String designerName = orderDetailsDataBean.getDesignerName(); //设计师
        // tv_ruler gets the order's designerName, while tv_designer_name below gets the nickname
        // from the design's designer info.
        tv_ruler.setText(designerName);
        // getOrderMeasure, getOrderDesign and getDesignerInfo are dereferenced without checks, so
        // the response must include all of them or this callback throws NullPointerException.
        String bespeakTime = orderDetailsDataBean.getOrderMeasure().getBespeakTime(); //预约量房时间
        String arriveTime = orderDetailsDataBean.getOrderMeasure().getArriveTime(); //上门测量时间
        String designTime = orderDetailsDataBean.getOrderDesign().getDesignTime(); //设计完成时间
        String submitTime = orderDetailsDataBean.getOrderMeasure().getSubmitTime(); //提交时间
        String nickname = orderDetailsDataBean.getOrderDesign().getDesignerInfo().getNickname(); //设计师
        String factoryName = orderDetailsDataBean.getFactoryName(); //工厂名称
        String payTime = orderDetailsDataBean.getEarnestMoneyPayTime(); //支付时间
        String createTime = orderDetailsDataBean.getCreateTime();//下单时间
        String orderNumber = orderDetailsDataBean.getId(); //订单编号
        String payMethod = orderDetailsDataBean.getEarnestMoneyPayMethod(); //定金支付方式
        List<ReturnCustomizeOrderDetailsBen.DataBean.OrderDesignBean.WholeBean.DesignDrawingBean> planImage = orderDetailsDataBean.getPlanImage();//图纸
        tv_bespeak_time.setText(bespeakTime);
        tv_arrive_time.setText(arriveTime);
        tv_completion_time.setText(designTime);
        tv_submitTime.setText(submitTime);
        tv_designer_name.setText(nickname);
        tv_factory_name.setText(factoryName);
        tv_payment_time.setText(payTime);
        tv_Order_time.setText(createTime);
        tv_order_number.setText(orderNumber);
        tv_payment_method.setText(payMethod);
        // The plan images are handed to the upload list last, after every text view is filled.
        uploadInformationAdapter.setmData(planImage); //平面图

    }

    @Override
    public void onError(String error) {
        // A failed request only shows a toast; the lists and text views keep their previous
        // contents.
        ToastUtils.ShowToast(this, error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told to tear down after the activity's own onDestroy.
        purchasePresenter.onDestroy();
    }
}
