/*
 * Fetches the platform contact data on an IO thread and routes the outcome to an AfterSalesView on
 * the main thread: a result with code 200 goes to onMemberDetailsSuccess, a null result or a
 * request error goes to showErrTip, and any other code shows the server message as a toast. Each
 * subscription joins one CompositeSubscription, which onDestroy cancels so callbacks stop reaching
 * a closed screen.
 */
package com.zx.eselected.client.mine.aftercare;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AfterSalesPresenter  extends BasePresenter {

    private AfterSalesView mView;
    private AfterSalesManager mData;
    /**
     * Holds every in-flight request so onDestroy can cancel them together.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private Context mContext ;


    public AfterSalesPresenter(Context context,AfterSalesView mainView) {
        this.mView = mainView;
        mData = new AfterSalesManager();
        mContext = context ;
    }

    /**
     * Each call starts a fresh request; repeated taps send repeated requests.
     */
    public void getAfterSalesData(){
        mSubs.add(
                mData.getAfterSales()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> {
                        })
                        .subscribe(new Subscriber<ContactUsResult>() {
                            @Override
                            public void onCompleted() {
                            }
                            @Override
                            public void onError(Throwable e) {
                                // Shows the exception's toString, which includes its class name
                                // and message.
                                mView.showErrTip(e.toString());
                            }
                            @Override
                            public void onNext(ContactUsResult contactUsResult) {

                                if(contactUsResult == null){
                                    mView.showErrTip("获取联系电话失败");
                                    return;
                                }else {
                                    // Only code 200 reaches the view's success callback, so that
                                    // callback can read the data section.
                                    if (contactUsResult.getCode() == 200){
                                        mView.onMemberDetailsSuccess(contactUsResult);
                                    }else {
                                        // The empty-string concatenation turns a null message into
                                        // the text "null".
                                        ToastUtils.ShowToast(mContext,""+ contactUsResult.getMsg());
                                    }
                                }
                            }
                        })
        );
    }
    @Override
    public void onDestroy() {

        // The check lets onDestroy run more than once; afterwards mSubs is null, so
        // getAfterSalesData is only usable before onDestroy.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
