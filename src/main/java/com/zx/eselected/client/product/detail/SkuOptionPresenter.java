/*
 * Holds the SKU option view, a data manager and a subscription group for one screen. onDestroy
 * unsubscribes the group and sets it to null, so any later onDestroy call does nothing.
 */
package com.zx.eselected.client.product.detail;

import com.zx.eselected.client.common.BasePresenter;

import rx.subscriptions.CompositeSubscription;

public class SkuOptionPresenter extends BasePresenter {

    private SkuOptionDataManager mData = null;

    private ISkuOptionView mView = null;

    private CompositeSubscription mSubs = new CompositeSubscription();

    public SkuOptionPresenter(ISkuOptionView view) {
        mData = new SkuOptionDataManager();
        this.mView = view;
    }

    @Override
    public void onDestroy() {
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
