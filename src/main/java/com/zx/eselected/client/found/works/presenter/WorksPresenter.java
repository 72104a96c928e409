/*
 * Loads pages of design artworks from WorksManager and pushes them into an IWorksView. refreshList
 * always asks for page 1 and then replaces or clears the list. appendList asks for the page after
 * mCurPage and raises the counter only while the server total says more rows remain. Both run the
 * request on the IO scheduler and deliver results on the Android main thread. Each subscription is
 * kept in mSubs so onDestroy can cancel every pending load at once; after onDestroy mSubs is null,
 * so no further load may be started.
 */
package com.zx.eselected.client.found.works.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.found.works.entity.ReturnDesignArtworkListBen;
import com.zx.eselected.client.found.works.manager.WorksManager;
import com.zx.eselected.client.found.works.view.IWorksView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WorksPresenter extends BasePresenter {
    private WorksManager mData;
    private IWorksView   mView;

    /**
     * Highest page number already merged into the view; it starts at 1, refreshList resets it to
     * 1, and appendList raises it only when a further page exists.
     */
    private int mCurPage = 1;
    private int mPageSize = 20;
    private Context mContext = null;
    /**
     * Collects every request subscription so that one unsubscribe cancels them all.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public WorksPresenter(IWorksView view, Context context) {
        mView = view;
        mData = new WorksManager();
        mContext = context;
    }

    public void refreshList() {
        mCurPage = 1;
        Observable<ReturnDesignArtworkListBen> artworks = mData.getDesignArtworkList(mCurPage, mPageSize);
        // The request runs on the IO scheduler, but callbacks are switched to the main thread
        // because each one touches view widgets.
        mSubs.add(artworks
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<ReturnDesignArtworkListBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishRefreshing();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ReturnDesignArtworkListBen list) {
                        mView.finishRefreshing();
                        if(list == null){
                            mView.showErrTip("无数据");
                            return;
                        }
                        // An empty first page clears the view's current list through
                        // onClearList, since onRefreshList is not called.
                        if(list.getRows() == null || list.getRows().size() == 0){
                            mView.onClearList();
                            mView.showErrTip("无数据");
                            return;
                        }
                        // With 20 rows per page, a total of 15 gives 20 >= 15 and marks no more
                        // data; a total of 35 gives 20 < 35 and keeps load-more open.
                        if(mPageSize * mCurPage >= list.getTotal()) {
                            mView.finishLoadMore(true);
                        }
                        mView.onRefreshList(list);
                    }
                }));
    }

    public void appendList() {
        // mCurPage is not raised before the call, so a failed, null or empty response leaves it
        // unchanged and the next pull asks for the same page again.
        Observable<ReturnDesignArtworkListBen> artworks = mData.getDesignArtworkList(mCurPage+1, mPageSize);
        mSubs.add(artworks
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnDesignArtworkListBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ReturnDesignArtworkListBen list) {
                        if(list == null){
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                            return;
                        }
                        if(list.getRows() == null || list.getRows().size() == 0){
                            mView.finishLoadMore(true);
                            mView.showErrTip("无数据");
                            return;
                        }
                        // Tracing with mCurPage 1: a total of 35 gives 40 >= 35, so the footer
                        // closes and mCurPage stays 1; a total of 60 gives 40 < 60, so mCurPage
                        // becomes 2.
                        if(mPageSize * (mCurPage+1) >= list.getTotal()){
                            mView.finishLoadMore(true);
                        } else {
                            mCurPage++;
                            mView.finishLoadMore(false);
                        }
                        mView.onAppendList(list);
                    }
                }));
    }

    @Override
    public void onDestroy(){
        if(mSubs != null && !mSubs.isUnsubscribed()){
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
