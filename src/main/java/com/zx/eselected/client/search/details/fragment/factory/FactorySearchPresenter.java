/*
 * Loads factory search results page by page and passes them to a FactorySearchView. refreshList
 * fetches page 1 and hands it to onRefreshList, while appendFactoryList fetches the page after
 * mCurPage and hands it to onAppendList. Both run the request on an io thread and report on the
 * Android main thread. The two methods share mCurPage: pages loaded times mPageSize, compared with
 * the total the server reports, decides when load-more is closed. Every request is added to mSubs
 * so that onDestroy can cancel them together.
 */
package com.zx.eselected.client.search.details.fragment.factory;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.homev2.ClientHomeFactoryListBen;
import com.zx.eselected.client.homev2.ClientHomeNewV2DataManager;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FactorySearchPresenter extends BasePresenter {
    private FactorySearchView mView;
    private Context mContext;
    private ClientHomeNewV2DataManager mData;
    /**
     * Number of the last page given to the view. refreshList sets it to 1, and appendFactoryList
     * raises it only while more pages remain.
     */
    private int mCurPage = 1;
    /**
     * Rows per request. It is both the page size sent to the server and the factor in the
     * end-of-list checks.
     */
    private int mPageSize = 20;
    /**
     * Collects every request's subscription so onDestroy can cancel them at once; onDestroy also
     * sets it to null.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public FactorySearchPresenter(FactorySearchView view, Context context) {
        this.mView = view;
        this.mContext = context;
        mData = new ClientHomeNewV2DataManager();
    }


    public void refreshList(String serchValue, int priceSort) {
        // Reset before the request, so a load-more that follows asks for page 2 of the new
        // results.
        mCurPage = 1;
        mSubs.add(mData.getFactoryList(serchValue, 1, mPageSize,priceSort)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .doOnSubscribe(new Action0() {
                           @Override
                           public void call() {
                           }
                       })
                       .subscribe(new Subscriber<ClientHomeFactoryListBen>() {
                           @Override
                           public void onCompleted() {
                           }

                           @Override
                           public void onError(Throwable e) {
                               mView.finishRefreshing();
                               mView.showErrTip(e.getMessage());
                           }

                           @Override
                           public void onNext(ClientHomeFactoryListBen clientHomeFactoryListBen) {
                               // Called before any check so the refresh indicator stops on every
                               // branch, including the early returns below.
                               mView.finishRefreshing();
                               // On a null result the view's onRefreshList is never called, so the
                               // list keeps whatever rows it showed before.
                               if (clientHomeFactoryListBen == null) {
                                   mView.showErrTip("无数据");
                                   return;
                               }
                               if (clientHomeFactoryListBen.getRows() == null || clientHomeFactoryListBen.getRows()
                                                                                         .size() == 0) {
                                   // Non-null but empty rows still reach onRefreshList so the view
                                   // can clear its grid; null rows leave the grid as it was.
                                   if (clientHomeFactoryListBen.getRows() != null)
                                       mView.onRefreshList(clientHomeFactoryListBen);
                                   mView.showErrTip("无数据");
                                   return;
                               }
                               // Only page 1 is loaded here. With total 15, 20 * 1 >= 15 closes
                               // load-more at once; with total 45 it stays open.
                               if ((mPageSize * mCurPage) >= clientHomeFactoryListBen.getTotal())
                                   mView.finishLoadMore(true);
                               mView.onRefreshList(clientHomeFactoryListBen);
                           }
                       })
        );
    }

    public void appendFactoryList(String serchValue, int priceSort) {
        // Asks for the next page without changing mCurPage yet, so the counter moves only once
        // that page has arrived.
        mSubs.add(mData.getFactoryList(serchValue, mCurPage + 1, mPageSize,priceSort)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new Subscriber<ClientHomeFactoryListBen>() {
                           @Override
                           public void onCompleted() {
                           }

                           @Override
                           public void onError(Throwable e) {
                               // mCurPage is unchanged on failure, so the next load-more asks for
                               // the same page again.
                               mView.finishLoadMore(false);
                               mView.showErrTip(e.getMessage());
                           }

                           @Override
                           public void onNext(ClientHomeFactoryListBen clientHomeFactoryListBen) {
                               if (clientHomeFactoryListBen == null) {
                                   mView.finishLoadMore(false);
                                   mView.showErrTip("无数据");
                                   return;
                               }
                               if (clientHomeFactoryListBen.getRows() == null || clientHomeFactoryListBen.getRows()
                                                                                         .size() == 0) {
                                   // An empty page means nothing exists past mCurPage, so
                                   // load-more is closed and nothing is appended.
                                   mView.finishLoadMore(true);
                                   mView.showErrTip("无数据");
                                   return;
                               }
                               // The check counts the page just received. With total 45: page 2
                               // compares 40 < 45 and mCurPage becomes 2, then page 3 compares 60
                               // >= 45 and ends load-more.
                               if ((mPageSize * (mCurPage + 1)) >= clientHomeFactoryListBen.getTotal())
                                   mView.finishLoadMore(true);
                               else {
                                   // Advanced only when the received page leaves more to load;
                                   // after the last page, load-more is closed instead.
                                   mCurPage++;
                                   mView.finishLoadMore(false);
                               }
                               mView.onAppendList(clientHomeFactoryListBen);
                           }
                       })
        );
    }

    @Override
    public void onDestroy() {
        // Unsubscribing the composite cancels every request added to it, so their callbacks stop
        // reaching the view.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
