/*
 * Loads one property's values through SkuValueManageDataManager and reports to
 * ISkuValueManageView. Work runs on the io scheduler and results arrive on the main thread; the
 * list is cleared when a load is subscribed, then filled or replaced by an error tip. Loads share
 * one CompositeSubscription so onDestroy can cancel them together.
 */
package com.zx.eselected.factory.skuvalue.manage;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SkuValueManagePresenter extends BasePresenter {
    private SkuValueManageDataManager mData;
    private Context mContext = null;
    private ISkuValueManageView mView = null;
    private CompositeSubscription mSubs = new CompositeSubscription();


    public SkuValueManagePresenter(ISkuValueManageView view, Context context) {
        mView = view;
        mContext = context;
        mData = new SkuValueManageDataManager();
    }


    public void getSkuValueList(long propertyId) {
        mSubs.add(mData.getSkuValueList(propertyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs when subscribe is called, on the calling thread, since subscribeOn
                        // sits upstream, so old rows vanish before any answer.
                        mView.onClearList();
                    }
                })
                .subscribe(new Subscriber<SkuValueListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinner stops on failure too; the tip shows the throwable's message,
                        // which can be null.
                        mView.finishRefreshing();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(SkuValueListBean skuValueListBean) {
                        mView.finishRefreshing();
                        // A null bean comes from the parser when the body was empty.
                        if (skuValueListBean == null) {
                            mView.showErrTip("无数据");
                        } else {
                            if (skuValueListBean.list == null || skuValueListBean.list.size() == 0) {
                                // An empty list gets the same tip, and the list cleared on
                                // subscribe stays empty.
                                mView.showErrTip("无数据");
                            } else {
                                mView.onRefreshList(skuValueListBean);
                            }
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            // Once this is null, the guard keeps a second onDestroy from touching it.
            mSubs = null;
        }
    }
}
