/*
 * Loads the product list page by page for an IFindV2View. It fetches through FindV2DataManager on
 * an IO thread and delivers results on the main thread. refreshList restarts at page 1 and
 * replaces the list, while appendFactoryList asks for the page after mCurPage and appends it.
 * mCurPage, mPageSize and the response's total decide when load-more is switched off. All
 * subscriptions share one CompositeSubscription, which onDestroy cancels.
 */
package com.zx.eselected.client.findv2;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.product.list.ProductListBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FindV2Presenter extends BasePresenter{

    private IFindV2View mView;
    private FindV2DataManager mData;
    private CompositeSubscription mSubs = new CompositeSubscription();
    private Context mContext;
    /**
     * Highest page loaded, counted from 1. It only moves forward when an appended page leaves more
     * to fetch.
     */
    private int mCurPage = 1;
    /**
     * Sent with every request and multiplied by the page number to compare with the total.
     */
    private int mPageSize = 20;

    public FindV2Presenter(IFindV2View view, Context context) {
        mView = view;
        mContext = context;
        mData = new FindV2DataManager();
    }

    public void refreshList() {
        // Resetting first means appends after a refresh continue from page 2.
        mCurPage = 1;
        mSubs.add(mData.getProductsList(mCurPage, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<ProductListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.finishRefreshing();
                        mView.showErrTip(throwable.getMessage());
                    }

                    @Override
                    public void onNext(ProductListBean clientHomeFactoryListBen) {
                        mView.finishRefreshing();
                        if (clientHomeFactoryListBen == null) {
                            mView.showErrTip("无数据");
                        } else {
                            // An empty first page only shows a tip and does not call
                            // onRefreshList, so the items already shown stay.
                            if (clientHomeFactoryListBen.list == null || clientHomeFactoryListBen.list.size() == 0) {
                                mView.showErrTip("无数据");
                            } else {
                                // For example, with page size 20 and total 12, 20 >= 12, so
                                // load-more is turned off with the first page; a total of 45
                                // leaves it on.
                                if (mPageSize * mCurPage >= clientHomeFactoryListBen.total) {
                                    mView.finishLoadMore(true);
                                }
                                mView.onRefreshList(clientHomeFactoryListBen);
                            }
                        }
                    }
                })
        );
    }

    public void appendFactoryList() {
        // Asks for mCurPage + 1 but stores it only when more pages remain, so a failed request
        // retries the same page next time.
        mSubs.add(mData.getProductsList(mCurPage + 1, mPageSize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ProductListBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                mView.finishLoadMore(false);
                                mView.showErrTip(throwable.getMessage());
                            }

                            @Override
                            public void onNext(ProductListBean factoryListBen) {
                                if (factoryListBen == null) {
                                    mView.finishLoadMore(false);
                                    mView.showErrTip("无数据");
                                } else {
                                    if (factoryListBen.list == null || factoryListBen.list.size() == 0) {
                                        // An empty page counts as the end of the list.
                                        mView.finishLoadMore(true);
                                        mView.showErrTip("无数据");
                                    } else {
                                        // For example, with mCurPage 2, page size 20 and total 60,
                                        // 20 * 3 = 60 >= 60: this is the last page and mCurPage
                                        // stays 2. With total 61, mCurPage becomes 3.
                                        if (mPageSize * (mCurPage + 1) >= factoryListBen.total) {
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
        // Cancels every request still running so none of their callbacks reach the view after it
        // is gone.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
