/*
 * Connects the detail screen to DesignCommunicateDetailDataManager. Each public method subscribes
 * to one request on the io scheduler, delivers results on the Android main thread, and adds the
 * Subscription to one shared CompositeSubscription. Results go to the view's detail or designer-id
 * callback, and failures go to showErrTip. onDestroy unsubscribes the whole group, so pending
 * requests stop calling back into the view once it is destroyed.
 */
package com.zx.eselected.client.designcommunicate.detail;

import android.content.Context;

import com.zx.eselected.client.chat.DesignCommunicateBean;
import com.zx.eselected.client.chat.UserRoleIDBean;
import com.zx.eselected.client.common.BasePresenter;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DesignCommunicateDetailPresenter extends BasePresenter {
    private IDesignCommunicateDetailView mView = null;
    /**
     * Holds every running request so onDestroy can cancel them together.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private DesignCommunicateDetailDataManager mData = null;

    private Context mContext = null;

    public DesignCommunicateDetailPresenter(Context context, IDesignCommunicateDetailView view) {
        mView = view;
        mContext = context;
        mData = new DesignCommunicateDetailDataManager();
    }

    public void getDesignCommunicateDetailByUser(long designerID) {
        Subscription subscription = mData.getDesignCommunicateDetailByUser(designerID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DesignCommunicateBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view receives the exception's message, which may be null.
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(DesignCommunicateBean bean) {
                        mView.onGetDesignCommunicateDetail(bean);
                    }
                });
        mSubs.add(subscription);
    }

    public void getDesignCommunicateDetailByDesigner(long userID) {
        Subscription subscription = mData.getDesignCommunicateDetailByDesigner(userID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DesignCommunicateBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same error path as the member-side request.
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(DesignCommunicateBean bean) {
                        mView.onGetDesignCommunicateDetail(bean);
                    }
                });
        mSubs.add(subscription);
    }

    public void getUserRoleID(long userID) {
        // 22: designer role
        Subscription subscription = mData.getUserRoleID(22, userID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserRoleIDBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(UserRoleIDBean bean) {
                        // A null bean or any code other than 200 is dropped without calling
                        // showErrTip, so the member-side detail request is never started.
                        if (bean != null && bean.code == 200) {
                            mView.onGetUserDesignerID(bean);
                        }
                    }
                });
        mSubs.add(subscription);
    }

    @Override
    public void onDestroy() {
        // The guard keeps a second onDestroy from unsubscribing again or touching the cleared
        // field.
        if (null != mSubs && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
