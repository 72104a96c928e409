/*
 * Shows the details of one customized order using the communication-confirmation layout. A caller
 * opens it through start, passing the order ID as a string extra. InitializeView parses that ID,
 * asks ClientPurchasePresenter for the order details and binds the views. The presenter answers
 * through the PurchaseView callbacks. onCustomizeOrderDetails fills in the address, amounts,
 * times, product list and plan images, onError shows a toast, and the other callbacks do nothing.
 * onDestroy hands teardown back to the presenter.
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

public class OrderDetailDesignCommuicationActivity extends BaseActivity implements PurchaseView {
    private ProductionInformationlistAdapter productionInformationlistAdapter=null;
    /**
     * Created in InitializeView with this activity as both its context and its view. onDestroy
     * calls into it, so it has to be assigned by then.
     */
    private ClientPurchasePresenter purchasePresenter=null;
    private TextView tv_user_address=null;
    private TextView tv_phone_number=null;
    private TextView tv_user_name=null;
    private ImageView status_img=null;
    private ImageView btn_return=null;
    private RecyclerView rv_list=null;
    private RecyclerView rv_upload_information=null;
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
    private UploadInformationAdapter uploadInformationAdapter=null;
    /**
     * setContentView has to run before InitializeView, because findViewById only finds views in
     * the layout that has already been inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication_confirmation);
        InitializeView();
    }

    private void InitializeView() {
        purchasePresenter = new ClientPurchasePresenter(this,this);
        // The ID arrives as a string, as written by start. Long.valueOf turns "123" into 123L, and
        // it throws NumberFormatException when the extra is absent (null) or not a decimal number.
        Long ID = Long.valueOf(getIntent().getStringExtra("ID"));
        // onCustomizeOrderDetails writes to the view fields assigned below, so they must be set
        // before the presenter's reply is delivered.
        purchasePresenter.CustomizeOrderDetails(ID);
        btn_return = (ImageView) findViewById(R.id.btn_return);
        // The back icon closes the screen without returning a result.
        btn_return.setOnClickListener(view -> finish());
        tv_user_address = (TextView) findViewById(R.id.tv_user_address);
        status_img = (ImageView) findViewById(R.id.status_img);
        tv_designer_name = (TextView) findViewById(R.id.tv_designer_name);
        rv_list=(RecyclerView) findViewById(R.id.rv_list);
        rv_upload_information=(RecyclerView) findViewById(R.id.rv_upload_information);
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

    }

    /**
     * Entry point for other screens. The ID goes in under the key "ID", which InitializeView reads
     * back, so the two keys must stay the same.
     */
    public static void start(Context context, String ID) {
        Intent intent = new Intent(context, OrderDetailDesignCommuicationActivity.class);
        intent.putExtra("ID",ID);
        context.startActivity(intent);
    }


    /**
     * Required by PurchaseView. This screen only issues a details request, so the add-order result
     * is ignored.
     */
    @Override
    public void onAddNewOrder(ReturnAddNewOrderBen returnAddNewOrderBen) {

    }

    /**
     * Binds the details response to the screen. Address info, order measure, order design and its
     * designer info are all dereferenced without checks, so the response must contain each of
     * them.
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
        // A one-column grid lays the products out as a single vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,1);
        rv_list.setLayoutManager(gridLayoutManager);
        productionInformationlistAdapter.setmData(productList);
        // The fab_margin dimension is converted to pixels once, and that value is the gap for both
        // lists.
        int space = getResources().getDimensionPixelSize(R.dimen.fab_margin);
        rv_list.addItemDecoration(new CustomItemDecoration(space));

        // Each amount is concatenated after the full-width yuan sign exactly as the getter returns
        // it, so an earnest money of 1500 shows as ￥1500.
        tv_tail_payment.setText("￥"+data.getFinalPaymentAmount());
        tv_deposit.setText("￥"+data.getEarnestMoney());
        tv_total_amount.setText("￥"+data.getOrderAmount());
        String designerName = data.getDesignerName();
        // tv_ruler shows the order-level designer name. tv_designer_name below shows the nickname
        // from the order design's designer info instead.
        tv_ruler.setText(designerName);


        //设计图
        uploadInformationAdapter= new UploadInformationAdapter(this);
        // The plan-image list gets its adapter and spacing here. Its data is supplied only at the
        // end of this method.
        rv_upload_information.setAdapter(uploadInformationAdapter);
        rv_upload_information.addItemDecoration(new CustomItemDecoration(space));

        String bespeakTime = data.getOrderMeasure().getBespeakTime();
        String arriveTime = data.getOrderMeasure().getArriveTime();
        tv_bespeak_time.setText(bespeakTime);
        tv_arrive_time.setText(arriveTime);
        tv_completion_time.setText(data.getOrderDesign().getDesignTime());
        tv_submitTime.setText(data.getOrderMeasure().getSubmitTime());
        tv_designer_name.setText(data.getOrderDesign().getDesignerInfo().getNickname());
        tv_factory_name.setText(data.getFactoryName());
        tv_payment_time.setText(data.getEarnestMoneyPayTime());
        tv_Order_time.setText(data.getCreateTime());
        tv_order_number.setText(data.getId());
        tv_payment_method.setText(data.getEarnestMoneyPayMethod());
        // The plan images are typed as design-drawing beans and handed to the upload adapter after
        // every text field has been set.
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
     * Any presenter failure is reported as a toast, and whatever the views already show is left as
     * it is.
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
     * The activity's own teardown runs first, then the presenter is told to release what it holds
     * for this view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        purchasePresenter.onDestroy();
    }
}
