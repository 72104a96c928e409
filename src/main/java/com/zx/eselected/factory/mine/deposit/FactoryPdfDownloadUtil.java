/*
 * Downloads a file for a record id and saves it as a PDF. It sends a GET with the id as a query
 * value and the token as the Authorization header. The body is streamed into savePath and the file
 * is then renamed with a .pdf extension. Each instance holds its own OkHttpClient and a Handler on
 * the main looper. The network and file work run on OkHttp's callback thread, while every
 * DownloadCallback call is posted to the main thread. The target folder is not created here, so
 * callers make it first.
 */
package com.zx.eselected.factory.mine.deposit;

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

public class FactoryPdfDownloadUtil {

    private static final int UPDATE_PROGRESS = 1;
    private OkHttpClient okHttpClient;
    private Handler mainHandler;

    public FactoryPdfDownloadUtil() {
        okHttpClient = new OkHttpClient();
        // Bound to the main looper, so callbacks land on the UI thread whichever thread built the
        // utility.
        mainHandler = new Handler(Looper.getMainLooper());
    }


    public void downloadFileWithId(String downloadUrl, String id,String token,final String savePath, final DownloadCallback callback) {
        // For a downloadUrl ending in /file/download and id 42, the request path ends in
        // /file/download?id=42.
        String url = downloadUrl + "?id=" + id;
        Request request = new Request.Builder()
                .url(url).header("Authorization", token)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A network error is reported with a fixed message, and the exception is
                        // not passed on.
                        callback.onFailure("下载失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any non-2xx status is reported with the same fixed message, and the response is
                // closed before returning.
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
                // contentLength is -1 when the server sends no length. In that case no progress is
                // ever reported, because of the check below.
                final long contentLength = response.body().contentLength();
                InputStream is = response.body().byteStream();
                // With the example URL above, the name is download?id=42. Every call with the same
                // URL and id writes to the same file, and FileOutputStream truncates it.
                String fileName = getFileNameFromUrl(url);

                // 创建文件
                File file = new File(savePath, fileName);

                byte[] buffer = new byte[4096];
                FileOutputStream fos = null;
                long totalBytesRead = 0;
                int bytesRead;
                try {
                    fos = new FileOutputStream(file);
                    while ((bytesRead = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, bytesRead);
                        totalBytesRead += bytesRead;

                        // Copies the running total into a final local, because the posted Runnable
                        // may run after later chunks have already changed totalBytesRead.
                        final long finalTotalBytesRead = totalBytesRead;
                        // One Runnable is posted for each chunk of up to 4096 bytes read.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (contentLength > 0) {
                                    // Multiplying before dividing keeps integer precision: 3,000
                                    // of 12,000 bytes gives 300000 / 12000 = 25.
                                    int progress = (int) (finalTotalBytesRead * 100 / contentLength);
                                    callback.onProgress(progress);
                                }
                            }
                        });
                    }
                    fos.flush();
                    // 下载完成
                    // 修改文件为PDF格式
                    String pdfFilePath = savePath + File.separator + fileName.replaceFirst("[.][^.]+$", "") + ".pdf";
                    File pdfFile = new File(pdfFilePath);
                    file.renameTo(pdfFile);

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(pdfFile.getAbsolutePath());
                        }
                    });
                } catch (final IOException e) {
                    // A read or write error, including one from opening the file in a missing
                    // folder, is reported with the exception's message.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e.getMessage());
                        }
                    });
                } finally {
                    // Both streams are closed on every path, and errors from close are swallowed
                    // so they cannot replace the reported result.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            // Ignore
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            // Ignore
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns everything after the last '/', query string included. Without any '/', lastIndexOf
     * gives -1 and the whole URL is returned.
     */
    private String getFileNameFromUrl(String url) {
        // 这里简单地从URL中获取最后一个'/'之后的部分作为文件名
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * Each method is invoked on the main thread. onProgress gets 0–100 only when the body length
     * is known.
     */
    public interface DownloadCallback {
        void onProgress(int progress);

        void onSuccess(String filePath);

        void onFailure(String errorMessage);
    }
}
