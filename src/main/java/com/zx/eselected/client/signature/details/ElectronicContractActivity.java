/*
 * Shows one contract, picked by the "ID" extra that start puts in the Intent, and lets the user
 * confirm or refuse it. onCreate starts two tasks in parallel. The presenter fetches the contract
 * status, and onRefreshList uses it to show or hide the confirm/refuse row. PdfDownloadUtil
 * fetches the preview PDF with the user's token into app storage, and once the PDF has loaded a
 * 16-second countdown keeps the confirm button disabled. Return, refuse and confirm all just close
 * the screen.
 */
package com.zx.eselected.client.signature.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.zx.eselected.R;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.network.BaseActivity;

import java.io.File;

//点击跳转合同页面
    public class ElectronicContractActivity extends BaseActivity implements ContractDetailsView{

    //返回
    private ImageView                btn_return         = null;
    //拒绝按钮
    private TextView                 btn_refuse        = null;
    //确认签署按钮
    private TextView                 btn_confirm_signing        = null;
    //确认签署是否显示
    private LinearLayout             select_view = null;
    //合同Presenter
    private ContractAdministratorPresenter        contractAdministratorPresenter =null;
    //合同展示
    private PDFView pdfView =null;
    //合同加载滚动条
    private ProgressBar progressBar =null;
    //定时器
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_contract);
        // The activity acts as both context and view. Results arrive on the main thread only after
        // onCreate returns, so select_view, which is bound further down, is ready when
        // onRefreshList runs.
        contractAdministratorPresenter = new ContractAdministratorPresenter(this,this);
        //获取列表ID
        String id = getIntent().getStringExtra("ID");
        Log.d("获取到合同id",id);
        //根据列表ID查询合同详情
        contractAdministratorPresenter.getContractDetailsDta(id);

        //绑定控件
        btn_return = findViewById(R.id.btn_return);
        select_view = findViewById(R.id.select_view);
        pdfView = findViewById(R.id.pdfView);
        progressBar = findViewById(R.id.progressBar);
        // The stored token is sent as the Authorization header of the PDF download.
        String token = User.getInstance(this).getToken();
        //合同
        String pdfUrl = Constants.CONTRACT_MINE_INFO_PREVIEW+id;
        Log.d("获取到合同url",pdfUrl);


        PdfDownloadUtil pdfDownloadUtil = new PdfDownloadUtil();
        // getExternalFilesDir is app-specific storage, so no storage permission is needed. mkdirs
        // also creates missing parent folders. A failure is only logged, and the later file write
        // then fails into the callback's onFailure.
        String savePath = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/your_folder_name";
// 创建文件夹
        File folder = new File(savePath);
        if (!folder.exists()) {
            boolean success = folder.mkdirs();
            if (success) {
                Log.d("文件夹创建成功", savePath);
            } else {
                Log.e("文件夹创建失败", savePath);
            }
        }

        // PdfDownloadUtil posts these callbacks to the main looper, so they run after onCreate has
        // bound btn_confirm_signing, which the countdown uses.
        pdfDownloadUtil.downloadFile(pdfUrl, token, savePath, new PdfDownloadUtil.DownloadCallback() {
            @Override
            public void onProgress(int progress) {
                Log.d("显示下载进度",progress+"");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
            @Override
            public void onSuccess(String filePath) {
                Log.d("下载成功，文件保存在",filePath+"");
                // 处理下载成功后的逻辑
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Opens the saved file at page 0 with vertical swiping. The progress bar
                        // is shown just after load starts and hidden in loadComplete, which also
                        // starts the countdown.
                        pdfView.fromFile(new File(filePath))
                                .defaultPage(0) // Set the default page to show
                                .enableSwipe(true) // Enable swipe
                                .swipeHorizontal(false) // Set to vertical swipe
                                .enableAnnotationRendering(true) // Enable annotation rendering
                                .onLoad(new OnLoadCompleteListener() {
                                    @Override
                                    public void loadComplete(int nbPages) {
                                        //隐藏加载滚动条
                                        progressBar.setVisibility(View.GONE);
                                        //开始倒计时
                                        initCountDown(btn_confirm_signing);
                                    }
                                })
                                .load();
                        // 显示加载滚动条
                        progressBar.setVisibility(View.VISIBLE);
                    }
                });
            }
            @Override
            public void onFailure(String errorMsg) {

                // A failed download is only logged; the buttons keep their current state and no
                // countdown starts.
                Log.d("下载失败，处理错误信息",errorMsg+"");
            }
        });

        btn_return.setOnClickListener(view -> {
            finish();
        });

        //绑定拒绝按钮方法
        Refuse();
        //绑定确认签署按钮方法
        ConfirmSigning();

    }


    //确认签署
    private void ConfirmSigning() {
        // Confirm only closes the screen; once the PDF has loaded, the countdown controls whether
        // it can be pressed.
        btn_confirm_signing = findViewById(R.id.btn_confirm_signing);
        btn_confirm_signing.setOnClickListener(view -> {
            finish();
        });
    }

    //拒绝
    private void Refuse() {
        btn_refuse = findViewById(R.id.btn_refuse);
        btn_refuse.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * The id is stored under the key "ID", the same key onCreate reads back.
     */
    public static void start(Context context,String ID) {
        Intent intent = new Intent(context, ElectronicContractActivity.class);
        intent.putExtra("ID", ID);
        context.startActivity(intent);
    }

    //刷新合同详情
    @Override
    public void onRefreshList(ContractDetailsResult result) {
        //如果合同状态等于1，就显示确认签署通道，等于2则隐藏

        int mStatus =  result.getData().getStatus();
        // Status 1 shows the confirm/refuse row and 2 hides it; any other value leaves visibility
        // as the layout set it.
        if (mStatus == 1){
            //可签署
            select_view.setVisibility(View.VISIBLE);

        } else if (mStatus == 2) {
           //不可签署
            select_view.setVisibility(View.GONE);
        }
    }

    //定时器
    private void initCountDown(final TextView tv) {
        // Activity正在结束时不启动倒计时
        if (!isFinishing()) {
            // Counts down 16 s in 1 s steps. Each tick shows the whole seconds left by integer
            // division, for example 15400 ms left shows 15秒. Every tick also keeps the button
            // disabled with the rounded_no_32dp background until onFinish.
            timer = new CountDownTimer(16 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv.setText((int)(millisUntilFinished / 1000)+"秒");
                    tv.setEnabled(false);//设置不能点击
                    //设置选择按钮背景不可选中
                    btn_confirm_signing.setBackgroundResource(R.drawable.rounded_no_32dp);
                }

                @Override
                public void onFinish() {
                    // The text keeps the last count shown; only the enabled state and the
                    // background change here.
                    tv.setEnabled(true);
                    //设置选择按钮背景可选中
                    btn_confirm_signing.setBackgroundResource(R.drawable.rounded_32dp);
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching the views of a destroyed activity; the presenter's
        // onDestroy then drops any pending details request.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        contractAdministratorPresenter.onDestroy();
    }
}
