/*
 * Pages product search results into a SearchProductListView, using SearchProductListManager for
 * the requests. refreshList fetches page 1 and passes it to onRefreshList, and appendProductsList
 * fetches the page after mCurPage and passes it to onAppendList. Requests are subscribed on an io
 * thread and report on the main thread. The two methods share mCurPage: together with mPageSize
 * and the server's total, it decides when load-more is closed. All requests go into mSubs, which
 * onDestroy cancels.
 */
package com.zx.eselected.client.search.details.fragment.product;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.product.list.ProductListBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SearchProductListPresenter extends BasePresenter {
    private SearchProductListView mView;
    private Context mContext;
    private SearchProductListManager mData;
    /**
     * Last page the view has been given; refreshList sets it to 1 and appendProductsList raises it
     * only while pages remain.
     */
    private int mCurPage = 1;
    /**
     * Page size sent to the server and used as the factor in the end-of-list checks.
     */
    private int mPageSize = 20;
    /**
     * Holds every request's subscription so onDestroy can cancel them together; onDestroy then
     * sets it to null.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public SearchProductListPresenter(SearchProductListView view, Context context) {
        this.mView = view;
        this.mContext = context;
        mData = new SearchProductListManager();
    }


    public void refreshList(String searchValue) {
        // Reset first so the next load-more asks for page 2 of the new results.
        mCurPage = 1;
        mSubs.add(mData.getProductsList(searchValue,1, mPageSize)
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
                               mView.finishRefreshing();
                               mView.showErrTip(e.getMessage());
                           }

                           @Override
                           public void onNext(ProductListBean clientHomeFactoryListBen) {
                               // Runs before any check so the refresh indicator stops whichever
                               // branch returns.
                               mView.finishRefreshing();
                               // A null result only shows a tip. onRefreshList is not called, so
                               // the previous rows stay; an empty list clears them.
                               if (clientHomeFactoryListBen == null) {
                                   mView.showErrTip("无数据");
                                   return;
                               }
                               if (clientHomeFactoryListBen.list == null || clientHomeFactoryListBen.list
                                                                                    .size() == 0) {
                                   // Only a non-null empty list is forwarded, so the view can
                                   // clear its grid; a null list leaves the grid untouched.
                                   if (clientHomeFactoryListBen.list != null)
                                       mView.onRefreshList(clientHomeFactoryListBen);
                                   mView.showErrTip("无数据");
                                   return;
                               }
                               // With one page loaded, total 12 gives 20 >= 12 and closes
                               // load-more at once; total 50 leaves it open.
                               if ((mPageSize * mCurPage) >= clientHomeFactoryListBen.total)
                                   mView.finishLoadMore(true);
                               mView.onRefreshList(clientHomeFactoryListBen);
                           }
                       })
        );
    }


    public void appendProductsList(String searchValue) {
        // Asks for the next page without changing mCurPage yet, so a failed request is retried as
        // the same page.
        mSubs.add(mData.getProductsList(searchValue,mCurPage + 1, mPageSize)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new Subscriber<ProductListBean>() {
                           @Override
                           public void onCompleted() {
                           }

                           @Override
                           public void onError(Throwable e) {
                               // Failure keeps load-more open for another try.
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
                               if (factoryListBen.list == null || factoryListBen.list
                                                                          .size() == 0) {
                                   // An empty page means nothing exists past mCurPage, so
                                   // load-more is closed and nothing is appended.
                                   mView.finishLoadMore(true);
                                   mView.showErrTip("无数据");
                                   return;
                               }
                               // Counts the page just received. With total 50: page 2 gives 40
                               // < 50 and mCurPage becomes 2, page 3 gives 60 >= 50 and ends
                               // load-more.
                               if ((mPageSize * (mCurPage + 1)) >= factoryListBen.total)
                                   mView.finishLoadMore(true);
                               else {
                                   // Advanced only when the received page leaves more to load;
                                   // after the last page, load-more is closed instead.
                                   mCurPage++;
                                   mView.finishLoadMore(false);
                               }
                               mView.onAppendList(factoryListBen);
                           }
                       })
        );
    }

    @Override
    public void onDestroy() {
        // Unsubscribing the composite cancels all requests added to it, so their callbacks stop
        // reaching the view.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
