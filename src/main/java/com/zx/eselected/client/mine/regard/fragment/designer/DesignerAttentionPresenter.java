/*
 * Pages the designer list for a DesignerAttentionView: refreshList loads page 1 and appendList
 * loads page mCurPage+1. Both run the request on the io scheduler, deliver results on the Android
 * main thread and keep the subscription in mSubs. mCurPage holds the last page shown and advances
 * only when an appended page is not the last. onDestroy cancels every kept subscription and nulls
 * mSubs, so neither load method may be called after it.
 */
package com.zx.eselected.client.mine.regard.fragment.designer;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.mine.regard.entity.ReturnDesignersPayAttentionBen;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DesignerAttentionPresenter extends BasePresenter {
    /**
     * One-based number of the last page shown; the next append requests this value plus one.
     */
    private int mCurPage = 1;
    /**
     * Used both as the request size and in the end-of-list test, which compares pages times size
     * against the server's total.
     */
    private int mPageSize = 30;
    private CompositeSubscription mSubs = new CompositeSubscription();
    private DesignerAttentionView mView;
    private DesignerAttentionManager mData;
    private Context mContext;


    public DesignerAttentionPresenter(Context context, DesignerAttentionView view) {
        mView = view;
        mData = new DesignerAttentionManager();
        mContext = context;
    }



    public void refreshList(){
        // Reset before the request so a refresh starts paging again from page one.
        mCurPage = 1;
        mSubs.add(mData.getDesignersPayAttention(mPageSize,mCurPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribe(new Subscriber<ReturnDesignersPayAttentionBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The header animation is ended on both the error and the success paths.
                        mView.finishRefreshing();
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(ReturnDesignersPayAttentionBen returnDesignersPayAttentionBen) {
                        mView.finishRefreshing();
                        if (returnDesignersPayAttentionBen == null) {
                            // A failed refresh shows a tip but leaves the adapter's
                            // previous rows in place.
                            mView.showErrTip("无数据");
                            return;
                        }
                        // A non-null empty row list still replaces the adapter rows, clearing
                        // them; a null list leaves the old rows showing.
                        if (returnDesignersPayAttentionBen.getRows() == null || returnDesignersPayAttentionBen.getRows().size() == 0) {
                            if (returnDesignersPayAttentionBen.getRows() != null) {
                                mView.onRefreshList(returnDesignersPayAttentionBen);
                            }
                            mView.showErrTip("无数据");
                            return;
                        }
                        // For example, with total 25, 30*1=30 is at least 25, so the footer
                        // switches to no-more-data; with total 70 it stays active.
                        if (mPageSize*mCurPage>=returnDesignersPayAttentionBen.getTotal()) {
                            mView.finishLoadMore(true);
                        }
                        mView.onRefreshList(returnDesignersPayAttentionBen);
                    }
                }));
    }

    public void appendList(){
        // Asks for the next page without moving mCurPage, so a failed request is retried later
        // with the same page number.
        mSubs.add(mData.getDesignersPayAttention(mPageSize,mCurPage+1)
                /*在子线程进行http请求*/
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnDesignersPayAttentionBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ReturnDesignersPayAttentionBen returnDesignersPayAttentionBen) {
                        if (returnDesignersPayAttentionBen == null) {
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                            return;
                        }
                        if (returnDesignersPayAttentionBen.getRows() == null || returnDesignersPayAttentionBen.getRows().size() == 0) {
                            mView.finishLoadMore(true);
                            mView.showErrTip("无数据");
                            return;
                        }
                        // For example, with mCurPage 1 and total 70, 30*2=60 is below 70, so
                        // mCurPage becomes 2. With total 55, 60 is at least 55, so no more data is
                        // signalled and mCurPage stays 1.
                        if(mPageSize*(mCurPage+1)>=returnDesignersPayAttentionBen.getTotal()){
                            mView.finishLoadMore(true);
                        }else{
                            mCurPage++;
                            mView.finishLoadMore(false);
                        }
                        mView.onAppendList(returnDesignersPayAttentionBen);

                    }
                }));

    }

    @Override
    public void onDestroy() {

        // Cancels every pending request, then drops the set so later callbacks cannot reach the
        // destroyed view.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
