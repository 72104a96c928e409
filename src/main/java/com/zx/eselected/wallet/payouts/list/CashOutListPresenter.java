/*
 * Loads cash-out records page by page and hands the results to a CashOutListView. refreshList and
 * refreshAllList reset mCurPage to 1 and fetch the first page. appendList and appendAllList fetch
 * the page after mCurPage. Both pairs share mCurPage and mPageSize, so a refresh has to come
 * before appends of the same kind. The status variants pass statusList through to
 * CashOutListManager, while the All variants take no filter. Each request runs on the io scheduler
 * with callbacks on the Android main thread, and its subscription stays in mSubs until onDestroy.
 */
package com.zx.eselected.wallet.payouts.list;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.common.BasePresenter;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/** 提现记录 Presenter */
public class CashOutListPresenter extends BasePresenter {
    private Context mContext;
    /**
     * Number of the last page shown. It starts at 1, each refresh resets it to 1, and an append
     * advances it only when more pages remain beyond the one it loaded.
     */
    private int mCurPage = 1;
    /**
     * Rows per request, multiplied by the page number to decide whether the server's total has
     * been reached.
     */
    private int mPageSize = 30;
    /**
     * Collects every request's subscription so onDestroy can cancel them together.
     */
    private CompositeSubscription mSubs;
    private CashOutListManager mData;
    private CashOutListView mView;


    public CashOutListPresenter(Context mContext, CashOutListView mView) {
        mSubs = new CompositeSubscription();
        this.mView = mView;
        mData = new CashOutListManager();
        this.mContext = mContext;
    }


    /**
     * Fetches page 1 filtered by statusList and replaces the list. A null body or an empty rows
     * list ends the refresh with a "无数据" tip and leaves the list untouched.
     */
    public void refreshList(List<String> statusList){
        mCurPage = 1;
        mSubs.add(mData.getCashOutList(mCurPage, mPageSize, statusList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribe(new Subscriber<CashOutListBen>() {
                    @Override
                    public void onCompleted() {}
                    @Override
                    public void onError(Throwable e) {
                        // The refresh indicator is stopped before the error text is shown, so it
                        // does not keep spinning after a failure.
                        Log.d("合同错误,",e.toString());
                        mView.finishRefreshing();
                        mView.showErrTip(e.toString());
                    }
                    @Override
                    public void onNext(CashOutListBen cashOutListBen) {
                        mView.finishRefreshing();
                        if (cashOutListBen == null) {
                            mView.showErrTip("无数据");
                        }else if (cashOutListBen.getRows() == null || cashOutListBen.getRows().size() == 0) {
                            mView.showErrTip("无数据");
                        }else{
                            // With 30 rows per page, a total of 30 or fewer means page 1 holds
                            // everything and load-more is closed; with a total of 45 it stays
                            // open.
                            if (mPageSize * mCurPage >= cashOutListBen.getTotal()) {
                                mView.finishLoadMore(true);
                            }
                            mView.onRefreshList(cashOutListBen);
                        }
                    }
                })
        );
    }

    /** 加载更多*/
    public void appendList(List<String> statusList){
        // Asks for the page after mCurPage without advancing the counter first, so a failed or
        // null response leaves mCurPage unchanged and the next append requests the same page
        // again.
        mSubs.add(mData.getCashOutList(mCurPage+1, mPageSize, statusList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CashOutListBen>() {
                    @Override
                    public void onCompleted() {}
                    @Override
                    public void onError(Throwable e) {
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }
                    @Override
                    public void onNext(CashOutListBen cashOutListBen) {
                        if (cashOutListBen == null) {
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                        }else if (cashOutListBen.getRows() == null || cashOutListBen.getRows().size() == 0) {
                            // An empty page is taken as the end of the data and load-more is
                            // closed, unlike the null case above, which leaves it open.
                            mView.finishLoadMore(true);
                            mView.showErrTip("无数据");
                        }else{
                            // Example with page size 30 and mCurPage 1: if the total is 45, then
                            // 30*2 = 60 >= 45, so page 2 is the last, load-more closes and
                            // mCurPage stays 1. If the total is 100, then 60 < 100, so mCurPage
                            // becomes 2 and the next append asks for page 3.
                            if(mPageSize * (mCurPage+1) >= cashOutListBen.getTotal()) {
                                mView.finishLoadMore(true);
                            }else{
                                mCurPage++;
                                mView.finishLoadMore(false);
                            }
                            mView.onAppendList(cashOutListBen);
                        }
                    }
                })
        );
    }

    /**
     * Same flow and outcomes as refreshList, but it goes through getCashOutAllList, which takes no
     * status filter.
     */
    public void refreshAllList(){
        mCurPage = 1;
        mSubs.add(mData.getCashOutAllList(mCurPage, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribe(new Subscriber<CashOutListBen>() {
                    @Override
                    public void onCompleted() {}
                    @Override
                    public void onError(Throwable e) {
                        Log.d("合同错误,",e.toString());
                        mView.finishRefreshing();
                        mView.showErrTip(e.toString());
                    }
                    @Override
                    public void onNext(CashOutListBen cashOutListBen) {
                        mView.finishRefreshing();
                        if (cashOutListBen == null) {
                            mView.showErrTip("无数据");
                        }else if (cashOutListBen.getRows() == null || cashOutListBen.getRows().size() == 0) {
                            mView.showErrTip("无数据");
                        }else{
                            if (mPageSize * mCurPage >= cashOutListBen.getTotal()) {
                                mView.finishLoadMore(true);
                            }
                            mView.onRefreshList(cashOutListBen);
                        }
                    }
                })
        );
    }

    /** 加载更多全部提现列表*/
    public void appendAllList(){
        // Same paging rules as appendList, using the unfiltered request. It shares mCurPage with
        // the filtered methods, so after refreshAllList the counter counts pages of the unfiltered
        // list.
        mSubs.add(mData.getCashOutAllList(mCurPage+1, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CashOutListBen>() {
                    @Override
                    public void onCompleted() {}
                    @Override
                    public void onError(Throwable e) {
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }
                    @Override
                    public void onNext(CashOutListBen cashOutListBen) {
                        if (cashOutListBen == null) {
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                        }else if (cashOutListBen.getRows() == null || cashOutListBen.getRows().size() == 0) {
                            mView.finishLoadMore(true);
                            mView.showErrTip("无数据");
                        }else{
                            if(mPageSize * (mCurPage+1) >= cashOutListBen.getTotal()) {
                                mView.finishLoadMore(true);
                            }else{
                                mCurPage++;
                                mView.finishLoadMore(false);
                            }
                            mView.onAppendList(cashOutListBen);
                        }
                    }
                })
        );
    }

    @Override
    public void onDestroy() {
        if(mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
