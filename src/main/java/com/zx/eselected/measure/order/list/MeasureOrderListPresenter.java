/*
 * Drives the measurer order list. It fetches pages through MeasureOrderListDataManager on an IO
 * thread, delivers the results on the main thread, and tells the view whether to replace or append
 * rows and when no more pages remain. mCurPage tracks the last page shown: refreshList resets it
 * and appendList advances it. Booking and arrival requests show a loading indicator around the
 * call and treat only code 200 as success. Every subscription is kept in one CompositeSubscription
 * so onDestroy can cancel them together.
 */
package com.zx.eselected.measure.order.list;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MeasureOrderListPresenter extends BasePresenter {
    /**
     * This page size is used both to request pages and to tell from the server's total whether
     * more pages exist.
     */
    private int mPageSize = 10;

    private IMeasuringOrderListView mView = null;
    private MeasureOrderListDataManager mData = null;
    private Context mContext = null;

    /**
     * mCurPage is the 1-based number of the last page shown; appendList requests the page after
     * it.
     */
    private int mCurPage = 1;
    private CompositeSubscription mSubs = new CompositeSubscription();

    public MeasureOrderListPresenter(Context context, IMeasuringOrderListView view) {
        mView = view;
        mData = new MeasureOrderListDataManager();
        mContext = context;
    }

    /**
     * A refresh always asks for page 1 and resets mCurPage to 1 before the answer arrives, so a
     * later load-more asks for page 2.
     */
    public void refreshList(List<String> statusList) {
        mCurPage = 1;
        mSubs.add(mData.getMeasurerOrder(1, mPageSize, statusList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        }).subscribe(new Subscriber<MeasurerOrderListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The refresh indicator is stopped on both failure and success, so the header
                // never stays spinning.
                mView.finishRefreshing();
                mView.showErrTip(e.getMessage());
            }

            @Override
            public void onNext(MeasurerOrderListBean measurerOrders) {
                mView.finishRefreshing();

                // A missing result only shows a tip, and the rows already shown stay. An empty page
                // of rows also clears the list.
                if (measurerOrders == null) {
                    mView.showErrTip("无数据");
                    return;
                }
                if (measurerOrders.getRows() == null || measurerOrders.getRows().size() == 0) {
                    mView.showErrTip("无数据");
                    if (measurerOrders.getRows() != null) {
                        mView.finishLoadMore(true);
                        mView.onRefreshList(measurerOrders);
                    }
                } else {
                    // The end of the list is reached once one page covers the total. With a total
                    // of 8, 10 >= 8 and load-more closes; with a total of 25, 10 < 25 and
                    // load-more stays open.
                    if (mPageSize * mCurPage >= measurerOrders.getTotal()) {
                        mView.finishLoadMore(true);
                    }
                    mView.onRefreshList(measurerOrders);
                }
            }
        }));
    }

    public void appendList(List<String> statusList) {
        // This asks for the next page without moving mCurPage; the counter only advances after a
        // page arrives with more still to come.
        mSubs.add(mData.getMeasurerOrder(mCurPage + 1, mPageSize, statusList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MeasurerOrderListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.finishLoadMore(false);
                mView.showErrTip(e.getMessage());
            }

            @Override
            public void onNext(MeasurerOrderListBean measurerOrders) {
                if (measurerOrders == null) {
                    mView.finishLoadMore(false);
                    mView.showErrTip("无数据");
                    return;
                }
                if (measurerOrders.getRows() == null || measurerOrders.getRows().size() == 0) {
                    // An empty next page marks the end of the list and leaves the rows already
                    // shown unchanged.
                    mView.finishLoadMore(true);
                    mView.showErrTip("无数据");
                } else {
                    // For example, with mCurPage 2 and a total of 25, 10 * 3 = 30 >= 25, so page 3
                    // is the last and mCurPage stays at 2. With a total of 40, 30 < 40, so
                    // mCurPage becomes 3.
                    if (mPageSize * (mCurPage + 1) >= measurerOrders.getTotal()) {
                        mView.finishLoadMore(true);
                    } else {
                        mCurPage++;
                        mView.finishLoadMore(false);
                    }
                    mView.onAppendList(measurerOrders);
                }
            }
        }));
    }

    public void reservation(String bespeakTime, String orderId) {
        mSubs.add(mData.reservation(bespeakTime, orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    mView.showLoading();
                })
                .subscribe(new Subscriber<CommonResultBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // Booking and arrival errors show e.toString(), which includes the
                        // exception class, while list errors show only getMessage().
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(CommonResultBean result) {
                        mView.hideLoading();
                        if (result == null) {
                            mView.showErrTip("提交预约失败，请重试");
                            return;
                        }

                        // Any code other than 200 counts as a failure and shows the server's msg;
                        // only a 200 reaches the view's success callback.
                        if (result.code != 200) {
                            mView.showErrTip(result.msg);
                            return;
                        }

                        mView.onReservation(result);
                    }
                }));
    }

    public void doorToDoor(String orderId) {
        mSubs.add(mData.doorToDoor(orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    mView.showLoading();
                })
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
                    public void onNext(CommonResultBean result) {
                        mView.hideLoading();
                        if (result == null) {
                            mView.showErrTip("提交上门失败，请重试");
                            return;
                        }

                        // Arrival uses the same success rule as booking: code 200, otherwise the
                        // server's msg.
                        if (result.code != 200) {
                            mView.showErrTip(result.msg);
                            return;
                        }

                        mView.onDoorToDoorResult(result);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Unsubscribing the composite cancels every request added to it. After that the field is
        // cleared, so this method does nothing if called again.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
