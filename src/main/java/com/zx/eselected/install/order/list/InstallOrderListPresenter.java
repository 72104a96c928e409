/*
 * Loads install orders page by page and sends reservation and arrival requests, passing each
 * outcome to the view. InstallOrderListDataManager builds every request. Each one runs on the io
 * scheduler and is observed on the Android main thread, so view calls happen on the UI thread, and
 * its subscription is kept in mSubs. mCurPage is the paging state shared by refreshList and
 * appendList: refresh resets it to 1, and append asks for the page after it. onDestroy cancels
 * everything pending and sets mSubs to null, so no request method may be called afterwards.
 */
package com.zx.eselected.install.order.list;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class InstallOrderListPresenter extends BasePresenter {
    private Context mContext;
    private IInstallOrderListView mView;
    private InstallOrderListDataManager mData;
    private CompositeSubscription mSubs = new CompositeSubscription();
    /**
     * Last page counted as loaded; only refreshList sets it back to 1, and only a successful
     * appendList that expects more pages raises it.
     */
    private int mCurPage = 1;
    private int mPageSize = 10;

    public
    InstallOrderListPresenter(Context context,
            IInstallOrderListView view) {
        mView = view;
        mData = new InstallOrderListDataManager();
        mContext = context;
    }

    public
    void refreshList(List<String> statusIn) {
        // Reset before the request, so a later append asks for page 2 even if this refresh fails.
        mCurPage = 1;
        mSubs.add(mData.getInstallOrder(1, mPageSize, statusIn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<InstallOrderListBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ends the refresh header on failure too, so it does not keep spinning.
                        mView.finishRefreshing();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(InstallOrderListBean installOrderBean) {
                        mView.finishRefreshing();
                        // A null first page only shows a tip; an empty one also clears the rows
                        // shown.
                        if (installOrderBean == null) {
                            mView.showErrTip("无数据");
                        } else if (installOrderBean.getRows() == null
                                || installOrderBean.getRows().size() == 0) {
                            //没有数据
                            mView.showErrTip("无数据");
                            if (installOrderBean.getRows() != null) {
                                // An empty first page also disables load-more, since there is
                                // nothing after it.
                                mView.finishLoadMore(true);
                                mView.onRefreshList(installOrderBean);
                            }
                        } else {
                            // With pageSize 10, a total of 10 marks no more data after page 1,
                            // while a total of 11 leaves load-more open.
                            if (mPageSize * mCurPage >= installOrderBean.getTotal()) {
                                mView.finishLoadMore(true);
                            }
                            mView.onRefreshList(installOrderBean);
                        }
                    }
                }));
    }

    public
    void appendList(List<String> statusIn) {
        // Asks for the next page without touching mCurPage; the counter only moves once that page
        // arrives.
        mSubs.add(mData.getInstallOrder(mCurPage + 1, mPageSize, statusIn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<InstallOrderListBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // mCurPage is unchanged on error, so the next pull-up retries the same
                        // page.
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(InstallOrderListBean measurerOrderBean) {
                        if (measurerOrderBean == null) {
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                        } else if (measurerOrderBean.getRows() == null
                                || measurerOrderBean.getRows().size() == 0) {
                            //没有数据
                            mView.finishLoadMore(true);
                            mView.showErrTip("无数据");
                        } else {
                            // Example with pageSize 10 and total 25: from mCurPage 1 it loads page
                            // 2, and since 20 < 25 mCurPage becomes 2. The next call loads page 3;
                            // since 30 >= 25 the footer shows no more data and mCurPage stays 2.
                            if (mPageSize * (mCurPage + 1) >= measurerOrderBean.getTotal()) {
                                mView.finishLoadMore(true);
                            } else {
                                mCurPage ++;
                                mView.finishLoadMore(false);
                            }
                            mView.onAppendList(measurerOrderBean);
                        }
                    }
                }));
    }

    public
    void reservation(String time, String orderId) {
        // Loading is shown when the request is subscribed, and each of onError and onNext hides it
        // again.
        mSubs.add(mData.reservation(time, orderId)
                .subscribeOn(Schedulers.io())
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
                    public void onNext(CommonResultBean resultBean) {
                        mView.hideLoading();
                        if (resultBean == null) {
                            mView.showErrTip("提交预约失败，请重试");
                        }else if(resultBean.code != 200) {
                            mView.showErrTip(resultBean.msg);
                        } else {
                            // The view handles success, which here means a dialog whose
                            // confirmation reloads the list.
                            mView.onReservation(resultBean);
                        }
                    }
                }));
    }

    public
    void doorToDoor(String orderId) {
        mSubs.add(mData.doorToDoor(orderId)
                .subscribeOn(Schedulers.io())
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
                    public void onNext(CommonResultBean resultBean) {
                        mView.hideLoading();
                        if (resultBean == null) {
                            mView.showErrTip("提交上门失败，请重试");
                        }else if(resultBean.code != 200) {
                            mView.showErrTip(resultBean.msg);
                        } else {
                            // On success the view shows a tip and reloads page 1.
                            mView.onDoorToDoorResult(resultBean);
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The guard makes a second onDestroy do nothing; after the first, mSubs is null.
        if (mSubs!=null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
