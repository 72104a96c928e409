/*
 * A dialog that shows update notes with accept and refuse buttons. Accepting asks the
 * UpdateAppManager to download the package and closes the dialog at once. A horizontal progress
 * dialog then follows the download callbacks. When the download finishes, the installer opens only
 * if the file's package name and signatures match the installed app. Refusing and pressing back
 * share one rule: dismiss normally, or end the process when the update is forced.
 */
package com.zx.eselected.client.set.checkupdate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.service.DownloadService;
import com.zx.eselected.R;
import com.zx.eselected.client.HomeActivity;
import com.zx.eselected.client.toools.DownloadMangerUtil;
import com.zx.eselected.client.toools.HProgressDialogUtils;

import java.io.File;
import java.util.Arrays;

public class UpdateDialog extends Dialog {

    private String mTips = "";
    private String mUrl = "";
    private Boolean mForceUpdate = false;

    private DownloadMangerUtil mDownloadManager = null;
    private long                mDownloadId = 0;
    private Activity activity;

    private UpdateAppManager    mUpdateAppManager = null;

    /**
     * This form never sets the force flag, so refusing or pressing back only dismisses.
     */
    public UpdateDialog(Context context,Activity activity, int theme, String version, String tips, String url, UpdateAppManager updateAppManager) {
        super(context, theme);

        mTips = tips;
        mUrl = url;
        mDownloadManager = new DownloadMangerUtil(context);
        mUpdateAppManager = updateAppManager;
        this.activity = activity;
        init();
    }

    /**
     * With a null forceUpdate, the refuse and back handlers throw when unboxing it, and their
     * catch blocks then end the process.
     */
    public UpdateDialog(@NonNull Context context, Activity activity, String tips, String url, Boolean forceUpdate, UpdateAppManager updateAppManager) {
        super(context);

        mTips = tips;
        mUrl = url;
        mForceUpdate = forceUpdate;
        mDownloadManager = new DownloadMangerUtil(context);
        mUpdateAppManager = updateAppManager;
        this.activity = activity;
        init();
    }

    /**
     * Both constructors call this only after assigning their fields, because it reads mTips and
     * mUpdateAppManager's callback uses activity.
     */
    private void init()
    {
        setContentView(R.layout.update_dialog);

        TextView tipsTxt = findViewById(R.id.content);
        TextView updateBtn = findViewById(R.id.update_btn);
        TextView noUpdateBtn = findViewById(R.id.refuse_btn);

        tipsTxt.setText(mTips);
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog dismisses right after this call returns, not when the download ends.
                // From then on the activity-owned progress dialog is the only feedback.
                UpdateDialog.this.mUpdateAppManager.download(new DownloadService.DownloadCallback(){
                    @Override
                    public void onStart() {
                        HProgressDialogUtils.showHorizontalProgressDialog(
                                UpdateDialog.this.activity,
                                "下载进度",
                                false
                        );
                    }

                    @Override
                    public boolean onInstallAppAndAppOnForeground(File file) {
                        return true;
                    }

                    @Override
                    public void setMax(long total) {
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        // Scales the progress fraction to a whole percent, so 0.456 shows as 46.
                        HProgressDialogUtils.setProgress(Math.round(progress*100));
                    }

                    @Override
                    public boolean onFinish(File file) {
                        // Returning false means nothing was installed. This happens when the file
                        // is missing or when the signature check fails.
                        if(!file.exists())
                        {
                            return false;
                        }
                        // The package opens only if its name and signatures match this app. On a
                        // mismatch the progress dialog closes and the file is deleted.
                        if(!isSignedLikeInstalledApp(file))
                        {
                            HProgressDialogUtils.cancel();
                            file.delete();
                            return false;
                        }
                        try
                        {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // From API 24 the file goes through a FileProvider content URI with a
                            // read grant. The authority, package name plus ".fileProvider", must
                            // match a declared provider. Older versions use a plain file URI.
                            if(Build.VERSION.SDK_INT >= 24){
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setDataAndType(
                                        FileProvider.getUriForFile(
                                                UpdateDialog.this.activity,
                                                UpdateDialog.this.activity.getPackageName()+".fileProvider",
                                                file),
                                        "application/vnd.android.package-archive");
                            }else{
                                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");


                            }
                            activity.startActivity(intent);
                        }catch (Exception e)
                        {

                        }

                        // Only HomeActivity closes itself once the installer has been handed the
                        // file.
                        if(UpdateDialog.this.activity instanceof HomeActivity)
                        {
                            UpdateDialog.this.activity.finish();
                        }
                        return true;
                    }

                    @Override
                    public void onError(String msg) {
                        // Shows the download error and removes the progress dialog, which would
                        // otherwise stay up.
                        Toast.makeText(UpdateDialog.this.getOwnerActivity(), msg, Toast.LENGTH_LONG).show();
                        HProgressDialogUtils.cancel();
                    }
                });
                dismiss();

            }
        });

        // Refuse: a forced update ends the process, and any other update only dismisses.
        noUpdateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    if(mForceUpdate)
                    {
                        System.exit(0);
                    }else
                    {
                        dismiss();
                    }
                }catch(Exception e)
                {
                    System.exit(0);
                }
            }
        });

        // Outside taps are ignored, so only the buttons or onBackPressed can close the dialog.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        // Full width, content height, centred, with a transparent window so only the layout's own
        // background shows.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Reads the archive's package info with signatures and requires the same package name and
     * non-null signatures. It then compares the signature arrays element by element with the
     * installed app's. Any exception counts as a mismatch, and an archive from another package
     * fails before the installed app is looked up.
     */
    private boolean isSignedLikeInstalledApp(File file) {
        try {
            PackageManager pm = activity.getPackageManager();
            String packageName = activity.getPackageName();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !packageName.equals(archive.packageName) || archive.signatures == null) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Back behaves like the refuse button, so a forced update cannot be skipped with back.
     */
    @Override
    public void onBackPressed() {
        try
        {
            if(mForceUpdate)
            {
                System.exit(0);
            }else
            {
                dismiss();
            }
        }catch(Exception e)
        {
            System.exit(0);
        }
    }

}
