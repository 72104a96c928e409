/*
 * Posts one local image file as a multipart form field named "file" to the upload path on the
 * configured host. Each header from HeaderUtil is copied onto the request. The call is enqueued,
 * so OkHttp delivers the result to the caller's Callback on a background thread, not the UI
 * thread.
 */
package com.zx.eselected.client.chat;

import android.content.Context;

import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.configs.hander.HeaderUtil;

import java.io.File;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ImageFileUploader {
    private static final MediaType MEDIA_TYPE_IMG = MediaType.parse("image/*");

    public static void uploadImage(Context context, String filePath, Callback callback) {
        String mUploadPictureApi = Constants.getHost()+"client/market/designer/orderDesign/upload";

        File file = new File(filePath);
        // The file is read only when the body is written, so a missing or unreadable path surfaces
        // through the callback's failure rather than here.
        RequestBody fileBody = RequestBody.create(file, MEDIA_TYPE_IMG);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();

        Request.Builder requestBuilder = new Request.Builder()
                .url(mUploadPictureApi)
                .post(requestBody);

        for (Map.Entry<String, String> entry : HeaderUtil.getHeaders(context).entrySet()) {
            // header() replaces any earlier value with the same name, so each header name ends up
            // with exactly one value.
            requestBuilder.header(entry.getKey(), entry.getValue());
        }

        Request request = requestBuilder.build();
        // A fresh client is built for every upload, so no pool or settings are shared between
        // calls.
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callback);
    }
}
