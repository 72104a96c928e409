/*
 * Runs the logout request and reports the outcome to a UserLogoutView. UserLogout subscribes to
 * the manager's Observable with the network work on the io scheduler and the callbacks on the
 * Android main thread. A code-200 reply goes to onReturnUserLogoutSuccess, and any other code or a
 * transport error goes to onError. The subscription is kept in one CompositeSubscription that
 * onDestroy cancels, so the view gets no more callbacks after that.
 */
package com.zx.eselected.client.set.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.set.entity.ReturnUserLogoutBen;
import com.zx.eselected.client.set.manager.UserLogoutManager;
import com.zx.eselected.client.set.view.UserLogoutView;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UserLogoutPresenter extends BasePresenter {

    private UserLogoutView mView;
    private UserLogoutManager mData;
    private Context mContext;
    /**
     * Holds pending requests so onDestroy can cancel them together. It is null after onDestroy, so
     * calling UserLogout after that throws a NullPointerException at the add call.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public UserLogoutPresenter(UserLogoutView view) {
        mView = view;
        mData = new UserLogoutManager();
    }

    public void UserLogout() {
        mSubs.add(mData.getUserLogout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnUserLogoutBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure reaches the view as the exception's string
                        // form, not a server message.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnUserLogoutBen returnUserLogoutBen) {

                        int code = returnUserLogoutBen.getCode();
                        // Only code 200 counts as success. Any other code passes the server message
                        // to the view's onError.
                        if (code == 200) {
                            mView.onReturnUserLogoutSuccess(returnUserLogoutBen);

                        }else{
                            mView.onError(""+returnUserLogoutBen.getMsg());
                        }

                    }
                }));
    }
    /**
     * The guard makes a second call do nothing once the field has been set to null.
     */
    @Override
    public void onDestroy() {
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
