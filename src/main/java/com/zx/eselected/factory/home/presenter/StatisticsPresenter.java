/*
 * Fetches the workbench's four order counts through StatisticsManager and hands them to
 * StatisticsView on the main thread. Unlike the other presenters here, success needs both code 200
 * and non-null data. Anything else goes to onError with the reply's msg, which may itself be null.
 * onDestroy cancels the request and sets mSubs to null, after which FactoryOrderProductionSummary
 * must not be called.
 */
package com.zx.eselected.factory.home.presenter;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.factory.home.entity.ReturnFactoryOrderProductionSummaryBen;
import com.zx.eselected.factory.home.manger.StatisticsManager;
import com.zx.eselected.factory.home.view.StatisticsView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 工作台订单统计，结果在主线程交给 StatisticsView。
 */
public class StatisticsPresenter extends BasePresenter {
    private StatisticsManager mData;
    private StatisticsView mView;
    private CompositeSubscription mSubs = new CompositeSubscription();

    public StatisticsPresenter(StatisticsView view) {
        this.mView = view;
        mData = new StatisticsManager();
    }

    /**
     * Takes no arguments; each call starts a fresh request, so calling it again, e.g. on a
     * refresh, adds a second subscription to mSubs rather than replacing the first.
     */
    public void FactoryOrderProductionSummary() {
        mSubs.add(mData.getFactoryOrderProductionSummary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnFactoryOrderProductionSummaryBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures reach the view as the throwable's toString.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnFactoryOrderProductionSummaryBen bean) {
                        // The view reads all four counts from data, so only a reply carrying data
                        // reaches it.
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            mView.onFactoryOrderProductionSummary(bean);
                        } else {
                            mView.onError(bean.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Cancels a pending count request so no reply reaches a destroyed view; the guard makes a
        // repeat call harmless.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
