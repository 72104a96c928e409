/*
 * Shows the refund request form. onCreate binds the views and then wires the device confirmation
 * button to open RefundStatusOneActivity, while the request button and the return button both just
 * close the screen. InitializeView must run first, because SubmitApplication uses
 * btn_devices_confirmation and that field is assigned only in InitializeView.
 */
package com.zx.eselected.client.orders.refund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.StatusBarUtil;

/**
 * @classDescription：退款申请
 */
public class RefundRequestActivity extends BaseActivity{

    private LinearLayout mainView;

    private ImageView btn_return = null;
    private TextView btn_request_refund = null;
    private TextView btn_devices_confirmation = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_request);

        InitializeView();

        SubmitApplication();

    }

    private void InitializeView(){
        mainView = findViewById(R.id.main_view);

        btn_return = findViewById(R.id.btn_return);
        btn_devices_confirmation = findViewById(R.id.btn_devices_confirmation);
        btn_request_refund = findViewById(R.id.btn_request_refund);
        // Tapping the request button only finishes this screen; no request data is sent from here.
        btn_request_refund.setOnClickListener(view -> finish());

        btn_return.setOnClickListener(view -> finish());

        // mainView is looked up at the start of this method because it is passed to StatusBarUtil
        // here, together with the window.
        StatusBarUtil.initStatusBar(getWindow(), mainView);
    }

    private void SubmitApplication(){
        btn_devices_confirmation.setOnClickListener(view -> RefundStatusOneActivity.start(RefundRequestActivity.this));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RefundRequestActivity.class);
        context.startActivity(intent);
    }

}
