/*
 * Shows one custom order on the production screen, identified by the "ID" extra that start places
 * in the launch intent. onCreate sets the activity_order_production layout, and InitializeView
 * then creates a ClientPurchasePresenter, asks it for the order details and binds the views.
 * Results come back through the PurchaseView callbacks, and only the details callback and onError
 * use theirs. The details callback writes the address, money, measuring, design, payment and order
 * fields into text views and fills a product list and a plan-image list, each one column wide, and
 * onDestroy forwards teardown to the presenter.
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

import java.util.List;

/**
 * 订单生产
 */
public class OrderProductionActivity extends BaseActivity implements PurchaseView {

    /**
     * Replaced with a fresh adapter on every details result and null before the first one; it
     * holds that response's product list.
     */
    private ProductionInformationlistAdapter productionInformationlistAdapter = null;
    /**
     * Built with this activity as both context and result view, so its replies arrive in the
     * callbacks below; it is released in onDestroy.
     */
    private ClientPurchasePresenter purchasePresenter = null;


    /**
     * Each view field stays null until InitializeView binds it, and the details callback writes
     * into these fields, so that binding must come first.
     */
    private TextView tv_user_address = null;
    private TextView tv_phone_number = null;
    private TextView tv_user_name = null;
    private ImageView status_img = null;
    private ImageView btn_return = null;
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
     * Lists the plan images; both it and its adapter are filled in onCustomizeOrderDetails.
     */
    private RecyclerView rv_upload_information = null;
    private UploadInformationAdapter uploadInformationAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before InitializeView, since findViewById looks only inside the
        // layout that has been set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_production);
        this.InitializeView();
    }

    /** 初始化控制层  */
    private void InitializeView() {
        purchasePresenter = new ClientPurchasePresenter(this, this);

        Intent intent = getIntent();
        // start stores the order id under this "ID" key as text.
        String id = intent.getStringExtra("ID");

        // Long.valueOf parses the text, so "2048" becomes 2048L; a missing or non-numeric extra
        // throws NumberFormatException before any request goes out, and the reply is handled in
        // onCustomizeOrderDetails.
        purchasePresenter.CustomizeOrderDetails(Long.valueOf(id));

        btn_return = (ImageView) findViewById(R.id.btn_return);
        // Pressing back closes the screen with no result set.
        btn_return.setOnClickListener((v)-> finish());

        tv_user_address = (TextView) findViewById(R.id.tv_user_address);
        status_img = (ImageView) findViewById(R.id.status_img);
        tv_designer_name = (TextView) findViewById(R.id.tv_designer_name);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        tv_factory_name = (TextView) findViewById(R.id.tv_factory_name);
        tv_total_amount = (TextView) findViewById(R.id.tv_total_amount);
        tv_deposit = (TextView) findViewById(R.id.tv_deposit);
        tv_tail_payment = (TextView) findViewById(R.id.tv_tail_payment);
        tv_phone_number = (TextView) findViewById(R.id.tv_phone_number);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_ruler = (TextView) findViewById(R.id.tv_ruler);
        tv_payment_time = (TextView) findViewById(R.id.tv_payment_time);
        tv_payment_method = (TextView) findViewById(R.id.tv_payment_method);
        tv_bespeak_time = (TextView) findViewById(R.id.tv_bespeak_time);
        tv_arrive_time = (TextView) findViewById(R.id.tv_arrive_time);
        tv_completion_time = (TextView) findViewById(R.id.tv_completion_time);
        tv_submitTime = (TextView) findViewById(R.id.tv_submitTime);
        tv_Order_time = (TextView) findViewById(R.id.tv_Order_time);
        tv_order_number = (TextView) findViewById(R.id.tv_order_number);

        rv_upload_information = (RecyclerView) findViewById(R.id.rv_upload_information);
    }


    /**
     * The key and value format here must match what InitializeView reads: "ID", holding a decimal
     * number as text.
     */
    public static void start(Context context, String ID) {
        Intent intent = new Intent(context, OrderProductionActivity.class);
        intent.putExtra("ID", ID);
        context.startActivity(intent);
    }


    /**
     * PurchaseView needs this method; only the details request is sent from this screen, so this
     * callback and the other empty ones do nothing.
     */
    @Override
    public void onAddNewOrder(ReturnAddNewOrderBen returnAddNewOrderBen) {

    }

    @Override
    public void onClassifyInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {

    }

    @Override
    public void onCustomizeOrderDetails(ReturnCustomizeOrderDetailsBen returnCustomizeOrderDetailsBen) {

        // The nested getters are chained with no null checks, so addressInfo, orderMeasure,
        // orderDesign and designerInfo must all be in the response.
        ReturnCustomizeOrderDetailsBen.DataBean data = returnCustomizeOrderDetailsBen.getData();
        String detailAddress = data.getAddressInfo().getDetailAddress();// 获得详细地址
        String name = data.getAddressInfo().getName();// 获得默认用户地址名称
        String phone = data.getAddressInfo().getPhone();// 获得默认用户电话号码
        List<ReturnCustomizeOrderDetailsBen.DataBean.ProductListBean> productList = data.getProductList();//订单信息列表
        tv_user_address.setText(detailAddress);
        tv_user_name.setText(name);
        tv_phone_number.setText(phone);

        productionInformationlistAdapter = new ProductionInformationlistAdapter(this);
        rv_list.setAdapter(productionInformationlistAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        // With a span count of 1, the grid manager shows one product per row.
        rv_list.setLayoutManager(gridLayoutManager);

        productionInformationlistAdapter.setmData(productList);  //  添加数据

        // 设置外边距
        int dimension = getResources().getDimensionPixelSize(R.dimen.fab_margin);
        // fab_margin is converted to whole pixels, so 16dp at density 2.0 gives 32; this value
        // also spaces the image list.
        rv_list.addItemDecoration(new CustomItemDecoration(dimension));



        // The image list is set up like the product list, but its data is handed over only after
        // all the text views are filled.
        uploadInformationAdapter = new UploadInformationAdapter(this);
        rv_upload_information.setAdapter(uploadInformationAdapter);
        // 定义列表显示的样式
        GridLayoutManager gridLayoutManager_information = new GridLayoutManager(this, 1);
        rv_upload_information.setLayoutManager(gridLayoutManager_information);

        // 设置外边距
        rv_upload_information.addItemDecoration(new CustomItemDecoration(dimension));





        // 初始化尾款支付
        String tail_payment = "" + data.getFinalPaymentAmount();
        // Each amount becomes text through "" concatenation with no formatting, so a value that
        // prints as 800.0 is shown as ￥800.0.
        tv_tail_payment.setText("￥"+tail_payment);
        // 得到保证金
        String earnestMoney = "" + data.getEarnestMoney();
        tv_deposit.setText("￥"+earnestMoney);
        // 总金额
        String earnestAmount = "" + data.getOrderAmount();
        tv_total_amount.setText("￥"+earnestAmount);
        // 获得标尺
        String ruler = data.getDesignerName();
        // The ruler view shows the top-level designer name from the data.
        tv_ruler.setText(ruler);
        // 获得预约量房
        String bespeakTime = data.getOrderMeasure().getBespeakTime();
        String arriveTime = data.getOrderMeasure().getArriveTime();
        tv_bespeak_time.setText(bespeakTime);
        tv_arrive_time.setText(arriveTime);
        // 得到设计完成时间
        String designTime = data.getOrderDesign().getDesignTime();
        tv_completion_time.setText(designTime);
        // 得到提交设计时间
        String submitTime = data.getOrderMeasure().getSubmitTime();
        // This submit time is read from orderMeasure, not from orderDesign.
        tv_submitTime.setText(submitTime);
        // 得到设计师
        String nikename = data.getOrderDesign().getDesignerInfo().getNickname();
        // This nickname comes from the design record's designerInfo, separate from the top-level
        // designer name used above.
        tv_designer_name.setText(nikename);
        // 得到工厂名称
        String factoryName = data.getFactoryName();
        tv_factory_name.setText(factoryName);
        // 得到支付时间
        String payTime = data.getEarnestMoneyPayTime();
        tv_payment_time.setText(payTime);
        // 得到下单时间
        String createTime = data.getCreateTime();
        tv_Order_time.setText(createTime);
        // 得到订单编号
        String orderNumber = data.getId();
        tv_order_number.setText(orderNumber);
        // 得到支付方式
        String payMethod = data.getEarnestMoneyPayMethod();
        tv_payment_method.setText(payMethod);

        // 得到图纸
        List<ReturnCustomizeOrderDetailsBen.DataBean.OrderDesignBean.WholeBean.DesignDrawingBean> design = data.getPlanImage();
        // The plan images from getPlanImage fill the image list as the final step.
        uploadInformationAdapter.setmData(design);

    }

    @Override
    public void onDeleteOrder(ReturnDeleteOrderBen returnDeleteOrderBen) {

    }

    @Override
    public void onError(String errorMessage) {
        // Failures reported by the presenter appear as a toast, and the screen remains open.
        ToastUtils.ShowToast(this, errorMessage);
    }


    @Override
    public void onInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {

    }

    @Override
    public void onOptionallyModifyOrder(ReturnOptionallyModifyOrderBen returnOptionallyModifyOrderBen) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenter cleanup follows the activity's own teardown; the presenter is assigned at the
        // start of InitializeView during onCreate.
        purchasePresenter.onDestroy();
    }
}
