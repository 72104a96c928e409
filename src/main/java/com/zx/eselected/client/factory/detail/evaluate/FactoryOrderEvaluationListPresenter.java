/*
 * Loads one page of a factory's evaluations for FactoryOrderEvaluationListView.
 * getFactoryOrderEvaluationpage subscribes to the Observable from FactoryOrderEvaluationManager on
 * the IO scheduler and hands the outcome to the view on the main thread. Every failure, including
 * a null body or a thrown error, ends in the view's onError. onDestroy cancels all requests still
 * running.
 */
package com.zx.eselected.client.factory.detail.evaluate;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FactoryOrderEvaluationListPresenter extends BasePresenter {
    private Context mContext;
    private FactoryOrderEvaluationListView mView;
    /**
     * Holds each page request so onDestroy can cancel them all; it is null after that.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private FactoryOrderEvaluationManager mData;


    public FactoryOrderEvaluationListPresenter(Context context, FactoryOrderEvaluationListView view) {
        mView = view;
        mContext = context;
        this.mData = new FactoryOrderEvaluationManager();
    }


    public void getFactoryOrderEvaluationpage(long factoryId, Integer pageSize, Integer pageNum) {
        mSubs.add(mData.getFactoryOrderEvaluationList(factoryId, pageSize, pageNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnFactoryOrderEvaluationListBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // toString gives the exception's class name followed by its message, so
                        // the view gets text even when the message is null.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnFactoryOrderEvaluationListBen returnFactoryOrderEvaluationListBen) {


                        if (returnFactoryOrderEvaluationListBen == null) {
                            // A null result can come from the parser when the response body was
                            // empty.
                            mView.onError("获取工厂信息失败");
                        } else {
                            // Only code 200 reaches onFactoryOrderEvaluationList. Other codes are
                            // toasted with the server's msg and reported to the view through onError.
                            if (returnFactoryOrderEvaluationListBen.getCode() == 200) {
                                mView.onFactoryOrderEvaluationList(returnFactoryOrderEvaluationListBen);

                            } else {
                                ToastUtils.ShowToast(mContext, returnFactoryOrderEvaluationListBen.getMsg());
                                mView.onError(returnFactoryOrderEvaluationListBen.getMsg());
                            }
                        }

                    }
                })
        );
    }


    @Override
    public void onDestroy() {
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
