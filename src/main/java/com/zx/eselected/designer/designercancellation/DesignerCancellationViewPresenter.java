/*
 * Runs the three designer account-cancellation requests through DesignerCancellationManager:
 * sending a verification code to a phone, fetching the phone number from a code and uuid, and
 * cancelling the account. Each request runs on the io scheduler and delivers on the main thread.
 * Only responses with code 200 reach the view; any other code becomes a toast of the server
 * message, and stream errors go to the view's onError. Every subscription is kept in one
 * CompositeSubscription, so onDestroy can cancel all in-flight requests together. onDestroy should
 * be the last call, because it sets that holder to null.
 */
package com.zx.eselected.designer.designercancellation;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.designer.designercancellation.entity.DesignerCancellationResult;
import com.zx.eselected.designer.designercancellation.entity.DesignerCancellationVerificationResult;
import com.zx.eselected.designer.designercancellation.entity.DesignerPhoneNumberResult;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DesignerCancellationViewPresenter extends BasePresenter {
    private Context mContext;
    private DesignerCancellationView mView;
    /**
     * Holds every request's subscription so onDestroy can cancel them all at once; it becomes null
     * after onDestroy.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private DesignerCancellationManager mData;

    public DesignerCancellationViewPresenter(Context context, DesignerCancellationView view) {
        this.mContext = context;
        this.mView = view;
        // Each presenter creates and owns its own manager instance.
        mData = new DesignerCancellationManager();
    }

    //注销手机验证码
    public void getDesignerCancellationVerificationData(String phone) {
        // subscribeOn(io) keeps the request off the main thread; observeOn(mainThread) is needed
        // because the callbacks touch the view and show toasts. The doOnSubscribe hook is empty.
        mSubs.add(mData.getDesignerCancellationVerification(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<DesignerCancellationVerificationResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures reach the view as Throwable.toString(), which
                        // is the exception class name followed by its message.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(DesignerCancellationVerificationResult titleThemeChoiceResult) {
                        // Only code 200 is forwarded. Any other code, for example 500, shows the
                        // server's msg as a toast and the view gets no callback. The "" + turns a
                        // null msg into the text "null" instead of passing null to the toast.
                        if (titleThemeChoiceResult.getCode() == 200) {
                            mView.onDesignerCancellationVerification(titleThemeChoiceResult);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + titleThemeChoiceResult.getMsg());
                        }
                    }
                }));
    }

    //获取手机
    public void getDesignerPhoneNumberData(String code, String uuid) {
        // Same pipeline as the verification request; code and uuid are passed to the manager
        // unchanged.
        mSubs.add(mData.getDesignerPhoneNumber(code, uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<DesignerPhoneNumberResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(DesignerPhoneNumberResult titleThemeChoiceResult) {
                        if (titleThemeChoiceResult.getCode() == 200) {
                            mView.onDesignerPhoneNumber(titleThemeChoiceResult);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + titleThemeChoiceResult.getMsg());
                        }
                    }
                }));
    }

    //设计师端注销
    public void getDesignerCancellationData() {
        // The cancellation request takes no arguments; it uses the same 200-or-toast handling as
        // the other two requests.
        mSubs.add(mData.getDesignerCancellation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<DesignerCancellationResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(DesignerCancellationResult titleThemeChoiceResult) {
                        if (titleThemeChoiceResult.getCode() == 200) {
                            mView.onDesignerCancellation(titleThemeChoiceResult);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + titleThemeChoiceResult.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The guard turns a second call into a no-op, because after the first call mSubs is null.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
