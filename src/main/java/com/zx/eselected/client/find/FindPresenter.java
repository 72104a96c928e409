/*
 * Loads the recommendation feed page by page for an IFindView. It fetches through FindDataManager
 * on an IO thread and delivers results on the main thread. refreshRecommend restarts at page 1 and
 * replaces the list, while appendRecommend asks for the page after mCurPage and appends it.
 * mCurPage and the response's total decide when load-more is switched off. All subscriptions share
 * one CompositeSubscription, which onDestroy cancels.
 */
package com.zx.eselected.client.find;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.home.newhome.HomeRecommendListBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 推荐列表
 */
public class FindPresenter extends BasePresenter {

    /**
     * Items per page, sent as pageSize and multiplied by the page number to compare with the
     * server's total.
     */
    public static final int DEFAULT_PAGE_SIZE = 20;

    private IFindView mView;
    private FindDataManager mData;
    private CompositeSubscription mSubs = new CompositeSubscription();
    private Context mContext;
    /**
     * Highest page loaded, counted from 1. It only moves forward after an appended page that still
     * leaves more to fetch.
     */
    private int mCurPage = 1;

    public FindPresenter(IFindView view, Context context) {
        mView = view;
        mContext = context;
        mData = new FindDataManager();
    }

    public void refreshRecommend() {
        mCurPage = 1;
        mSubs.add(mData.getRecommendList(mCurPage, DEFAULT_PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Clears the view at subscription time, before any response arrives, so a
                        // refresh starts from an empty list even if it then fails.
                        mView.onClearList();
                    }
                })
                .subscribe(new Subscriber<HomeRecommendListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.finishRefreshing();
                        mView.showErrTip(throwable.getMessage());
                    }

                    @Override
                    public void onNext(HomeRecommendListBean clientHomeFactoryListBen) {
                        mView.finishRefreshing();
                        if (clientHomeFactoryListBen == null) {
                            mView.showErrTip("无数据");
                        } else {
                            // An empty first page only shows a tip and never reaches
                            // onRefreshList, so the list stays as onClearList left it.
                            if (clientHomeFactoryListBen.list == null || clientHomeFactoryListBen.list.size() == 0) {
                                mView.showErrTip("无数据");
                            } else {
                                // For example, with pageSize 20, a total of 15 or 20 gives 20 >=
                                // total, so load-more is switched off with the first page; a total
                                // of 35 leaves it on.
                                if (mCurPage * DEFAULT_PAGE_SIZE >= clientHomeFactoryListBen.total) {
                                    mView.finishLoadMore(true);
                                }
                                mView.onRefreshList(clientHomeFactoryListBen);
                            }
                        }
                    }
                })
        );
    }

    public void appendRecommend() {
        // Asks for mCurPage + 1 without storing it, so a failed or empty load retries the same
        // page next time.
        mSubs.add(mData.getRecommendList(mCurPage + 1, DEFAULT_PAGE_SIZE)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<HomeRecommendListBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                mView.finishLoadMore(false);
                                mView.showErrTip(throwable.getMessage());
                            }

                            @Override
                            public void onNext(HomeRecommendListBean factoryListBen) {
                                if (factoryListBen == null) {
                                    mView.finishLoadMore(false);
                                    mView.showErrTip("无数据");
                                } else {
                                    if (factoryListBen.list == null || factoryListBen.list.size() == 0) {
                                        mView.finishLoadMore(true);
                                        mView.showErrTip("无数据");
                                    } else {
                                        // For example, with pageSize 20, total 35 and mCurPage 1,
                                        // the check gives 40 >= 35: no more data is signalled and
                                        // mCurPage stays 1. With total 50 it gives 40 < 50, so
                                        // mCurPage becomes 2.
                                        if ((mCurPage + 1) * DEFAULT_PAGE_SIZE >= factoryListBen.total) {
                                            mView.finishLoadMore(true);
                                        } else {
                                            mCurPage++;
                                            mView.finishLoadMore(false);
                                        }

                                        mView.onAppendList(factoryListBen);
                                    }
                                }
                            }
                        })
        );
    }

    @Override
    public void onDestroy() {
        // Unsubscribing cancels every pending request, so their callbacks no longer reach the
        // view.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
