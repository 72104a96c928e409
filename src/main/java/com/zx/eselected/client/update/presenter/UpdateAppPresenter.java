/*
 * Requests the version check from AboutDataManager off the main thread and passes the result, or
 * the error text, to the view on the main thread. Each request's subscription joins mSubs, so
 * onDestroy can cancel all pending requests at once.
 */
package com.zx.eselected.client.update.presenter;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.mine.about.AboutDataManager;
import com.zx.eselected.client.update.entity.CheckAppVersionBen;
import com.zx.eselected.client.update.view.UpdateAppView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 检查 APP 更新
 */
public class UpdateAppPresenter extends BasePresenter {
    private AboutDataManager mData;
    private UpdateAppView mView;
    private CompositeSubscription mSubs = new CompositeSubscription();

    public UpdateAppPresenter(UpdateAppView view) {
        mView = view;
        mData = new AboutDataManager();
    }

    /**
     * 检查服务器版本
     */
    public void getCheckAppVersionDte(Integer app, Integer channel, Integer platform, Integer version) {
        // subscribeOn(io) runs the request on the IO pool, and observeOn(mainThread) delivers
        // onNext and onError on the UI thread.
        mSubs.add(mData.CheckAppVersion(app, channel, platform, version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckAppVersionBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.toString() includes the exception class name, not only its message.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(CheckAppVersionBen checkAppVersionBen) {
                        mView.OnCheckAppVersionSuccess(checkAppVersionBen);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Once mSubs is null, the guard makes repeat calls do nothing.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
