/*
 * Uploads one file as a multipart form POST and reports how much of the body has been written.
 * postUpRequest builds the form from params plus the file part and wraps it in
 * ProgressRequestBody, so every chunk written out calls onUpFile. It then enqueues the call, and
 * the outcome reaches the listener's onFailure or onResponse. Only the latest call is kept in
 * mCall, so a second postUpRequest replaces the first and destroy can cancel only the newest
 * upload.
 */
package com.zx.eselected.client.common.picture;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 单个文件上传：multipart 表单，文件放在 "file" 字段，其余参数作为普通表单字段。
 * 回调都在 OkHttp 的后台线程里执行。
 */
public class OkHttpUpUtil {
    private OkHttpClient mClient;
    private Call mCall;

    public OkHttpUpUtil() {
        // Connecting must succeed within 10 seconds, while each single write or read may stall up
        // to 60 seconds before the call ends in onFailure with an IOException.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public void postUpRequest(String url, File file, Map<String, String> params, final HttpUpListener listener) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        // The file part comes after the params, so plain form fields precede the file in the body,
        // and its content is read from disk only when the body is written.
        builder.addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")));
        RequestBody body = new ProgressRequestBody(builder.build(), listener);
        Request request = new Request.Builder().url(url).post(body).build();
        mCall = mClient.newCall(request);
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onFailure(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (listener != null) {
                    listener.onResponse(call, response);
                }
            }
        });
    }

    /**
     * 取消还在进行的上传
     */
    public void destroy() {
        // A cancelled enqueued call still ends in the listener's onFailure with an IOException, so
        // the listener cannot use onFailure alone to tell a cancel from a network error.
        if (mCall != null && !mCall.isCanceled()) {
            mCall.cancel();
        }
        mCall = null;
    }

    public interface HttpUpListener {
        void onFailure(Call call, Exception e);

        void onResponse(Call call, Response response);

        /**
         * 上传进度：总字节数，已写出字节数
         */
        void onUpFile(long totalBytes, long currentBytes);
    }

    /**
     * 写出请求体时统计已写字节数并回调进度
     */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody mDelegate;
        private final HttpUpListener mListener;

        ProgressRequestBody(RequestBody delegate, HttpUpListener listener) {
            mDelegate = delegate;
            mListener = listener;
        }

        @Override
        public MediaType contentType() {
            return mDelegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mDelegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // total is the length of the whole multipart body, including boundaries and form
            // fields, not just the file. For example, a 1,000,000-byte file plus a few fields may
            // report a total slightly above 1,000,000, which currentBytes reaches only after the
            // closing boundary.
            final long total = contentLength();
            Sink countingSink = new ForwardingSink(sink) {
                long written = 0L;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (mListener != null) {
                        mListener.onUpFile(total, written);
                    }
                }
            };
            // The delegate writes into a buffer over the counting sink, so progress is reported
            // per flushed chunk rather than per byte. The final flush pushes the last buffered
            // bytes through, so the last onUpFile call reports written equal to total.
            BufferedSink bufferedSink = Okio.buffer(countingSink);
            mDelegate.writeTo(bufferedSink);
            bufferedSink.flush();
        }
    }
}
