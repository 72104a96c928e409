/*
 * Fetches a UserInfoBean from MineManager.getVipDetails on the IO scheduler and hands the outcome
 * to MineView on the main thread. Only a non-null result with code 200 reaches
 * onMemberDetailsSuccess; a null result, any other code or a stream error goes to onError as text.
 * Each request's subscription joins one CompositeSubscription, and onDestroy cancels it so
 * callbacks stop reaching the view.
 */
package com.zx.eselected.client.mine;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MinePresenter extends BasePresenter {
    private MineManager mData;
    private MineView mView;
    private Context mContext;
    /**
     * Holds every request subscription so onDestroy can cancel them together; onDestroy sets it to
     * null, so MineDetails must not be called after onDestroy.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public MinePresenter(MineView view) {
        mView = view;
        this.mData = new MineManager();
    }

    public void MineDetails() {

        mSubs.add(mData.getVipDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<UserInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures reach the view as the throwable's toString
                        // text.
                        mView.onError(e.toString());
                    }
                    @Override
                    public void onNext(UserInfoBean returnMemberDetailsBen) {
                        if (returnMemberDetailsBen == null) {
                            mView.onError("获取用户信息失败");
                            return;
                        }
                        // Only code 200 counts as success; any other code, for example 500, sends
                        // msg to onError, where +"" turns a null msg into the text "null".
                        if (returnMemberDetailsBen.code == 200) {
                            mView.onMemberDetailsSuccess(returnMemberDetailsBen);
                        } else {
                            mView.onError(returnMemberDetailsBen.msg+"");

                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
