/*
 * Fetches one case detail for an ICaseDetailView. getDetail subscribes to CasesDetailDataManager
 * on the io scheduler, receives the result on the main thread, and sends the view either the bean
 * or an error tip. The subscription is kept in a CompositeSubscription that onDestroy cancels.
 */
package com.zx.eselected.client.cases.detail;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.common.BasePresenter;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CasesDetailPresenter extends BasePresenter {

    private ICaseDetailView mView;
    private CasesDetailDataManager mData;
    private CompositeSubscription mSubs = new CompositeSubscription();
    private Context mContext;

    public CasesDetailPresenter(ICaseDetailView view, Context context){
        mView = view;
        mContext = context;
        mData = new CasesDetailDataManager();
    }

    /**
     * The result reaches the view as exactly one of showErrTip or onGetDetail.
     */
    public void getDetail(int id) {
        Subscription next = mData.getDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(()->{})
                .subscribe(new Subscriber<CasesDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("详错误;", e.toString());
                        // The view gets the throwable's message, which may be null.
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(CasesDetailBean detail) {
                        // A null bean comes from the parser when the response text was empty.
                        if(detail == null){
                            mView.showErrTip("获取信息失败");
                            return;
                        }
                        // Any code other than 200, including the 0 given for a missing code, shows
                        // the server's msg.
                        if(detail.code != 200){
                            mView.showErrTip(detail.msg);
                            return;
                        }
                        mView.onGetDetail(detail);
                    }
                });
        mSubs.add(next);
    }

    @Override
    public void onDestroy() {
        // The guard makes repeated calls harmless. mSubs is null afterwards, so getDetail must not
        // be called after onDestroy.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
