/*
 * Fetches one notice's details off the main thread and gives the result to a NoticeDetailView on
 * the UI thread. When the reply's code is not a success, the server's message is toasted instead.
 * Each request's subscription is kept in mSubs so onDestroy can cancel any that are still pending.
 */
package com.zx.eselected.client.mine.publicity.detail;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NoticeDetailPresenter extends BasePresenter {
    private Context mContext;
    private NoticeDetailView mView;
    private NoticeDetailManager mData;
    private int mCurPage = 1;
    private int mPageSize = 10;

    /**
     * Holds every request's subscription; onDestroy unsubscribes them all and then sets this field
     * to null.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public NoticeDetailPresenter(Context context, NoticeDetailView view) {
        mContext = context;
        mView = view;
        mData = new NoticeDetailManager();
    }

    public void setNotificationDetailsDta(Long id){
        // The call runs on the io scheduler and callbacks arrive on the Android main thread, so
        // the view and toast can be used directly.
        mSubs.add(mData.getClientPlatformNoticeDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<ReturnClientPlatformNoticeDetailsBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // toString gives the exception's class name with its message, not the
                        // message alone.
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(ReturnClientPlatformNoticeDetailsBen returnNoticePageEntity) {
                        int code = returnNoticePageEntity.getCode();
                        // Only code 200 reaches the view. For any other code the msg is toasted,
                        // and the empty-string prefix turns a null msg into the text null.
                        if(code == 200){
                            mView.onNoticeDetails(returnNoticePageEntity);
                        }else {
                            ToastUtils.ShowToast(mContext,""+returnNoticePageEntity.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
