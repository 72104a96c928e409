/*
 * Loads a paged product list for one category id through ProductListDataManager and pushes the
 * results to an IProductListView. refreshList always fetches page 1. appendFactoryList fetches the
 * page after mCurPage, and only a successful append that is not the last page advances mCurPage.
 * Both run the request on the io scheduler and deliver it on the Android main thread. Each
 * subscription is added to mSubs so that onDestroy can cancel any request still in flight.
 */
package com.zx.eselected.client.product.list;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProductListPresenter extends BasePresenter {
    private Context mContext;
    private IProductListView mView;
    private ProductListDataManager mData;
    /**
     * Page size used both in each request and in the end-of-list check, which is pageSize * page
     * >= total.
     */
    private int mPageSize = 20;
    /**
     * Last page shown to the user, counted from 1.
     */
    private int mCurPage = 1;
    private CompositeSubscription mSubs = new CompositeSubscription();

    public ProductListPresenter(IProductListView view, Context context) {
        mView = view;
        mContext = context;
        mData = new ProductListDataManager();
    }

    public void refreshList(int id) {
        // Paging is reset before the request, so a later append asks for page 2.
        mCurPage = 1;
        mSubs.add(mData.getProductsList(mCurPage, mPageSize, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(() -> {
                }).subscribe(new Subscriber<ProductListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishRefreshing();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ProductListBean clientHomeFactoryListBen) {
                        // Refreshing is ended before the checks below, so the indicator stops even
                        // when the result is empty.
                        mView.finishRefreshing();
                        if (clientHomeFactoryListBen == null) {
                            mView.showErrTip("无数据");
                            return;
                        }
                        if (clientHomeFactoryListBen.list == null || clientHomeFactoryListBen.list.size() == 0) {
                            mView.showErrTip("无数据");
                            return;
                        }
                        // Example: with total 20, 20 * 1 >= 20 tells the view there are no more
                        // pages. With total 45, load-more stays open.
                        if (mPageSize * mCurPage >= clientHomeFactoryListBen.total) {
                            mView.finishLoadMore(true);
                        }
                        mView.onRefreshList(clientHomeFactoryListBen);
                    }
                }));
    }

    public void appendFactoryList(int cateId) {
        // Requests mCurPage + 1 without changing mCurPage. The counter moves only in onNext, so
        // after an error the same page is requested again.
        mSubs.add(mData.getProductsList(mCurPage + 1, mPageSize, cateId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ProductListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ProductListBean factoryListBen) {
                        if (factoryListBen == null) {
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                            return;
                        }
                        if (factoryListBen.list == null || factoryListBen.list.size() == 0) {
                            mView.finishLoadMore(true);
                            mView.showErrTip("无数据");
                            return;
                        }
                        // Trace with size 20 and total 45: from page 1 the request is page 2, and
                        // 40 < 45, so mCurPage becomes 2 and loading stays enabled. The next
                        // request is page 3, and 60 >= 45, so loading is closed and mCurPage stays
                        // 2.
                        if (mPageSize * (mCurPage + 1) >= factoryListBen.total) {
                            mView.finishLoadMore(true);
                        } else {
                            mCurPage++;
                            mView.finishLoadMore(false);
                        }
                        mView.onAppendList(factoryListBen);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Cancels every pending request so no callback reaches the view after destroy, then drops
        // the field.
        if (null != mSubs && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
