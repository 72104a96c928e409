/*
 * Shows the details of one custom order. onCreate inflates the layout and InitializeView asks
 * ClientPurchasePresenter for the details of the order whose ID arrived in the "ID" string extra,
 * then binds the views. The presenter answers through the PurchaseView callbacks, and only two of
 * them act here: onCustomizeOrderDetails fills the address, amount, schedule and design fields and
 * both RecyclerView lists, and onError shows the error text in a toast. The presenter is the one
 * piece of shared state; it is created in InitializeView and released in onDestroy. Callers open
 * this screen through start, which sets the extra that InitializeView parses.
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

/*查看订料单界面*/

public class OrderReviewsActivity extends BaseActivity implements PurchaseView {
    /**
     * Null until the first details result arrives; each onCustomizeOrderDetails call creates a new
     * one.
     */
    private ProductionInformationlistAdapter productionInformationlistAdapter=null;//生产信息adapter
    /**
     * Created in InitializeView with this activity as both context and view, so every result comes
     * back to the callbacks below; released in onDestroy.
     */
    private ClientPurchasePresenter purchasePresenter=null;//定制信息获取
    private TextView tv_user_address=null;//用户地址
    private TextView tv_phone_number=null;//用户电话
    private TextView tv_user_name=null;//用户名字
    private ImageView status_img=null;//状态图片
    private ImageView btn_return=null;//返回
    private RecyclerView rv_list=null;//列表
    private TextView tv_total_amount=null;//总金额
    private TextView tv_deposit=null;//订金
    private TextView tv_tail_payment=null;//尾款
    private TextView tv_ruler=null;//设计师名字
    private TextView tv_bespeak_time=null;//约定测量时间
    private TextView tv_arrive_time=null;//上门时间
    private TextView tv_completion_time;//完成时间
    private TextView tv_submitTime=null;//提交时间
    private TextView tv_designer_name=null;//设计师名字
    private TextView tv_factory_name=null;//工厂名字
    private TextView tv_payment_method=null;//定金付款方式
    private TextView tv_payment_time=null;//定金付款时间
    private TextView tv_Order_time=null;//订单时间
    private TextView tv_order_number=null;//定制定单
    private RecyclerView rv_upload_information=null;//设计图上传
    private UploadInformationAdapter uploadInformationAdapter=null;//设计图adapter

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_reviews);
        // Must follow setContentView, because findViewById only finds views in the layout that was
        // just inflated.
        InitializeView();
    }

    private void InitializeView() {
        purchasePresenter=new ClientPurchasePresenter(this,this);//初始化数据
        // The extra is parsed with Long.valueOf, so a missing or non-numeric ID throws
        // NumberFormatException and no request is sent. The request goes out before the views
        // below are looked up, so the details callback depends on the result arriving after this
        // method returns.
        purchasePresenter.CustomizeOrderDetails(Long.valueOf(getIntent().getStringExtra("ID")));

        btn_return=findViewById(R.id.btn_return);//返回
        // finish closes the screen, which leads to onDestroy releasing the presenter.
        btn_return.setOnClickListener(v->{
            finish();
        });

        tv_user_address=findViewById(R.id.tv_user_address);//用户地址
        status_img=findViewById(R.id.status_img);//状态图片
        tv_designer_name=findViewById(R.id.tv_designer_name);//设计师名字
        rv_list=findViewById(R.id.rv_list);//列表
        tv_factory_name=findViewById(R.id.tv_factory_name);//工厂名字
        tv_total_amount=findViewById(R.id.tv_total_amount);//总金额
        tv_deposit=findViewById(R.id.tv_deposit);//订金
        tv_tail_payment=findViewById(R.id.tv_tail_payment);//尾款
        tv_phone_number=findViewById(R.id.tv_phone_number);//电话
        tv_user_name=findViewById(R.id.tv_user_name);//名字
        tv_ruler=findViewById(R.id.tv_ruler);//尺子
        tv_payment_time=findViewById(R.id.tv_payment_time);//付款时间
        tv_payment_method=findViewById(R.id.tv_payment_method);//付款方式
        tv_bespeak_time=findViewById(R.id.tv_bespeak_time);//约定测量时间
        tv_arrive_time=findViewById(R.id.tv_arrive_time);//上门时间
        tv_completion_time=findViewById(R.id.tv_completion_time);//完成时间
        tv_submitTime=findViewById(R.id.tv_submitTime);//提交时间
        rv_upload_information=findViewById(R.id.rv_upload_information);//上传信息
        tv_Order_time=findViewById(R.id.tv_Order_time);//订单时间
        tv_order_number=findViewById(R.id.tv_order_number);//定制定单
    }
    /**
     * Puts the order ID as a String extra and opens this screen. The receiving screen parses the
     * ID with Long.valueOf.
     */
    public static void start(Context ctx, String ID) {
        Intent starter = new Intent(ctx, OrderReviewsActivity.class);
        starter.putExtra("ID",ID);
        ctx.startActivity(starter);
    }
    @Override
    public void onCustomizeOrderDetails(ReturnCustomizeOrderDetailsBen returnCustomizeOrderDetailsBen) {
            // Nested objects are read without null checks. If the response lacks address info,
            // order measure, order design or designer info, a NullPointerException stops the
            // method partway, leaving earlier fields filled and later ones unchanged.
            ReturnCustomizeOrderDetailsBen.DataBean data = returnCustomizeOrderDetailsBen.getData();
            String detailAddress = data.getAddressInfo().getDetailAddress();
            String name = data.getAddressInfo().getName();
            String phone = data.getAddressInfo().getPhone();
            List<ReturnCustomizeOrderDetailsBen.DataBean.ProductListBean> productList = data.getProductList();

            tv_user_address.setText(detailAddress);
            tv_user_name.setText(name);
            tv_phone_number.setText(phone);

            //生产信息adapter
            productionInformationlistAdapter = new ProductionInformationlistAdapter(this);
            // Each call sets a new adapter in place of any earlier one, while addItemDecoration
            // adds to the list's decorations instead of replacing them.
            rv_list.setAdapter(productionInformationlistAdapter);
            // A span count of 1 gives a single column, so products stack one per row.
            RecyclerView.LayoutManager productionInformationmanager = new GridLayoutManager(this,1);
            rv_list.setLayoutManager(productionInformationmanager);
            productionInformationlistAdapter.setmData(productList);//设置列表数据
            // fab_margin is converted to whole pixels for the current screen density, and the
            // result spaces both lists.
            int VERTICAL_ITEM_SPACE = getResources().getDimensionPixelSize(R.dimen.fab_margin);
            rv_list.addItemDecoration(new CustomItemDecoration(VERTICAL_ITEM_SPACE));

            //设计图adapter
            uploadInformationAdapter = new UploadInformationAdapter(this);
            // This adapter gets its data only at the end of the method, after all text fields are
            // set.
            rv_upload_information.setAdapter(uploadInformationAdapter);
            RecyclerView.LayoutManager productionInformationmanager2 = new GridLayoutManager(this, 1);
            rv_upload_information.setLayoutManager(productionInformationmanager2);
            rv_upload_information.addItemDecoration(new CustomItemDecoration(VERTICAL_ITEM_SPACE));

        //价格/时间
        tv_tail_payment.setText("￥"+data.getFinalPaymentAmount());//尾款金额
        // Amounts are joined to the yuan sign by string concatenation, so each getter's value
        // prints as it is; a deposit of 1200 shows as ￥1200.
        tv_deposit.setText("￥"+data.getEarnestMoney());//付款金额
        tv_total_amount.setText("￥"+data.getOrderAmount());//总计金额
        String designerName = data.getDesignerName();//获取设计师名字
        // tv_ruler gets the designer name from the top-level data, while tv_designer_name further
        // down gets the nickname from the order design's designer info.
        tv_ruler.setText(designerName);
        String bespeakTime = data.getOrderMeasure().getBespeakTime();//约定测量时间
        String arriveTime = data.getOrderMeasure().getArriveTime();//上门时间
        tv_bespeak_time.setText(bespeakTime);
        tv_arrive_time.setText(arriveTime);
        // The completion time comes from the order design, while the appointment, arrival and
        // submit times come from the order measure.
        tv_completion_time.setText(data.getOrderDesign().getDesignTime());//完成时间
        tv_submitTime.setText(data.getOrderMeasure().getSubmitTime());//提交时间
        tv_designer_name.setText(data.getOrderDesign().getDesignerInfo().getNickname());//设计师名字
        tv_factory_name.setText(data.getFactoryName());//工厂名字

        tv_payment_time.setText(data.getEarnestMoneyPayTime());//付款时间
        tv_Order_time.setText(data.getCreateTime());//下单时间
        tv_order_number.setText(data.getId());//定制订单号
        tv_payment_method.setText(data.getEarnestMoneyPayMethod());//定金付款方式
            //图片列表
            List<ReturnCustomizeOrderDetailsBen.DataBean.OrderDesignBean.WholeBean.DesignDrawingBean> designDrawing = data.getPlanImage();//图片列表
            // The drawings come from getPlanImage, typed as the design-drawing entries nested
            // under the order design.
            uploadInformationAdapter.setmData(designDrawing);
    }

    /**
     * Required by PurchaseView. This screen only requests order details, so this callback and the
     * other empty ones do nothing here.
     */
    @Override
    public void onInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {

    }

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
    public void onError(String error) {
        // Shows the presenter's error text unchanged.
        ToastUtils.ShowToast(this,error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in InitializeView, after the activity's own teardown in
        // super.onDestroy.
        purchasePresenter.onDestroy();//销毁对象
    }

    @Override
    public void onClassifyInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {

    }
}
