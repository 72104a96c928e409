/*
 * Shows one deposit agreement as a PDF. On creation it reads the record id from the launching
 * intent and makes sure a download folder exists under the app's external documents directory. It
 * then asks FactoryPdfDownloadUtil to fetch the agreement, sending the user's token. When the
 * download succeeds, the saved file is loaded into the PDF viewer, and the progress bar is hidden
 * once the viewer reports that loading is complete. A failure is only logged and shown as a toast.
 */
package com.zx.eselected.factory.mine.deposit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.zx.eselected.R;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;

import java.io.File;

public class AgreementDetailsActivity extends BaseActivity {
    private ImageView btn_return=null;
    private PDFView pdfView=null;
    private ProgressBar progressBar = null;
    private String id;
    private String savePath=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_details2);
        initializeView();
    }

    private void initializeView() {
        btn_return=(ImageView)findViewById(R.id.btn_return);
        pdfView=(PDFView)findViewById(R.id.pdfView);
        progressBar=(ProgressBar)findViewById(R.id.progressBar);

        btn_return.setOnClickListener(view -> finish());

        // The id comes from the "ID" extra that start writes. The download utility appends it to
        // the request as the id query value.
        id=getIntent().getStringExtra("ID");
        Log.d("工厂详情idid",id);
        savePath = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/pdf_download";
        String token=User.getInstance(this).getToken();
        File folder = new File(savePath);
        // A failed mkdirs is only logged. The download still starts, and opening the target file
        // then fails inside the utility, which reports through onFailure.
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
        // DEPOSIT_DOWNLOAD is the base URL. The utility adds "?id=" plus the id, and all three
        // callbacks are posted to the main looper.
        factoryPdfDownloadUtil.downloadFileWithId(Constants.DEPOSIT_DOWNLOAD,id,token, savePath, new FactoryPdfDownloadUtil.DownloadCallback() {
            @Override
            public void onProgress(int progress) {
                Log.d("下载进度：",progress+"");
            }
            @Override
            public void onSuccess(String filePath) {
                Log.d("下载成功，文件保存在",filePath+"");
                // 下载成功，加载PDF
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pdfView.fromFile(new File(filePath)).defaultPage(0).enableSwipe(true)
                                .swipeHorizontal(false).enableAnnotationRendering(true).onLoad(new OnLoadCompleteListener() {
                                    @Override
                                    public void loadComplete(int nbPages) {
                                        progressBar.setVisibility(View.GONE);
                                    }
                                }).load();
                        // The bar is shown after the load has been started. The load-complete
                        // listener above hides it again, so it stays visible while the pages are
                        // prepared.
                        progressBar.setVisibility(View.VISIBLE);
                    }
                });

            }

            @Override
            public void onFailure(String errorMessage) {
                // 下载失败，处理错误信息
                Log.d("下载失败，处理错误信息",errorMessage+"");
                ToastUtils.ShowToast(AgreementDetailsActivity.this,"加载失败+"+errorMessage);
            }
        });
    }
    /**
     * Sole way in: it stores the record id under the "ID" key that initializeView reads.
     */
    public static void start(Context context,String ID){
        Intent intent=new Intent(context,AgreementDetailsActivity.class);
        intent.putExtra("ID",ID);
        context.startActivity(intent);

    }


}
