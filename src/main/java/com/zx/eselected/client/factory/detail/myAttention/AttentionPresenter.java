/*
 * Runs the subscribe toggle for one business id. The AttentionManager request runs on the IO
 * scheduler and its result arrives on the main thread. From there it goes to the AttentionView or
 * to a toast. Each subscription is kept in a shared CompositeSubscription, so onDestroy can cancel
 * any toggle that is still in flight.
 */
package com.zx.eselected.client.factory.detail.myAttention;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AttentionPresenter extends BasePresenter {

    private AttentionManager mData;

    private Context mContext;

    private AttentionView mView;

    private CompositeSubscription mSubs;

    public AttentionPresenter(Context context, AttentionView view) {
        mSubs = new CompositeSubscription();
        mContext = context;
        mView = view;
        mData = new AttentionManager();
    }

    /**
     * Each call starts its own request, and calls are not merged, so two quick calls send two
     * toggles.
     */
    public void setCollectionDta(Long bizId) {


        mSubs.add(mData
                .getCollectionBen(bizId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<CollectionBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets the exception's toString, which includes its class name,
                        // not a user-facing message.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(CollectionBen collectionBen) {
                        // A null bean comes from the parser when the body is empty, and it is
                        // reported through the view as a failure.
                        if (collectionBen == null) {
                            mView.onError("操作失败，请重试");
                            return;
                        }
                        // Only code 200 reaches onCollection. For any other code the server's msg
                        // is shown as a toast, and the empty-string concatenation turns a null msg
                        // into the text "null".
                        if (collectionBen.getCode() == 200) {
                            mView.onCollection(collectionBen);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + collectionBen.getMsg());
                        }

                    }
                }));
    }




    @Override
    public void onDestroy() {

        // The checks let onDestroy run more than once without error. Unsubscribing cancels every
        // request added so far.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
