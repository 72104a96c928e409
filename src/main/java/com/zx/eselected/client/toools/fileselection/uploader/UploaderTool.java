/*
 * Uploads local files to one server URL, one multipart POST per file over a shared OkHttpClient,
 * and blocks the caller until every file has an outcome. A CountDownLatch sized to the path list
 * is counted down exactly once per path, whether the path is rejected locally, the call fails or a
 * response is handled. Successful bodies are parsed for data.fileUrl and collected, then passed to
 * onResponse as one comma-joined string. Per-file failures and raw bodies reach the callback as
 * they occur.
 */
package com.zx.eselected.client.toools.fileselection.uploader;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UploaderTool {
    private static final OkHttpClient client = new OkHttpClient(); // 全局复用

    /**
     * filePaths must not be null, because its size sets the latch count. With an empty list the
     * latch starts at zero, await returns at once and onResponse receives an empty string;
     * duplicate paths are each uploaded.
     */
    public static void uploadFile(final String serverUrl, List<String> filePaths, final UploadFileCallback callback) {
        final CountDownLatch latch = new CountDownLatch(filePaths.size());

        // Added to from OkHttp callback threads, so every add holds this list's lock; URLs end up
        // in the order responses are handled, which need not match filePaths.
        final List<String> fileUrls = new ArrayList<>();


        for (String filePath : filePaths) {
            // A bad path reports failure and is skipped; the other paths are still sent and
            // onResponse still fires.
            if (filePath == null) {

                latch.countDown();
                if (null != callback) {
                    callback.onFailure("文件路径为空");
                }
                continue;
            }


            File file = new File(filePath);
            if (!file.exists() || file.isDirectory()) {
                latch.countDown();
                if (null != callback) {
                    callback.onFailure("文件未找到或是一个目录: " + filePath);
                }
                continue;
            }

            // Each file gets its own request with a single form part named "file" that carries the
            // file name, and the body streams the file contents when the request is sent.
            RequestBody fileBody = RequestBody.create(file, MediaType.parse("application/octet-stream"));
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            bodyBuilder.addFormDataPart("file", file.getName(), fileBody);
            MultipartBody requestBody = bodyBuilder.build();

            Request request = new Request.Builder()
                    .url(serverUrl)
                    .post(requestBody)
                    .build();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    latch.countDown();
                    if (null != callback) {
                        callback.onFailure("Exception: " + e.toString());
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Try-with-resources closes the body on every exit from this block, and a null
                    // body is simply not closed.
                    try (ResponseBody responseBody = response.body()) {
                        if (response.isSuccessful() && responseBody != null) {
                            String resultStr;
                            try {
                                resultStr = responseBody.string();
                            } catch (IOException e) {
                                latch.countDown();
                                if (null != callback) {
                                    callback.onFailure("Exception: " + e.toString());
                                }
                                return;
                            }
                            Log.d("解析服务器返回的结果：", resultStr);
                            try {
                                JSONObject jsonObject = new JSONObject(resultStr);
                                // A body like {"data":{"fileUrl":"u1"}} adds u1; JSON with no data
                                // or no fileUrl adds nothing but still reaches onServeResponse,
                                // while a non-object data value throws JSONException.
                                if (jsonObject.has("data")) {
                                    JSONObject dataObject = jsonObject.getJSONObject("data");
                                    if (dataObject.has("fileUrl")) {
                                        String fileUrl = dataObject.getString("fileUrl");
                                        synchronized (fileUrls) {
                                            fileUrls.add(fileUrl);

                                        }
                                    }
                                }
                                if (null != callback) {
                                    callback.onServeResponse(resultStr);
                                }
                            } catch (JSONException e) {
                                if (null != callback) {
                                    callback.onFailure("JSON parsing error: " + e.toString());
                                }
                            } finally {
                                // Counting down in finally covers both the parsed branch and the
                                // JSONException branch, so each readable body releases the latch
                                // once.
                                latch.countDown();
                            }
                        } else {
                            latch.countDown();
                            if (null != callback) {
                                callback.onFailure("Upload failed: " + response);
                            }

                        }
                    }
                }
            });

        }

        // 等待所有文件上传完成
        try {
            // On interruption onResponse is skipped, and requests already enqueued keep running
            // and may still call the callback afterwards.
            latch.await();
            // 将文件URL列表转换为字符串
            String result = String.join(",", fileUrls);
            if (null != callback) {
                callback.onResponse(result);
            }
        } catch (InterruptedException e) {
            if (null != callback) {
                callback.onFailure("Interrupted exception: " + e.toString());
            }
        }
    }

    // 上传结果回调
    public interface UploadFileCallback {
        /**
         * Can fire several times in one upload: once per rejected path, failed call, unreadable
         * body, non-success status or JSON error.
         */
        void onFailure(String errorMsg);

        void onResponse(String jsonStr);

        void onServeResponse(String jsonStr);
    }
}
