/*
 * Shows a static service-progress layout whose return button finishes the activity; start launches
 * it from any Context.
 */
package com.zx.eselected.client.mine.aftercare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;

public class ServiceProgressActivity extends BaseActivity {


    private ImageView btn_return = null ;
    //  Activity 启动方法
    public  static void start(Context context){
        Intent intent = new Intent(context, ServiceProgressActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_progress);
        // Must run after setContentView, since findViewById searches the inflated layout.
        InitializationView();
    }

    private void InitializationView(){
        btn_return = findViewById(R.id.btn_return);
        // Finishing returns to whichever screen started this one.
        btn_return.setOnClickListener(v -> finish());
    }

}
