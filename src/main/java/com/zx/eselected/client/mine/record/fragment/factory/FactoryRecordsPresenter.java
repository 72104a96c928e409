/*
 * Fetches pages of records through FactoryRecordsManager on an IO thread and reports them to a
 * FactoryRecordsView on the main thread. mCurPage tracks paging: refreshList resets it to 1 and
 * replaces the list, while appendList requests mCurPage+1 and advances mCurPage only when more
 * pages remain. Every request's subscription joins mSubs so that onDestroy can cancel them
 * together. After onDestroy mSubs is null, so neither list method may be called again.
 */
package com.zx.eselected.client.mine.record.fragment.factory;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.mine.record.entity.ReturnFactoryRecordsBen;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FactoryRecordsPresenter extends BasePresenter {
    private FactoryRecordsView mView;
    private FactoryRecordsManager mData;
    private CompositeSubscription mSubs;
    private Context mContext;
    private int mCurPage = 1;//当前页码
    /**
     * Rows per request; the end-of-data test multiplies it by the page count and compares the
     * result with the server's total.
     */
    private int mPageSize = 30;//每次请求刷新获取的数据长度

    /**
     * 初始化设置
     * @param context
     * @param view
     */
    public FactoryRecordsPresenter(Context context, FactoryRecordsView view) {
        mSubs = new CompositeSubscription();
        mView = view;
        mData = new FactoryRecordsManager();
        mContext = context;
    }

    /**
     * 刷新回调
     */
    public void refreshList() {
        // Reset before the request so the end-of-data check in onNext measures against one page.
        mCurPage = 1;
        mSubs.add(mData.getFactoryRecords(mPageSize,mCurPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribe(new Subscriber<ReturnFactoryRecordsBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Network or parse failures end the pull-down animation and show the
                    // exception's toString, which includes its class name.
                    @Override
                    public void onError(Throwable e) {
                        mView.finishRefreshing();
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(ReturnFactoryRecordsBen returnFactoryRecordsBen) {
                        //完成下拉刷新的显示结果
                        mView.finishRefreshing();
                        // A null result leaves the current rows as they are and only shows a tip;
                        // an empty row list also clears the current rows.
                        if (returnFactoryRecordsBen == null) {
                            mView.showErrTip("无数据");
                        }else{
                            if (returnFactoryRecordsBen.getRows()== null || returnFactoryRecordsBen.getRows().size() == 0 ){
                                if (returnFactoryRecordsBen.getRows() != null) {
                                    mView.onRefreshList(returnFactoryRecordsBen);
                                }
                                mView.showErrTip("无数据");
                            }else{
                                //不管成功还是失败都执行数据刷新返回bean中的list
                                if(mPageSize*mCurPage>=returnFactoryRecordsBen.getTotal()){
                                    // Example: with 30 per page and total 25, 30 >= 25 puts the
                                    // footer in no-more-data; with total 45 it stays open for page
                                    // 2.
                                    mView.finishLoadMore(true);
                                }
                                mView.onRefreshList(returnFactoryRecordsBen);
                            }
                        }
                    }
                }));
    }

    /**
     * 加载更多回调
     */
    public void appendList(){
        //加载下一页数据，所以mCurPage+1
        mSubs.add(mData.getFactoryRecords(mPageSize,mCurPage+1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnFactoryRecordsBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // mCurPage is left as it was, so the next pull-up asks for the same page
                        // again.
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ReturnFactoryRecordsBen returnFactoryRecordsBen) {
                        if (returnFactoryRecordsBen == null) {
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                        }else{
                            if (returnFactoryRecordsBen.getRows() == null || returnFactoryRecordsBen.getRows().size() == 0 ){
                                // An empty page counts as the end; the footer switches to
                                // no-more-data and the shown rows stay untouched.
                                mView.finishLoadMore(true);
                                mView.showErrTip("无数据");
                            }else{
                                //没到邻底，则页码加1
                                if(mPageSize*(mCurPage+1)>=returnFactoryRecordsBen.getTotal()){
                                    //全部加载完成
                                    mView.finishLoadMore(true);
                                }else{
                                    // Example with 30 per page and total 75, mCurPage 1: page 2
                                    // gives 60 < 75, so mCurPage becomes 2; page 3 then gives 90
                                    // >= 75, ends loading and mCurPage stays 2.
                                    mCurPage++;
                                    mView.finishLoadMore(false);
                                }
                                //不管成功还是失败都执行数据刷新,返回bean中的list
                                mView.onAppendList(returnFactoryRecordsBen);
                            }
                        }

                    }
                }));

    }
    @Override
    public void onDestroy() {
        // A second call finds mSubs null and does nothing.
        if(mSubs != null && !mSubs.isUnsubscribed()){
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
