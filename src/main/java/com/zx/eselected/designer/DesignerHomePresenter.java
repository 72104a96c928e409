/*
 * Loads membership details for the designer home screen. getVipDetails runs the data manager's
 * request on an IO thread and delivers the result on the main thread. It forwards the result to
 * the view only when it is non-null and its code is 200. Each subscription is kept in mSubs, so
 * onDestroy can cancel them together.
 */
package com.zx.eselected.designer;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DesignerHomePresenter  extends BasePresenter {
    private CompositeSubscription mSubs = new CompositeSubscription();
    private IDesignerHomeView mView;
    private DesignerHomeDataManager mData;
    private Context mContext;

    public DesignerHomePresenter(IDesignerHomeView view) {
        mView = view;
        mData = new DesignerHomeDataManager();
    }

    /**
     * 获取vip详细信息
    */
    public void getVipDetails() {
        Subscription subscription = mData.getVipDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                }).subscribe(new Subscriber<UserInfoBean>() {
                    @Override
                    public void onNext(UserInfoBean returnMemberDetailsBen) {
                        if (returnMemberDetailsBen == null) return;
                        if (returnMemberDetailsBen.code == 200) {
                            mView.onMemberDetailsSuccess(returnMemberDetailsBen);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                });
        mSubs.add(subscription);
    }

    @Override
    public void onDestroy() {
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            // Once mSubs is null, getVipDetails must not be called, so the presenter cannot be
            // reused after onDestroy.
            mSubs = null;
        }
    }
}
