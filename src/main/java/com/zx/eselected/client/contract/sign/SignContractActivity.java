/*
 * Screen that shows an order's contract as a PDF and lets the user sign it. onCreate reads the
 * order ID from the launching intent, routes the submit button through a confirmation dialog to
 * SignContractPresenter.signContract, and starts downloading the contract into the app's external
 * downloads directory, rendering it in PDFView once the file arrives. The presenter answers
 * through onSignContractResult or showErrTip; on success a dialog leads to the order detail screen
 * and closes this one.
 */
package com.zx.eselected.client.contract.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.zx.eselected.R;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.TipDialog;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.order.detail.OrderDetailActivity;
import com.zx.eselected.client.toools.FileDownloader;
import com.zx.eselected.client.toools.ToastUtils;

import java.io.File;

public class SignContractActivity extends BaseActivity implements ISignContractView {
    private PDFView mPdfView = null;
    /**
     * Empty until onCreate reads the order ID; both the download URL and the sign request use it.
     */
    private String mOrderID = "";
    private TextView mCommitBtn = null;

    private SignContractPresenter mPresenter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sing_contract);

        mOrderID = getIntent().getStringExtra("orderID");
        mPresenter = new SignContractPresenter(this, this);

        mPdfView = findViewById(R.id.pdfView);
        mCommitBtn = findViewById(R.id.btn_submit);
        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TipDialog(SignContractActivity.this).show("提示",
                        "请仔细确认合同内容，签署即代表您同意合同内所有条款内容", new TipDialog.OnActionListener() {
                    @Override
                    public void onConfirm() {
                        // Signing only happens after the user confirms; cancelling leaves the
                        // screen as it was.
                        mPresenter.signContract(mOrderID);
                    }

                    @Override
                    public void onCancle() {

                    }
                });
            }
        });

        downloadContarct();
    }

    private void downloadContarct() {
        File externalDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (!externalDir.exists()) {
            externalDir.mkdirs();
        }

        // The order ID goes in the path and the current user's token in the query string.
        String url = Constants.Host.OFFICAL_HOST + "/client/market/mine/orderCustomization/contract/view/" + mOrderID +
                "?token=" + User.getInstance(this).getToken();
        FileDownloader.DownloadCallback downloadCallback = new FileDownloader.DownloadCallback() {
            @Override
            public void onDownloadComplete(boolean success, String url, String filePath) {
                // Both the PDF view and the toast are touched only inside runOnUiThread, whatever
                // thread delivers the callback.
                SignContractActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(success) {

                            // Renders the downloaded file from its first page with vertical
                            // scrolling, no annotations and no password.
                            mPdfView.fromFile(new File(filePath))
                                    .enableSwipe(true) // allows to block changing pages using swipe
                                    .swipeHorizontal(false)
                                    .enableDoubletap(true)
                                    .defaultPage(0)
                                    .enableAnnotationRendering(false)
                                    .password(null)
                                    .scrollHandle(null)
                                    .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                                    .spacing(0)
                                    .load();

                        }
                        else {
                            // This code already runs on the UI thread, so the inner runOnUiThread
                            // executes the toast immediately.
                            SignContractActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.ShowToast(SignContractActivity.this, "文件下载失败");
                                }
                            });
                        }
                    }
                });

                // 下载完成后的回调方法
            }
        };
        // A millisecond timestamp in the name gives each download its own file rather than
        // overwriting an earlier one.
        String fileName = "工厂服务协议_" + System.currentTimeMillis() + ".pdf";
        FileDownloader.downloadFile(url, "1", externalDir.getPath() + "/" + fileName, downloadCallback);
    }

    @Override
    public void onSignContractResult(CommonResultBean resultBean) {
        // The presenter only forwards code 200 results here, yet a null or non-200 bean is still
        // handled: null gets a fixed message, otherwise the server's msg is shown.
        if(resultBean != null && resultBean.code == 200) {
            new TipDialog(this).show("签署成功", "合同已签署成功，点击“确定”可前往订单详情页查看。",
                    new TipDialog.OnActionListener() {
                        @Override
                        public void onConfirm() {
                            OrderDetailActivity.start(SignContractActivity.this, mOrderID);
                            // Finishing after launching order details keeps this signing page off
                            // the back stack.
                            finish();
                        }

                        @Override
                        public void onCancle() {

                        }
                    });
        }
        else {
            showErrTip(resultBean == null ? "签署失败，请稍后重试" : resultBean.msg);
        }
    }

    public static void start(Context context, String orderID) {
        Intent intent = new Intent(context, SignContractActivity.class);
        intent.putExtra("orderID", orderID);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes any pending sign request so its callbacks no longer reach this destroyed
        // activity.
        mPresenter.onDestroy();
    }
}
