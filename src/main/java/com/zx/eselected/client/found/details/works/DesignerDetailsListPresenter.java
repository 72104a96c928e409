/*
 * Drives paged loading of a designer's works into a DesignerDetailsListView. refreshList and
 * appendList each fetch one page through DesignerDetailsWorksListManager on an IO thread and
 * deliver the result on the main thread. Each result becomes view calls: rows, a no-data tip, or
 * the last-page flag. Both methods share mCurPage, so a refresh must run first for appends to
 * count from page 1. Every subscription is kept in mSubs so that onDestroy can cancel pending
 * requests.
 */
package com.zx.eselected.client.found.details.works;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.common.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 设计师作品列表的Presenter
 */
public class DesignerDetailsListPresenter extends BasePresenter {
    private Context mContext;
    private DesignerDetailsListView mView;
    private DesignerDetailsWorksListManager mData;
    /**
     * mCurPage is the highest page that has been shown. mPageSize is sent as pageSize and is also
     * used to tell whether the total has been reached.
     */
    private int mCurPage = 1, mPageSize = 30;
    private CompositeSubscription mSubs = new CompositeSubscription();

    public DesignerDetailsListPresenter(Context context, DesignerDetailsListView view) {
        this.mContext = context;
        this.mView = view;
        mData = new DesignerDetailsWorksListManager();
    }

    /**
     * 加载数据,从第一页开始加载
     */
    public void refreshList(Long designerId) {
        // Resetting here means later appends continue from page 2, whatever was loaded before.
        mCurPage = 1;
        mSubs.add(mData.getDesignerDetailsList(designerId, 1, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<DesignerDetailsListResult>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.d("设计师作品列表",e.toString());
                        mView.finishRefreshing();
                        mView.showErrTip(e.toString());
                    }
                    @Override
                    public void onNext(DesignerDetailsListResult result) {
                        mView.finishRefreshing();
                        if (result == null) {
                            mView.showErrTip("无数据");
                        } else if(result.getRows()==null||result.getRows().size()==0){
                            mView.showErrTip("无数据");
                        }else{
                         // Last-page check: with 30 rows per page and a total of 25, 30 * 1 >= 25,
                         // so load-more is closed at once.
                         if (mPageSize * mCurPage >= result.getTotal()) {
                                mView.finishLoadMore(true);
                            }
                            mView.onRefreshList(result);
                        }
                    }
                }));
    }

    /**
     * 加载下一页数据
     */
    public void appendList(Long designerId) {
        mSubs.add(mData.getDesignerDetailsList(designerId, mCurPage + 1, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DesignerDetailsListResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(DesignerDetailsListResult result) {
                        if (result == null) {
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                        } else if(result.getRows()==null||result.getRows().size()==0){
                            // An empty page is treated as the end, so load-more is closed as well
                            // as the tip being shown.
                            mView.finishLoadMore(true);
                            mView.showErrTip("无数据");
                        }else{
                          // Compares the rows covered up to the page just fetched with the total,
                          // and mCurPage only advances when more rows remain. With a total of 75,
                          // the request from page 1 is for page 2; 60 < 75, so mCurPage becomes 2.
                          // The next request is for page 3; 90 >= 75, so the view is told it is
                          // the last page and mCurPage stays 2.
                          if (mPageSize * (mCurPage + 1) >= result.getTotal()) {
                                mView.finishLoadMore(true);
                            } else {
                                mCurPage++;
                                mView.finishLoadMore(false);
                            }
                            mView.onAppendList(result);
                        }
                    }
                }));
    }

    /**
     * 取消订阅
     */
    @Override
    public void onDestroy() {
        // mSubs is set to null after unsubscribing, so refreshList and appendList must not be
        // called after onDestroy.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
