/*
 * Loads the refund intention for an order through IntentManager and reports it to
 * IntentRefundView. The request runs on the io scheduler and its callbacks on the main thread. A
 * thrown error or a null bean becomes an error tip, and code 200 goes to onGetIntentionRefund. Any
 * other code is toasted directly through the stored context rather than through the view, and
 * onDestroy cancels what is still pending.
 */
package com.zx.eselected.client.intent.presenter;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.intent.IntentManager;
import com.zx.eselected.client.intent.util.IntentRefundBean;
import com.zx.eselected.client.intent.view.IntentRefundView;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class IntentRefundPresenter extends BasePresenter {
    private IntentRefundView mView;
    /**
     * Used only to show the non-200 toast.
     */
    private Context mContext;

    private IntentManager mData;
    private CompositeSubscription mSubs;


    public IntentRefundPresenter(IntentRefundView view, Context context) {
        mSubs = new CompositeSubscription();
        this.mView = view;
        this.mContext = context;
        mData = new IntentManager();
    }

    public void refundIntention(String orderId) {
        Subscription subscription = mData.getRefundIntention(orderId)
                //订阅后，执行网络请求的线程
                .subscribeOn(Schedulers.io())
                //解析完成后，回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<IntentRefundBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logged at debug level before the same text is shown to the user.
                        Log.d("意向金退款信息错误", e.toString());
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(IntentRefundBean shoppingCartBean) {
                        if (shoppingCartBean == null) {
                            mView.showErrTip("意向金退款加载信息失败");
                            return;
                        }

                        // For example, code 500 with msg "busy" toasts busy and never calls the
                        // view.
                        if (shoppingCartBean.getCode() == 200) {
                            mView.onGetIntentionRefund(shoppingCartBean);
                        } else {
                            ToastUtils.ShowToast(mContext, shoppingCartBean.getMsg() + "");
                        }
                    }
                });
        mSubs.add(subscription);
    }

    @Override
    public void onDestroy() {
        // Unsubscribing cancels the pending request; clearing mSubs then makes a second call skip
        // this block.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
