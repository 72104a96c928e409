/*
 * Loads cases page by page and pushes the results to an ICasesListView. Each request runs on the
 * io scheduler, delivers on the main thread, and is collected in one CompositeSubscription that
 * onDestroy cancels. mCurPage is the last page shown: refreshList resets it to 1 and fetches page
 * 1, while appendList fetches mCurPage + 1 and advances the counter only when the server's total
 * shows further pages.
 */
package com.zx.eselected.client.cases.list;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CasesListPresenter extends BasePresenter {
    private CasesListDataManager mData = null;
    private ICasesListView mView = null;
    /**
     * onDestroy sets this to null, so refreshList or appendList called after onDestroy would throw
     * a NullPointerException.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    private int mCurPage = 1;
    private int mPageSize = 20;
    private Context mContext = null;

    public CasesListPresenter(ICasesListView view, Context context) {
        mData = new CasesListDataManager();
        mView = view;
        mContext = context;
    }

    public void refreshList(){
        mCurPage = 1;
        mSubs.add(mData.getCaseList(mCurPage,mPageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.onClearList();
                    }
                }).subscribe(new Subscriber<CasesListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.finishRefreshing();
                        mView.showErrTip(throwable.getMessage());
                    }

                    @Override
                    public void onNext(CasesListBean moodBean) {
                        mView.finishRefreshing();
                        // A null bean or an empty page leaves the list cleared and only shows a
                        // tip.
                        if (moodBean == null) {
                            mView.showErrTip("无数据");
                            return;
                        }
                        if (moodBean.list == null || moodBean.list.size() == 0) {
                            mView.showErrTip("无数据");
                            return;
                        }
                        // Rows covered so far are page size times pages: with 20 per page, page 1
                        // covers 20, so a total of 15 stops further loading while a total of 45
                        // leaves load-more on.
                        int total = mPageSize * mCurPage;
                        if (total >= moodBean.total) {
                            mView.finishLoadMore(true);
                        }
                        mView.onRefreshList(moodBean);
                    }

                }));
    }

    public void appendList(){
        // Asks for the next page without moving mCurPage yet, so a failed or empty reply leaves
        // the counter where it was.
        mSubs.add(mData.getCaseList(mCurPage+1,mPageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CasesListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.finishLoadMore(false);
                        mView.showErrTip(throwable.getMessage());
                    }

                    @Override
                    public void onNext(CasesListBean moodBean) {
                        if (moodBean == null) {
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                            return;
                        }
                        if (moodBean.list == null || moodBean.list.size() == 0) {
                            // An empty page is treated as the end and switches load-more off.
                            mView.finishLoadMore(true);
                            mView.showErrTip("无数据");
                            return;
                        }
                        // With mCurPage 2 and a page size of 20 this is 60; a total of 45 ends
                        // loading and leaves mCurPage at 2, while a total of 100 moves mCurPage to
                        // 3.
                        int total = mPageSize * (mCurPage + 1);
                        if (total >= moodBean.total) {
                            //没有更多时，返回true
                            mView.finishLoadMore(true);
                        } else {
                            //页码仅在有更多时增加
                            mCurPage++;
                            //还有更多时，尚有翻页空间，返回false
                            mView.finishLoadMore(false);
                        }
                        mView.onAppendList(moodBean);
                    }
                }));
    }

    public void onDestroy() {
        // Skips the work when the field is already null or the subscriptions were already
        // cancelled, so a second call does nothing.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }


}
