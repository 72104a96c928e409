/*
 * Runs follow toggle requests from ConcernManager and hands the results to a ConcernView. Each
 * call subscribes on the io scheduler and delivers on the Android main thread. It adds its
 * subscription to one composite so onDestroy can cancel all pending requests at once.
 */
package com.zx.eselected.client.designerwork.collection;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ConcernPresenter  extends BasePresenter {
    private Context mContext =null;
    private ConcernView mView = null;
    private ConcernManager mData =null;
    private CompositeSubscription mSubs = new CompositeSubscription();

    public ConcernPresenter(Context context, ConcernView view) {
        mContext = context;
        mView = view;
        mData = new ConcernManager();
    }

    /**
     * A null response is dropped silently; code 200 goes to onConcern, and any other code only
     * shows the message as a toast, with a null message shown as "null". Network or parse failures
     * reach showErrTip as the exception's text.
     */
    public void setConcernDta(Long id) {
        mSubs.add(mData.getConcern(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ConcernBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(ConcernBen concernBen) {
                        if (concernBen==null){
                            return;
                        }
                        if (concernBen.getCode()==200){
                            mView.onConcern(concernBen);
                        }else {
                            ToastUtils.ShowToast(mContext,concernBen.getMsg()+"");
                        }

                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The null check makes a second call do nothing, since the field is cleared after the
        // first.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
