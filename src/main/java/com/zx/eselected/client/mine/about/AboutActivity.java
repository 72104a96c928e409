/*
 * Shows the about screen: app icon, name and version, with rows that open a policy web page and
 * two agreement pages. On creation it posts a version check straight through NetworkEngine and
 * labels the version row by whether a newer build exists. Tapping that row asks UpdateAppPresenter
 * for a version check; when OnCheckAppVersionSuccess reports an update, a tip dialog drives an
 * AppUpdater download and then passes the APK to AppUtils.installAPk. onDestroy releases the
 * presenter and cancels the direct request subscription.
 */
package com.zx.eselected.client.mine.about;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.utils.Logger;
import com.makeramen.roundedimageview.RoundedImageView;
import com.vector.update_app.UpdateAppManager;
import com.zx.eselected.R;
import com.zx.eselected.client.agreement.AgreementDetailsActivity;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.download.httpdownload.DownInfo;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.set.checkupdate.CheckUpdateBean;
import com.zx.eselected.client.set.checkupdate.CheckUpdateParser;
import com.zx.eselected.client.set.checkupdate.ICheckUpdateView;
import com.zx.eselected.client.toools.AppUtils;
import com.zx.eselected.client.toools.FileUtils;
import com.zx.eselected.client.toools.NotificationUtils;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.toools.updater.AppUpdater;
import com.zx.eselected.client.toools.updater.UpdateConfig;
import com.zx.eselected.client.toools.updater.callback.UpdateCallback;
import com.zx.eselected.client.toools.updater.http.OkHttpManager;
import com.zx.eselected.client.update.UpdataAppTipDialog;
import com.zx.eselected.client.update.entity.CheckAppVersionBen;
import com.zx.eselected.client.update.entity.QueryNewAppVersionBen;
import com.zx.eselected.client.update.presenter.UpdateAppPresenter;
import com.zx.eselected.client.update.view.UpdateAppView;
import com.zx.eselected.client.web.SimpleWebActivity;

import java.io.File;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 关于我们
 */

public class AboutActivity extends BaseActivity implements UpdateAppView, View.OnClickListener,ICheckUpdateView,IAboutView {
    private ImageView  btn_return = null;
    private RoundedImageView app_app_log = null;
    private TextView app_name = null;
    private TextView app_version = null;
    private AppUtils appUtils = new AppUtils();
    private RelativeLayout btn_update = null;
    private RelativeLayout btn_jcupdate = null;
    private AlertDialog dialog = null;
    /**
     * Created in setInitializeView and created again on each tap of the version row, so it holds
     * the presenter of the latest check; onDestroy releases that instance.
     */
    private UpdateAppPresenter updateAppPresenter = null;
    private DownInfo downInfo = null;
    private String AppPath = null;
    private TextView tvContent = null;
    private TextView tv_versiondex = null;
    private RelativeLayout tv_copyright = null;
    private RelativeLayout tv_license_agreement = null;
    private RelativeLayout tv_illustrate = null;
    private int lastNotificationProgress = -1;
    /**
     * Subscription of the request made by getNewVersion; cancelled in onDestroy so its result
     * cannot write tv_versiondex after the screen is gone.
     */
    private Subscription mSub = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        // Must run after setContentView, because every findViewById call in it reads the
        // activity_about_me layout.
        setInitializeView();
    }

    /**
     * Binds the views, fills icon, name and version from AppUtils, attaches the click listeners,
     * and only then starts getNewVersion, whose result writes tv_versiondex.
     */
    private void setInitializeView() {
        updateAppPresenter = new UpdateAppPresenter(this);
        btn_return = findViewById(R.id.btn_return);
        app_app_log = findViewById(R.id.app_app_log);
        Drawable AppIcon = AppUtils.getAppIcon(this);
        app_app_log.setBackground(AppIcon);
        app_name = findViewById(R.id.app_name);
        String AppName = AppUtils.getAppName(this);
        app_name.setText(AppName);
        app_version = findViewById(R.id.app_version);
        //获取版本名称
        String version = AppUtils.getAppVersion(this);
        // The version name gets a "v" prefix, so a version name of 2.3.1 shows as v2.3.1.
        app_version.setText("v" + version);
        btn_jcupdate = findViewById(R.id.btn_jcupdate);
        tv_versiondex = findViewById(R.id.tv_versiondex);
        tv_copyright = findViewById(R.id.tv_copyright);
        tv_license_agreement = findViewById(R.id.tv_license_agreement);
        tv_illustrate = findViewById(R.id.tv_illustrate);
        // These three rows and the return button share this activity's onClick, which picks the
        // action by view id.
        tv_copyright.setOnClickListener(this);
        tv_license_agreement.setOnClickListener(this);
        tv_illustrate.setOnClickListener(this);
        btn_return.setOnClickListener(this);
        app_app_log.setOnClickListener(v -> {
            Drawable appIcon = AppUtils.getAppIcon(this);
        });
        tv_versiondex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateAppPresenter = new UpdateAppPresenter(AboutActivity.this);
                // Sends the installed version code as the last argument; the three 1 values match
                // the app, channel and platform values that getNewVersion sends.
                updateAppPresenter.getCheckAppVersionDte(1,1,1,AppUtils.VersionCode(AboutActivity.this));
            }
        });
        getNewVersion();
    }

    /**
     * Both fields are rebuilt each time showUpdateDialog runs, and the dialog callbacks read the
     * fields, so a later dialog replaces what an earlier one uses.
     */
    private AppUpdater appUpdater;
    private UpdateConfig config;
    @Override
    public void OnCheckAppVersionSuccess(CheckAppVersionBen checkAppVersionBen) {
        Logger.d("检查app更新", JSON.toJSONString(checkAppVersionBen));
        CheckAppVersionBen.DataBean data = checkAppVersionBen.getData();
        boolean update = data.isUpdate();//是否有新更新 true有,false没有
        int version = data.getVersion();//当前服务器的版本
        boolean fource = data.isFource();//是否强制安装 true是,false不是
        String url = data.getUrl();//版本更新url
        String versionDesc = data.getVersionDesc();//说明
        String versionNo = data.getVersionNo();//服务器版本名称
        if (update) {
            showUpdateDialog("发现新版本" + version, versionDesc, url, fource);
        }
    }

    /**
     * Builds the config with the download url and notification icon and creates the AppUpdater up
     * front, but the download starts only when the user taps confirm.
     */
    private void showUpdateDialog(String title, String versionDesc, String url, boolean fource) {
        UpdataAppTipDialog updataAppTipDialog = new UpdataAppTipDialog(this);
        updataAppTipDialog.setConfirmText("立即更新");
        updataAppTipDialog.setCancleText("暂不更新");
        config = new UpdateConfig();
        config.setUrl(url);
        config.setNotificationIcon(R.mipmap.logo_v2);
        //新建更新服务
        appUpdater = new AppUpdater(this, config);
        updataAppTipDialog.show(title, versionDesc, new UpdataAppTipDialog.OnActionListener() {
            @Override
            public void onCancle() {
                // Cancelling stops any running download and closes the dialog.
                appUpdater.stop();
                updataAppTipDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                // OkHttpManager's shared instance is the transport, and the callback is attached
                // before start() below so the dialog follows this download.
                appUpdater.setHttpManager(OkHttpManager.getInstance()).setUpdateCallback(new UpdateCallback() {
                    @Override
                    public void onStart(String url) {
                    }

                    @Override
                    public void onProgress(long progress, long total, boolean isChange) {
                        if (isChange) {
                            // Progress is a fraction of total; for example 5,242,880 of 10,485,760
                            // bytes gives p = 0.5 and button text 更新中50.00%, where %% prints a
                            // literal percent sign.
                            float p = progress / (float) total;
                            if (isChange)
                                updataAppTipDialog.setConfirmText(String.format("更新中%.2f%%", (p * 100)));
                            updataAppTipDialog.setUpdatabuton(false);
                        }
                        // The dialog closes once the downloaded byte count reaches the total.
                        if (progress >= total) {
                            updataAppTipDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFinish(File file) {
                        config.setInstallApk(false);
                        // The downloaded file goes straight to AppUtils.installAPk with this
                        // activity as context.
                        AppUtils.installAPk(AboutActivity.this, file);
                    }

                    @Override
                    public void onError(Exception e) {
                        // showErrTip is posted through runOnUiThread so it runs on the main thread
                        // whatever thread reports the error.
                        runOnUiThread(() -> showErrTip("更新失败，请重试！"));
                    }

                    @Override
                    public void onCancel() {
                        appUpdater.stop();
                        updataAppTipDialog.dismiss();
                    }

                    @Override
                    public void onDownloading(boolean isDownloading) {
                    }
                });
                appUpdater.start();
            }
        });
        // For a forced update the cancel button is hidden, leaving confirm as the dialog's only
        // button action.
        updataAppTipDialog.setCancelButtonVisible(!fource);
    }

    @Override
    public void showUpdateDialog(CheckUpdateBean bean, UpdateAppManager updateAppManager) {

    }

    /**
     * Posts app=1, version=current version code as a string, channel=1 and platform=1 to the
     * checkAppVersion path on OFFICAL_HOST, with CheckUpdateParser turning the reply into a
     * CheckUpdateBean.
     */
    public void getNewVersion(){
        JSONObject object = new JSONObject();
        try{
            object.put("app",1);
            object.put("version",AppUtils.VersionCode(this)+"");
            object.put("channel", 1);
            object.put("platform",1);
        }catch (Exception e){
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST+"/client/platform/platformAppVersion/checkAppVersion")
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(object)
                .setParser(new CheckUpdateParser())
                .build();
        mSub = NetworkEngine.getInstance()
                .request(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckUpdateBean>() {
                    @Override
                    public void onCompleted() {
                    }
                    // Errors are ignored, so a failed request leaves the version label unchanged.
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onNext(CheckUpdateBean mBean) {

                        // Only a non-null bean with code 200 changes the label; update true shows
                        // 有新版可用, false shows 已是最新.
                        if (mBean != null && mBean.code == 200) {
                            if (mBean.update == true) {
                                tv_versiondex.setText("有新版可用");
                            } else {
                                tv_versiondex.setText("已是最新");

                            }

                        }
                    }

                });

    }

    @Override
    public void onClick(View v) {
        // Views without a case here, such as app_app_log and tv_versiondex, use their own
        // listeners set in setInitializeView.
        switch (v.getId()) {
            case R.id.btn_return:
                this.finish();
                break;

            case R.id.tv_copyright:
                SimpleWebActivity.start(this,"https://h5.example/policy?id=101");
                break;
            case R.id.tv_illustrate:
                // Both agreement rows open AgreementDetailsActivity and differ only in the title
                // they pass.
                AgreementDetailsActivity.start(this, "全屋定制家具橙APP说明");
                break;
            case R.id.tv_license_agreement:
                AgreementDetailsActivity.start(this, "全屋定制家具橙APP软件许可使用协议");
                break;
        }
    }

    /**
     * 返回创建文件夹的状态
     *
     * @param result
     */
    private void showResult(int result) {
        // Logs the result code of FileUtils.createDir; codes 1, 2 and 3 each log a message, and
        // any other code logs nothing.
        switch (result) {
            case 1:
                Logger.d("文件路径", "文件夹创建成功");
                break;
            case 2:
                Logger.d("文件路径", "文件夹已经存在");
                break;
            case 3:
                Logger.d("文件路径", "文件夹创建失败");
                break;
        }
    }

    /**
     * 跳转页面
     *
     * @param context
     */
    public static void start(Context context) {
        // The intent carries no extras, since the screen loads everything it shows in onCreate.
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    private void showNotification(String content) {
        NotificationUtils.showNotification(this, 0f, content);
    }

    /**
     * 获取服务器版本
     *
     * @param queryNewAppVersionBen
     */
    @Override
    public void OnQueryNewAppVersionSuccess(QueryNewAppVersionBen queryNewAppVersionBen) {
        // Sets the label to the tv_zzxbbts string first, so a null data object leaves that text;
        // otherwise the server version is compared with the installed version code.
        QueryNewAppVersionBen.DataBean data = queryNewAppVersionBen.getData();
        tv_versiondex.setText(R.string.tv_zzxbbts);
        if (data == null) {
            return;
        }
        // A newer server version, for example 15 against an installed 12, shows V plus versionNo
        // and arms the check button; an equal or lower one shows a toast and the tv_zzxbbts text.
        if (data.getVersion() > AppUtils.VersionCode(this)) {
            tv_versiondex.setText("发现新版本V" + data.getVersionNo());
            btn_jcupdate.setOnClickListener(v -> {//调用网络请求接口
                //判断路径是否存在
                showResult(FileUtils.createDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()));
                AppPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                updateAppPresenter.getCheckAppVersionDte(1, 1, 1, AppUtils.VersionCode(this));
            });
        } else {
            ToastUtils.ShowToast(this, "版本号为空");
            tv_versiondex.setText(R.string.tv_zzxbbts);
        }

    }

    @Override
    public void onError(String errorMessage) {
        // Errors from the update presenter are shown as a toast.
        ToastUtils.ShowToast(this, errorMessage);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // updateAppPresenter is never null here, because setInitializeView creates it during
        // onCreate.
        updateAppPresenter.onDestroy();
        // The null and isUnsubscribed checks keep the cancel from running twice, and clearing the
        // field drops the reference.
        if (mSub != null && !mSub.isUnsubscribed()) {
            mSub.unsubscribe();
            mSub = null;
        }
    }

}
