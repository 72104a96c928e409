/*
 * Shows the after-sales screen, whose rows open the complaint-progress and complaints screens or
 * start a call to customer service. Tapping the call row asks AfterSalesPresenter for the platform
 * contact data; the presenter answers through onMemberDetailsSuccess, which opens a confirmation
 * dialog showing the service phone, and confirming opens the dialer with that number and closes
 * this screen. The presenter is created in onCreate and released in onDestroy.
 */
package com.zx.eselected.client.mine.aftercare;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.complaints.ComplaintProgressActivity;
import com.zx.eselected.client.complaints.ComplaintsHomeActivity;
import com.zx.eselected.client.network.BaseActivity;

public class AftercareActivity extends BaseActivity implements View.OnClickListener,AfterSalesView {


    private ImageView btn_return = null ;
    private RelativeLayout btn_Service_progress = null ;
    private RelativeLayout btn_complaints = null ;
    private RelativeLayout btn_online_customer_service = null ;
    private RelativeLayout btn_call = null ;
    private AfterSalesPresenter afterSalesPresenter = null ;



    //  Activity 启动方法
    public  static void start(Context context){
        // Static launcher so callers need not build the Intent themselves.
        Intent intent = new Intent(context, AftercareActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aftercare);
        // Must follow setContentView, because findViewById searches the inflated layout.
        setInitializationView();
    }

    /**
     * 初始化。
     */
    private void setInitializationView(){
        // Created before the listeners are attached, since the call row's handler uses it.
        afterSalesPresenter = new AfterSalesPresenter(this,this);


        btn_return = findViewById(R.id.btn_return);
        btn_Service_progress = findViewById(R.id.btn_Service_progress);
        btn_complaints = findViewById(R.id.btn_complaints);
        btn_online_customer_service = findViewById(R.id.btn_online_customer_service);
        btn_call = findViewById(R.id.btn_call);

        // All listeners point at this activity, so onClick dispatches by view id.
        btn_return.setOnClickListener(this);
        btn_Service_progress.setOnClickListener(this);
        btn_return.setOnClickListener(this);
        btn_complaints.setOnClickListener(this);
        btn_call.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view fall through to default and do nothing.
        switch (v.getId()){
            case R.id.btn_return:
                finish();
                break;
                // 进入  服务 进度
            case R.id.btn_Service_progress:


                ComplaintProgressActivity.start(this);
                break;

                // 投诉
            case R.id.btn_complaints:
                ComplaintsHomeActivity.start(this);
                break;

                // 拨打电话
            case R.id.btn_call:
                // The dialog does not appear here; it waits for the asynchronous result in
                // onMemberDetailsSuccess.
                afterSalesPresenter.getAfterSalesData();
                break;

            default:break;
        }

    }


    /**
     *  客户服务  自定义dialog
     */
    private void setCallPhone(String phone){
        // Builds a custom dialog from popup_exit_layout; setCancelable(true) lets the back key
        // dismiss it.
        final Dialog exitAlert = new Dialog(this, R.style.QrCodeDialog);
        View DeleteConfirmation = View.inflate(getApplication(), R.layout.popup_exit_layout, null);
        exitAlert.setContentView(DeleteConfirmation);
        exitAlert.setCancelable(true);
        exitAlert.show();

        View viewww = DeleteConfirmation.findViewById(R.id.vieww);
        TextView BtnCancel =  DeleteConfirmation.findViewById(R.id.btn_Cancel);
        TextView HintText =  DeleteConfirmation.findViewById(R.id.HintText);
        // The phone string is placed into the prompt exactly as received from the server.
        HintText.setText("你确定拨打客服电话: "+ phone +"吗?");
        TextView btn_determine =  DeleteConfirmation.findViewById(R.id.btn_determine);

        // Cancel only closes the dialog and leaves this screen open.
        BtnCancel.setOnClickListener(v -> exitAlert.dismiss());

        btn_determine.setOnClickListener(v -> {
            // ACTION_DIAL opens the dialer prefilled with the tel: URI and leaves placing the call
            // to the user.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
            exitAlert.dismiss();
            // Closes this screen after handing off to the dialer.
            finish();
        });
    }

    @Override
    public void onMemberDetailsSuccess(ContactUsResult contactUsResult) {
        // Reads getData without a null check; the presenter forwards only code 200 results here.
        setCallPhone(contactUsResult.getData().getServicePhone());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending contact request so its callback cannot open a dialog on a destroyed
        // activity.
        afterSalesPresenter.onDestroy();
    }


}
