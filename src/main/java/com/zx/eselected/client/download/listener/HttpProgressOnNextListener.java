package com.zx.eselected.client.download.listener;

/**
 * 请求回调
 *
 */
public abstract class HttpProgressOnNextListener<T> {

    /*成功后的回调*/
    public abstract void onNext(T t);
    /*完成后的回调*/
    public void onComplete() {}
    /*失败后的回调 如果需要处理的话*/
    public void onError(Throwable e) {}
    /*下载进度回调*/
    public abstract void updateProgress(long done, long total);
}
