/*
 * Runs the follow-list and focus-status requests from RegardManager off the main thread and hands
 * the results to a RegardView. Each public method subscribes on the io scheduler, delivers on the
 * Android main thread, and adds its Subscription to one shared CompositeSubscription. In each
 * onNext, a response with code 200 goes to the matching view callback, and any other code shows
 * its msg as a toast. Errors go to the view's onError as text. onDestroy unsubscribes everything,
 * so callbacks stop reaching the view once the screen goes away.
 */
package com.zx.eselected.client.mine.regard.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.mine.regard.entity.ReturnDesignersPayAttentionBen;
import com.zx.eselected.client.mine.regard.entity.ReturnFactoryConcernBen;
import com.zx.eselected.client.mine.regard.entity.ReturnFocusOnStatusBen;
import com.zx.eselected.client.mine.regard.manager.RegardManager;
import com.zx.eselected.client.mine.regard.view.RegardView;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 我的关注
 */


public class RegardPresenter extends BasePresenter {

    private RegardView mView;
    private Context mContext;
    /**
     * Holds every request this presenter starts, so that onDestroy can cancel them all together.
     */
    private CompositeSubscription mSubs;
    private RegardManager mData;

    /**
     * A RegardManager is created here, one per presenter; the context is used only to show toasts.
     */
    public RegardPresenter(Context context, RegardView view) {
        mSubs = new CompositeSubscription();
        mView = view;
        mContext = context;
        mData = new RegardManager();
    }


    //取消关注的
    public void DeleteUserRecord(Long bizType, Long bizId){
        // The io scheduler runs the request and its parsing, while observeOn moves onNext and
        // onError to the main thread, because both touch the view or show a toast.
        Subscription s=mData.getFocusOnStatus(bizType,bizId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnFocusOnStatusBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnFocusOnStatusBen returnFocusOnStatusBen) {
                        // A null result is dropped with no view call and no toast.
                        if (returnFocusOnStatusBen == null) return;
                        // Example: code 200 calls onFocusOnStatus; code 401 with msg "x" shows the
                        // toast "x"; a null msg shows the text "null".
                        if (returnFocusOnStatusBen.getCode()==200){
                            mView.onFocusOnStatus(returnFocusOnStatusBen);
                        }else {
                            ToastUtils.ShowToast(mContext, "" + returnFocusOnStatusBen.getMsg());
                        }
                    }
                });
        // Added so that onDestroy can cancel it if the screen closes before the response arrives.
        mSubs.add(s);
    }
    //工厂关注
    public void FactoryConcern(Integer pageSize, Integer pageNum){
        // pageSize and pageNum are passed to RegardManager unchanged, with no check made here.
        Subscription s=mData.getFactoryConcern(pageSize,pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnFactoryConcernBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnFactoryConcernBen returnFactoryConcernBen) {
                        if (returnFactoryConcernBen.getCode()==200){
                            mView.onFactoryConcern(returnFactoryConcernBen);
                        }else {
                            ToastUtils.ShowToast(mContext, "" + returnFactoryConcernBen.getMsg());
                        }
                    }
                });
        mSubs.add(s);
    }
    //设计师关注
    public void DesignersPayAttention(Integer pageSize, Integer pageNum){
        // Same flow as FactoryConcern, with a code-200 designer list going to
        // onDesignersPayAttention.
        Subscription s=mData.getDesignersPayAttention(pageSize,pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnDesignersPayAttentionBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnDesignersPayAttentionBen returnDesignersPayAttentionBen) {
                        if (returnDesignersPayAttentionBen.getCode()==200){
                            mView.onDesignersPayAttention(returnDesignersPayAttentionBen);
                        }else {
                            ToastUtils.ShowToast(mContext, "" + returnDesignersPayAttentionBen.getMsg());
                        }
                    }
                });
        mSubs.add(s);
    }





    @Override
    public void onDestroy() {
        // After unsubscribe, mSubs is null, so no request method may be called after onDestroy;
        // the null check lets onDestroy run twice without failing.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
