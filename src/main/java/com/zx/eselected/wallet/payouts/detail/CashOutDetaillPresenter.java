/*
 * Loads one withdrawal record for the detail screen. The manager's Observable runs on the io
 * scheduler, its result comes back on the main thread, and the outcome goes to the view or to a
 * toast. Each subscription is kept in a CompositeSubscription so that onDestroy can cancel work
 * still in flight.
 */
package com.zx.eselected.wallet.payouts.detail;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 提现解决详情
 * */
public class CashOutDetaillPresenter extends BasePresenter {
    private Context mContext;
    private CashOutDetaillView mView;
    private CompositeSubscription mSubs = new CompositeSubscription();
    private CashOutDetaillManager mData;
    public CashOutDetaillPresenter(Context context,CashOutDetaillView view) {
        this.mContext = context;
        mView = view;
        mData = new CashOutDetaillManager();
    }
    /** 请求提现详情 */
    public void setCashOutDetaillDta( String id ){
        mSubs.add(mData.getCashOutDetaill(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {})
                .subscribe(new Subscriber<CashOutDetaillBen>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        // Network and parse failures arrive here, and the view gets the
                        // throwable's toString text.
                        mView.showErrTip(throwable.toString());
                    }
                    @Override
                    public void onNext(CashOutDetaillBen data) {
                        // Only code 200 counts as success. Any other code shows the server's msg
                        // as a toast, and a null msg shows as the text "null".
                        if (data.getCode() == 200) {
                            mView.onCashOutDetaill(data);
                        } else {
                            ToastUtils.ShowToast(mContext,""+data.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Setting the field to null makes a repeated onDestroy do nothing.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
