/*
 * Loads the acceptance order list in pages of pageSize rows, filtered by the given state values,
 * for a view that has pull-to-refresh and load-more. refreshAcceptanceOrderList fetches page 1 and
 * replaces the list, while appendAcceptanceOrderList fetches the page after pageNum and appends
 * it. pageNum is the only state shared between them: it marks the last page shown and moves
 * forward only after an append that still leaves rows to load. Replies arrive on the main thread,
 * and a missing or empty page is reported to the view as an error with a fixed no-data text.
 */
package com.zx.eselected.acceptance.home.presenter;

import android.content.Context;

import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingPageBen;
import com.zx.eselected.acceptance.home.manager.OrdersManager;
import com.zx.eselected.acceptance.home.view.AcceptanceOrderListView;
import com.zx.eselected.client.common.BasePresenter;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AcceptanceOrderListPresenter extends BasePresenter {
    private AcceptanceOrderListView mView;
    private CompositeSubscription mSubs = new CompositeSubscription();
    /**
     * Counted from 1; a refresh resets it, and an append advances it only on success.
     */
    private int pageNum = 1;//分页查询，页起始值
    /**
     * The request size and both end-of-data tests use this value, so they stay in step if it
     * changes.
     */
    private int pageSize = 20;//分页查询,页面尺寸
    private OrdersManager mData;
    private Context mContext;

    public AcceptanceOrderListPresenter(Context context, AcceptanceOrderListView view) {
        mView = view;
        mData = new OrdersManager();
        mContext = context;
    }

    /**
     * 分页查询验收端订单列表，刷新
     */
    public void refreshAcceptanceOrderList(List<String> state) {
        //分页查询，下拉刷新
        pageNum = 1;
        // pageNum was just set to 1, so this asks for the first page whatever had been loaded
        // before.
        mSubs.add(mData.getInspectingEngineerOrderInspectingPage(pageNum, pageSize, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnInspectingEngineerOrderInspectingPageBen>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        // The refresh indicator is stopped on failure as well as on success, so it
                        // stops whichever way the request ends.
                        mView.finishRefreshing();
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(ReturnInspectingEngineerOrderInspectingPageBen returnInspectingEngineerOrderInspectingPageBen) {
                        // Called before the data is checked, so the indicator also stops when the
                        // page turns out empty or null.
                        mView.finishRefreshing();
                        if (returnInspectingEngineerOrderInspectingPageBen == null) {
                            mView.onError("无数据");
                        } else {
                            // An empty first page reports no data and passes true to
                            // finishLoadMore, the same value used when the last page has been
                            // reached.
                            if (returnInspectingEngineerOrderInspectingPageBen.getRows() == null || returnInspectingEngineerOrderInspectingPageBen.getRows().size() == 0) {
                                mView.onError("无数据");
                                mView.finishLoadMore(true);
                            } else {
                                // When the first page already holds every row, load-more ends here.
                                if (pageSize * pageNum >= returnInspectingEngineerOrderInspectingPageBen.getTotal()) {
                                    // With pageSize 20 and total 15, 20*1 >= 15 holds, so true is
                                    // passed and the 15 rows are still shown; with total 45, 20 <
                                    // 45 and finishLoadMore is not called.
                                    mView.finishLoadMore(true);
                                }
                                mView.onRefreshList(returnInspectingEngineerOrderInspectingPageBen);
                            }
                        }
                    }
                }));
    }

    /**
     * 分页查询验收端订单列表，加载更多
     */
    public void appendAcceptanceOrderList(List<String> state) {
        //分页查询,加载下一页
        mSubs.add(mData.getInspectingEngineerOrderInspectingPage(pageNum + 1, pageSize, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<ReturnInspectingEngineerOrderInspectingPageBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed append passes false and leaves pageNum unchanged, so the next
                        // load-more asks for the same page again.
                        mView.finishLoadMore(false);
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(ReturnInspectingEngineerOrderInspectingPageBen returnInspectingEngineerOrderInspectingPageBen) {
                        // A null reply passes false, like a failure, while an empty page below
                        // passes true.
                        if (returnInspectingEngineerOrderInspectingPageBen == null) {
                            mView.finishLoadMore(false);
                            mView.onError("无数据");
                        } else {
                            if (returnInspectingEngineerOrderInspectingPageBen.getRows() == null || returnInspectingEngineerOrderInspectingPageBen.getRows().size() == 0) {
                                mView.finishLoadMore(true);
                                mView.onError("无数据");
                            } else {
                                //判断是否有剩余数据未加载
                                if (pageSize * (pageNum + 1) >= returnInspectingEngineerOrderInspectingPageBen.getTotal()) {
                                    mView.finishLoadMore(true);
                                } else {
                                    // Example with pageSize 20 and total 45: the first append
                                    // fetches page 2 and tests 20*2 >= 45, which is false, so
                                    // pageNum becomes 2. Once the product reaches 45 or more,
                                    // pageNum stops advancing and true is passed.
                                    pageNum++;
                                    mView.finishLoadMore(false);
                                }
                                // The rows are appended in both branches, after finishLoadMore has
                                // been told whether more rows remain.
                                mView.onAppendList(returnInspectingEngineerOrderInspectingPageBen);
                            }

                        }
                    }
                }));
    }


    @Override
    public void onDestroy() {
        // The checks make a repeated onDestroy call do nothing; unsubscribing cancels any refresh
        // or append still pending.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
