/*
 * Design order screen whose three buttons share one onClick. The return arrow closes the screen,
 * the confirmation button opens PayDeviseOrderActivity, and the refund button opens
 * RefundRequestActivity. No order data is passed along, since each next screen is started with
 * only the context. Only the return button calls finish, so this screen stays on the back stack
 * under the screens it opens.
 */
package com.zx.eselected.client.orders.devise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.orders.refund.RefundRequestActivity;

public class DeviseSelectionOrderActivity extends BaseActivity implements View.OnClickListener {

    private ImageView btn_return=null;
    private TextView btn_devices_confirmation=null;
    private TextView btn_request_refund=null;


    public static void start(Context context) {
        Intent mIntent = new Intent(context, DeviseSelectionOrderActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devise_order);
        btn_return=(ImageView)findViewById(R.id.btn_return);
        btn_request_refund=(TextView)findViewById(R.id.btn_request_refund);
        btn_devices_confirmation=(TextView)findViewById(R.id.btn_devices_confirmation);

        // The activity itself listens to all three views, so onClick must tell them apart by view
        // ID.
        btn_return.setOnClickListener(this);
        btn_request_refund.setOnClickListener(this);
        btn_devices_confirmation.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any other view ID falls through the switch with no action.
        switch (view.getId()){
            case R.id.btn_return:finish();break;
            case R.id.btn_devices_confirmation:PayDeviseOrderActivity.start(this);break;
            case R.id.btn_request_refund:RefundRequestActivity.start(this);break;
        }
    }
}
