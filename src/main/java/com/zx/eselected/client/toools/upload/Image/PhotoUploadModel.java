/*
 * Uploads a list of local image files to Constants.FILE_UPLOAD as one multipart form POST with
 * OkHttp, then reports the result through UploadCallback. Each file becomes a form part named
 * "file" with type image/png. The call is enqueued, so both callbacks run on an OkHttp background
 * thread rather than the UI thread.
 */
package com.zx.eselected.client.toools.upload.Image;

import android.util.Log;

import com.zx.eselected.client.common.Constants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PhotoUploadModel {
    private OkHttpClient client;

    public PhotoUploadModel() {
        // Only the connect timeout is set, to 10 s; read and write timeouts keep OkHttp's
        // defaults.
        client = new OkHttpClient.Builder().connectTimeout(10000, TimeUnit.MILLISECONDS).build();
    }

    /**
     * 上传图片文件
     */
    public void uploadPhotos(ArrayList<String> photoPaths, final UploadCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // 将选择的图片文件添加到请求体中
        for (String photoPath : photoPaths) {
            // Entries equal to "paizhao" are skipped instead of being opened as file paths.
            if (!"paizhao".equals(photoPath)) {
                File file = new File(photoPath);
                // Every file is labeled image/png whatever its real format, and its bytes are read
                // only when the request is written.
                RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/png"));
                builder.addFormDataPart("file", file.getName(), requestBody);
            }
        }

        // build() throws IllegalStateException when no part was added, for example with an empty
        // list or one holding only "paizhao".
        MultipartBody multipartBody = builder.build();

        Request request = new Request.Builder().url(Constants.FILE_UPLOAD)
                .post(multipartBody).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 上传失败
                Log.e("TAG", "onFailure: " + e.toString());
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // 处理上传成功的响应
                int url = response.code();
                Log.e("TAG", "onResponse: " + url);
                // Any status other than 200 is reported through onFailure.
                if (url == 200) {
                    if (callback != null) {
                        // responseData stays null when the response has no body, and onSuccess
                        // then gets null; string() reads and closes the body and may be called
                        // only once.
                        String responseData = null;
                        if (response.body() != null) {
                            responseData = response.body().string();
                        }
                        Log.d("照片上传成功：",responseData);
                        callback.onSuccess(responseData);
                    }
                } else if (callback != null) {
                    callback.onFailure(new IOException("Unexpected response code " + url));
                }
                response.close();
            }
        });
    }

    public interface UploadCallback {
        void onSuccess(String response);

        void onFailure(IOException e);
    }
}
