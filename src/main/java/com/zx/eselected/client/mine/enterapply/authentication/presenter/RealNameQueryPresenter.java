/*
 * Runs three real-name verification requests for a screen and hands the outcomes back to a
 * RealNameQueryView. Each public method takes an Observable from RealNameQueryManager, runs it on
 * the IO scheduler, delivers results on the Android main thread, and keeps the subscription in one
 * shared CompositeSubscription. Replies with code 200 go to the matching view callback, while
 * other replies and stream errors become error text. The single-record query is the exception: it
 * shows a toast for a non-200 reply. onDestroy cancels all pending requests and drops the
 * composite, so requests should only be started before it.
 */
package com.zx.eselected.client.mine.enterapply.authentication.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.mine.enterapply.authentication.entity.RealNameListBean;
import com.zx.eselected.client.mine.enterapply.authentication.entity.RealNameStatusBean;
import com.zx.eselected.client.mine.enterapply.authentication.entity.ReturnRealNameQueryBen;
import com.zx.eselected.client.mine.enterapply.authentication.manager.RealNameQueryManager;
import com.zx.eselected.client.mine.enterapply.authentication.view.RealNameQueryView;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RealNameQueryPresenter extends BasePresenter {
    /**
     * Collects every in-flight request so onDestroy can cancel them with one call; onDestroy sets
     * it to null, so it is only usable while the presenter is alive.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    /**
     * Used only to show the toast for a non-200 reply in RealNameQuery.
     */
    private Context mContext;
    private final RealNameQueryView mView;
    private final RealNameQueryManager mData;

    public RealNameQueryPresenter(RealNameQueryView view, Context context) {
        mView = view;
        mContext = context;
        mData = new RealNameQueryManager();
    }

    /**
     * 实名认证查询
     */
    public void RealNameQuery(long user_informatio_id){
         // subscribeOn moves the manager's request off the main thread and observeOn brings every
         // callback back onto it, so the view methods below may touch widgets directly.
         mSubs.add(mData.getRealNameQuery(user_informatio_id)
                 .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                 .doOnSubscribe(() -> {

                 }).subscribe(new Subscriber<ReturnRealNameQueryBen>() {
                     @Override
                     public void onCompleted() {

                     }

                     @Override
                     public void onError(Throwable throwable) {
                         // Throwable.toString() gives the exception class name followed by its
                         // message, so the view gets more than the bare message.
                         mView.onError(throwable.toString());
                     }

                     @Override
                     public void onNext(ReturnRealNameQueryBen returnRealNameQueryBen) {
                         // Only code 200 reaches the view. Any other code, e.g. 500, is shown as a
                         // toast of the server msg, and the view's onError is not called.
                         if(returnRealNameQueryBen.getCode() == 200){
                                mView.onRealNameQuerySuccess(returnRealNameQueryBen);
                         }else{
                             // Concatenating with an empty string turns a null msg into the text
                             // "null" rather than passing null to the toast.
                             ToastUtils.ShowToast(mContext,""+returnRealNameQueryBen.getMsg());
                         }
                     }
                 })
         );
    }


    /**
     * 获取实名认证列表
     */
    public void getRealNameList() {
        mSubs.add(mData.getRealNameList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                }).subscribe(new Subscriber<RealNameListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.onError(throwable.toString());
                    }

                    @Override
                    public void onNext(RealNameListBean realNameListBean) {
                        // A null reply is reported with a fixed retry prompt, and a non-200 code
                        // forwards the server msg to onError. Only a 200 reply reaches
                        // onGetRealNameList.
                        if(realNameListBean==null){
                            mView.onError("查询实名状态出错，请重试");
                            return;
                        }if (realNameListBean.code!=200){
                            mView.onError(realNameListBean.msg);
                            return;
                        }
                        mView.onGetRealNameList(realNameListBean);
                    }
                }));
    }

    /**
     * 获取所有实名认证状态
     */
    public void getRealNameStatus() {
        mSubs.add(mData.getRealNameStatus()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                }).subscribe(new Subscriber<RealNameStatusBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.onError(throwable.toString());
                    }

                    @Override
                    public void onNext(RealNameStatusBean realNameStatusBean) {
                        // Uses the same checks as the list query: a null reply gives the fixed
                        // retry prompt, a non-200 code forwards msg, and 200 goes to
                        // onGetRealNameStatus.
                        if(realNameStatusBean==null){
                            mView.onError("查询实名状态出错，请重试");
                            return;
                        }
                        if (realNameStatusBean.code!=200){
                            mView.onError(realNameStatusBean.msg);
                            return;
                        }
                        mView.onGetRealNameStatus(realNameStatusBean);
                    }
                }));
    }


    @Override
    public void onDestroy() {
        // The isUnsubscribed check and the null assignment make a second onDestroy call do
        // nothing.
        if (mSubs!=null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
