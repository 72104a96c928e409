/*
 * Loads the designer's order list page by page for IDesignerOrderListView. refreshList restarts at
 * page one and replaces the rows, and appendList asks for the page after mCurPage and adds its
 * rows. Each request runs on the io scheduler and delivers on the main thread. Every request is
 * kept in mSubs so that onDestroy can cancel all pending ones. The end of the data is found by
 * comparing page size times page number with the server's total.
 */
package com.zx.eselected.designer.order.list;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DesignerOrderListPresenter  extends BasePresenter {
    private CompositeSubscription mSubs = new CompositeSubscription();
    private IDesignerOrderListView mView;
    private DesignerOrderListDataManager mData;
    private Context mContext;

    /**
     * The 1-based number of the last page loaded and shown; only refreshList resets it and only
     * appendList raises it.
     */
    private int mCurPage = 1;
    private int mPageSize = 10;

    public DesignerOrderListPresenter(Context context, IDesignerOrderListView view) {
        mView = view;
        mData = new DesignerOrderListDataManager();
        mContext = context;
    }

    public void refreshList(List<String> status) {
        // Reset before the request so a later appendList continues from page two.
        mCurPage = 1;
        mSubs.add(mData.getList(mCurPage, mPageSize, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<DesignerOrderListBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishRefreshing();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(DesignerOrderListBean orderListBean) {
                        mView.finishRefreshing();
                        // A null result only shows a toast and leaves the shown rows as they were.
                        if (orderListBean == null) {
                            mView.showErrTip("无数据");
                            return;
                        }
                        // An empty first page shows a toast and also clears the rows shown.
                        if (orderListBean.rows == null || orderListBean.rows.size() == 0) {
                            mView.showErrTip("无数据");
                            // When rows is null rather than empty, only the toast appears: the
                            // current rows stay and load-more stays enabled.
                            if (orderListBean.rows != null) {
                                mView.finishLoadMore(true);
                                mView.onRefreshList(orderListBean);
                            }
                            return;
                        }
                        // With 10 per page, a total of 8 gives 10*1 >= 8, so the footer shows no
                        // more data; a total of 25 gives 10 < 25 and load-more stays open.
                        if (mPageSize * mCurPage >= orderListBean.total) {
                            mView.finishLoadMore(true);
                        }
                        mView.onRefreshList(orderListBean);
                    }
                }));
    }

    public void appendList(List<String> status) {
        // Asks for the next page without changing mCurPage yet, so a failed or empty response
        // leaves the count as it was and the next attempt requests the same page.
        mSubs.add(mData.getList(mCurPage + 1, mPageSize, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DesignerOrderListBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(DesignerOrderListBean ordersBean) {
                        if (ordersBean == null) {
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                            return;
                        }
                        // An empty next page marks the end of the data but leaves the shown rows
                        // untouched.
                        if (ordersBean.rows == null || ordersBean.rows.size() == 0) {
                            mView.finishLoadMore(true);
                            mView.showErrTip("无数据");
                            return;
                        }
                        // With 10 per page and a total of 25: after a refresh mCurPage is 1.
                        // Requesting page 2 gives 20 < 25, so mCurPage becomes 2. Requesting page
                        // 3 gives 30 >= 25, so the footer shows no more data and mCurPage stays 2.
                        if (mPageSize * (mCurPage + 1) >= ordersBean.total) {
                            mView.finishLoadMore(true);
                        } else {
                            mCurPage++;
                            mView.finishLoadMore(false);
                        }
                        mView.onAppendList(ordersBean);
                    }
                }));
    }
    @Override
    public void onDestroy() {
        // mSubs is set to null after unsubscribing, so this presenter is not reused afterwards;
        // the fragment builds a new one in onCreateView.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
