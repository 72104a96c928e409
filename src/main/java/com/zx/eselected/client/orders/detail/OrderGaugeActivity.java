/*
 * Shows one customized order's details at the measuring stage, using the order gauge layout. start
 * passes the order ID as a string extra. InitializeView parses it, requests the details from
 * ClientPurchasePresenter and binds the views. onCustomizeOrderDetails fills the customer address,
 * product list, design-drawing list, amounts and measurement and design times. onError shows a
 * toast, and the other PurchaseView callbacks are empty. onDestroy passes teardown on to the
 * presenter.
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

public class OrderGaugeActivity extends BaseActivity implements PurchaseView {
    private ProductionInformationlistAdapter productionInformationlistAdapter=null;
    /**
     * Built in InitializeView and used for the single details request. onDestroy calls it, so it
     * must exist before the activity is destroyed.
     */
    private ClientPurchasePresenter purchasePresenter=null;
    private TextView tv_user_address=null;
    private TextView tv_phone_number=null;
    private TextView tv_user_name=null;
    private ImageView status_img=null;
    private ImageView btn_return=null;
    private RecyclerView rv_list=null;
    private TextView tv_total_amount=null;
    private TextView tv_deposit=null;
    private TextView tv_tail_payment=null;
    private TextView tv_ruler=null;
    private TextView tv_bespeak_time=null;
    private TextView tv_arrive_time=null;
    private TextView tv_completion_time=null;
    private TextView tv_submitTime=null;
    private TextView tv_designer_name=null;
    private TextView tv_factory_name=null;
    private TextView tv_payment_method=null;
    private TextView tv_payment_time=null;
    private TextView tv_Order_time=null;
    private TextView tv_order_number=null;
    private RecyclerView rv_upload_information=null;
    private UploadInformationAdapter uploadInformationAdapter=null;
    /**
     * The layout must be inflated before InitializeView looks up views by ID.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_gauge);
        InitializeView();
    }

    private void InitializeView() {
        purchasePresenter = new ClientPurchasePresenter(this,this);
        // The string extra is parsed to a Long, so "42" becomes 42L. A missing or non-numeric
        // extra makes Long.valueOf throw NumberFormatException before any request is sent.
        Long ID = Long.valueOf(getIntent().getStringExtra("ID"));
        // The reply handler uses the view fields assigned below, so they must be in place before
        // the presenter calls back.
        purchasePresenter.CustomizeOrderDetails(ID);
        btn_return = (ImageView) findViewById(R.id.btn_return);
        // Tapping the back icon just finishes this screen.
        btn_return.setOnClickListener(view -> finish());
        tv_user_address = (TextView) findViewById(R.id.tv_user_address);
        status_img = (ImageView) findViewById(R.id.status_img);
        tv_designer_name = (TextView) findViewById(R.id.tv_designer_name);
        rv_list=(RecyclerView) findViewById(R.id.rv_list);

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
        rv_upload_information=(RecyclerView) findViewById(R.id.rv_upload_information);

    }

    /**
     * Other screens open this one with an order ID string. "ID" is the key InitializeView reads,
     * so both places must use the same key.
     */
    public static void start(Context context, String ID) {
        Intent intent = new Intent(context, OrderGaugeActivity.class);
        intent.putExtra("ID",ID);
        context.startActivity(intent);
    }


    /**
     * Unused result of PurchaseView. This screen only asks for order details.
     */
    @Override
    public void onAddNewOrder(ReturnAddNewOrderBen returnAddNewOrderBen) {

    }

    /**
     * Binds the details response. The address info, order measure, order design and designer info
     * objects are read without null checks, so the response has to include all of them.
     */
    @Override
    public void onCustomizeOrderDetails(ReturnCustomizeOrderDetailsBen returnCustomizeOrderDetailsBen) {
        ReturnCustomizeOrderDetailsBen.DataBean data = returnCustomizeOrderDetailsBen.getData();
        String detailAddress = data.getAddressInfo().getDetailAddress();
        String name = data.getAddressInfo().getName();
        String phone = data.getAddressInfo().getPhone();
        List<ReturnCustomizeOrderDetailsBen.DataBean.ProductListBean> productList = data.getProductList();
        tv_user_address.setText(detailAddress);
        tv_user_name.setText(name);
        tv_phone_number.setText(phone);
        productionInformationlistAdapter= new ProductionInformationlistAdapter(this);
        rv_list.setAdapter(productionInformationlistAdapter);
        // With a single span, the grid behaves as a vertical list of products.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,1);
        rv_list.setLayoutManager(gridLayoutManager);
        productionInformationlistAdapter.setmData(productList);
        // fab_margin is read in pixels once and used as the item gap for both the product list and
        // the design-drawing list.
        int space = getResources().getDimensionPixelSize(R.dimen.fab_margin);
        rv_list.addItemDecoration(new CustomItemDecoration(space));


        //设计图
        uploadInformationAdapter= new UploadInformationAdapter(this);
        // The design-drawing list gets its own adapter, its own one-column layout manager and the
        // same spacing. Its data is set at the end of this method.
        rv_upload_information.setAdapter(uploadInformationAdapter);
        // a LayoutManager can only be attached to one RecyclerView
        rv_upload_information.setLayoutManager(new GridLayoutManager(this,1));
        rv_upload_information.addItemDecoration(new CustomItemDecoration(space));


        // Amounts are shown as the full-width yuan sign followed by the getter's value as
        // returned, so a final payment of 800 reads ￥800.
        tv_tail_payment.setText("￥"+data.getFinalPaymentAmount());
        tv_deposit.setText("￥"+data.getEarnestMoney());
        tv_total_amount.setText("￥"+data.getOrderAmount());
        String designerName = data.getDesignerName();
        // tv_ruler takes the order-level designer name. tv_designer_name is filled from the order
        // design's designer nickname further down.
        tv_ruler.setText(designerName);

        String bespeakTime = data.getOrderMeasure().getBespeakTime();
        String arriveTime = data.getOrderMeasure().getArriveTime();
        tv_bespeak_time.setText(bespeakTime);
        tv_arrive_time.setText(arriveTime);
        // The completion time is the design time from the order design. The booking, arrival and
        // submit times all come from the order measure.
        tv_completion_time.setText(data.getOrderDesign().getDesignTime());
        tv_submitTime.setText(data.getOrderMeasure().getSubmitTime());
        tv_designer_name.setText(data.getOrderDesign().getDesignerInfo().getNickname());
        tv_factory_name.setText(data.getFactoryName());
        tv_payment_time.setText(data.getEarnestMoneyPayTime());
        tv_Order_time.setText(data.getCreateTime());
        tv_order_number.setText(data.getId());
        tv_payment_method.setText(data.getEarnestMoneyPayMethod());
        // The plan images go to the design-drawing adapter last, once every text field is filled.
        List<ReturnCustomizeOrderDetailsBen.DataBean.OrderDesignBean.WholeBean.DesignDrawingBean> planImage = data.getPlanImage();
        uploadInformationAdapter.setmData(planImage);

    }

    @Override
    public void onClassifyInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {

    }

    @Override
    public void onDeleteOrder(ReturnDeleteOrderBen returnDeleteOrderBen) {

    }

    /**
     * Presenter failures are reported as a toast, and the screen keeps whatever it already shows.
     */
    @Override
    public void onError(String errorMessage) {
        ToastUtils.ShowToast(this, errorMessage);
    }

    @Override
    public void onInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {

    }

    @Override
    public void onOptionallyModifyOrder(ReturnOptionallyModifyOrderBen returnOptionallyModifyOrderBen) {

    }

    /**
     * Framework teardown runs first, then the presenter is released from this view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        purchasePresenter.onDestroy();
    }
}
