/*
 * Pages through the address list for AddressListsView through AddressListsManager, 30 rows per
 * request. refreshList reloads page 1 and resets mCurPage; appendList asks for mCurPage + 1 and
 * moves mCurPage forward only when more pages remain after that one. Both compare page size times
 * page number with the reply's total to tell the view when nothing more can be loaded. Requests
 * run on the io scheduler, report on the main thread and are collected in mSubs for onDestroy.
 */
package com.zx.eselected.client.mine.newaddress.list;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.mine.newaddress.entity.AddressListBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 展示层
 */
public class AddressListsPresenter extends BasePresenter {
    private AddressListsManager mData = null; //数据层
    private AddressListsView mView = null; //视图层
    private Context mContext = null;
    /**
     * The page that the next appendList continues from.
     */
    private int mCurPage = 1; //当前页
    private int mPageSize = 30; //默认30条

    private CompositeSubscription mSubs = new CompositeSubscription();

    public AddressListsPresenter(AddressListsView view, Context context) {
        mData = new AddressListsManager();
        mContext = context;
        mView = view;
    }

    public void refreshList() {
        mCurPage = 1;
        mSubs.add(mData.getAddressListData(1,mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs at subscription, before any reply arrives, so the list is empty
                        // while page 1 loads and stays empty if the request fails.
                        mView.clearList();
                    }
                }).subscribe(new Subscriber<AddressListBean>() {

                    @Override
                    public void onError(Throwable e) {
                        Log.d("合同错误,", e.toString());
                        mView.finishRefreshing();
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(AddressListBean Bean) {
                        mView.finishRefreshing();
                        if (null == Bean) {
                            mView.showErrTip("无数据");
                            return;
                        }
                        if (Bean.addressItems == null || Bean.addressItems.size() == 0) {
                            mView.showErrTip("无数据");
                            return;
                        }
                       // Example with 30 rows per page: a total of 25 gives 30 >= 25, so load-more
                       // is switched off at once; a total of 45 gives 30 < 45, so pulling up stays
                       // available.
                       if (mPageSize * mCurPage >= Bean.total) {
                            // 数据已全部加载，告知没有更多数据
                            mView.finishLoadMore(true);
                        }
                        mView.onRefreshList(Bean);
                    }

                    @Override
                    public void onCompleted() {

                    }
                })
        );
    }


    public void appendList() {
        // Asks for the page after the current one without clearing, so the new rows are appended.
        mSubs.add(mData.getAddressListData(mCurPage + 1,mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddressListBean>() {

                    @Override
                    public void onError(Throwable e) {
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(AddressListBean Bean) {
                        if (null == Bean) {
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                            return;
                        }
                        if (Bean.addressItems == null || Bean.addressItems.size() == 0) {
                            // An empty page counts as the end and switches load-more off, while
                            // the null reply above leaves load-more on so the user can pull again.
                            mView.finishLoadMore(true);
                            mView.showErrTip("无数据");
                            return;
                        }
                       // Example: with mCurPage 1 and a total of 45, page 2 reaches row 60 >= 45,
                       // so it is the last page and mCurPage stays 1; with a total of 100, 60 <
                       // 100, so mCurPage becomes 2 and the next pull asks for page 3.
                       if (mPageSize * (mCurPage + 1) >= Bean.total) {
                            // 已是最后一页，不再加载更多
                            mView.finishLoadMore(true);
                        } else {
                            mCurPage++;
                            mView.finishLoadMore(false);
                        }
                        mView.onAppendList(Bean);
                    }

                    @Override
                    public void onCompleted() {

                    }
                })
        );
    }

    @Override
    public void onDestroy() {
        // mSubs is null afterwards, so refreshList and appendList must not run again; a second
        // onDestroy skips this block.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
