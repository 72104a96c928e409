/*
 * Shows the measuring-appointment screen. The static start launches it from any Context with a
 * bare Intent, and onCreate sets the layout and then hands the title bar to the base class.
 */
package com.zx.eselected.client.dimensioning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;

/**
 * 预约量尺：加工商主页的"预约量尺"入口打开的页面（标题与返回）。
 */
public class AppointmentMeasuringScaleActivity extends BaseActivity {

    /**
     * The Intent carries no extras, and the screen reads none.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AppointmentMeasuringScaleActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_measuring_scale);
        initTitleBack();
    }
}
