/*
 * Loads one contract's details for the details screen. getContractDetailsDta gets an Observable
 * from ContractDetailsManager, runs it on the io scheduler and delivers the result to
 * ContractDetailsView on the main thread. Every request is held in one CompositeSubscription so
 * that onDestroy can cancel them together.
 */
package com.zx.eselected.client.signature.details;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ContractAdministratorPresenter extends BasePresenter {

    private ContractDetailsView mView;
    private CompositeSubscription mSubs;
    private ContractDetailsManager mData;
    private Context mContext;

    public ContractAdministratorPresenter(Context context, ContractDetailsView view) {
        mSubs = new CompositeSubscription();
        mView = view;
        mData = new ContractDetailsManager();
        mContext = context;
    }

    //查询合同详情
    public void getContractDetailsDta(String id){
        // Only a response whose code is 200 reaches onRefreshList. Other codes pass their message
        // to ToastUtils.ShowToast, and transport or parse errors go to showErrTip with the
        // exception text.
        mSubs.add(mData.getContractDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<ContractDetailsResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("合同详情2,",e.toString());
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(ContractDetailsResult mContractDetails) {
                        if(mContractDetails.getCode() == 200){
                            //响应列表
                            mView.onRefreshList(mContractDetails);
                        }else {
                            ToastUtils.ShowToast(mContext,mContractDetails.getMsg());
                        }

                    }
                }));
    }

    @Override
    public void onDestroy() {

        // Unsubscribing stops deliveries to a view that is going away. mSubs is null afterwards,
        // so getContractDetailsDta must not be called after this.
        if(mSubs!=null&&!mSubs.isUnsubscribed()){
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
