/*
 * Screen for an intention-money refund that acts as its own IntentRefundView. On creation it asks
 * IntentRefundPresenter to load the refund intention for a fixed order id, and the presenter calls
 * back with an error tip or the result. The submit button opens RefundResultActivity whatever that
 * request returned.
 */
package com.zx.eselected.client.intent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.zx.eselected.R;
import com.zx.eselected.client.intent.presenter.IntentRefundPresenter;
import com.zx.eselected.client.intent.util.IntentRefundBean;
import com.zx.eselected.client.intent.view.IntentRefundView;
import com.zx.eselected.client.placeorderv2.RefundResultActivity;
import com.zx.eselected.client.toools.ToastUtils;

public class IntentRefundActivity extends AppCompatActivity implements IntentRefundView {
    private Button bt_commit;
    private IntentRefundPresenter mPresenter;
    private EditText content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.intent_refund);
        bt_commit = findViewById(R.id.btnSubmit);
        content = findViewById(R.id.editTextReason);

        // Views are looked up before this so that a callback into onGetIntentionRefund can already
        // read content.
        mPresenter = new IntentRefundPresenter(this, this);
        String orderId = "123456";
        mPresenter.refundIntention(orderId);

        bt_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(IntentRefundActivity.this, RefundResultActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void showErrTip(String tip) {
        ToastUtils.ShowToast(this, tip);
    }

    @Override
    public void onGetIntentionRefund(IntentRefundBean resultBean) {
        // A 200 code shows the success toast; any other code shows the server's msg.
        if (resultBean.getCode() == 200) {
            String orderId = content.getText().toString();
            ToastUtils.ShowToast(this, "退款成功！");
        } else {
            ToastUtils.ShowToast(this, resultBean.getMsg());

        }
    }

    /**
     * All three loading callbacks are empty, so this screen shows no progress indicator.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String tip) {

    }

    @Override
    public void hideLoading() {

    }
}
