/*
 * Sends one local file as a multipart POST to the given URL, with the token from User read at call
 * time as the Authorization header. The outcome goes to the caller's OkHttp callback, which runs
 * on an OkHttp background thread and must close the response.
 */
package com.zx.eselected.client.toools;

import android.content.Context;

import com.zx.eselected.client.common.configs.user.entity.User;

import java.io.File;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 上传 PDF：multipart 表单，文件在 "file" 字段，业务 id 在 "id" 字段，带登录 token。
 * 结果交给调用方的 OkHttp Callback（后台线程）。
 */
public class PdfFileUploader {
    /**
     * Static, so every upload shares one client and its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void uploadFile(Context context, String url, String filePath, String id, Callback callback) {
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("id", id == null ? "" : id)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("application/pdf")))
                .build();
        Request request = new Request.Builder()
                .url(url)
                .header("Authorization", User.getInstance(context).getToken())
                .post(body)
                .build();
        client.newCall(request).enqueue(callback);
    }
}
