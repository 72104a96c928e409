/*
 * Connects FactoryUserDetailsManager to a FactoryUserDetailsView. It runs the request on the io
 * scheduler, delivers results on the main thread, and keeps the subscription in a
 * CompositeSubscription so that onDestroy can cancel it. Responses with code 200 go to the view;
 * other codes only show their message as a toast.
 */
package com.zx.eselected.factory.mine;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FactoryUserDetailsPresenter extends BasePresenter {

    private CompositeSubscription mSubs = new CompositeSubscription();
    private FactoryUserDetailsView mView;
    private FactoryUserDetailsManager mData;
    private Context mContext;

    public FactoryUserDetailsPresenter(Context context, FactoryUserDetailsView view){
        mContext = context;
        mView = view;
        mData = new FactoryUserDetailsManager();
    }

    /**
     * Each call adds a new subscription, so repeated calls (as on every onResume) can have several
     * requests in flight, and each result reaches the view separately.
     */
    public void getDesignerUserDetailsData(){
        mSubs.add(mData.getFactoryUserDetails().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<FactoryUserDetailsResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view receives the Throwable's toString, which is its class name
                        // followed by its message.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(FactoryUserDetailsResult result) {
                        // Only code 200 reaches the view; any other code toasts msg, and a null
                        // msg shows as the text "null" because of the string concatenation.
                        int code = result.getCode();
                        if (code == 200) {
                            mView.onFactoryUserDetails(result);
                        }else{
                            ToastUtils.ShowToast(mContext,""+result.getMsg());
                        }
                    }
                }));
    }

    /**
     * After this runs, mSubs is null, so getDesignerUserDetailsData must not be called again on
     * this presenter.
     */
    @Override
    public void onDestroy() {
         if(mSubs != null && !mSubs.isUnsubscribed()){
             mSubs.unsubscribe();
             mSubs = null;
         }
    }
}
