/*
 * Drives paged product search for an ISearchResultView. refreshList loads page 1 and resets the
 * page counter, and appendList loads the page after mCurPage. Both run the request on the io
 * scheduler, deliver the result on the main thread and report through the view. mCurPage and
 * mPageSize are the shared paging state, and comparing mPageSize times the page count with the
 * server's total decides when load-more is switched off. Every subscription is held in mSubs and
 * onDestroy cancels them all; neither load method may be called after that, because mSubs is then
 * null.
 */
package com.zx.eselected.client.search.result;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.product.list.ProductListBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SearchResultPresenter  extends BasePresenter {
    private ISearchResultView mView;
    private Context mContext;
    private SearchResultDataManager mData;

    private CompositeSubscription mSubs = new CompositeSubscription();

    /**
     * 1-based number of the last page shown; refreshList requests page 1.
     */
    private int mCurPage = 1;
    private int mPageSize = 20;

    public SearchResultPresenter(ISearchResultView view, Context context) {
        this.mView = view;
        this.mContext = context;
        this.mData = new SearchResultDataManager();
    }

    public void refreshList(String searchKey, String sellerId) {
        // Reset before the request, so a later appendList asks for page 2 even if this refresh
        // fails.
        mCurPage = 1;
        mSubs.add(this.mData.getProductsList(searchKey, 1, mPageSize, sellerId)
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
                    public void onError(Throwable e) {
                        // An error only stops the spinner and shows the exception message; the
                        // current items stay.
                        mView.finishRefreshing();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ProductListBean productListBean) {
                        mView.finishRefreshing();
                        // A null result only shows a tip. onRefreshList is not called, so the
                        // previous items stay visible; an empty list clears them.
                        if (productListBean == null) {
                            mView.showErrTip("无数据");
                        } else {
                            if (productListBean.list == null || productListBean.list.size() == 0) {
                                if (productListBean.list != null)
                                    mView.onRefreshList(productListBean);
                                mView.showErrTip("无数据");
                            } else {
                                // With a page size of 20 and a total of 15, 20*1 >= 15, so
                                // load-more is marked as having no more data; with a total of 35
                                // it stays enabled.
                                if (mPageSize * mCurPage >= productListBean.total) {
                                    mView.finishLoadMore(true);
                                }
                                mView.onRefreshList(productListBean);
                            }
                        }
                    }
                }));
    }

    public void appendList(String searchKey, String sellerId) {
        // Requests the page after the last counted one; mCurPage advances only when that page
        // arrives and more pages remain.
        mSubs.add(this.mData.getProductsList(searchKey, mCurPage + 1, mPageSize, sellerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProductListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page leaves mCurPage unchanged, so the next pull requests the
                        // same page again.
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ProductListBean productListBean) {
                        if (productListBean == null) {
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                        } else {
                            if (productListBean.list == null || productListBean.list.size() == 0) {
                                // An empty page means the end was reached, so load-more is marked
                                // as having no more data.
                                mView.finishLoadMore(true);
                                mView.showErrTip("无数据");
                            } else {
                                // Counts the page just received. Example: size 20, total 50, page
                                // 2 arriving: 20*2 < 50, so mCurPage becomes 2 and loading stays
                                // enabled.
                                if (mPageSize * (mCurPage + 1) >= productListBean.total) {
                                    // Last page: load-more is marked done and mCurPage is left as
                                    // it was.
                                    mView.finishLoadMore(true);
                                } else {
                                    mCurPage++;
                                    mView.finishLoadMore(false);
                                }
                                mView.onAppendList(productListBean);
                            }
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Unsubscribing cancels every pending request, so no result reaches a destroyed view.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
