/*
 * Pages through the contract list for a ContractAdministratorView. Each request runs on the io
 * scheduler and reports on the main thread, and every subscription goes into mSubs so onDestroy
 * can cancel them together. refreshList resets the page to 1, while appendList fetches mCurPage +
 * 1 and advances mCurPage only when more pages remain. The end of the data is judged by comparing
 * pages fetched times mPageSize with the total the server reports.
 */
package com.zx.eselected.client.signature.list;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.common.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ContractAdministratorPresenter extends BasePresenter {

    private ContractAdministratorView mView;
    private ContractAdministratorManager mData;
    /**
     * One-based number of the last page kept; it stays put when a load fails, comes back empty or
     * reaches the end.
     */
    private int mCurPage = 1;
    private int mPageSize = 30;
    private Context mContext;

    private CompositeSubscription mSubs = new CompositeSubscription();

    public ContractAdministratorPresenter(Context context,ContractAdministratorView view) {
        mView = view;
        mData = new ContractAdministratorManager();
        mContext = context;
    }


    public void refreshList() {
        // Reset before the request so the next load-more after this refresh asks for page 2.
        mCurPage = 1;
        mSubs.add(mData.getContractAdministratorList(1, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<ContractAdministratorListResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("合同错误,", e.toString());
                        mView.finishRefreshing();
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(ContractAdministratorListResult orderListResult) {
                        mView.finishRefreshing();
                        // A null result comes from an empty response body.
                        if (orderListResult == null) {
                            mView.showErrTip("无数据");
                            return;
                        }
                        // Null rows stop here, but an empty list falls through so onRefreshList
                        // clears the adapter.
                        if (orderListResult.getRows()== null || orderListResult.getRows().size() == 0) {
                            mView.showErrTip("无数据");
                            if (orderListResult.getRows() == null) {
                                return;
                            }
                        }
                        // With mPageSize 30 and mCurPage 1: a total of 25 gives 30 >= 25, so
                        // load-more is turned off; a total of 45 leaves it on.
                        if (mPageSize * mCurPage >= orderListResult.getTotal()) {
                            mView.finishLoadMore(true);
                        }
                        mView.onRefreshList(orderListResult);
                    }
                }));
    }

    public void appendList() {
        // Requests the page after mCurPage without changing it; mCurPage moves only in onNext once
        // that page is known not to be the last.
        mSubs.add(mData.getContractAdministratorList(mCurPage + 1, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ContractAdministratorListResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ContractAdministratorListResult orderListResult) {
                        if (orderListResult == null) {
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                            return;
                        }
                        if (orderListResult.getRows() == null || orderListResult.getRows().size() == 0) {
                            // An empty page means the data has ended, so load-more is disabled.
                            mView.finishLoadMore(true);
                            mView.showErrTip("无数据");
                            return;
                        }
                        // Worked example: mCurPage 1, total 45, so page 2 gives 60 >= 45, the end
                        // is reached and mCurPage stays 1. With total 100, 60 < 100, so mCurPage
                        // becomes 2 and load-more stays open.
                        if (mPageSize * (mCurPage + 1) >= orderListResult.getTotal()) {
                            mView.finishLoadMore(true);
                        }else {
                            mCurPage++;
                            mView.finishLoadMore(false);
                        }
                        mView.onAppendList(orderListResult);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // mSubs is set to null after unsubscribing, so this must be the last call on the
        // presenter; a repeated onDestroy is skipped by the null check.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
