/*
 * Shows a customized order that is waiting for its deposit and runs the deposit payment. onCreate
 * asks ClientPurchasePresenter for the order named by the "ID" extra, and onCustomizeOrderDetails
 * fills the views and wires the cancel and pay buttons. Pay opens a bottom sheet of payment
 * methods; the chosen method goes through setSelect to PayPresenter, and
 * onCustomizationPayEarnestMoney stores paymentId and starts WeChat or Alipay. When the activity
 * resumes with paymentId set, PaymentResultQueryPresenter is asked for the outcome, and
 * onPaymentResultQuery toasts it and closes the screen. paymentId and selectedPaymentMethod are
 * the state shared across these steps.
 */
package com.zx.eselected.client.orders.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zx.eselected.R;
import com.zx.eselected.client.complaints.ComplaintsHomeActivity;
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
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;
import com.zx.eselected.wxapi.WXPayEntryActivity;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class DepositPaymentActivity extends BaseActivity implements PurchaseView, CancellationOrderView, PayView, PaymentResultQueryView {
    private ProductionInformationlistAdapter productionInformationlistAdapter = null;
    private PaymentResultQueryPresenter paymentResultQueryPresenter = null;
    private ClientPurchasePresenter purchasePresenter = null;
    private ImageView status_img = null;//状态
    private ImageView btn_return = null;//返回按钮
    private TextView tv_user_name = null;//用户名称
    private TextView tv_phone_number = null;//电话号码
    private TextView tv_user_address = null;//地址
    private TextView tv_deposit = null;//定金
    private TextView tv_designer_name = null;//设计师
    private TextView tv_factory_name = null;//工厂名称
    private TextView tv_Order_time = null;//订单时间
    private TextView tv_order_number = null;//订单编号
    private RecyclerView rv_list = null;//产品列表
    private ProductListAdapter productListAdapter = null;
    private CancellationOrderPresenter cancellationOrderPresenter = null;
    private UploadInformationAdapter uploadInformationAdapter = null;
    private TextView btn_cancel_payment = null;//取消订单
    private TextView btn_pay_now = null;//立即支付
    private TextView tv_payment = null;//线下付款
    /**
     * The bottom-sheet fields are reassigned each time setPaymentOptionsBottomDialog runs, so they
     * always refer to the most recently built sheet.
     */
    private BottomSheetDialog bottomSheetDialog = null;
    private View bottomView = null;
    private PaymentMethodSelectionAdapter paymentMethodSelectionAdapter = null;
    private TextView tv_payment_amount = null;//支付金额
    private TextView btn_pay = null;//支付
    private RecyclerView payment_method_list = null;//支付远选择列表
    /**
     * Set by an item tap or preselected to the first item when a sheet is built. The value
     * survives between sheet openings. The pay button ignores taps while it is null.
     */
    private PaymentMethodSelectionBen selectedPaymentMethod;
    private PayPresenter payPresenter = null;
    private WechartUtils wechartUtils;
    /**
     * Message.what codes for mHandler; setAlipayPayment tags its result with PAY_ALIPAY so
     * handleMessage can pick the right branch.
     */
    private static final int PAY_WECHAT = 0x0001;
    private static final int PAY_ALIPAY = 0x0002;
    /**
     * Null until a deposit payment order comes back. onResume treats a non-null value as the
     * signal to poll the payment result. It is never reset, so every later resume polls again.
     */
    private String paymentId = null;
    private TextView tv_payments = null;//定金
    private RelativeLayout btn_complaints=null;//投诉
    private RelativeLayout btn_contact_customer_service=null;//客服

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_payment);
        InitializeView();
    }

    private void InitializeView() {
        purchasePresenter = new ClientPurchasePresenter(this, this);
        paymentResultQueryPresenter = new PaymentResultQueryPresenter(this);
        cancellationOrderPresenter = new CancellationOrderPresenter(this);
        payPresenter = new PayPresenter(this);
        String id = getIntent().getStringExtra("ID");
        // Long.valueOf throws NumberFormatException when the "ID" extra is missing or not a
        // decimal number, so start must be given a numeric id.
        purchasePresenter.CustomizeOrderDetails(Long.valueOf(id));

        btn_return = (ImageView) findViewById(R.id.btn_return);
        btn_return.setOnClickListener(view -> {
            finish();
        });
        status_img = (ImageView) findViewById(R.id.status_img);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_phone_number = (TextView) findViewById(R.id.tv_phone_number);
        tv_user_address = (TextView) findViewById(R.id.tv_user_address);
        tv_designer_name = (TextView) findViewById(R.id.tv_designer_name);
        tv_factory_name = (TextView) findViewById(R.id.tv_factory_name);
        tv_Order_time = (TextView) findViewById(R.id.tv_Order_time);
        tv_order_number = (TextView) findViewById(R.id.tv_order_number);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);//产品列表
        btn_cancel_payment = (TextView) findViewById(R.id.btn_cancel_payment);//取消订单
        btn_pay_now = (TextView) findViewById(R.id.btn_pay_now);//立即支付
        tv_payments = (TextView) findViewById(R.id.tv_payments);//定金
        btn_complaints=(RelativeLayout)findViewById(R.id.btn_complaints);//投诉
        btn_contact_customer_service=(RelativeLayout)findViewById(R.id.btn_contact_customer_service);//客服
        btn_complaints.setOnClickListener(view -> {
            ComplaintsHomeActivity.start(this );
        });
        btn_contact_customer_service.setOnClickListener(view -> {
            // Asks for confirmation in a dialog before opening the dialer with this fixed number.
            CallPhone("10086");
        });
        // The same WechartUtils instance is used by startWechatPay and unregistered in onDestroy.
        wechartUtils = WechartUtils.getInstance(this, "YOUR_WECHAT_APP_ID");
        // Registers a static callback on WXPayEntryActivity. It is paired with unregistAuthBack in
        // onDestroy so the callback does not outlive this activity.
        WXPayEntryActivity.registAuthBack(new WXPayEntryActivity.Back() {
            @Override
            public void onFiled(String s) {

            }

            @Override
            public void onSuccess(String code, String state) {

            }
        });
    }

    /**
     * Builds a confirm dialog from popup_exit_layout with the number in the prompt. Cancel only
     * dismisses it. Confirm uses ACTION_DIAL, which opens the dialer with the number filled in but
     * does not place the call, so no call permission is needed.
     */
    private void CallPhone(String phone1) {
        Dialog mCameraDialog = new Dialog(this, R.style.QrCodeDialog);
        View root = View.inflate(getApplication(), R.layout.popup_exit_layout, null);
        mCameraDialog.setContentView(root);
        mCameraDialog.setCancelable(true);
        mCameraDialog.show();

        View vieww = root.findViewById(R.id.vieww);
        TextView btn_Cancel = (TextView) root.findViewById(R.id.btn_Cancel);
        TextView HintText = (TextView) root.findViewById(R.id.HintText);
        HintText.setText("你确定拨打客服电话: " + phone1 + "吗?");
        TextView btn_determine = (TextView) root.findViewById(R.id.btn_determine);
        btn_Cancel.setOnClickListener(view -> {
            mCameraDialog.dismiss();
        });
        btn_determine.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone1);
            intent.setData(data);
            startActivity(intent);
            mCameraDialog.dismiss();
            // Confirming also closes this order screen, not just the dialog.
            finish();
        });
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, DepositPaymentActivity.class);
        intent.putExtra("ID", id);
        context.startActivity(intent);
    }

    /**
     * Copies the order fields into the views and wires the action buttons, which need the loaded
     * order: cancel needs its id and pay needs its deposit. getAddressInfo() must be non-null,
     * because its accessors are called directly.
     */
    @Override
    public void onCustomizeOrderDetails(ReturnCustomizeOrderDetailsBen returnCustomizeOrderDetailsBen) {
        ReturnCustomizeOrderDetailsBen.DataBean data = returnCustomizeOrderDetailsBen.getData();
        //地址
        String address = data.getAddressInfo().getFullAddress();
        //用户名称
        String username = data.getAddressInfo().getName();
        //电话号码
        String phone_number = data.getAddressInfo().getPhone();
        //工厂名称
        String factory_name = data.getFactoryName();
        //订单时间
        String Order_time = data.getCreateTime();
        //订单编号
        String id = data.getId();
        //定金
        BigDecimal deposit = data.getEarnestMoney();
        //设计师
        String designer_name = data.getDesignerName();
        tv_user_name.setText(username);
        tv_phone_number.setText(phone_number);
        tv_user_address.setText(address);
        // String concatenation uses BigDecimal.toString, so the scale is kept: a deposit of 50.00
        // shows as "￥50.00", and a null deposit shows as "￥null".
        tv_payments.setText("￥" + deposit);
        tv_payments.setTextColor(Color.parseColor("#FE4828"));

        tv_designer_name.setText(designer_name);
        tv_factory_name.setText(factory_name);
        tv_Order_time.setText(Order_time);
        tv_order_number.setText(id);
        List<ReturnCustomizeOrderDetailsBen.DataBean.ProductListBean> productList = data.getProductList();
        // The product list is built only when the response contains one. A GridLayoutManager with
        // one column lays the items out as a single vertical list.
        if (productList != null) {
            productListAdapter = new ProductListAdapter(this);
            productListAdapter.setmData(productList);
            rv_list.setAdapter(productListAdapter);
            //网格布局
            GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
            rv_list.setLayoutManager(layoutManager);
            //设置间距
            int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.px16);
            SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(this, spacingInPixels);
            rv_list.addItemDecoration(spaceItemDecoration);
        }
        // Cancelling needs a second confirmation. Confirm sends CancellationOrder with the order
        // id from this response, and onCancellationOrder then toasts the server message and closes
        // the screen.
        btn_cancel_payment.setOnClickListener(v -> {
            //取消订单
            Dialog mCameraDialog = new Dialog(this, R.style.QrCodeDialog);
            View root = View.inflate(this, R.layout.dialog_order_cancellationdia, null);
            mCameraDialog.setContentView(root);
            mCameraDialog.setCancelable(true);
            mCameraDialog.show();

            TextView btn_cancellation = (TextView) root.findViewById(R.id.btn_Cancel);
            TextView btn_determine = (TextView) root.findViewById(R.id.btn_determine);
            btn_cancellation.setOnClickListener(view -> {
                mCameraDialog.dismiss();
            });
            btn_determine.setOnClickListener(view -> {
                cancellationOrderPresenter.CancellationOrder(id);
                mCameraDialog.dismiss();
            });
        });
        //立即支付
        btn_pay_now.setOnClickListener(v -> {
            setPaymentOptionsBottomDialog(returnCustomizeOrderDetailsBen);
        });
    }

    /**
     * Builds a new bottom sheet on every tap, fills it with
     * ShopClassificationData.getPaymentData(), preselects the first entry and shows it. The pay
     * button hands the chosen method's name to setSelect and dismisses the sheet. The actual
     * payment starts only when the presenter answers.
     */
    private void setPaymentOptionsBottomDialog(ReturnCustomizeOrderDetailsBen returnCustomizeOrderDetailsBen) {
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomView = getLayoutInflater().inflate(R.layout.dialog_payment_options_bottom_dialog, null);
        bottomSheetDialog.setContentView(bottomView);
        ImageView btn_cancel = (ImageView) bottomView.findViewById(R.id.btn_cancel);
        tv_payment_amount = (TextView) bottomView.findViewById(R.id.tv_payment_amount);//支付金额
        btn_pay = (TextView) bottomView.findViewById(R.id.btn_pay);//立即支付
        payment_method_list = (RecyclerView) bottomView.findViewById(R.id.payment_method_list);

        btn_cancel.setOnClickListener(v -> {
            bottomSheetDialog.cancel();
        });

        paymentMethodSelectionAdapter = new PaymentMethodSelectionAdapter(this);
        //网格布局
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        payment_method_list.setLayoutManager(layoutManager);
        //设置间距
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.fab_margin);
        payment_method_list.addItemDecoration(new CustomItemDecoration(spacingInPixels));
        payment_method_list.setAdapter(paymentMethodSelectionAdapter);
        paymentMethodSelectionAdapter.setmData(ShopClassificationData.getPaymentData());
        //定金
        BigDecimal earnestMoney = returnCustomizeOrderDetailsBen.getData().getEarnestMoney();
        // Shows the raw BigDecimal text without the currency sign used in tv_payments.
        tv_payment_amount.setText(earnestMoney + "");
        //选择支付
        paymentMethodSelectionAdapter.setOnRecyclerViewItemClickListener((view, p) -> {
            paymentMethodSelectionAdapter.setThisPosition(view);
            selectedPaymentMethod = p;
            paymentMethodSelectionAdapter.notifyDataSetChanged();
        });
        btn_pay.setOnClickListener(v -> {
            //立即支付
            if (selectedPaymentMethod != null) {
                String namePayment = selectedPaymentMethod.getName_payment();

                setSelect(namePayment, returnCustomizeOrderDetailsBen);

                bottomSheetDialog.dismiss();
            }
        });
        // Runs after setmData so getItemCount reflects the loaded methods. Preselecting index 0
        // lets the user pay without tapping a method. An empty list leaves the previous selection
        // as it was.
        if (paymentMethodSelectionAdapter.getItemCount() > 0) {
            PaymentMethodSelectionBen paymentMethodSelectionBen = paymentMethodSelectionAdapter.getItem(0);
            paymentMethodSelectionAdapter.setThisPosition(0);
            selectedPaymentMethod = paymentMethodSelectionBen;
        }
        bottomSheetDialog.show();
    }

    /**
     * Maps the method name to a channel code: the exact string "微信支付" sends 1, and any other name,
     * including null, sends 2. In both cases the order id comes from the loaded order.
     */
    private void setSelect(String namePayment, ReturnCustomizeOrderDetailsBen returnCustomizeOrderDetailsBen) {
        if ("微信支付".equals(namePayment)) {
            String id = returnCustomizeOrderDetailsBen.getData().getId();
            payPresenter.OrderCustomizationPayEarnestMoney(id, 1);
        } else {
            String id = returnCustomizeOrderDetailsBen.getData().getId();
            payPresenter.OrderCustomizationPayEarnestMoney(id, 2);
        }
    }


    @Override
    public void onError(String errorMessage) {
        ToastUtils.ShowToast(this, errorMessage);
    }

    @Override
    public void onCancellationOrder(ReturnCancellationOrderBen returnCancellationOrderBen) {
        ToastUtils.ShowToast(this, returnCancellationOrderBen.getMsg().toString());
        finish();
    }

    /**
     * paymentId is stored before the payment app opens, so the onResume that follows the return
     * from that app can query the result. A response whose alipay part is null is treated as
     * WeChat; any non-null alipay part goes to Alipay.
     */
    @Override
    public void onCustomizationPayEarnestMoney(ReturnOrderPaymentBen returnorderCustomizationPayEarnestMoneyBen) {
        paymentId = returnorderCustomizationPayEarnestMoneyBen.getData().getPaymentId();
        ReturnOrderPaymentBen.DataBean data = returnorderCustomizationPayEarnestMoneyBen.getData();
        if (data.getAlipay() == null) {
            startWechatPay(data);
        } else {
            setAlipayPayment(data);
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
     * is posted to mHandler, which reads it on the main thread.
     */
    private void setAlipayPayment(ReturnOrderPaymentBen.DataBean data) {
        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(DepositPaymentActivity.this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(AlipayOrderStrHelper.getOrderInfo(data), true);
            Log.i("支付宝SDK返回：==", result.toString());
            Message msg = new Message();
            msg.what = PAY_ALIPAY;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, and this field is
     * initialized when the activity is constructed, so handleMessage runs on the main thread. Only
     * PAY_ALIPAY is handled; any other what value is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_ALIPAY:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    }
                    break;
            }
        }
    };

    /**
     * Reads the WeChat order parameters from the response and passes this app's package name in
     * the package slot. This path is taken only when alipay is null, so the wechat part must be
     * present.
     */
    private void startWechatPay(ReturnOrderPaymentBen.DataBean data) {
        ReturnOrderPaymentBen.DataBean.WechatBean wechat = data.getWechat();
        Context context = this.getApplicationContext();
        String packageName = context.getPackageName();
        wechartUtils.pay(this,
                wechat.getAppId(),
                wechat.getPartnerId(),
                packageName,
                wechat.getPartnerId(),
                wechat.getNonceStr(),
                wechat.getTimeStamp(),
                wechat.getSign());
    }

    /**
     * Undoes the WeChat registration and the static callback before releasing the presenters;
     * super.onDestroy runs last.
     */
    @Override
    protected void onDestroy() {
        wechartUtils.unregisterApp(this);
        WXPayEntryActivity.unregistAuthBack();
        paymentResultQueryPresenter.onDestroy();
        purchasePresenter.onDestroy();
        payPresenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Maps the integer status to a label and toasts it. For example, 3 shows "支付成功" and 10 shows
     * "支付失败", while codes not listed, such as 4, show "未知状态". Any result closes the screen.
     */
    @Override
    public void onPaymentResultQuery(ReturnPaymentResultQueryBen resultQueryBen) {
        int status = resultQueryBen.getData();
        String statu = null;
        switch (status) {
            case 0://待校验
                statu = "待校验";
                break;
            case 1://未支付
                statu = "未支付";
                break;
            case 2://支付中
                statu = "支付中";
                break;
            case 3://支付成功
                statu = "支付成功";
                break;
            case 10://支付失败
                statu = "支付失败";
                break;
            case 11://已撤销
                statu = "已撤销";
                break;
            case 12://已取消
                statu = "已取消";
                break;
            default://未知状态
                statu = "未知状态";
                break;
        }
        ToastUtils.ShowToast(this, statu);
        finish();
    }

    @Override
    public void onOrderCustomizationPayFinalPayment(ReturnOrderPaymentBen returnOrderCustomizationPayFinalPaymentBen) {

    }

    @Override
    public void onOrderCustomizationPayIntentPayment(ReturnOrderPaymentBen returnOrderCustomizationPayIntentPaymentBen) {

    }

    @Override
    public void onAddNewOrder(ReturnAddNewOrderBen returnAddNewOrderBen) {

    }

    @Override
    public void onClassifyInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {

    }

    @Override
    public void onDeleteOrder(ReturnDeleteOrderBen returnDeleteOrderBen) {

    }

    @Override
    public void onInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {

    }

    @Override
    public void onOptionallyModifyOrder(ReturnOptionallyModifyOrderBen returnOptionallyModifyOrderBen) {

    }

    /**
     * The first resume after onCreate returns here because no payment has started yet. After
     * returning from the WeChat or Alipay app, the stored paymentId triggers the result query.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (paymentId == null) {
            return;
        }
        paymentResultQueryPresenter.OrderCustomizationPayEarnestMoney(paymentId);
    }
}
