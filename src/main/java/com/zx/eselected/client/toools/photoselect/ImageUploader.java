/*
 * Uploads local image files to one URL, sending one multipart POST per file, and reports the
 * collected file URLs through a callback. uploadImages queues every request on a shared OkHttp
 * client. It then blocks the calling thread on a CountDownLatch until each path has been either
 * skipped or answered. Each response's JSON is read for data.fileUrl, and each URL found is added
 * to a shared list that is finally joined with commas for onResponse. A problem with one file goes
 * to onFailure and does not stop the other uploads.
 */
package com.zx.eselected.client.toools.photoselect;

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

public class ImageUploader {

    /**
     * One client is shared by every call, so all requests reuse its connection pool and
     * dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * onFailure can fire once per failed file, and onResponse still fires once at the end unless
     * the wait is interrupted.
     */
    public interface UploadImagesCallback {
        void onResponse(String json);

        void onFailure(String errorMessage);
    }

    public static void uploadImages(String url, List<String> imagePaths, UploadImagesCallback callback) {
        List<String> fileUrls = new ArrayList<>();
        // The count starts at the number of paths, and every branch below must count down exactly
        // once per path, or await never returns. An empty list gives a count of zero, so await
        // returns at once and onResponse gets no URLs.
        CountDownLatch latch = new CountDownLatch(imagePaths.size());

        for (String path : imagePaths) {
            File file = new File(path);
            // Missing paths and directories are counted down and reported at once, and no request
            // is made for them.
            if (!file.exists() || file.isDirectory()) {
                latch.countDown();
                if (callback != null) {
                    callback.onFailure("File not found or is a directory: " + path);
                }
                continue;
            }

            // The file is sent as generic binary data under the form field "file", keeping its own
            // name.
            RequestBody fileBody = RequestBody.create(file, MediaType.parse("application/octet-stream"));

            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            builder.addFormDataPart("file", file.getName(), fileBody);

            MultipartBody multipartBody = builder.build();

            Request request = new Request.Builder()
                    .url(url)
                    .post(multipartBody)
                    .build();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    latch.countDown();
                    if (callback != null) {
                        callback.onFailure("Exception: " + e.toString());
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try (ResponseBody responseBody = response.body()) {
                        // A non-success status or a missing body counts down here. The return
                        // skips the finally below, because that finally belongs only to the
                        // parsing try.
                        if (!response.isSuccessful() || responseBody == null) {
                            latch.countDown();
                            if (callback != null) {
                                callback.onFailure("Upload failed: " + response);
                            }
                            return;
                        }

                        String responseString;
                        try {
                            responseString = responseBody.string();
                        } catch (IOException e) {
                            latch.countDown();
                            if (callback != null) {
                                callback.onFailure("Exception: " + e.toString());
                            }
                            return;
                        }

                        try {
                            // 假设响应结构是固定的，并从中提取fileUrl
                            JSONObject jsonObject = new JSONObject(responseString);
                            // Only data.fileUrl is taken. A response lacking either key adds
                            // nothing and reports no failure.
                            if (jsonObject.has("data")) {
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                if (dataObject.has("fileUrl")) {
                                    String fileUrl = dataObject.getString("fileUrl");
                                    // These callbacks run on OkHttp dispatcher threads, so the
                                    // shared list is locked while adding.
                                    synchronized (fileUrls) {
                                        fileUrls.add(fileUrl);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            if (callback != null) {
                                callback.onFailure("JSON parsing error: " + e.toString());
                            }
                        } finally {
                            latch.countDown();
                        }
                    }
                }
            });
        }

        try {
            // This blocks the calling thread, with no timeout, until every path has counted down.
            latch.await(); // Wait for all uploads to finish
            // URLs appear in completion order, not input order: if the second file finishes first
            // with "b" and then the first with "a", the result is "b,a".
            String allUrls = String.join(",", fileUrls); // Join all URLs with comma
            if (callback != null) {
                callback.onResponse(allUrls);
            }
        } catch (InterruptedException e) {
            // When interrupted, onResponse is never sent and the URLs gathered so far are dropped.
            if (callback != null) {
                callback.onFailure("Interrupted exception: " + e.toString());
            }
        }
    }
}
