/*
 * Loads pages of designer search results and drives the view's refresh and load-more states.
 * refreshList fetches page 1. appendList fetches the page after mCurPage and moves mCurPage
 * forward only when more pages remain, so both methods share the page counter and a refresh
 * restarts it. Requests run on the io scheduler and results arrive on the main thread. Each
 * subscription is kept in mSubs so onDestroy can cancel them all; after that mSubs is null and no
 * further request can be added.
 */
package com.zx.eselected.client.search.details.fragment.design;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 设计师搜索列表
 */
public class DesignerSearchListPresenter extends BasePresenter {

    private Context mContext;
    private DesignerSearchListView mView;
    private CompositeSubscription mSubs;
    private DesignerSearchListManager mData;
    private int mPageSize = 20;
    /**
     * Last page shown, counted from 1 as the server expects.
     */
    private int mCurPage = 1;

    public DesignerSearchListPresenter(DesignerSearchListView view, Context c) {
        mSubs = new CompositeSubscription();
        mView = view;
        mContext = c;
        mData = new DesignerSearchListManager();
    }


    public void refreshList(String searchValue) {
        // Reset before the request so that later load-more calls continue from page 2.
        mCurPage = 1;

        mSubs.add(mData.getDesignerList(searchValue, mPageSize, mCurPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<ReturnDesignerListBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishRefreshing();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ReturnDesignerListBen returnDesignerListBen) {
                        mView.finishRefreshing();
                        if (returnDesignerListBen == null) {
                            mView.showErrTip("无数据");
                            return;
                        }

                        // An empty result clears the list on screen; a null row list leaves it as
                        // it is.
                        if (returnDesignerListBen.getRows() == null || returnDesignerListBen.getRows().size() == 0) {
                            if (returnDesignerListBen.getRows() != null)
                                mView.onRefreshList(returnDesignerListBen);
                            mView.showErrTip("无数据");
                            return;
                        }

                        // With 20 rows per page and a total of 15, 20 >= 15 holds, so the footer
                        // is marked as having no more data at once.
                        if (mPageSize * mCurPage >= returnDesignerListBen.getTotal()) {
                            mView.finishLoadMore(true);
                        }

                        mView.onRefreshList(returnDesignerListBen);
                    }
                }));
    }

    public void appendList(String id) {
        // Asks for the next page without touching mCurPage; only a successful non-final result
        // below moves it forward, so a failed load asks for the same page again.
        mSubs.add(mData.getDesignerList(id, mPageSize, mCurPage + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnDesignerListBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ReturnDesignerListBen returnDesignerListBen) {
                        if (returnDesignerListBen == null) {
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                            return;
                        }

                        // An empty page is taken as the end of the list, so the footer stops
                        // offering more.
                        if (returnDesignerListBen.getRows() == null || returnDesignerListBen.getRows().size() == 0) {
                            mView.finishLoadMore(true);
                            mView.showErrTip("无数据");
                            return;
                        }

                        // With a total of 45 and mCurPage 1, loading page 2 gives 40 < 45, so
                        // mCurPage becomes 2. Loading page 3 then gives 60 >= 45, so no more data
                        // is shown and mCurPage stays 2.
                        if (mPageSize * (mCurPage + 1) >= returnDesignerListBen.getTotal()) {
                            mView.finishLoadMore(true);
                        } else {
                            mCurPage += 1;
                            mView.finishLoadMore(false);
                        }

                        mView.onAppendList(returnDesignerListBen);

                    }
                }));
    }

    @Override
    public void onDestroy() {
        // mSubs is set to null after unsubscribing, so a second onDestroy skips this block.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }

}
