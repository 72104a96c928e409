/*
 * Drives the new-complaint screen. It submits a complaint and loads the paged list of custom
 * orders to pick from, running each request on the io scheduler and delivering results to
 * NewComplaintsView on the Android main thread. Paging state lives in mCurPage: refreshList resets
 * it to 1, and appendList advances it only after loading a page that is not the last. Every
 * subscription goes into one CompositeSubscription, which onDestroy unsubscribes and then sets to
 * null, so the request methods must not be called after onDestroy.
 */
package com.zx.eselected.client.newcomplaint;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.complaints.entity.ReturnNewComplaintsAddedBen;
import com.zx.eselected.client.orders.alls.entity.ReturnInquireAboutCustomOrdersBen;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NewComplaintsPresenter extends BasePresenter {
    private NewComplaintsView mView;
    private NewComplaintsManager mData;
    private Context mContext;
    /**
     * The 1-based page last counted as loaded; appendList asks for mCurPage + 1.
     */
    private int mCurPage = 1;
    /**
     * Rows per page, multiplied by the page number to decide whether the server's total has been
     * reached.
     */
    private int mPageSize = 10;
    /**
     * Collects every in-flight request so that onDestroy can cancel them together.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public NewComplaintsPresenter(NewComplaintsView mView, Context context) {
        this.mView = mView;
        this.mContext = context;
        mData = new NewComplaintsManager();
    }

    /**
     * 添加新投诉
     */
    public void setNewComplaintsAdded(String content, String orderId, String phone, String type, String voucher) {
        // The result reaches the view only through OnNewComplaints or onError; no loading state is
        // shown for this request.
        mSubs.add(mData.getNewComplaints(content, orderId, phone, type, voucher)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnNewComplaintsAddedBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage may be null, so the view can receive a null
                        // message.
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(ReturnNewComplaintsAddedBen returnNewComplaintsAddedBen) {
                        if (returnNewComplaintsAddedBen == null) {
                            mView.onError("获取信息失败");
                            return;
                        }
                        // A non-null response still counts as a failure unless its code is 200,
                        // and in that case the server's msg is passed on.
                        if (returnNewComplaintsAddedBen.getCode() != 200) {
                            mView.onError(returnNewComplaintsAddedBen.getMsg());
                            return;
                        }
                        mView.OnNewComplaints(returnNewComplaintsAddedBen);
                    }
                }));

    }

    /**
     * Reloads the order list from page 1 for the given search text, replacing whatever the view
     * shows.
     */
    public void refreshList(String searchValue) {
        // The reset happens before the request, so a later appendList asks for page 2 even if this
        // refresh fails.
        mCurPage = 1;
        mSubs.add(mData.getOrderSelection(searchValue, mCurPage, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<ReturnInquireAboutCustomOrdersBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both the error path and the data path end the refresh indicator first,
                        // so it does not stay spinning.
                        mView.finishRefreshing();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {
                        mView.finishRefreshing();
                        if (returnInquireAboutCustomOrdersBen == null) {
                            mView.showErrTip("无数据");
                            return;
                        }
                        // An empty page is still passed to onRefreshList so the view can clear its
                        // old rows, and load-more is marked as ended.
                        if (returnInquireAboutCustomOrdersBen.getRows() == null || returnInquireAboutCustomOrdersBen.getRows().size() == 0) {
                            mView.finishLoadMore(true);
                            mView.onRefreshList(returnInquireAboutCustomOrdersBen);
                            mView.showErrTip("无数据");
                            return;
                        }
                        // Example: with 10 rows per page and a total of 8 or 10, 10 >= total, so
                        // load-more is closed; with a total of 25 it stays open.
                        if (mPageSize * mCurPage >= returnInquireAboutCustomOrdersBen.getTotal()) {
                            mView.finishLoadMore(true);

                        }

                        mView.onRefreshList(returnInquireAboutCustomOrdersBen);
                    }
                }));
    }

    /**
     * Asks for the page after mCurPage without changing the counter first, so a failed load can be
     * retried for the same page.
     */
    public void appendList(String searchValue) {
        mSubs.add(mData.getOrderSelection(searchValue, mCurPage + 1, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnInquireAboutCustomOrdersBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {
                        if (returnInquireAboutCustomOrdersBen == null) {
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                            return;
                        }
                        if (returnInquireAboutCustomOrdersBen.getRows() == null || returnInquireAboutCustomOrdersBen.getRows().size() == 0) {
                            mView.finishLoadMore(true);
                            mView.showErrTip("无数据");
                            return;
                        }
                        // Example: mCurPage 2 with a total of 30 gives 10 * 3 = 30 >= 30, so
                        // load-more ends and mCurPage stays 2. With a total of 31, mCurPage
                        // becomes 3 and more pages may be requested.
                        if (mPageSize * (mCurPage + 1) >= returnInquireAboutCustomOrdersBen.getTotal()) {
                            mView.finishLoadMore(true);
                        } else {
                            mCurPage += 1;
                            mView.finishLoadMore(false);
                        }

                        mView.onAppendList(returnInquireAboutCustomOrdersBen);
                    }
                }));

    }


    @Override
    public void onDestroy() {
        // The check makes a second onDestroy do nothing, since the field is null after the first.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
