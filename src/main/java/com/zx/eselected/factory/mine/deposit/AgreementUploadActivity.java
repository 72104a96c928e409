/*
 * Lets the user download the agreement template for a deposit record and upload a signed PDF for
 * it. onCreate reads the id, status and audit comments written by start, sets the status label and
 * the visibility of the audit panel, and wires the buttons. Choosing a file goes through the
 * system content picker. onActivityResult turns the chosen document into a local path and passes
 * it through handler into file_url. Submit requires file_url before sending the file with
 * PdfFileUploader to DEPOSIT_SUBMIT. Template download reuses FactoryPdfDownloadUtil with the same
 * id and reports the result by toast.
 */
package com.zx.eselected.factory.mine.deposit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zx.eselected.R;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.download.httpdownload.DownInfo;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.PdfFileUploader;
import com.zx.eselected.client.toools.PdfFileUtils;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.mine.deposit.entuty.ReturnDepositSubmitBen;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 协议上传
 * status = 1  待支付
 * status = 2  待上传
 * status = 3  待审核
 * status = 4  已通过
 * status = 10 待重新上传
 */

public class AgreementUploadActivity extends BaseActivity {
    private ImageView btn_return = null;

    private ImageView pdf_img = null;
    private TextView btn_download = null;
    private TextView tv_title=null;

    private TextView tv_auditComments = null;
    private RelativeLayout ll_auditComments=null;

    private LinearLayout btn_file_select = null;
    private TextView btn_submit = null;

    private String id = null;
    private String status= null;
    private String auditComments= null;

    /**
     * Ties the picker launched in showFilePicker to the result checked in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_PDF = 100;
    private DownInfo downInfo = null;

    /**
     * Local path of the picked PDF, written only by handler. It stays null until a file is picked,
     * and submit refuses to upload while it is empty.
     */
    private String file_url;
    private String AppPath = null;
    private String savePath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_upload);
        id = getIntent().getStringExtra("ID");
        status = getIntent().getStringExtra("status");
        auditComments = getIntent().getStringExtra("auditComments");
        btn_return = (ImageView) findViewById(R.id.btn_return);
        ll_auditComments=(RelativeLayout) findViewById(R.id.ll_auditComments);

        pdf_img = (ImageView) findViewById(R.id.pdf_img);
        // status must be a decimal string. parseInt throws NumberFormatException on a null or
        // non-numeric extra, which ends onCreate. A value other than 1, 2, 3, 4 or 10 leaves the
        // layout's own label and panel visibility untouched.
        int _status = Integer.parseInt(status);
        tv_auditComments=(TextView)findViewById(R.id.tv_auditComments);
        btn_file_select=(LinearLayout)findViewById(R.id.btn_file_select);
        btn_download = (TextView) findViewById(R.id.btn_download);
        btn_submit=(TextView)findViewById(R.id.btn_submit);
        tv_title=(TextView)findViewById(R.id.tv_title);

        btn_return.setOnClickListener(view -> finish());
        // The label gets a fixed status text, or for 10 (rejected) the audit comments when given.
        // The audit panel is visible only for 3 and 10.
        if (_status == 1) {
            ll_auditComments.setVisibility(View.GONE);
            tv_auditComments.setText(" 待支付");

        } else if (_status == 2) {
            ll_auditComments.setVisibility(View.GONE);
            tv_auditComments.setText(" 待上传");

        }else if(_status == 3){
            ll_auditComments.setVisibility(View.VISIBLE);
            tv_auditComments.setText("待审核");

        }else if(_status == 4){
            // Status 4 only hides the panel and keeps whatever text the layout gives the label.
            ll_auditComments.setVisibility(View.GONE);
        }else if(_status == 10){
            ll_auditComments.setVisibility(View.VISIBLE);
            tv_auditComments.setText(TextUtils.isEmpty(auditComments) ? "待重新上传" : auditComments);

        }

        btn_file_select.setOnClickListener(view -> showFilePicker());


        // Computed once here and used by setTemplateDownload each time the download button is
        // pressed.
        savePath = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/pdf_download";
        //协议下载
        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTemplateDownload();
            }
        });
        //提交
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty is true for both null and "", so submit is blocked until a file has been
                // picked.
                if (TextUtils.isEmpty(file_url)){
                    ToastUtils.ShowToast(AgreementUploadActivity.this,"文件不为空！");
                    return;
                }
                // The file at file_url is posted together with the record id. The OkHttp callbacks
                // run off the main thread, which is why each toast below goes through
                // runOnUiThread.
                PdfFileUploader.uploadFile(AgreementUploadActivity.this, Constants.DEPOSIT_SUBMIT, file_url, id, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        // 上传失败，处理错误信息
                        runOnUiThread(() -> ToastUtils.ShowToast(AgreementUploadActivity.this,"文件上传失败：" + e.getMessage()));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // 上传成功，处理响应
                            final String responseData = response.body().string();
                            ReturnDepositSubmitBen ben = new Gson().fromJson(responseData, ReturnDepositSubmitBen.class);
                            String msg=ben.getMsg();
                            runOnUiThread(() -> ToastUtils.ShowToast(AgreementUploadActivity.this, msg));
                        } else {
                            // 上传失败，处理错误码和错误信息
                            final String errorMessage = "文件上传失败：" + response.code() + " " + response.message();
                            runOnUiThread(() -> ToastUtils.ShowToast(AgreementUploadActivity.this, errorMessage));
                        }
                        // Closes the response on both the success branch and the error-code
                        // branch.
                        response.close();
                    }
                });
            }
        });

    }
    //文件下载
    private void setTemplateDownload(){
        // 工厂协议下载
        String token = User.getInstance(AgreementUploadActivity.this).getToken();
        // Same folder check as the details screen. If creation fails, the write inside the utility
        // fails and the failure toast is shown.
        File folder = new File(savePath);
        if (!folder.exists()) {
            // 如果文件夹不存在，则创建它
            boolean created = folder.mkdirs();
            if (created) {
                Log.d("文件夹创建成功", savePath);
            } else {
                Log.e("文件夹创建失败", savePath);

            }
        }
        FactoryPdfDownloadUtil factoryPdfDownloadUtil = new FactoryPdfDownloadUtil();
        // DOWNLOADTEMPLATE takes the same record id. The file lands in savePath under a name built
        // from the request URL.
        factoryPdfDownloadUtil.downloadFileWithId(Constants.DOWNLOADTEMPLATE, id, token, savePath, new FactoryPdfDownloadUtil.DownloadCallback() {
            @Override
            public void onProgress(int progress) {
                Log.d("下载进度：", progress + "");
            }

            @Override
            public void onSuccess(String filePath) {
                Log.d("下载成功，文件保存在", filePath + "");
                // Callbacks from the utility already run on the main thread, so the toast is shown
                // directly with the saved absolute path.
                ToastUtils.ShowToast(AgreementUploadActivity.this,"下载成功"+filePath);
            }

            @Override
            public void onFailure(String errorMessage) {
                // 下载失败，处理错误信息
                Log.d("下载失败，处理错误信息", errorMessage + "");
                ToastUtils.ShowToast(AgreementUploadActivity.this,"下载失败+"+errorMessage);
            }
        });
    }

    //文件选择
    private void showFilePicker() {
        // GET_CONTENT with the PDF MIME type and the openable category asks the picker for PDF
        // documents whose content can be read as a stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_CODE_PICK_PDF);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code is ignored, so an earlier selection in
        // file_url is kept.
        if (requestCode == REQUEST_CODE_PICK_PDF && resultCode == RESULT_OK) {
            // 将文件复制到应用程序的缓存目录并获取完整路径
            String filePath = PdfFileUtils.copyFileToCacheDir(data.getData(), this);
            // A null path is ignored and leaves file_url unchanged.
            if (filePath != null) {
                Log.d("选择的完整路径：", filePath);
                // The path reaches file_url through handler with what == 1. It is therefore set on
                // a later pass of the main loop, not within this call.
                Message message = new Message();
                message.what=1;
                message.obj=filePath;
                handler.sendMessage(message);
            }
        }
    }
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * messages are handled on that thread. Only what == 1 is acted on.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                file_url= msg.obj.toString();

            }
        }
    };



    /**
     * Writes the three extras that onCreate reads. status must be sent as a numeric string because
     * onCreate parses it.
     */
    public static void start(Context context, String ID, String status,String auditComments) {
        Intent intent = new Intent(context, AgreementUploadActivity.class);
        intent.putExtra("ID", ID);
        intent.putExtra("status", status);
        intent.putExtra("auditComments",auditComments);
        context.startActivity(intent);
    }

}
