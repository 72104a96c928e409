/*
 * Runs the splash screen: on first launch it shows a privacy agreement dialog and, only after
 * consent, initializes shared libraries (toasts, screen metrics, image picker loader, map SDK,
 * network headers), then waits two seconds and opens the home screen for the stored user role. A
 * flag in user_preferences skips the dialog on later launches. onDestroy clears the delayed jump,
 * and getResources keeps the font scale at its default.
 */
package com.zx.eselected.client.launch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.ichaos.dm.networklib.NetworkEngine;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.zx.eselected.R;
import com.zx.eselected.acceptance.AcceptanceHomeActivity;
import com.zx.eselected.client.HomeActivity;
import com.zx.eselected.client.common.configs.hander.HeaderUtil;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.common.region.RegionDataManager;
import com.zx.eselected.client.home.position.utils.ScreenUtils;
import com.zx.eselected.client.home.position.utils.ToastUtils;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.protocol.ProtectDialog;
import com.zx.eselected.client.toools.AppUtils;
import com.zx.eselected.designer.DesignerHomeActivity;
import com.zx.eselected.factory.FactoryHomeActivity;
import com.zx.eselected.install.InstallationHomeActivity;
import com.zx.eselected.measure.MeasureHomeActivity;

import rx.subscriptions.CompositeSubscription;

public class LaunchActivity extends BaseActivity {
    /**
     * Matched in onActivityResult, where a RESULT_OK reply stores the same consent flags as the
     * dialog and then runs initLaunch.
     */
    public static final int REQUEST_CODE_PROTOCOL = 12;
    private SDKReceiver mReceiver;

    private AppUtils appUtils = new AppUtils();
    /**
     * Carries the delayed role switch posted by initLaunch; onDestroy removes its callbacks so the
     * switch cannot run after the activity is gone.
     */
    private Handler mHandler = new Handler();
    private TextView tv_appname = null;
    private CompositeSubscription mSubs = new CompositeSubscription();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        tv_appname = findViewById(R.id.tv_appname);
        tv_appname.setText(AppUtils.getAppName(this));
        // Consent comes before initApplication, which sets the map SDK privacy agreement and
        // builds network headers; both branches end with the same two calls in the same order.
        if(isShowProtocol( this)) {
            new ProtectDialog(this,this, new ProtectDialog.OnOptListener() {
                @Override
                public void onConfirm() {
                    SharedPreferences preferences = getSharedPreferences("user_preferences", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    // Setting user_protocol_showed to 1 makes isShowProtocol return false on later
                    // launches, so the dialog shows only until this preference is cleared.
                    editor.putInt("user_protocol_showed", 1);
                    editor.commit();
                    editor.putInt("protocol_refused", 1);
                    editor.commit();
                    initApplication();
                    initLaunch();
                }
                @Override
                public void onCancel() {
                    // Refusing ends the whole process, so nothing is initialized without consent.
                    System.exit(0);
                }
            }).show();
        }else{
            initApplication();
            initLaunch();
        }


    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if(mSubs != null && !mSubs.isUnsubscribed()){
            mSubs.unsubscribe();
            mSubs = null;
        }
        super.onDestroy();
    }

    private void initApplication(){
        ToastUtils.init(this);
        ScreenUtils.init(this);
        // The image picker loads each path through Glide into the given view.
        Phoenix.config().imageLoader((context, view, path, type) -> Glide.with(context).load(path).into(view));

        // Resets the resource configuration to defaults, including fontScale 1, the same reset the
        // getResources override performs.
        Resources res = super.getResources();
        Configuration conf = new Configuration();
        conf.setToDefaults();
        res.updateConfiguration(conf, res.getDisplayMetrics());

        TUIConfig.setDefaultAvatarImage(R.mipmap.logo);
        try {
            // The privacy agreement is set before initialize, and BD09LL makes the map SDK work in
            // its latitude/longitude coordinate system.
            SDKInitializer.setAgreePrivacy (getApplicationContext(), true);
            // 在使用 SDK 各组间之前初始化 context 信息，传入 ApplicationContext
            SDKInitializer.initialize(getApplicationContext());
            SDKInitializer.setCoordType(CoordType.BD09LL);
            LocationClient.setAgreePrivacy(true);

        } catch (Exception e) {

        }


        // Builds request headers from this context and hands them to the shared network engine;
        // the log line prints the resulting header map.
        NetworkEngine.getInstance().init(HeaderUtil.getHeaders(this));
        Log.d("headerMap:",NetworkEngine.getInstance().getHeader().getHeaderMap().toString());
    }

    private void goToMainActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Returns true only while user_protocol_showed is 0, which is also the default when the key
     * was never written.
     */
    private boolean isShowProtocol(Context context){
        SharedPreferences preferences = context.getSharedPreferences("user_preferences", MODE_PRIVATE);
        int params =  preferences.getInt("user_protocol_showed", 0);
        if(params == 0) {
            return true;
        }
        return false;
    }


    /**
     * Loads region and city data, then posts the role switch on mHandler to run two seconds later.
     */
    private void initLaunch() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //等待一些初始化
        RegionDataManager.getInstance(getApplicationContext()).initRegions();
        RegionDataManager.getInstance(getApplicationContext()).initCities();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {


                // The role is read when the delay fires, not when it is posted, so the user stored
                // at that moment decides the destination.
                changeRole( User.getInstance(LaunchActivity.this).getRole());
            }
        }, 2000);
    }


    /**
     * 根据角色进入不同主页
     */
    private void changeRole(int role) {
        // Each case starts its home screen and finishes this activity so Back does not return to
        // the splash; a role outside 20 to 25 matches no case and leaves the splash screen open.
        switch (role) {
            case 20: { //用户端
                HomeActivity.start(this);
                finish();
                break;
            }
            case 21: { //测量
                MeasureHomeActivity.start(this);
                finish();
                break;
            }
            case 22: { //设计师
                DesignerHomeActivity.start(this);
                finish();
                break;
            }
            case 23: { //工厂
                FactoryHomeActivity.start(this);
                finish();
                break;
            }
            case 24: { //安装
                InstallationHomeActivity.start(this);
                finish();
                break;
            }
            case 25: { //验收
                AcceptanceHomeActivity.start(this);
                finish();
                break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here applies the reset in its override whenever the system font
        // scale is not 1.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any fontScale other than 1, such as 1.3 from a larger system font, is replaced with
        // defaults, so text keeps its designed size.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_CODE_PROTOCOL is handled; other request codes and non-OK results do nothing
        // here.
        switch (requestCode) {
            case REQUEST_CODE_PROTOCOL:
                if(resultCode == RESULT_OK) {
                    SharedPreferences preferences = getSharedPreferences("user_preferences", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("user_protocol_showed", 1);
                    editor.apply();
                    editor.putInt("protocol_refused", 1);
                    editor.apply();
                    initLaunch();
                }
            break;
        }
    }

    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class SDKReceiver extends BroadcastReceiver {
        /**
         * Logs the map SDK key check and network error broadcasts by action string; a null or
         * empty action returns at once and unmatched actions are ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            if (TextUtils.isEmpty(s)) return;
            if (s.equals("permission check error")) {
                Logger.e("tagss","key 验证出错! 错误码 :"+ intent.getIntExtra("error_code",0) +
                                  " ; 请在 AndroidManifest.xml 文件中检查 key 设置");
            } else if (s.equals("permission check ok")) {
                Logger.e("tagss","key 验证成功! 功能可以正常使用");
            } else if (s.equals("network error")) {
                Logger.e("tagss","网络出错");
            }
        }
    }
}
