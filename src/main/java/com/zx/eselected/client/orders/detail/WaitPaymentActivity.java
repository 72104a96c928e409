/*
 * Shows one custom order awaiting payment and lets the user cancel it or pay its deposit through
 * WeChat or Alipay. onCreate builds the presenters and requests the order details using the "ID"
 * intent extra. The details callback fills the text views and product list, then wires the cancel
 * and pay buttons. Paying sends a request whose response holds a payment id plus either Alipay or
 * WeChat parameters, and that response decides which SDK to launch. The stored paymentId links
 * that step to onResume, which queries the payment result when the user comes back and closes the
 * screen after showing the status.
 */
package com.zx.eselected.client.orders.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.orders.alls.adapte.PaymentMethodSelectionAdapter;
import com.zx.eselected.client.orders.alls.adapte.ProductListAdapter;
import com.zx.eselected.client.orders.alls.entity.PaymentMethodSelectionBen;
import com.zx.eselected.client.orders.alls.entity.ReturnAddNewOrderBen;
import com.zx.eselected.client.orders.alls.entity.ReturnCancellationOrderBen;
import com.zx.eselected.client.orders.alls.entity.ReturnCustomizeOrderDetailsBen;
import com.zx.eselected.client.orders.alls.entity.ReturnDeleteOrderBen;
import com.zx.eselected.client.orders.alls.entity.ReturnInquireAboutCustomOrdersBen;
import com.zx.eselected.client.orders.alls.entity.ReturnOptionallyModifyOrderBen;
import com.zx.eselected.client.orders.alls.presenter.CancellationOrderPresenter;
import com.zx.eselected.client.orders.alls.presenter.ClientPurchasePresenter;
import com.zx.eselected.client.orders.alls.view.CancellationOrderView;
import com.zx.eselected.client.orders.alls.view.PurchaseView;
import com.zx.eselected.client.orders.detail.adapte.CustomItemDecoration;
import com.zx.eselected.client.orders.detail.adapte.ProductionInformationlistAdapter;
import com.zx.eselected.client.orders.detail.adapte.UploadInformationAdapter;
import com.zx.eselected.client.pay.alipay.AlipayOrderStrHelper;
import com.zx.eselected.client.pay.entity.PayResult;
import com.zx.eselected.client.pay.entity.ReturnOrderPaymentBen;
import com.zx.eselected.client.pay.entity.ReturnPaymentResultQueryBen;
import com.zx.eselected.client.pay.presenter.PayPresenter;
import com.zx.eselected.client.pay.presenter.PaymentResultQueryPresenter;
import com.zx.eselected.client.pay.view.PayView;
import com.zx.eselected.client.pay.view.PaymentResultQueryView;
import com.zx.eselected.client.pay.wechat.WechartUtils;
import com.zx.eselected.client.toools.ShopClassificationData;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.wxapi.WXPayEntryActivity;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Results from four presenters' view interfaces all arrive in this activity; only the
 * order-details, cancel, payment, payment-query and error callbacks do anything.
 */
public class WaitPaymentActivity extends BaseActivity implements PurchaseView, CancellationOrderView, PayView, PaymentResultQueryView {
    private ProductionInformationlistAdapter productionInformationlistAdapter = null;
    private PaymentResultQueryPresenter paymentResultQueryPresenter = null;
    private ClientPurchasePresenter purchasePresenter = null; //购买视图持有者
    private ImageView status_img = null;//状态图
    private ImageView btn_return = null;//返回按钮
    private TextView tv_user_name = null;//客户姓名
    private TextView tv_phone_number = null;//电话号码
    private TextView tv_user_address = null;//用户地址
    private TextView tv_deposit = null;//保证金
    private TextView tv_designer_name = null;
    private TextView tv_factory_name = null;
    private TextView tv_Order_time = null;//下单时间
    private TextView tv_order_number = null;
    private RecyclerView rv_list = null;//方案列表
    private ProductListAdapter productListAdapter = null;//方案适配器
    private CancellationOrderPresenter cancellationOrderPresenter = null;
    private UploadInformationAdapter uploadInformationAdapter = null;
    private TextView btn_cancel_payment = null;//取消支付按钮
    private TextView btn_pay_now = null;//立即支付按钮
    private BottomSheetDialog bottomSheetDialog = null;
    private View bottomView = null;//底部视图对象
    private PaymentMethodSelectionAdapter paymentMethodSelectionAdapter = null;//支付方式适配器
    private TextView tv_payment_amount = null;
    private TextView btn_pay = null;//支付按钮
    private RecyclerView payment_method_list = null;//支付列表
    /**
     * Set to the first payment method when the sheet opens, then replaced on each row tap; btn_pay
     * reads it.
     */
    private PaymentMethodSelectionBen selectedPaymentMethod;
    private PayPresenter payPresenter = null;
    private TextView tv_total_amount = null;
    private WechartUtils wechartUtils;
    /**
     * Stays null until a payment request returns, so onResume makes no result query before the
     * user has tried to pay.
     */
    private String paymentId = null;

    /**
     * Channel codes sent to payPresenter; setSelect picks one from the chosen method's name.
     */
    private static final int PAY_WECHAT = 1;
    private static final int PAY_ALIPAY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation_contract_payment);
        // Must run after setContentView, because every findViewById below depends on the inflated
        // layout.
        InitializeView();

    }

    /**
     * The details request goes out before the views are looked up, so onCustomizeOrderDetails
     * relies on its result arriving after this method returns.
     */
    private void InitializeView() {
        purchasePresenter = new ClientPurchasePresenter(this, this);
        paymentResultQueryPresenter = new PaymentResultQueryPresenter(this);
        cancellationOrderPresenter = new CancellationOrderPresenter(this);
        payPresenter = new PayPresenter(this);
        // Long.valueOf throws NumberFormatException if the "ID" extra is missing or not numeric,
        // so callers should go through start() with a digits-only id.
        purchasePresenter.CustomizeOrderDetails(Long.valueOf(getIntent().getStringExtra("ID")));
        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(view -> finish());
        status_img = findViewById(R.id.status_img);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_phone_number = findViewById(R.id.tv_phone_number);
        tv_user_address = findViewById(R.id.tv_user_address);
        tv_deposit = findViewById(R.id.tv_deposit);
        tv_designer_name = findViewById(R.id.tv_designer_name);
        tv_factory_name = findViewById(R.id.tv_factory_name);
        tv_Order_time = findViewById(R.id.tv_Order_time);
        tv_order_number = findViewById(R.id.tv_order_number);
        rv_list = findViewById(R.id.rv_list);
        btn_cancel_payment = findViewById(R.id.btn_cancel_payment);
        btn_pay_now = findViewById(R.id.btn_pay_now);
        tv_total_amount = findViewById(R.id.tv_total_amount);

        wechartUtils = WechartUtils.getInstance(this, "YOUR_WECHAT_APP_ID");
        // The callback registered here is released with unregistAuthBack in onDestroy; both of its
        // methods are empty.
        WXPayEntryActivity.registAuthBack(new WXPayEntryActivity.Back() {
            @Override
            public void onSuccess(String code, String state) {
            }

            @Override
            public void onFiled(String errorMsg) {
            }
        });
    }

    /**
     * The id is passed as a String and parsed to a long in InitializeView.
     */
    public static void start(Context context, String ID) {
        Intent intent = new Intent(context, WaitPaymentActivity.class);
        intent.putExtra("ID", ID);
        context.startActivity(intent);
    }

    @Override
    public void onCustomizeOrderDetails(ReturnCustomizeOrderDetailsBen returnCustomizeOrderDetailsBen) {
        // Reads every field up front; getAddressInfo() must be non-null or the next three lines
        // throw.
        ReturnCustomizeOrderDetailsBen.DataBean dataBean = returnCustomizeOrderDetailsBen.getData();
        String fullAddress = dataBean.getAddressInfo().getFullAddress();
        String name = dataBean.getAddressInfo().getName();
        String phone = dataBean.getAddressInfo().getPhone();
        String factoryName = dataBean.getFactoryName();
        String createTime = dataBean.getCreateTime();
        String id = dataBean.getId();
        BigDecimal earnestMoney = dataBean.getEarnestMoney();
        String designerName = dataBean.getDesignerName();
        List<ReturnCustomizeOrderDetailsBen.DataBean.ProductListBean> productList = dataBean.getProductList();

        tv_user_name.setText(name);
        tv_phone_number.setText(phone);
        tv_user_address.setText(fullAddress);
        // BigDecimal keeps its scale, so 100.50 shows as "￥100.50".
        tv_deposit.setText("￥" + earnestMoney);
        tv_designer_name.setText(designerName);
        tv_factory_name.setText(factoryName);
        tv_Order_time.setText(createTime);
        tv_order_number.setText(id);


        productListAdapter = new ProductListAdapter(this);
        rv_list.setAdapter(productListAdapter);
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);

        rv_list.setLayoutManager(gridLayoutManager);

        productListAdapter.setmData(productList);

        int spacing = getResources().getDimensionPixelSize(R.dimen.fab_margin);

        // Each details callback adds a further decoration to the same rv_list, so spacing adds up
        // if this method runs more than once.
        rv_list.addItemDecoration(new CustomItemDecoration(spacing));

        rv_list.setAdapter(productListAdapter);

        productListAdapter.setmData(productList);

        // The id is captured in the lambda; the server's reply arrives in onCancellationOrder,
        // which closes the screen.
        btn_cancel_payment.setOnClickListener(view -> cancellationOrderPresenter.CancellationOrder(id));
        btn_pay_now.setOnClickListener(view -> {
            // Passes the whole response so the sheet can read both the deposit and the order id.
            setPaymentOptionsBottomDialog(returnCustomizeOrderDetailsBen);
        });


    }

    /**
     * Builds a new dialog, adapter and list on every "pay now" tap, so no selection highlight
     * carries over; selectedPaymentMethod is still reset below.
     */
    private void setPaymentOptionsBottomDialog(ReturnCustomizeOrderDetailsBen dataBen) {

        bottomSheetDialog = new BottomSheetDialog(this);

        bottomView = getLayoutInflater().inflate(R.layout.dialog_payment_options_bottom_dialog, null);

        bottomSheetDialog.setContentView(bottomView);

        ImageView btn_cancel = bottomView.findViewById(R.id.btn_cancel);

        tv_payment_amount = bottomView.findViewById(R.id.tv_payment_amount);

        btn_pay = bottomView.findViewById(R.id.btn_pay);

        payment_method_list = bottomView.findViewById(R.id.payment_method_list);

        btn_cancel.setOnClickListener(view -> bottomSheetDialog.cancel());

        paymentMethodSelectionAdapter = new PaymentMethodSelectionAdapter(this); //实例化适配器

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        payment_method_list.setLayoutManager(gridLayoutManager);//列表数据线性布局

        int spacing = getResources().getDimensionPixelSize(R.dimen.fab_margin); //列表每个Item视图间的间隔

        payment_method_list.addItemDecoration(new CustomItemDecoration(spacing));

        payment_method_list.setAdapter(paymentMethodSelectionAdapter);

        // Payment rows come from a fixed local list, not from the server.
        paymentMethodSelectionAdapter.setmData(ShopClassificationData.getPaymentData()); //设置列表数据

        BigDecimal earnestMoney = dataBen.getData().getEarnestMoney();

        // Shows the bare BigDecimal, e.g. "100.50", without the ￥ sign used in tv_deposit.
        tv_payment_amount.setText(earnestMoney + ""); //设置支付金额

        // A tap records the row position for highlighting and the chosen item, then redraws every
        // row so only one stays highlighted.
        paymentMethodSelectionAdapter.setOnRecyclerViewItemClickListener((position, paymentMethod) -> {

            paymentMethodSelectionAdapter.setThisPosition(position);

            selectedPaymentMethod = paymentMethod;

            paymentMethodSelectionAdapter.notifyDataSetChanged(); // 通知适配器数据已经更改
        });


        // A tap with no selection does nothing; the default selection below prevents that whenever
        // the list has items.
        btn_pay.setOnClickListener(view -> {
            if (selectedPaymentMethod != null) {
                setSelect(selectedPaymentMethod.getName_payment(), dataBen); //执行支付

                // Dismissed right after the request is sent, so the payment response comes back
                // with the sheet already closed.
                bottomSheetDialog.dismiss();
            }

        });
        //展示默认选项
        // 如果适配器中有数据，则自动选中第一项并更新 selectedPaymentMethod
        if (paymentMethodSelectionAdapter.getItemCount() > 0) {
            // Selects the first row by default, so paying without tapping a row uses that method.
            PaymentMethodSelectionBen itemAt = paymentMethodSelectionAdapter.getItem(0);
            paymentMethodSelectionAdapter.setThisPosition(0);
            selectedPaymentMethod = itemAt;
        }

        bottomSheetDialog.show(); //显示底部弹窗
    }

    /**
     * Only the exact name "微信支付" goes to WeChat; every other name, including unexpected ones,
     * takes the Alipay path.
     */
    private void setSelect(String selectPayment, ReturnCustomizeOrderDetailsBen dataBean) {
        if ("微信支付".equals(selectPayment)) {

            String id = dataBean.getData().getId();

            payPresenter.OrderCustomizationPayEarnestMoney(id, PAY_WECHAT); //微信调起支付
        } else {

            String id = dataBean.getData().getId();

            payPresenter.OrderCustomizationPayEarnestMoney(id, PAY_ALIPAY); //支付宝支付
        }
    }

    @Override
    public void onCancellationOrder(ReturnCancellationOrderBen cancellationOrderBen) {
        // The toast shows the server message, then finish() closes the screen whatever the message
        // says.
        ToastUtils.ShowToast(this, cancellationOrderBen.getMsg().toString()); //提示信息
        finish();
    }

    @Override
    public void onError(String errorMessage) {
        // Shared by all presenters, so any failed request only shows a toast and the screen stays
        // open.
        ToastUtils.ShowToast(this, errorMessage); //错误提示信息
    }

    @Override
    public void onOrderCustomizationPayFinalPayment(ReturnOrderPaymentBen orderCustomizationPayFinalPaymentBen) {
        // Saved before either SDK opens, so the onResume that runs on return to this screen can
        // query the result.
        paymentId = orderCustomizationPayFinalPaymentBen.getData().getPaymentId();//保存支付id，用于查询支付结果

        ReturnOrderPaymentBen.DataBean dataBean = orderCustomizationPayFinalPaymentBen.getData();
        // The channel comes from the response, not from the method chosen earlier: no Alipay data
        // means WeChat.
        if (dataBean.getAlipay() == null) {
            startWechatPay(dataBean);
        } else {
            setAlipayPayment(dataBean);
        }

    }

    private void startWechatPay(ReturnOrderPaymentBen.DataBean dataBean) {
        // 订单参数
        ReturnOrderPaymentBen.DataBean.WechatBean wechat = dataBean.getWechat();

        // The app's own package name goes into the WeChat request together with the server-signed
        // fields.
        String packageName = getApplicationContext().getPackageName();
        wechartUtils.pay(this, wechat.getAppId(), wechat.getPartnerId(), packageName, wechat.getPartnerId(), wechat.getNonceStr(), wechat.getTimeStamp(), wechat.getSign());
    }


    @Override
    protected void onDestroy() {
        // Undoes the WeChat setup and callback registration made in InitializeView before the
        // presenters are released.
        wechartUtils.unregisterApp(this);
        // 注销授权回调
        WXPayEntryActivity.unregistAuthBack();
        // 其他需要释放资源的操作
        paymentResultQueryPresenter.onDestroy();
        purchasePresenter.onDestroy();
        super.onDestroy();
    }

    /**
     * 支付宝支付结果在子线程返回，通过 Handler 转到主线程处理
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what == 2 matches the message built in setAlipayPayment; other message codes are
            // ignored.
            if (msg.what == 2) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
            }

        }
    };

    private void setAlipayPayment(ReturnOrderPaymentBen.DataBean dataBean) {
        // payV2 blocks until the Alipay flow ends, so it runs on a separate thread; true asks the
        // SDK to show its loading view.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(WaitPaymentActivity.this);
            Map<String, String> result = alipay.payV2(AlipayOrderStrHelper.getOrderInfo(dataBean), true);
            Log.i("支付宝SDK返回：==", result.toString());
            Message message = new Message();
            message.what = 2;//支付回调
            message.obj = result;
            // msg.obj holds the raw result map, which handleMessage wraps in a PayResult.
            mHandler.sendMessage(message);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first display and after every pause, so the early return keeps queries away
        // until a payment has been requested.
        if (paymentId == null) {
            return;
        }
        // Once paymentId is set, every resume sends a new query; the reply arrives in
        // onPaymentResultQuery.
        paymentResultQueryPresenter.OrderCustomizationPayEarnestMoney(paymentId);
    }

    @Override
    public void onPaymentResultQuery(ReturnPaymentResultQueryBen returnPaymentResultQueryBen) {

        String statusMessage;
        // Maps the server's status code to a message, e.g. 3 gives "支付成功", while an unlisted code
        // such as 5 falls to "未知状态".
        switch (returnPaymentResultQueryBen.getData()) {
            case 0:
                statusMessage = "待校验";
                break;
            case 1:
                statusMessage = "未支付";
                break;
            case 2:
                statusMessage = "支付中";
                break;
            case 3:
                statusMessage = "支付成功";
                break;
            case 10:
                statusMessage = "支付失败";
                break;
            case 11:
                statusMessage = "已撤销";
                break;
            case 12:
                statusMessage = "已取消";
                break;
            default:
                statusMessage = "未知状态";
                break;
        }

        // 显示Toast提示
        ToastUtils.ShowToast(this, statusMessage);

        // Any status, including failure or still paying, closes the screen after the toast.
        finish();
    }


    /**
     * Callbacks from PurchaseView and PayView that this screen leaves empty, down to the end of
     * the class.
     */
    @Override
    public void onAddNewOrder(ReturnAddNewOrderBen addNewOrderBen) {
    }

    @Override
    public void onDeleteOrder(ReturnDeleteOrderBen deleteOrderBen) {
    }

    @Override
    public void onOptionallyModifyOrder(ReturnOptionallyModifyOrderBen returnOptionallyModifyOrderBen) {
    }

    @Override
    public void onClassifyInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen returnOrderSortViewBen) {
    }

    @Override
    public void onInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {
    }


    @Override
    public void onCustomizationPayEarnestMoney(ReturnOrderPaymentBen orderCustomizationPayEarnestMoneyBen) {
    }

    @Override
    public void onOrderCustomizationPayIntentPayment(ReturnOrderPaymentBen returnorderCustomizationPayIntentPaymentBen) {
    }

}
