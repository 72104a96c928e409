/*
 * Loads a designer's details for a view. getUserRoleID subscribes to C2CCDesignerDetailManager's
 * Observable, doing the work on an IO thread and delivering results on the Android main thread.
 * Successes and errors go back to the IC2CCDesihnerDetailView. Every subscription is held in one
 * CompositeSubscription, which onDestroy releases.
 */
package com.zx.eselected.client.chat;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class C2CCDesignerPresenter extends BasePresenter {
    private IC2CCDesihnerDetailView mView;
    private Context mContext;
    private C2CCDesignerDetailManager mData;
    /**
     * Collects each request's subscription so onDestroy can cancel any that are still in flight.
     */
    private CompositeSubscription mSubs;

    public C2CCDesignerPresenter(IC2CCDesihnerDetailView mView, Context mContext) {
        mSubs = new CompositeSubscription();
        this.mView = mView;
        this.mContext = mContext;
        this.mData = new C2CCDesignerDetailManager();
    }

    public void getUserRoleID(long
                                      designerId) {
        mSubs.add(mData.getDesignerDetails(designerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DesignerDetailsBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(DesignerDetailsBen result) {
                        // Only a non-null result whose code is 200 reaches the view; any other
                        // code is dropped without an error tip.
                        if (result != null && result.getCode() == 200) {
                            mView.onDesignerDetails(result);
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Unsubscribing stops pending callbacks from touching the view after it is destroyed;
        // mSubs is then set to null, so later requests cannot be added.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
