/*
 * Pairs a PDF preview view, which shows a local file or a message, with a presenter that downloads
 * a PDF to a path.
 */
package com.zx.eselected.client.pdfviewer.contract;

/**
 * 文件名：IDefaultPDFViewerContract
 */
public interface IDefaultPDFViewerContract {

    /**
     * 预览的接口
     */
    interface View {

        void loadLocalPDFFile(String filePath);


        void toastMessage(String message);
    }

    /**
     * 预览的功能
     */
    interface Presenter {


        void downloadPDFFile(String pdfUrl,String filePath);
    }

}
