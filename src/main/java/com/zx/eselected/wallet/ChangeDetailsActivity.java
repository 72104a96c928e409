/*
 * Shows one wallet change record. The record id arrives as the "ID" intent extra and is handed to
 * ChangeDetailsPresenter, with this activity as its ChangeDetailsDetailsView. The record delivered
 * to onChangeDetailsDetails is written into eight text fields, and onError shows a toast instead.
 * The presenter's onDestroy is called when the screen is torn down.
 */
package com.zx.eselected.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.wallet.entity.ReturnChangeDetailsBen;
import com.zx.eselected.wallet.presenter.ChangeDetailsPresenter;
import com.zx.eselected.wallet.view.ChangeDetailsDetailsView;

import java.math.BigDecimal;

public class ChangeDetailsActivity extends BaseActivity implements ChangeDetailsDetailsView {

    private ChangeDetailsPresenter changeDetailsPresenter = null;
    private ImageView btn_return = null;
    private String id = null;

    private TextView tv_amount = null;
    private TextView tv_balance = null ;
    private TextView tv_bizId = null ;
    private TextView tv_createTime = null ;
    private TextView tv_bizType = null ;
    private TextView tv_descr = null ;
    private TextView tv_completeTime = null ;
    private TextView tv_remark = null ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_details);
        setInitializeView();
    }

    private void setInitializeView() {
        // The key must match the one written by start(). Without that extra, id is null and null
        // is what gets passed to the presenter.
        id = getIntent().getStringExtra("ID");
        // The activity serves as both the Context and the view callback for the presenter.
        changeDetailsPresenter = new ChangeDetailsPresenter(this, this);
        changeDetailsPresenter.getChangeDetails(id);
        btn_return = (ImageView) findViewById(R.id.btn_return);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_bizId  = (TextView) findViewById(R.id.tv_bizId);
        tv_createTime = (TextView) findViewById(R.id.tv_createTime);
        tv_bizType = (TextView) findViewById(R.id.tv_bizType);
        tv_descr = (TextView) findViewById(R.id.tv_descr);
        tv_completeTime = (TextView) findViewById(R.id.tv_completeTime);
        tv_remark = (TextView) findViewById(R.id.tv_remark);

        btn_return.setOnClickListener(view -> finish());
    }

    @Override
    public void onChangeDetailsDetails(ReturnChangeDetailsBen returnChangeDetailsBen) {
        // getData() must return non-null, since data is dereferenced straight away.
        ReturnChangeDetailsBen.DataBean data = returnChangeDetailsBen.getData();
        BigDecimal amount = data.getAmount();
        BigDecimal balance = data.getBalance();
        data.getBizExtra();
        String bizId = data.getBizId();
        String bizType = data.getBizType();
        String completeTime = data.getCompleteTime();
        String createTime = data.getCreateTime();
        String descr = data.getDescr();
        data.getId();
        String remark = data.getRemark();
        data.getStatus();

        // Concatenation uses BigDecimal.toString, so scale is kept: 12.50 shows "12.50". A large
        // value such as 1E+3 stays in exponent form, and a null amount shows "null".
        tv_amount.setText(amount+"");
        // Only the balance gets the yuan sign, e.g. 8.00 becomes "￥8.00". The amount above is
        // shown bare.
        tv_balance.setText("￥"+balance);
        tv_bizId.setText(bizId);
        tv_createTime.setText(createTime);
        tv_bizType.setText(bizType);
        tv_descr.setText(descr);
        tv_completeTime.setText(completeTime);
        tv_remark.setText(remark);
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.ShowToast(this, errorMessage);
    }

    public static void start(Context context , String id){
        Intent intent = new Intent(context, ChangeDetailsActivity.class);
        intent.putExtra("ID", id);
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // changeDetailsPresenter is assigned in onCreate, so it is set by the time onDestroy runs.
        // It is released after the base class teardown.
        changeDetailsPresenter.onDestroy();
    }
}
