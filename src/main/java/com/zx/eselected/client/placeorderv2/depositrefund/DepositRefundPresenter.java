/*
 * Sends a refund intention through DepositDataManager on the IO scheduler and reports to
 * IDepositRefundView on the main thread. Code 200 goes to onDepositRefund. A null bean, any other
 * code or a transport error becomes an error tip, and the last two are also logged. The
 * subscription is kept in mSubs, which onDestroy unsubscribes and sets to null, so refundIntention
 * must not be called after onDestroy. Loading is never shown or hidden here.
 */
package com.zx.eselected.client.placeorderv2.depositrefund;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.common.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DepositRefundPresenter extends BasePresenter {
    private IDepositRefundView mView;
    private Context mContext;
    private DepositDataManager mData;
    private CompositeSubscription mSubs;

    public DepositRefundPresenter(Context context, IDepositRefundView view) {

        mSubs = new CompositeSubscription();
        this.mView = view;
        mContext = context;
        this.mData = new DepositDataManager();
    }

    public void refundIntention(long orderID, String refundReason) {
        mSubs.add(mData.refundIntention(orderID, refundReason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> { })
                .subscribe(new Subscriber<DepositDataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // toString includes the exception class name, so the tip shows that name
                        // as well as the message.
                        Log.d("退款失败", e.toString());
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(DepositDataBean bean) {

                        if (bean == null) {
                            mView.showErrTip("加载失败");
                            return;
                        }

                        // Only code 200 reaches onDepositRefund. Other codes are logged and shown
                        // as an error tip.
                        if (bean.getCode() == 200) {
                            mView.onDepositRefund(bean);
                        } else {
                            Log.d("退款失败", bean.getMsg());
                            mView.showErrTip(bean.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The guard turns a second call into a no-op.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
