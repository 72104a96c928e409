/*
 * Runs the SKU list fetch for an ISkuManageView. The request runs on an IO thread and results
 * arrive on the main thread. Every subscription goes into one CompositeSubscription, which
 * onDestroy cancels.
 */
package com.zx.eselected.factory.sku.manage;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SkuManagePresenter extends BasePresenter {
    private ISkuManageView mView = null;
    private Context mContext = null;

    private SkuManageDataManager mData = null;

    private CompositeSubscription mSubs = new CompositeSubscription();

    public SkuManagePresenter(ISkuManageView view, Context context) {
        this.mView = view;
        this.mContext = context;

        this.mData = new SkuManageDataManager();
    }

    public void getSkuList() {
        // Each call adds its own subscription to mSubs.
        mSubs.add(mData.getSkuList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This runs when subscribe is called, so the list is emptied before the
                        // request starts.
                        mView.onClearList();
                    }
                })
                .subscribe(new Subscriber<SkuListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishRefreshing();

                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(SkuListBean list) {
                        // The refresh spinner stops on every outcome, whether success or error.
                        mView.finishRefreshing();

                        // A null bean and a bean with no items both show the same no-data tip, and
                        // the already cleared list stays empty.
                        if (list == null) {
                            mView.showErrTip("无数据");
                        } else if (list.list == null || list.list.size() == 0) {
                            mView.showErrTip("无数据");
                        } else {
                            mView.onRefreshList(list);
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // mSubs is set to null after unsubscribing, so getSkuList must not be called after
        // onDestroy.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
