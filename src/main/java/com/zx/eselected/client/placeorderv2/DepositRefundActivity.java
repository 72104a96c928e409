/*
 * Lets a user ask for a refund of an order's deposit. onCreate reads the order ID and deposit
 * amount from the launching intent and shows the amount. On submit, it hands the typed reason to
 * DepositRefundPresenter. The presenter reports back through onDepositRefund, which routes by
 * response code and closes the screen, or through showErrTip on failure.
 */
package com.zx.eselected.client.placeorderv2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.placeorderv2.depositrefund.DepositDataBean;
import com.zx.eselected.client.placeorderv2.depositrefund.DepositRefundPresenter;
import com.zx.eselected.client.placeorderv2.depositrefund.IDepositRefundView;

import java.math.BigDecimal;

public class DepositRefundActivity extends BaseActivity implements IDepositRefundView {

    private TextView text_intention;
    private DepositRefundPresenter mPresenter;
    private ImageView btn_back;
    private EditText reason;
    private Button btnSubmit;
    /**
     * Deposit amount from the 'intent_money' extra, 0 when absent; it is only displayed here.
     */
    private double intent_money;
    private String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intent_refund);
        btnSubmit = findViewById(R.id.btnSubmit);
        btn_back = findViewById(R.id.bt_back);
        reason = findViewById(R.id.editTextReason);
        text_intention = findViewById(R.id.tx_intention);
        mPresenter = new DepositRefundPresenter(this, this);

        orderId = getIntent().getStringExtra("orderId");
        intent_money = getIntent().getDoubleExtra("intent_money", 0);
        // Rounded half-up to two decimals, e.g. 12.5 becomes "12.50" and 100.0 becomes "100.00".
        text_intention.setText(BigDecimal.valueOf(intent_money).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString());
        // The 'orderId' extra must be a decimal long string. It is parsed once here and captured
        // by the submit listener, so a null or non-numeric value makes Long.parseLong throw during
        // onCreate.
        long orderIds = Long.parseLong(orderId);

        btnSubmit.setOnClickListener(view -> {
            // An empty field only shows a prompt; the reason that is sent is trimmed.
            if (reason.getText().toString().isEmpty()) {
                Toast.makeText(this, "请输入退款原因", Toast.LENGTH_SHORT).show();
            } else {
                mPresenter.refundIntention(orderIds,reason.getText().toString().trim());
            }
        });

        btn_back.setOnClickListener(view -> finish());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void onDepositRefund(DepositDataBean dataBean) {
        // Code 200 opens the refund result screen for the same order, 500 is reported as already
        // refunded and any other code as a failure; the screen finishes in every case.
        if (dataBean.getCode() == 200) {
            Intent intent = new Intent(this, RefundResultActivity.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
            Toast.makeText(this, "退款成功", Toast.LENGTH_SHORT).show();
        } else if (dataBean.getCode() == 500){
            Toast.makeText(this, "已退款", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "退款失败", Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    public void showErrTip(String err) {
        // Presenter failures end here without finish, so the user stays on the form and can submit
        // again.
        Toast.makeText(this, "退款失败,请联系客服", Toast.LENGTH_SHORT).show();
    }
}
