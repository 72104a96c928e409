/*
 * Shows the outcome of a payment and leads the user on to a chat with a designer. onCreate reads
 * the order id, amount, pay method, pay time, designer and cart ids from the launching Intent,
 * fills the labels and then wires the button according to the number extra. Pressing the button
 * goes through DesignerSelectPresenter to start a new design conversation, or through
 * PlaceOrderV2Presenter to fetch an existing one. Their callbacks open ChatActivity and finish
 * this screen, and onDestroy releases both presenters.
 */
package com.zx.eselected.client.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.zx.eselected.R;
import com.zx.eselected.client.HomeActivity;
import com.zx.eselected.client.chat.ChatActivity;
import com.zx.eselected.client.chat.DesignCommunicateBean;
import com.zx.eselected.client.chat.UserRoleIDBean;
import com.zx.eselected.client.designerselect.DesignerSelectListBen;
import com.zx.eselected.client.designerselect.DesignerSelectPresenter;
import com.zx.eselected.client.designerselect.IDesignerSelectListView;
import com.zx.eselected.client.placeorderv2.IPlaceOrderV2View;
import com.zx.eselected.client.placeorderv2.PlaceOrderV2Presenter;
import com.zx.eselected.client.placeorderv2.PlaceOrderV2Result;
import com.zx.eselected.client.shoppingcart.ShoppingCartBean;

import java.math.BigDecimal;

public class PaymentResultsActivity extends AppCompatActivity implements IDesignerSelectListView, IPlaceOrderV2View {
    TextView intention_money,intention_orderId,intention_time,intention_method;
    ImageView frame_pictures;
    Double intent_money;
    String orderId;
    Long designerId;
    int payMethod;
    String payTime;
    Button btn_come_communication;
    private String mCartIDs = "";
    private DesignerSelectPresenter mPrsenter = null;
    private long memberId;
    private PlaceOrderV2Presenter vPrensenter = null;
    private DesignerSelectListBen.RowsBean designer=null;
    /**
     * Selects the button mode. 1, the default, starts a new conversation, 2 reopens an existing
     * one, and any other value leaves the button without a click listener.
     */
    private  int number = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_results);
        initView();
        // initView must run before initData, because initData writes to the TextViews that
        // initView looks up. initListener comes last because it reads number and the designer set
        // by initData.
        initData();
        initListener();
    }

    private void initView() {
        intention_money = (TextView)findViewById(R.id.intention_money);
        intention_orderId = (TextView)findViewById(R.id.intention_orderId);
        intention_time = (TextView)findViewById(R.id.intention_time);
        intention_method = (TextView) findViewById(R.id.intention_method);
        frame_pictures = (ImageView)findViewById(R.id.frame_picture);
        btn_come_communication = (Button)findViewById(R.id.btn_come_communication);
        mPrsenter= new DesignerSelectPresenter(this,this);
        Glide.with(this).load(R.mipmap.frame).into(frame_pictures);
    }

    private void initData() {
        orderId = getIntent().getStringExtra("orderId");
        // A missing amount defaults to 0.00, which the label later shows as ￥0.00.
        intent_money = getIntent().getDoubleExtra("intention_money",0.00);
        payMethod = getIntent().getIntExtra("payMethod",0);
        payTime = getIntent().getStringExtra("payTime");
        designerId = getIntent().getLongExtra("designerId",0L);
        memberId = getIntent().getLongExtra("memberId",0L);
        // getStringExtra gives null when cartID is absent, and the click handler uses
        // TextUtils.isEmpty, which treats null and empty alike.
        mCartIDs =getIntent().getStringExtra("cartID");
        designer=(DesignerSelectListBen.RowsBean)getIntent().getSerializableExtra("designer");
        // The designer passed in has its id replaced by the designerId extra, which is 0 if that
        // extra is missing.
        if(designer!=null) designer.setId(designerId);
        number = getIntent().getIntExtra("number",1);
        vPrensenter= new PlaceOrderV2Presenter(this,this);

        intention_orderId.setText(orderId);
        // Rounded half-up to two decimals, so 12.5 shows ￥12.50.
        intention_money.setText("￥"+BigDecimal.valueOf(intent_money).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString());
        // Only 1 and 2 are mapped, to the WeChat and Alipay labels. Other values keep whatever
        // text the layout gives the view.
        if (payMethod==1){
            intention_method.setText("微信");
        }else  if (payMethod==2){
           intention_method.setText("支付宝");
        }
        intention_time.setText(payTime);
    }

    private void initListener() {
        if(number==1)
            btn_come_communication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both guards log and return, so a click without a designer or cart ids does
                // nothing visible.
                if(designer==null) {
                    Log.e("PaymentActivity", "designer=" + designer);
                    return;
                }
                if(TextUtils.isEmpty(mCartIDs)) {
                    Log.e("PaymentActivity", "mCartIDS=" + mCartIDs);
                    return;
                }
                mPrsenter.newDesignCommunicate(mCartIDs,designer,orderId);
            }
        });
        else if(number==2){
            btn_come_communication.setText("返回沟通");
            // This lookup uses only designerId, and the reply arrives in
            // onGetDesignCommunicateDetail.
            btn_come_communication.setOnClickListener(view->vPrensenter.getDesignCommunicateDetailByUser(designerId));
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the home screen is opened.
        HomeActivity.start(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters are created during onCreate, so they are non-null here once onCreate has
        // run.
        mPrsenter.onDestroy();
        vPrensenter.onDestroy();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrTip(String msg) {

    }

    @Override
    public void onNewDesignCommunicateResult(DesignCommunicateBean resultBean,DesignerSelectListBen.RowsBean designer) {
        // Carries the order context (cart ids, designer and member ids, amount and order id) into
        // the chat. The name, user id and IM id are taken from the designer the presenter returns.
        Intent intent=new Intent(PaymentResultsActivity.this,ChatActivity.class);
        intent.putExtra("name",designer.getNickname());
        intent.putExtra("userId",""+designer.getMemberId());
        // designer.getMemberInfo() must be non-null for this line.
        intent.putExtra("imID",designer.getMemberInfo().getImId());
        intent.putExtra("cartIDs",mCartIDs);
        intent.putExtra("designerId",designerId);
        intent.putExtra("memberId",memberId);
        intent.putExtra("intent_money",intent_money);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        // finish removes this screen, so going back from the chat does not return to the payment
        // result.
        finish();
        this.designer=designer;
    }

    @Override
    public void onRefreshList(DesignerSelectListBen designerSelectListBen) {

    }

    @Override
    public void onAppendList(DesignerSelectListBen designerSelectListBen) {

    }

    @Override
    public void showRefreshing() {

    }

    @Override
    public void finishLoadMore(boolean noMore) {

    }

    @Override
    public void finishRefreshing() {

    }

    @Override
    public void onGetUserDesignerID(UserRoleIDBean userRoleIDBean) {

    }

    @Override
    public void onGetShoppingCart(ShoppingCartBean shoppingCartBean) {

    }

    @Override
    public void onGetDesignCommunicateDetail(DesignCommunicateBean communicateBean) {
        // Unlike the new-conversation path, names and ids come from the server's reply, and no
        // order, amount or cart extras are passed.
        Intent intent =new Intent(PaymentResultsActivity.this, ChatActivity.class);
        intent.putExtra("name",communicateBean.designerInfo.nickname);
        intent.putExtra("userId",String.valueOf(communicateBean.memberId));
        intent.putExtra("imID",communicateBean.designerInfo.imId);
        intent.putExtra("designerId",communicateBean.designerId);
        intent.putExtra("memberId",memberId);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPlaceOrderResult(PlaceOrderV2Result resultBean) {

    }
}
