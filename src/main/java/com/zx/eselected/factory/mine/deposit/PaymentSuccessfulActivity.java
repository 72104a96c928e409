/*
 * Shows the factory's paid deposit amount and remark, and routes onward according to the deposit
 * status. On creation it builds DepositPaymentPresenter with this activity as its view and
 * requests the deposit info. The presenter answers through the DepositPaymentView methods, of
 * which only onDepositInfo and onError do anything here. Status 2, 3 or 10 opens the upload screen
 * at once, while status 4 makes the agreement row open the PDF details. The presenter is released
 * in onDestroy.
 */
package com.zx.eselected.factory.mine.deposit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.pay.entity.ReturnOrderPaymentBen;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.mine.deposit.entuty.ReturnDepositFactoryDepositAmountBen;
import com.zx.eselected.factory.mine.deposit.entuty.ReturnDepositInfoBen;
import com.zx.eselected.factory.mine.deposit.presenter.DepositPaymentPresenter;
import com.zx.eselected.factory.mine.deposit.view.DepositPaymentView;

import java.math.BigDecimal;

public class PaymentSuccessfulActivity extends BaseActivity implements DepositPaymentView, View.OnClickListener {
    private ImageView btn_return = null;
    private TextView tv_balance = null;
    private RelativeLayout btn_agreement_details=null;
    private TextView tv_note_details=null;

    private DepositPaymentPresenter depositPaymentPresenter=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_successful);
        setInitializationView();

    }

    private void setInitializationView(){
        depositPaymentPresenter=new DepositPaymentPresenter(this,this);
        // The request starts before the views are looked up. onDepositInfo relies on the reply
        // arriving after this method returns, once tv_balance and the other views are set.
        depositPaymentPresenter.DepositInfo();
        btn_return=(ImageView)findViewById(R.id.btn_return);
        btn_agreement_details=(RelativeLayout)findViewById(R.id.btn_agreement_details);
        tv_balance=(TextView)findViewById(R.id.tv_balance);
        tv_note_details=(TextView)findViewById(R.id.tv_note_details);
        btn_return.setOnClickListener(this);

    }

    @Override
    public void onError(String msg) {
        ToastUtils.ShowToast(this, msg);

    }

    @Override
    public void onDepositInfo(ReturnDepositInfoBen ben) {
        ReturnDepositInfoBen.DataBean dataBean = ben.getData();
        // With no data, only a toast is shown. The labels keep their layout text, and the
        // agreement row gets no click handler.
        if(dataBean==null){
            ToastUtils.ShowToast(this,"获取保证金缴纳信息为空！");
            return;
        }
        String remark = dataBean.getRemark();
        String auditComment = dataBean.getAuditComment();
        BigDecimal depositAmount = dataBean.getDepositAmount();
        String id = dataBean.getId();
        Log.d("工厂协议详情", JSON.toJSONString(ben));
        tv_balance.setText(""+depositAmount);
        tv_note_details.setText(remark);
        // Reads the same data object as dataBean. The status decides which screen, if any,
        // follows.
        int status = ben.getData().getStatus();
        // The status is passed as a string because the upload screen parses it with parseInt. Each
        // reply with one of these statuses starts a new upload screen on top of this one.
        if (status == 2 || status == 3 || status == 10) {
            AgreementUploadActivity.start(this, id,String.valueOf(status),auditComment);
        }else if(status==4){
            // The row is made clickable only for status 4. For status 1 or any other value,
            // tapping it does nothing.
            btn_agreement_details.setOnClickListener(v -> {

                AgreementDetailsActivity.start(PaymentSuccessfulActivity.this, id);
            });

        }
    }

    /**
     * Left empty because this screen only requests deposit info.
     */
    @Override
    public void onDepositPayment(ReturnOrderPaymentBen ben) {

    }

    @Override
    public void onDepositFactoryDepositAmount(ReturnDepositFactoryDepositAmountBen ben) {

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PaymentSuccessfulActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release what it holds once the screen is gone.
        depositPaymentPresenter.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only btn_return is registered with this listener, so this single check covers every
        // click it receives.
        if(v.getId() == R.id.btn_return){
            finish();
      }

    }
}
