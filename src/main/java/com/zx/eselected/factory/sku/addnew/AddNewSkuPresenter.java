/*
 * Runs the add and edit SKU requests and routes their outcome to the view. Each call subscribes on
 * the IO scheduler and observes on the Android main thread, so every view callback runs on the UI
 * thread. Loading is shown at subscription and hidden on any result or error. A result counts as
 * success only when it is non-null and its code is 200. All subscriptions sit in one
 * CompositeSubscription that onDestroy cancels.
 */
package com.zx.eselected.factory.sku.addnew;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddNewSkuPresenter extends BasePresenter {
    private Context mContext = null;
    private IAddNewSkuView mView = null;
    private AddNewSkuDataManager mData = null;
    /**
     * Collects every request subscription so one unsubscribe cancels them all.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public AddNewSkuPresenter(IAddNewSkuView view, Context context) {
        this.mView = view;
        this.mContext = context;
        mData = new AddNewSkuDataManager();
    }

    public void addNew(String code, String name) {
        // doOnSubscribe runs showLoading when the chain is subscribed, before the network work
        // starts on the IO thread.
        mSubs.add(mData.addNew(code, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showLoading();
                    }
                }).subscribe(new Subscriber<CommonResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passes the throwable's own message, which may be null, straight to the
                        // view.
                        mView.hideLoading();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(CommonResultBean commonResultBean) {
                        mView.hideLoading();
                        if (commonResultBean == null) {
                            mView.showErrTip("操作失败，请重试");
                            return;
                        }
                        // Any other code is a failure; for example, code 500 shows the generic
                        // retry message and onAddNewResult is not called.
                        if (commonResultBean.code != 200) {
                            mView.showErrTip("操作失败，请重试");
                            return;
                        }
                        mView.onAddNewResult(commonResultBean);
                    }
                }));
    }

    public void edit(long id, String code, String name) {
        mSubs.add(mData.edit(id, code, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showLoading();
                    }
                }).subscribe(new Subscriber<CommonResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(CommonResultBean commonResultBean) {
                        mView.hideLoading();
                        if (commonResultBean == null) {
                            mView.showErrTip("操作失败，请重试");
                            return;
                        }
                        // Applies the same success rule as addNew: non-null and code 200.
                        if (commonResultBean.code != 200) {
                            mView.showErrTip("操作失败，请重试");
                            return;
                        }
                        mView.onEditResult(commonResultBean);
                    }
                }));
    }

    /**
     * 销毁的时候把引用清空避免内存泄漏
     */
    @Override
    public void onDestroy() {
        // Once this has run, mSubs is null, so addNew and edit must not be called again on this
        // presenter.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
