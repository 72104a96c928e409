/*
 * Loads a paged order list filtered by a list of status strings and feeds it to an
 * IFactoryOrderListView. refreshList fetches page 1 and replaces the shown list. appendList
 * fetches the page after mCurPage and appends it, advancing mCurPage only when more pages remain.
 * Both requests run on the IO scheduler and deliver on the Android main thread. Every subscription
 * is collected in one CompositeSubscription, which onDestroy unsubscribes, and the latest
 * load-more is also kept on its own so a refresh can cancel it.
 */
package com.zx.eselected.factory.order.list;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FactoryOrderListPresenter extends BasePresenter {
    private FactoryOrderListDataManager mData;
    private IFactoryOrderListView mView;
    private CompositeSubscription mSubs;
    /**
     * Rows per request; multiplied by a page number and compared with the response total to detect
     * the last page.
     */
    private int mPageSize = 10;
    /**
     * 1-based number of the last page merged into the view; refreshList resets it and only an
     * append that is not the last page increments it.
     */
    private int mCurPage = 1;
    private Context mContext;
    /**
     * Latest appendList subscription, held apart from mSubs so refreshList can cancel just that
     * request.
     */
    private Subscription mAppendSub;

    public FactoryOrderListPresenter(Context context, IFactoryOrderListView view) {
        mSubs = new CompositeSubscription();
        mView = view;
        mData = new FactoryOrderListDataManager();
        mContext = context;
    }

    public void refreshList(List<String> status) {
        // A refresh always restarts at page 1, so the next appendList asks for page 2. A load-more
        // still pending is cancelled, and its spinner stopped, so its old page is not appended.
        if (mAppendSub != null && !mAppendSub.isUnsubscribed()) {
            mAppendSub.unsubscribe();
            mView.finishLoadMore(false);
        }
        mCurPage = 1;
        Subscription subscription = mData.getOrderList(mCurPage, mPageSize, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<FactoryOrderListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishRefreshing();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(FactoryOrderListBean bean) {
                        mView.finishRefreshing();
                        if (bean == null) {
                            mView.showErrTip("无数据");
                        } else if (bean.rows == null || bean.rows.size() == 0) {
                            mView.showErrTip("无数据");
                            if (bean.rows != null) {
                                mView.finishLoadMore(true);
                                mView.onRefreshList(bean);
                            }
                        } else {
                            // Example: page size 10 on page 1 with total 10 gives 10 >= 10, so
                            // load-more is disabled; with total 25 it stays enabled.
                            if (mPageSize * mCurPage >= bean.total) {
                                mView.finishLoadMore(true);
                            }
                            mView.onRefreshList(bean);
                        }
                    }
                });
        mSubs.add(subscription);
    }

    public void appendList(List<String> status) {
        // Asks for the next page without changing mCurPage yet, so a failed or empty request
        // leaves the next append asking for the same page again.
        Subscription subscription = mData.getOrderList(mCurPage + 1, mPageSize, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FactoryOrderListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(FactoryOrderListBean bean) {
                        if (bean == null) {
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                        } else if (bean.rows == null || bean.rows.size() == 0) {
                            mView.finishLoadMore(true);
                            mView.showErrTip("无数据");
                        } else {
                            //已经是末页
                            if (mPageSize * (mCurPage + 1) >= bean.total) {
                                mView.finishLoadMore(true);
                            } else {
                                mCurPage++;
                                mView.finishLoadMore(false);
                            }
                            mView.onAppendList(bean);
                        }
                    }
                });
        // Overwriting keeps only the newest append cancellable by refreshList; earlier ones stay
        // tracked in mSubs.
        mAppendSub = subscription;
        mSubs.add(subscription);
    }

    @Override
    public void onDestroy() {
        // Unsubscribing the composite also unsubscribes every request added to it, so no callback
        // reaches the view after destruction.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
