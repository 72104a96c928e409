/*
 * Downloads one file per call to startDown through a single shared OkHttp client. download runs
 * the blocking request on an io thread and writes the body into DownInfo's save folder. Each
 * chunk's running byte count is emitted into an Rx stream, and that stream is observed on the main
 * thread. The subscriber there moves DownInfo's state through DOWN, FINISH or ERROR and forwards
 * progress, the finished info and errors to the caller's listener. The local progress callback and
 * DownInfo share the total length: the io thread writes it before each emission, and the main
 * thread reads it.
 */
package com.zx.eselected.client.download.httpdownload;

import android.net.Uri;
import android.text.TextUtils;

import com.zx.eselected.client.download.httpdownload.downloadlistener.DownloadProgressListener;
import com.zx.eselected.client.download.listener.HttpProgressOnNextListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Downloads a file into DownInfo's folder (named after the last part of the URL) on an io thread;
 * progress and the result come back on the main thread.
 */
public class HttpDownManager {
    /**
     * volatile lets the unsynchronized first null check in getInstance see a fully built instance
     * published by another thread.
     */
    private static volatile HttpDownManager INSTANCE;
    private final OkHttpClient mClient;

    /**
     * Connection setup is limited to 10 seconds. A read that stalls for 60 seconds fails the
     * download through onError.
     */
    private HttpDownManager() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Double-checked locking: only the first callers take the lock, and the inner check stops two
     * racing threads from each creating a client.
     */
    public static HttpDownManager getInstance() {
        if (INSTANCE == null) {
            synchronized (HttpDownManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpDownManager();
                }
            }
        }
        return INSTANCE;
    }

    public void startDown(final DownInfo info, final HttpProgressOnNextListener<DownInfo> listener) {
        // A null info or empty URL returns without touching the state or calling the listener at
        // all.
        if (info == null || TextUtils.isEmpty(info.getUrl())) {
            return;
        }
        info.setState(DownState.DOWN);
        // The callback only records the total length on DownInfo. The byte count reaches the UI
        // through subscriber.onNext instead.
        final DownloadProgressListener progressListener = (bytesRead, contentLength, done) -> {
            info.setCountLength(contentLength);
        };
        Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                // Any exception from the request or the file writing, not only IOException, is
                // routed to onError. onCompleted is reached only after the whole body has been
                // written.
                try {
                    download(info, progressListener, subscriber);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    // The listener receives the finished info through onNext, then onComplete,
                    // after the state is already FINISH.
                    @Override
                    public void onCompleted() {
                        info.setState(DownState.FINISH);
                        listener.onNext(info);
                        listener.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        info.setState(DownState.ERROR);
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(Long readLength) {
                        // The total comes from DownInfo rather than the stream. It is -1 when the
                        // server sent no content length.
                        listener.updateProgress(readLength, info.getCountLength());
                    }
                });
    }

    private void download(DownInfo info, DownloadProgressListener progressListener, Subscriber<? super Long> subscriber) throws IOException {
        Request request = new Request.Builder().url(info.getUrl()).build();
        // try-with-resources closes the response, and with it the connection, on success and on
        // every exception below.
        try (Response response = mClient.newCall(request).execute()) {
            // Any non-2xx status fails the download with the HTTP code in the message, before any
            // folder or file is created.
            if (!response.isSuccessful()) {
                throw new IOException("下载失败：" + response.code());
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("下载失败：内容为空");
            }
            File dir = new File(info.getSavePath());
            // The save folder is created on demand, including missing parent folders.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The file takes the URL's last path segment. For example, …/files/report.pdf becomes
            // report.pdf, and an existing file of that name is overwritten.
            String name = Uri.parse(info.getUrl()).getLastPathSegment();
            if (TextUtils.isEmpty(name)) {
                // A URL with no path segment falls back to a time-stamped name.
                name = "download_" + System.currentTimeMillis();
            }
            File file = new File(dir, name);
            // OkHttp reports -1 here when the length is unknown, and that -1 is passed on as the
            // total.
            long total = body.contentLength();
            long read = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                // The body is copied 8 KB at a time, so a 20000-byte body gives reads of 8192,
                // 8192 and 3616. Three progress emissions follow: 8192, 16384 and 20000.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    read += len;
                    // Updating the callback before onNext means the total is already stored on
                    // DownInfo when the main thread reads it for this emission.
                    progressListener.update(read, total, false);
                    subscriber.onNext(read);
                }
            }
            // A final update marks the copy as done, after both streams have been closed.
            progressListener.update(read, total, true);
        }
    }
}
