/*
 * Runs AboutDataManager's two version requests on the IO scheduler and passes each parsed result
 * unchanged to IAboutView on the main thread. A failure in either request goes to showErrTip as
 * the throwable's text. Both subscriptions join one CompositeSubscription, which onDestroy cancels
 * so no callback reaches the view after it is gone.
 */
package com.zx.eselected.client.mine.about;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.update.entity.CheckAppVersionBen;
import com.zx.eselected.client.update.entity.QueryNewAppVersionBen;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AboutPresenter extends BasePresenter {
    private AboutDataManager mData;
    private IAboutView mView;
    private Context mContext;
    /**
     * Set to null by onDestroy, so both request methods must be called before onDestroy.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    public AboutPresenter(IAboutView view) {
        mView = view;
        mData = new  AboutDataManager();
    }

    /**
     * 获取检查服务器版本号
     * @param app
     * @param channel
     * @param platform
     * @param version
     */

    public  void   getCheckAppVersionDte( Integer app,Integer channel, Integer platform, Integer version){
        // The four values go to AboutDataManager as they are, in app, channel, platform, version
        // order.
        mSubs.add(mData.CheckAppVersion(app,channel,platform,version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<CheckAppVersionBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(CheckAppVersionBen checkAppVersionBen) {
                        // The result is passed on without checking its code or data, so the view
                        // must handle failed or empty replies itself.
                        mView.OnCheckAppVersionSuccess(checkAppVersionBen);
                    }
                }));
    }

    /**
     * 获取服务器版本号
     */

    public  void   getQueryNewAppVersionDte( ){
        // Takes no parameters because AboutDataManager fixes every query value for this request.
        mSubs.add(mData.QueryNewAppVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribe(new Subscriber<QueryNewAppVersionBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(QueryNewAppVersionBen queryNewAppVersionBen) {
                        mView.OnQueryNewAppVersionSuccess(queryNewAppVersionBen);
                    }
                }));
    }
    @Override
    public void onDestroy() {
        // After the first call mSubs is null, so the guard turns any later call into a no-op.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
