/*
 * Posts one image file as the multipart "file" field to the fixed upload endpoint from Constants
 * and reads data.fileUrl from the JSON reply. The URL is delivered through the caller's Handler,
 * so it arrives on that Handler's thread. Every failure is only logged, so in that case the caller
 * gets no message at all.
 */
package com.zx.eselected.client.toools;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zx.eselected.client.common.Constants;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传一张照片到文件服务器，成功后通过 handler 发送 what=1、obj=图片地址 的消息
 */
public class PhotoUpload {
    private static final OkHttpClient client = new OkHttpClient();

    public static void uploadImageToServer(Context context, File file, final Handler handler) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("image/*")))
                .build();
        Request request = new Request.Builder().url(Constants.FILE_UPLOAD).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("PhotoUpload", "上传失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response on every path, including the throws
                // below.
                try (Response r = response) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    String text = r.body() != null ? r.body().string() : "";
                    // optString yields an empty string when fileUrl is absent, and the next check
                    // turns that into a failure. A reply without "data" throws from getJSONObject
                    // instead.
                    String fileUrl = new JSONObject(text).getJSONObject("data").optString("fileUrl");
                    if (fileUrl.isEmpty()) throw new IOException("fileUrl missing");
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = fileUrl;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    Log.e("PhotoUpload", "上传失败：" + e.getMessage());
                }
            }
        });
    }
}
