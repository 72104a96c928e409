/*
 * Drives the three requests of account cancellation for a ClientCancellationView. Each public
 * method subscribes to one manager Observable with network work on the io scheduler and callbacks
 * on the main thread, and adds the subscription to a shared CompositeSubscription. On code 200 the
 * matching view callback runs; any other code is toasted here with the server's msg and the view
 * is not told. A thrown error goes to the view's onError, and onDestroy unsubscribes all pending
 * requests at once.
 */
package com.zx.eselected.client.mine.clientcancellation;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.mine.clientcancellation.entity.ClientCancellationResult;
import com.zx.eselected.client.mine.clientcancellation.entity.ClientCancellationVerificationResult;
import com.zx.eselected.client.mine.clientcancellation.entity.ClientPhoneNumberResult;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 名称：注销用户
 */

public class ClientCancellationViewPresenter extends BasePresenter {

    // 上下文
    private Context mContext;
    // contact
    private ClientCancellationView mView;
    // model
    private ClientCancellationManager mData;
    // 订阅辅助者
    private CompositeSubscription mSubs = new CompositeSubscription();

    public ClientCancellationViewPresenter(Context context, ClientCancellationView view) {
        mContext = context;
        mView = view;
        mData = new ClientCancellationManager();
    }


    /**
     * 注销用户-发送验证码-的数据请求
     */
    public void getClientCancellationVerificationData(String phone) {
        mSubs.add(mData.getClientCancellationVerification(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // 获取用户数据前的准备动作
                    }
                })
                .subscribe(new Subscriber<ClientCancellationVerificationResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ClientCancellationVerificationResult clientCancellationVerificationResult) {
                        if (clientCancellationVerificationResult.getCode() == 200) {
                            mView.onClientCancellationVerification(clientCancellationVerificationResult);
                        } else {
                            // The "" + prefix turns a null msg into the text "null" instead of
                            // throwing; because the view's callback is skipped, no uuid is stored
                            // after a rejected send.
                            ToastUtils.ShowToast(mContext, "" + clientCancellationVerificationResult.getMsg());
                        }
                    }
                }));
    }
    /**
     * 注销用户-校验手机号-的数据请求
     */
    public void getClientPhoneNumberData(String code,String uuid) {
        // The uuid is passed through untouched from the earlier send-code reply, so this call
        // depends on that request having succeeded first.
        mSubs.add(mData.getClientPhoneNumber(code,uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // 获取用户数据前的准备动作
                    }
                })
                .subscribe(new Subscriber<ClientPhoneNumberResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ClientPhoneNumberResult clientPhoneNumberResult) {
                        // A non-200 answer stops the flow here, and the view never starts the
                        // cancellation request.
                        if (clientPhoneNumberResult.getCode() == 200) {
                            mView.onClientPhoneNumber(clientPhoneNumberResult);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + clientPhoneNumberResult.getMsg());
                        }
                    }
                }));
    }
    /**
     * 注销用户-的数据请求
     */
    public void getClientCancellationData() {
        // Sends the bare cancellation request; the view calls this only after the code check
        // returned 200.
        mSubs.add(mData.getClientCancellation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // 获取用户数据前的准备动作
                    }
                })
                .subscribe(new Subscriber<ClientCancellationResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ClientCancellationResult clientCancellationResult) {
                        // Only a 200 reply lets the view open the success screen, which later logs
                        // the user out.
                        if (clientCancellationResult.getCode() == 200) {
                            mView.onClientCancellation(clientCancellationResult);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + clientCancellationResult.getMsg());
                        }
                    }
                }));
    }
    @Override
    public void onDestroy() {
        // The null and isUnsubscribed checks make a second call do nothing once the composite has
        // been released.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
