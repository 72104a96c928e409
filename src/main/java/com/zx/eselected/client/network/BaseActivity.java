/*
 * Base activity that sets a white status bar with dark icons, tracks connectivity, offers a
 * loading dialog, pins font scale to default and hides the soft keyboard on touches outside the
 * focused text field. The network type is read from NetworkUtils at creation and later from a
 * NetWorkBroadcastReceiver registered for CONNECTIVITY_ACTION between onResume and onPause, which
 * calls onNetWorkChange. Both paths store the type in mNetType and run isNetConnect, which toasts
 * when the type is -1.
 */
package com.zx.eselected.client.network;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zx.eselected.R;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.views.loading.LoadingDialog;

public class BaseActivity extends AppCompatActivity implements NetWorkBroadcastReceiver.NetEvevt{
    /**网络类型**/

    private int mNetType;
    /***网络状态更改***/
    public static NetWorkBroadcastReceiver.NetEvevt evevt;
    public static NetWorkBroadcastReceiver mNetBroadcastReceiver;
    /** Loading 加载框 **/
    private LoadingDialog mLoading = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The network check runs before the window settings, so a disconnect toast can appear as
        // the activity is created.
        super.onCreate(savedInstanceState);
        // The static listener points at the most recently created activity until it is destroyed.
        evevt = this;
        checkNetWork();
        BasicSettings();
    }
    /**
     * 状态栏白色 字体为黑色
     */
    private void BasicSettings() {
        //沉浸式状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏字体颜色
        // Opaque white background, paired with the light-status-bar flag above so the icons are
        // drawn dark.
        getWindow().setStatusBarColor(0xFFFFFFFF);//修改状态栏背景色
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//取消透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//添加背景色 否则 颜色会被叠加
    }
    /**
     * The layout must already be set and contain a view with id title_back_btn before this is
     * called.
     */
    protected void initTitleBack(){
        findViewById(R.id.title_back_btn).setOnClickListener(view -> finish());
    }

    /***
     * 监测网络状态
     * */
    public boolean  checkNetWork(){
        // Reads the current type directly so the answer does not wait for the first broadcast.
        mNetType=NetworkUtils.checkNetWorkState(this);
        return isNetConnect();
    }
    /***
     * 网络状态回调
     * */
    @Override
    public void onNetWorkChange(int type) {
        // The receiver's type replaces the stored one; the boolean result is discarded, so the
        // call only serves to raise the disconnect toast.
        mNetType=type;
        isNetConnect();
    }
    /***
     * 是否有网络连接
     * */
    public boolean isNetConnect() {
        // Types 1 and 0 both count as connected; only -1 raises the toast, and any other value
        // returns false silently.
        if(mNetType == 1) {
            return true;
        } else if (mNetType == 0) {
            return true;
        } else if (mNetType == -1) {
            ToastUtils.ShowToast(this,"网络已经断开，请检查网络！");
        }
        return false;
    }


    @Override
    protected void onResume() {
        //注册广播
        if(mNetBroadcastReceiver==null){
            // The receiver is static and built on each resume, with this activity as its
            // listener. It is released again on pause.
            mNetBroadcastReceiver=new NetWorkBroadcastReceiver(this);
        }
        // Registered on every resume and unregistered in onPause, so the receiver is active only
        // while the activity is in the foreground.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetBroadcastReceiver,filter);
        super.onResume();
    }

    @Override
    protected void onPause() {
        //注销广播
        unregisterReceiver(mNetBroadcastReceiver);
        // Clearing the field makes the next onResume build a new receiver bound to whichever
        // activity resumes.
        mNetBroadcastReceiver=null;
        super.onPause();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Clears the static listener only if it still points here, so destroying an older activity
        // leaves a newer one attached.
        if (evevt == this) {
            evevt = null;
        }
        super.onDestroy();
    }
    /**
     * 提示内容
     */
    public void showErrTip(String tip) {
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示加载框
     */
    public void showLoading(String content) {
        // Dismisses any showing dialog first, so only one loading dialog is tracked at a time.
        hideLoading();
        mLoading = new LoadingDialog(this, content);
        mLoading.show();
    }

    /**
     * 显示加载框
     */
    public void showLoading() {
        // Same as showLoading(String) with the app's loading string resource as the text.
        hideLoading();
        mLoading = new LoadingDialog(this, getResources().getString(R.string.loading));
        mLoading.show();
    }

    /**
     * 取消显示加载框
     */
    public void hideLoading() {
        // A dialog that exists but is not showing stays in the field and is replaced by the next
        // showLoading.
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
            mLoading = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources when the scale differs lets the override below reset it; the
        // returned object is not needed.
        float fontScale = newConfig.fontScale;
        if (fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any scale other than 1 is replaced by default settings, so text ignores the user's font
        // size; for example a system scale of 1.3 is written back as 1.0.
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            //重置font字体大小
            newConfig.setToDefaults();
            //更新配置
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 点击键盘外部或者软键盘 自动关闭软键盘
     * 复写touch事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();
        // Only up and move events are checked, so a tap elsewhere closes the keyboard when the
        // finger lifts.
        if (view != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE)) {
            // Views whose class lives in android.webkit are skipped even when they are EditText
            // instances.
            if (view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);

                // Maps the raw screen point into the view's parent coordinates: with the view at
                // screen x 100 and left 20, a touch at raw x 90 gives 10, below left 20, so it
                // counts as outside.
                float x = ev.getRawX() + view.getLeft() - location[0];
                float y = ev.getRawY() + view.getTop() - location[1];

                if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden through the focused view's window token; the touch is
                    // still dispatched normally afterwards.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
