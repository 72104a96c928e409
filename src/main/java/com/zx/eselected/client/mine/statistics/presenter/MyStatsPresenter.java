/*
 * Loads five statistics counts and hands each result to a MyStatsView. Each get...Data method asks
 * MyStatsManager for an observable, runs it on the IO scheduler, delivers it on the Android main
 * thread and keeps the subscription in one shared CompositeSubscription. A result reaches the view
 * only when it is non-null and carries code 200. A null result or a thrown error goes to
 * showErrTip, and any other code shows the result's message as a toast. onDestroy cancels pending
 * requests and drops the shared subscription, so it belongs at the end of the presenter's life.
 */
package com.zx.eselected.client.mine.statistics.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.mine.statistics.entity.ContractQuantityResult;
import com.zx.eselected.client.mine.statistics.entity.MemberCollectCountResult;
import com.zx.eselected.client.mine.statistics.entity.NumberAddressesResult;
import com.zx.eselected.client.mine.statistics.entity.NumberFollowersResult;
import com.zx.eselected.client.mine.statistics.entity.NumberHistoricalRecordsResult;
import com.zx.eselected.client.mine.statistics.manager.MyStatsManager;
import com.zx.eselected.client.mine.statistics.view.MyStatsView;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyStatsPresenter extends BasePresenter {

    /**
     * Source of the five observables, created in the constructor rather than passed in.
     */
    private MyStatsManager mData;

    private MyStatsView mView;

    /**
     * Collects every request's subscription so onDestroy can cancel them all in one call; set to
     * null once cancelled.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    /**
     * Used only for the toast shown when a result's code is not 200.
     */
    private Context mContext;

    public MyStatsPresenter(Context context,MyStatsView view) {
        mView = view;
        this.mData = new MyStatsManager();
        mContext=context;
    }


    /**
     * Requests the member collect count. The doOnSubscribe hook and onCompleted are both empty, so
     * all handling happens in onNext and onError.
     */
    public void getMemberCollectCountData() {
        mSubs.add(mData.getMemberCollectCount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(()->{

        }).subscribe(new Subscriber<MemberCollectCountResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Request or parsing failures land here; the view gets the throwable's toString
                // text, which includes its class name and message.
                mView.showErrTip(e.toString());
            }

            @Override
            public void onNext(MemberCollectCountResult mMemberCollectCountResult) {
                // A null item means no usable data arrived, so the fixed error tip is shown
                // instead of calling the view.
                if (mMemberCollectCountResult == null) {
                    mView.showErrTip("获取数据失败");
                    return;
                }
                // 200 is the only code treated as success; for example a code of 500 with message
                // x toasts x and leaves the view unchanged.
                if(mMemberCollectCountResult.getCode()==200){
                    mView.showMemberCollectCount(mMemberCollectCountResult);
                }else{
                    // Concatenating with an empty string turns a null message into the text null
                    // instead of passing null to the toast.
                    ToastUtils.ShowToast(mContext, "" + mMemberCollectCountResult.getMsg());
                }
            }
        }));
    }
    /**
     * Same flow as getMemberCollectCountData, for the follower count, ending in
     * showNumberFollowers.
     */
    public void getNumberFollowersData() {
        mSubs.add(mData.getNumberFollowers().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(()->{

        }).subscribe(new Subscriber<NumberFollowersResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showErrTip(e.toString());
            }

            @Override
            public void onNext(NumberFollowersResult mNumberFollowersResult) {
                if (mNumberFollowersResult == null) {
                    mView.showErrTip("获取数据失败");
                    return;
                }
                if(mNumberFollowersResult.getCode()==200){
                    mView.showNumberFollowers(mNumberFollowersResult);
                }else{
                    ToastUtils.ShowToast(mContext, "" + mNumberFollowersResult.getMsg());
                }
            }
        }));
    }
    /**
     * Same flow for the historical record count, ending in showNumberHistoricalRecords.
     */
    public void getNumberHistoricalRecordsData() {
        mSubs.add(mData.getNumberHistoricalRecords().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(()->{

        }).subscribe(new Subscriber<NumberHistoricalRecordsResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showErrTip(e.toString());
            }

            @Override
            public void onNext(NumberHistoricalRecordsResult mNumberHistoricalRecordsResult) {
                if (mNumberHistoricalRecordsResult == null) {
                    mView.showErrTip("获取数据失败");
                    return;
                }
                if(mNumberHistoricalRecordsResult.getCode()==200){
                    mView.showNumberHistoricalRecords(mNumberHistoricalRecordsResult);
                }else{
                    ToastUtils.ShowToast(mContext, "" + mNumberHistoricalRecordsResult.getMsg());
                }
            }
        }));
    }
    /**
     * Same flow for the contract quantity, ending in showContractQuantity.
     */
    public void getContractQuantityData() {
        mSubs.add(mData.getContractQuantity().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(()->{

        }).subscribe(new Subscriber<ContractQuantityResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showErrTip(e.toString());
            }

            @Override
            public void onNext(ContractQuantityResult mContractQuantityResult) {
                if (mContractQuantityResult == null) {
                    mView.showErrTip("获取数据失败");
                    return;
                }
                if(mContractQuantityResult.getCode()==200){
                    mView.showContractQuantity(mContractQuantityResult);
                }else{
                    ToastUtils.ShowToast(mContext, "" + mContractQuantityResult.getMsg());
                }
            }
        }));
    }
    /**
     * Same flow for the address count, ending in showNumberAddresses.
     */
    public void getNumberAddressesData() {
        mSubs.add(mData.getNumberAddresses().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(()->{

        }).subscribe(new Subscriber<NumberAddressesResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showErrTip(e.toString());
            }

            @Override
            public void onNext(NumberAddressesResult mAddressesResult) {
                if (mAddressesResult == null) {
                    mView.showErrTip("获取数据失败");
                    return;
                }
                if(mAddressesResult.getCode()==200){
                    mView.showNumberAddresses(mAddressesResult);
                }else{
                    ToastUtils.ShowToast(mContext, "" + mAddressesResult.getMsg());
                }
            }
        }));
    }
    @Override
    public void onDestroy() {
        // The check keeps a second call from touching the cleared field; unsubscribing stops any
        // in-flight request from delivering to a destroyed view.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
