/*
 * Runs list, reservation and arrival requests from the data manager as RxJava streams that work on
 * the io scheduler and deliver on the main thread, then reports each outcome to the view. Paging
 * state lives in mCurPage. refreshList resets it to 1, and appendList moves it forward only while
 * the server's total shows more pages. Every subscription is kept in mSubs so onDestroy can cancel
 * them together. Reservation and arrival wrap their request in showLoading and hideLoading, and
 * they treat only code 200 as success.
 */
package com.zx.eselected.acceptance.order.list;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AcceptanceOrderListPresenter extends BasePresenter {
    private IAcceptanceOrderListView mView;
    private Context mContext;
    /**
     * Highest page already shown. The next page requested is mCurPage + 1.
     */
    private int mCurPage = 1;
    private int mPageSize = 10;
    private AcceptanceOrderListDataManager mData;
    /**
     * Holds every open request. It is set to null in onDestroy, so no request method may run after
     * that.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public AcceptanceOrderListPresenter(Context context, IAcceptanceOrderListView view) {
        mView = view;
        mData = new AcceptanceOrderListDataManager();
        mContext = context;
    }

    /**
     * Restarts paging at page 1 and replaces the list with the result.
     */
    public void refreshList(List<String> mStatusList) {
        mCurPage = 1;
        mSubs.add(mData.getAcceptanceOrder(mCurPage, mPageSize , mStatusList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<AcceptanceOrderListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishRefreshing();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(AcceptanceOrderListBean measurerOrders) {
                        mView.finishRefreshing();
                        // A null result leaves the adapter's current rows in place and only shows
                        // a tip. An empty page of rows also clears the list.
                        if (measurerOrders == null) {
                            mView.showErrTip("无数据");
                            return;
                        }

                        List<AcceptanceOrderListBean.RowsBean> rows = measurerOrders.getRows();
                        if (rows == null || rows.size() == 0) {
                            mView.showErrTip("无数据");
                            if (rows != null) {
                                mView.finishLoadMore(true);
                                mView.onRefreshList(measurerOrders);
                            }
                            return;
                        }

                        // Last-page check: with 10 rows per page and a total of 8, 10*1 >= 8 stops
                        // load-more. With a total of 25, load-more stays enabled.
                        if (mPageSize * mCurPage >= measurerOrders.getTotal())
                            mView.finishLoadMore(true);

                        mView.onRefreshList(measurerOrders);
                    }
                }));
    }

    public void appendList(List<String> mStatusList) {
        // Requests mCurPage + 1 without changing mCurPage yet, so a failed, null or empty response
        // leaves the next attempt on the same page.
        mSubs.add(mData.getAcceptanceOrder( mCurPage + 1, mPageSize, mStatusList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AcceptanceOrderListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(AcceptanceOrderListBean measurerOrders) {

                        if (measurerOrders == null) {
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                            return;
                        }

                        List<AcceptanceOrderListBean.RowsBean> rows = measurerOrders.getRows();
                        if (rows == null || rows.size() == 0) {
                            mView.finishLoadMore(true);
                            mView.showErrTip("无数据");
                            return;
                        }

                        // Trace with a total of 25 and mCurPage 1: page 2 gives 20 < 25, so
                        // mCurPage becomes 2 and more can load. Page 3 gives 30 >= 25, so
                        // load-more ends and mCurPage stays 2, while page 3's rows are still
                        // appended.
                        if (mPageSize * (mCurPage + 1) >= measurerOrders.getTotal())
                            mView.finishLoadMore(true);
                        else {
                            mCurPage += 1;
                            mView.finishLoadMore(false);
                        }

                        mView.onAppendList(measurerOrders);
                    }
                }));
    }




    /**
     * Books a visit for orderId at bespeakTime, which the fragment sends as yyyy-MM-dd HH:mm:ss.
     * The view's onReservation runs only on code 200.
     */
    public void reservation(String bespeakTime, String orderId) {
        mSubs.add(mData.reservation(bespeakTime, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(()-> mView.showLoading())
                .subscribe(new Subscriber<CommonResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden on both the error path and the result path, so the
                        // spinner closes whether the request fails or returns.
                        mView.hideLoading();
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(CommonResultBean resultBean) {
                        mView.hideLoading();

                        if (resultBean == null) {
                            mView.showErrTip("提交预约失败，请重试");
                            return;
                        }

                        // Any code other than 200 shows the server's msg instead of the success
                        // dialog.
                        if (resultBean.code != 200) {
                            mView.showErrTip( resultBean.msg );
                            return;
                        }
                        mView.onReservation(resultBean);

                    }
                }));
    }

    /**
     * Follows the same flow as reservation, ending in onDoorToDoorResult on code 200.
     */
    public void doorToDoor(String orderId) {
        mSubs.add(mData.doorToDoor( orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(()-> mView.showLoading())
                .subscribe(new Subscriber<CommonResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(CommonResultBean resultBean) {
                        mView.hideLoading();

                        if (resultBean == null) {
                            mView.showErrTip("提交上门失败，请重试");
                            return;
                        }

                        if (resultBean.code != 200) {
                            mView.showErrTip( resultBean.msg );
                            return;
                        }
                        mView.onDoorToDoorResult(resultBean);

                    }
                }));
    }
    @Override
    public void onDestroy() {
        // Skips the cancellation on a second call, when mSubs is already null.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
