/*
 * Runs the real-name details request and routes its outcome to a RealNameDetailsView.
 * getRealNameDetailsData subscribes to the manager's Observable with the network work on the io
 * scheduler and the callbacks on the Android main thread, and keeps the subscription in a
 * CompositeSubscription. A reply with code 200 goes to onRealNameDetailsSuccess; a null reply, any
 * other code or a thrown error goes to showErrTip. onDestroy unsubscribes and drops the composite.
 */
package com.zx.eselected.client.mine.certification;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 名称：实名认证详情（用户）
 */
public class RealNameDetailsPresenter extends BasePresenter {
    /**
     * 实名认证状态详情presenter
     * */
    private Context mContext;//上下文
    private RealNameDetailsView mView;//contact
    private RealNameDetailsManager mData;//model
    private CompositeSubscription mSubs = new CompositeSubscription();

    public RealNameDetailsPresenter(Context mContext, RealNameDetailsView mView) {
        this.mContext = mContext;
        this.mView = mView;
        mData = new RealNameDetailsManager();
    }
    public void getRealNameDetailsData(){
        // observeOn the main thread is needed because every view callback touches widgets;
        // subscribeOn io keeps the request off the UI thread.
        mSubs.add(this.mData.getRealNameDetails().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<RealNameDetailsResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(RealNameDetailsResult realNameDetailsResult) {
                        // Null comes from the parser when the body is empty, and it is checked
                        // before getCode so that call cannot throw; a reply with code 500, for
                        // example, shows the server's msg text instead.
                        if (realNameDetailsResult == null){
                            mView.showErrTip("实名认证失败");
                        }else {
                            if (realNameDetailsResult.getCode()!=200){
                                mView.showErrTip(realNameDetailsResult.getMsg());
                            }else {
                                mView.onRealNameDetailsSuccess(realNameDetailsResult);
                            }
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
