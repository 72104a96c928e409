/*
 * Downloads a PDF through FileDownloader and reports the outcome to the view: on success the view
 * loads the saved file, otherwise it shows a failure toast. The view is held weakly so a pending
 * download does not keep the screen alive.
 */
package com.zx.eselected.client.pdfviewer.presenter;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.pdfviewer.contract.IDefaultPDFViewerContract;
import com.zx.eselected.client.toools.FileDownloader;

import java.lang.ref.WeakReference;

/**
 * 文件名：DefaultPDFViewerPresenter
 */
public class DefaultPDFViewerPresenter extends BasePresenter implements IDefaultPDFViewerContract.Presenter {

    private final WeakReference<IDefaultPDFViewerContract.View> mView;

    public DefaultPDFViewerPresenter(IDefaultPDFViewerContract.View view) {
        mView = new WeakReference<>(view);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void downloadPDFFile(String pdfUrl, String filePath) {
        // 实现文件下载逻辑

        FileDownloader.downloadFile(pdfUrl, "1", filePath, new FileDownloader.DownloadCallback() {

            @Override
            public void onDownloadComplete(boolean success,String fileId,String filePath) {
                // If the view has been collected by the time the download finishes, the result is
                // dropped and nothing is shown.
                IDefaultPDFViewerContract.View view = mView.get();
                if (view != null) {
                    if (success) {
                        // The path passed back by the downloader is used, not the one this method
                        // was given.
                        view.loadLocalPDFFile(filePath);
                    } else {
                        view.toastMessage("文件下载失败");
                    }
                }

            }
        });

    }
}
