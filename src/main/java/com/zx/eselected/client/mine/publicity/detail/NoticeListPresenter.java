/*
 * Loads one notice's details in the background and reports it on the main thread. Code 200 goes to
 * the NoticeDetailView, any other code shows the server's msg as a toast, and a failed call goes
 * to showErrTip. Subscriptions collect in mSubs so onDestroy cancels pending calls together.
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

public class NoticeListPresenter extends BasePresenter{
    private Context mContext;
    private NoticeDetailView mView;
    private NoticeDetailManager mData;
    private int mCurPage = 1;
    private int mPageSize = 10;

    private CompositeSubscription mSubs = new CompositeSubscription();

    public NoticeListPresenter(Context context, NoticeDetailView view) {
        mContext = context;
        mView = view;
        mData = new NoticeDetailManager();
    }


    public void setNotificationDetailsDta(Long id){
        // subscribeOn moves the request to the io scheduler; observeOn brings each callback back
        // to the main thread for the view.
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
                        // The tip shows e.toString(), which is the exception class plus its
                        // message.
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(ReturnClientPlatformNoticeDetailsBen returnNoticePageEntity) {
                        int code = returnNoticePageEntity.getCode();
                        // Any code other than 200 skips the view and only toasts msg; a null msg
                        // shows as the text null.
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
        // After cancelling, mSubs is set to null, so a later onDestroy call does nothing.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
