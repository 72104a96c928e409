/*
 * Screen that previews a remote PDF: onCreate reads the URL extra set by startActivity, picks a
 * fresh path under the app's external Downloads directory, and asks the presenter to download
 * there. The presenter then calls loadLocalPDFFile to render the saved file, or toastMessage on
 * failure.
 */
package com.zx.eselected.client.pdfviewer.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.github.barteksc.pdfviewer.PDFView;
import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.pdfviewer.contract.IDefaultPDFViewerContract;
import com.zx.eselected.client.pdfviewer.presenter.DefaultPDFViewerPresenter;
import com.zx.eselected.client.toools.ToastUtils;

import java.io.File;

/**
 * 文件名：DefaultPDFViewerActivity
 * 功能：默认PDF文件预览
 */
public class DefaultPDFViewerActivity extends BaseActivity implements IDefaultPDFViewerContract.View {


    /**
     * Intent extra key shared by startActivity and onCreate; both must use it for the URL to
     * arrive.
     */
    private static final String PDF_FILE_URL = "pdfFileUrl";
    private PDFView mPdfView;
    private DefaultPDFViewerPresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_pdf_viewer_activity);
        mPdfView = (PDFView) findViewById(R.id.pdfView);
        initTitleBack();
        //获取指定url下载的PDF文件地址
        String pdfFileUrl = getIntent().getStringExtra(PDF_FILE_URL);
        //生成文件保存地址
        String savePath = generateSavePath();
        //执行加载操作
        mPresenter = new DefaultPDFViewerPresenter(this);
        // The download starts on every creation, including recreation after a configuration
        // change, each time into a new file.
        mPresenter.downloadPDFFile(pdfFileUrl,savePath);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }



    public static void startActivity(Context context,String pdfFileUrl) {
        Intent intent = new Intent(context, DefaultPDFViewerActivity.class);
        intent.putExtra(PDF_FILE_URL,pdfFileUrl);
        context.startActivity(intent);
    }

    @Override
    public void loadLocalPDFFile(String filePath) {
        // Pages scroll vertically starting from the first one, with no scroll handle and no page
        // spacing.
        mPdfView.fromFile(new File(filePath))
                .enableSwipe(true) // 启用滑动翻页
                .swipeHorizontal(false) // 垂直方向滑动
                .enableDoubletap(true) // 启用双击缩放
                .defaultPage(0) // 默认显示第一页
                .enableAnnotationRendering(false) // 不显示注释
                .password(null) // 无需密码
                .scrollHandle(null) // 不使用滚动条
                .enableAntialiasing(true) // 启用抗锯齿
                .spacing(0) // 页面间距
                .load();

    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.ShowToast(this,message);
    }

    private String generateSavePath() {
        File externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The directory is created if absent so the downloader has somewhere to write.
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }

        // The millisecond timestamp in the name gives each call its own file, such as PDF_
        // followed by the current millis and .pdf.
        String fileName = "PDF_" + System.currentTimeMillis() + ".pdf";
        return externalFilesDir.getPath() + "/" + fileName;
    }
}
