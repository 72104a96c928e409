/*
 * Runs the combined avatar-and-nickname update for a PersonalInfoView. The constructor takes the
 * Context from the view itself when the view is a Context, such as an Activity. If it is not,
 * mContext stays null and server messages go through onError instead of a toast. Requests run on
 * io and results arrive on the main thread. Each subscription is kept in mSubs so that onDestroy
 * can cancel it.
 */
package com.zx.eselected.client.mine.personal.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;
import com.zx.eselected.client.mine.personal.manager.PersonalInfoManager;
import com.zx.eselected.client.mine.personal.view.PersonalInfoView;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PersonalInfoPresenter extends BasePresenter {
    private Context mContext;
    private PersonalInfoView mView;
    private PersonalInfoManager mData;
    private CompositeSubscription mSubs = new CompositeSubscription();

    public PersonalInfoPresenter( PersonalInfoView view) {

        mView = view;
        // There is no separate context parameter. mContext is set only when the view is itself a
        // Context, and onNext checks it for null before showing a toast.
        if (view instanceof Context) {
            mContext = (Context) view;
        }
        mData = new PersonalInfoManager();
    }

    public void PersonalInfo(String avatar, String nickname) {
        // The subscription is added to mSubs, so this method must not be called after onDestroy
        // has set mSubs to null.
        mSubs.add(mData.getPersonalInfo(avatar, nickname).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(() -> {
        })
                .subscribe(new Subscriber<ReturnOperationSuccessfulBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Stream errors reach the view as the exception class name and its
                        // message.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {

                        // Only code 200 is passed to the view. Other codes show the server message
                        // as a toast instead, or through the view's onError when no context is known.
                        if (returnOperationSuccessfulBen.getCode() == 200) {
                            mView.OnReturnOperationSuccessful(returnOperationSuccessfulBen);
                        } else if (mContext != null) {
                            ToastUtils.ShowToast(mContext, returnOperationSuccessfulBen.getMsg() + "");
                        } else mView.onError(returnOperationSuccessfulBen.getMsg() + "");
                    }
                }));
    }
    @Override
    public void onDestroy() {
        // After the first call mSubs is null, so a repeated onDestroy skips this block.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
