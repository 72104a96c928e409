/*
 * Runs the contract-sign request for an ISignContractView and routes its outcome back. The request
 * is subscribed on the IO scheduler and observed on the main thread; loading shows on subscription
 * and hides on the first result or error. Only a non-null result with code 200 reaches
 * onSignContractResult; a null result, any other code or an error goes to showErrTip.
 */
package com.zx.eselected.client.contract.sign;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SignContractPresenter extends BasePresenter {
    private Context mContext = null;
    private ISignContractView mView = null;
    private SignContractDataManager mData = null;
    /**
     * Collects every sign subscription; onDestroy unsubscribes and nulls it, so signContract must
     * not run after onDestroy.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public SignContractPresenter(Context context, ISignContractView signView) {
        mView = signView;
        mData = new SignContractDataManager();
        mContext = context;
    }

    public void signContract(String orderID) {
        mSubs.add(mData.signContract(orderID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {mView.showLoading();})
                .subscribe(new Subscriber<CommonResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // The tip is the throwable's toString, its class name followed by any
                        // message.
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(CommonResultBean resultBean) {
                        mView.hideLoading();
                        if(resultBean == null) {
                            mView.showErrTip("合同签订失败，请重试");
                        }
                        else if(resultBean.code != 200) {
                            mView.showErrTip(resultBean.msg);
                        }
                        else {
                            mView.onSignContractResult(resultBean);
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // A second call finds mSubs null and does nothing.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
