/*
 * Runs add and edit requests for an IAddNewSkuValueView, both following one pattern. Work runs on
 * an IO thread and results arrive on the main thread. A loading indicator shows from subscription
 * until the first result or error. Every subscription is kept in one CompositeSubscription that
 * onDestroy cancels. Only a result whose code is 200 reaches onAddNewResult or onEditResult;
 * anything else shows a retry tip.
 */
package com.zx.eselected.factory.skuvalue.addnew;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddNewSkuValuePresenter extends BasePresenter {
    private IAddNewSkuValueView mView = null;
    private Context mContext = null;

    private AddNewSkuValueDataManager mData = null;

    private CompositeSubscription mSubs = new CompositeSubscription();

    public AddNewSkuValuePresenter(IAddNewSkuValueView view, Context context) {
        this.mView = view;
        this.mContext = context;

        this.mData = new AddNewSkuValueDataManager();
    }

    public void addNew(long propertyId, String name, int sort, int status) {
        // Each tap of confirm adds its own subscription to mSubs.
        mSubs.add(mData.addNew(propertyId, name, sort, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This runs when subscribe is called, so the loading indicator appears
                        // before the request starts.
                        mView.showLoading();
                    }
                })
                .subscribe(new Subscriber<CommonResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The indicator is hidden on error as well, and the tip shows the
                        // exception's message.
                        mView.hideLoading();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(CommonResultBean result) {
                        mView.hideLoading();

                        // A null result and a non-200 code give the same retry tip, and the screen
                        // stays open so the user can confirm again.
                        if (result == null) {
                            mView.showErrTip("操作失败，请重试");
                        } else if (result.code != 200) {
                            mView.showErrTip("操作失败，请重试");
                        } else {
                            // Only a code of 200 counts as success, and the view then finishes
                            // itself.
                            mView.onAddNewResult(result);
                        }
                    }
                }));
    }

    public void edit(long id, String name) {
        // Mirrors addNew step by step but ends in onEditResult.
        mSubs.add(mData.edit(id, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showLoading();
                    }
                })
                .subscribe(new Subscriber<CommonResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(CommonResultBean result) {
                        mView.hideLoading();

                        if (result == null) {
                            mView.showErrTip("操作失败，请重试");
                        } else if (result.code != 200) {
                            mView.showErrTip("操作失败，请重试");
                        } else {
                            mView.onEditResult(result);
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // mSubs is set to null after unsubscribing, so addNew and edit must not be called after
        // onDestroy.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
