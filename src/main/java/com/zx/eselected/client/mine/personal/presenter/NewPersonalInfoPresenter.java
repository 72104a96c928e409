/*
 * Connects a NewPersonalInfoView to PersonalInfoManager for nickname-only and avatar-only updates.
 * Each setter subscribes to the manager's Observable on the io scheduler and delivers the result
 * on the main thread. It adds the subscription to one shared CompositeSubscription, so onDestroy
 * can cancel every pending request at once. A result with code 200 goes to the view, other codes
 * become a toast, and stream errors reach the view's onError. onDestroy sets mSubs to null, so
 * calling a setter after it throws NullPointerException.
 */
package com.zx.eselected.client.mine.personal.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;
import com.zx.eselected.client.mine.personal.manager.PersonalInfoManager;
import com.zx.eselected.client.mine.personal.view.NewPersonalInfoView;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NewPersonalInfoPresenter extends BasePresenter {

    private Context mContext;
    private NewPersonalInfoView mView;
    private PersonalInfoManager mData;
    /**
     * Collects every request subscription, so that onDestroy can end all of them together.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public NewPersonalInfoPresenter(Context context, NewPersonalInfoView view) {
        mContext = context;
        mView = view;
        mData = new PersonalInfoManager();
    }


    public void setChangeNameDta(String nickname) {
        // subscribeOn(io) keeps the network call off the main thread. observeOn(mainThread) lets
        // the callbacks below update views and show toasts safely.
        mSubs.add(mData.getChangeName(nickname).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(() -> {
        })
                .subscribe(new Subscriber<ReturnOperationSuccessfulBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // The view gets Throwable.toString(), which is the exception class name
                        // followed by its message.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {
                        // Only code 200 reaches the view. Any other code, for example 500, shows
                        // msg as a toast, and the + "" turns a null msg into the text "null".
                        if (returnOperationSuccessfulBen.getCode() == 200) {
                            mView.onNewReturnOperationSuccessful(returnOperationSuccessfulBen);
                        } else ToastUtils.ShowToast(mContext, returnOperationSuccessfulBen.getMsg() + "");
                    }
                }));
    }

    public void setModifyAvatarDta(String avatar) {
        mSubs.add(mData.getModifyAvatar(avatar).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(() -> {
        })
                .subscribe(new Subscriber<ReturnOperationSuccessfulBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {
                        // Same branching as the nickname update: 200 goes to the view, any other
                        // code shows the server message as a toast.
                        if (returnOperationSuccessfulBen.getCode() == 200) {
                            mView.onNewReturnOperationSuccessful(returnOperationSuccessfulBen);
                        } else ToastUtils.ShowToast(mContext, returnOperationSuccessfulBen.getMsg() + "");
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The guard makes a second onDestroy do nothing, because mSubs is already null after the
        // first call.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
