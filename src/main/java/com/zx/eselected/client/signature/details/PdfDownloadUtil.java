/*
 * Downloads a file over HTTP with OkHttp and stores it under a .pdf name. downloadFile sends an
 * asynchronous GET with the token as the Authorization header. It streams the body to a file named
 * after the URL's last path segment inside savePath, then renames that file to end in .pdf. Every
 * DownloadCallback call, whether progress, success or failure, is posted to the main looper
 * through mainHandler, so callers can update views directly. Each instance has its own
 * OkHttpClient.
 */
package com.zx.eselected.client.signature.details;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

    public class PdfDownloadUtil {

    private OkHttpClient okHttpClient;
    private Handler mainHandler;
    //更新进度
    private static final int UPDATE_PROGRESS = 1;
    public PdfDownloadUtil() {
        okHttpClient = new OkHttpClient();
        mainHandler = new Handler(Looper.getMainLooper());
    }
    /**
     * 定义一个简单的下载回调接口，用于向外部通知下载状态和结果
     */
    public interface DownloadCallback {
        void onSuccess(String filePath);
        void onFailure(String errorMsg);
        void onProgress(int progress);
    }
    /**
     * 下载文件并以PDF扩展名保存
     *
     * @param url        要下载的文件的URL
     * @param token      请求头中的授权令牌
     * @param savePath   文件保存的路径
     * @param callback   下载状态和结果的回调
     */
    public void downloadFile(final String url, final String token, final String savePath, final DownloadCallback callback) {
        // The token is sent exactly as given, with no scheme prefix, and header replaces any
        // existing Authorization value.
        Request request = new Request.Builder()
                .url(url)
                .header("Authorization", token)
                .build();

        // enqueue returns at once. onFailure and onResponse run on an OkHttp worker thread, which
        // is why every callback goes through mainHandler.post.
        okHttpClient.newCall(request).enqueue(new Callback() {
            /**
             * 下载失败时调用的回调方法
             *
             * @param call 执行下载操作的Call对象
             * @param e    下载失败时抛出的异常
             */
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure("下载失败");
                    }
                });
            }
            /**
             * 下载响应回调方法
             *
             * @param call     网络请求
             * @param response 网络响应
             * @throws IOException IO异常
             */
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status reports the same message as a network error. The response is
                // closed here because its body will not be read.
                if (!response.isSuccessful()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure("下载失败");
                        }
                    });
                    response.close();
                    return;
                }
                // contentLength is -1 when the server sends no length, and the loop below then
                // skips progress posts.
                long contentLength = response.body().contentLength();
                InputStream inputStream = response.body().byteStream();
                String fileName = getFileNameFromUrl(url);
                // The body is written under the URL's last segment first and renamed only after
                // the copy finishes. For example, a URL ending in /preview/42 writes 42, which
                // later becomes 42.pdf.
                File outputFile = new File(savePath, fileName);
                FileOutputStream fileOutputStream = null;
                byte[] buffer = new byte[4096];
                int bytesRead;
                long totalBytesRead = 0;
                try {
                    fileOutputStream = new FileOutputStream(outputFile);
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, bytesRead);
                        totalBytesRead += bytesRead;
                        // A final copy is needed because the posted Runnable reads the count later
                        // on the main thread, after totalBytesRead may have grown.
                        final long finalTotalBytesRead = totalBytesRead;
                        // One post per read of up to 4096 bytes when the length is known. For
                        // example, 8192 of 16384 bytes gives progress 50.
                        if (contentLength > 0) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // 更新进度信息到UI线程
                                    int progress = (int) ((finalTotalBytesRead * 100) / contentLength);
                                    callback.onProgress(progress);
                                }
                            });
                        }
                    }
                    fileOutputStream.flush();
                    // 将文件重命名为PDF扩展名
                    String pdfFilePath = savePath + File.separator + fileName.replaceFirst("[.][^.]+$", "") + ".pdf";
                    // 将下载成功的文件保存为 final 变量
                    final File pdfFile = new File(pdfFilePath);
                    outputFile.renameTo(pdfFile);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(pdfFile.getAbsolutePath());
                        }
                    });
                } catch (final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e.getMessage());
                        }
                    });
                } finally {
                    // Both streams are closed on success and on IOException. Close errors are
                    // ignored, so the outcome already posted stands.
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }
    /**
     * 从URL中提取文件名
     *
     * @param url 文件的URL
     * @return 提取的文件名
     */
    private String getFileNameFromUrl(String url) {
        // Keeps everything after the last '/', so a query string stays in the name, and a URL
        // ending in '/' gives an empty name.
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
