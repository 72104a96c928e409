/*
 * Drives the paged collected-works list: refreshList loads page 1 and appendList loads the page
 * after mCurPage. Each fetches through the manager on an IO thread and reports to the view on the
 * main thread. The two calls share mCurPage, which refresh resets and which only a successful
 * append with more pages left advances. Every subscription goes into one composite so onDestroy
 * can cancel pending requests together.
 */
package com.zx.eselected.client.mine.collect.fragment.works;

import android.content.Context;

import com.zx.eselected.client.collect.entity.ReturnDesignerCollectionListBen;
import com.zx.eselected.client.common.BasePresenter;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CollectionWorksPresenter extends BasePresenter {
    private CollectionWorksView mView = null;
    private CollectionWorksManager mData = null;
    private Context mContext = null;
    private CompositeSubscription mSubs = new CompositeSubscription();
    /**
     * Last page already shown; 1-based, as the first request sends pageNum 1.
     */
    private int mCurPage = 1;
    private int mPageSize = 30;

    public CollectionWorksPresenter(Context context, CollectionWorksView view){
        mView = view;
        mData = new CollectionWorksManager();
        mContext = context;
    }
    public  void refreshList(){
        mCurPage = 1;
        Subscription designerCollectionListsubscription = mData.getDesignerCollectionList(mPageSize, mCurPage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<ReturnDesignerCollectionListBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinner is stopped before the tip so a failed refresh does not leave
                        // it running.
                        mView.finishRefreshing();
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(ReturnDesignerCollectionListBen returnDesignerCollectionListBen) {
                        mView.finishRefreshing();
                        if (returnDesignerCollectionListBen == null) {
                            mView.showErrTip("无数据");
                        } else {
                            // An empty refresh shows the tip and clears the rows already shown.
                            if (returnDesignerCollectionListBen.getRows()==null||returnDesignerCollectionListBen.getRows().size() == 0) {
                                if (returnDesignerCollectionListBen.getRows() != null) {
                                    mView.onRefreshList(returnDesignerCollectionListBen);
                                }
                                mView.showErrTip("无数据");
                            } else {
                                // No further page when the rows requested so far reach the total;
                                // with 30 per page and a total of 25, 30 >= 25 marks the list as
                                // complete right after the refresh.
                                if (mPageSize*mCurPage >=returnDesignerCollectionListBen.getTotal()) {
                                    mView.finishLoadMore(true);
                                }
                                mView.onRefreshList(returnDesignerCollectionListBen);

                            }
                        }
                    }
                });

        mSubs.add(designerCollectionListsubscription);
    }
    public  void appendList(){
        // Asks for the next page without touching mCurPage yet, so a failed or empty response
        // leaves the counter where it was.
        Subscription subscription = mData.getDesignerCollectionList(mPageSize, mCurPage + 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnDesignerCollectionListBen>(){
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ReturnDesignerCollectionListBen returnDesignerCollectionListBen) {
                        if (returnDesignerCollectionListBen == null) {
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                        } else {
                            // An empty page is treated as the end of the list and closes
                            // load-more.
                            if (returnDesignerCollectionListBen.getRows()==null||returnDesignerCollectionListBen.getRows().size() == 0) {
                                mView.finishLoadMore(true);
                                mView.showErrTip("无数据");
                            } else {
                                // Worked example with 30 per page and a total of 75: page 2 gives
                                // 60 < 75, so mCurPage becomes 2 and loading stays open; the next
                                // append asks for page 3, 90 >= 75, so the list is marked complete
                                // and mCurPage stays 2.
                                if (mPageSize*(mCurPage+1)>=returnDesignerCollectionListBen.getTotal()) {
                                    mView.finishLoadMore(true);
                                }else{
                                    mCurPage++;
                                    mView.finishLoadMore(false);
                                }
                                mView.onAppendList(returnDesignerCollectionListBen);
                            }
                        }
                    }
                });

        mSubs.add(subscription);
    }


    @Override
    public void onDestroy() {
        // The null check keeps a second onDestroy from touching the cleared field; unsubscribing
        // stops pending responses from reaching the view.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
