/*
 * Drives the stroll module's factory requests by calling HomeFactoryManager for a paged list or
 * for one factory's details. It subscribes on the IO scheduler, observes on the Android main
 * thread and passes results to a HomeFactoryView. Each Subscription joins one
 * CompositeSubscription, which onDestroy cancels as a whole. A body code of 200 reaches the view's
 * success callback, any other code is shown as a toast, and stream errors go to the view's
 * onError.
 */
package com.zx.eselected.client.home.stroll.presenter;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.home.stroll.entity.ReturnFactoryDetailsBen;
import com.zx.eselected.client.home.stroll.entity.ReturnFactoryPagingListBen;
import com.zx.eselected.client.home.stroll.manager.HomeFactoryManager;
import com.zx.eselected.client.home.stroll.view.HomeFactoryView;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 漫步模块工厂
 */
public class HomeFactoryPresenter extends BasePresenter {
    private Context mContext;
    private HomeFactoryManager mData;
    private HomeFactoryView mView;
    private CompositeSubscription mSubs = new CompositeSubscription();

    /**
     * The toast context comes from the view itself: a view that is a Context is used directly, a
     * Fragment supplies getContext(), and any other view leaves mContext null.
     */
    public HomeFactoryPresenter(HomeFactoryView view) {
        this.mView = view;
        if (view instanceof Context) {
            mContext = (Context) view;
        } else if (view instanceof Fragment) {
            // Fragment.getContext() returns null while the fragment is not attached, and the value
            // is read only once here, so the presenter has to be built while the fragment is
            // attached.
            mContext = ((Fragment) view).getContext();
        }
        mData = new HomeFactoryManager();
    }


    public void FactoryPagingList(String searchValue, Integer pageNum, Integer pageSize) {
        mSubs.add(mData.getFactoryPagingList(searchValue, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnFactoryPagingListBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnFactoryPagingListBen returnFactoryPagingListBen) {
                        // Success is decided by the body's code alone. Code 200 calls
                        // onReturnFactoryPagingListSuccess, while a code such as 401 shows msg in
                        // a toast and makes no view callback.
                        if (returnFactoryPagingListBen.getCode() == 200) {
                            mView.onReturnFactoryPagingListSuccess(returnFactoryPagingListBen);
                        } else {
                            ToastUtils.ShowToast(mContext, returnFactoryPagingListBen.getMsg() + "");
                        }
                    }

                }));
    }


    //查询工厂信息详情
    public void FactoryDetails(long id) {
        mSubs.add(mData.getFactoryDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnFactoryDetailsBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("工厂详细信息错误", e.toString());
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnFactoryDetailsBen returnFactoryDetailsBen) {
                        if (returnFactoryDetailsBen.getCode() == 200) {
                            mView.onFactoryDetailsSuccess(returnFactoryDetailsBen);
                        } else {
                            ToastUtils.ShowToast(mContext, returnFactoryDetailsBen.getMsg() + "");
                        }
                    }

                }));
    }


    @Override
    public void onDestroy() {
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            // Setting the field to null after unsubscribing makes a second onDestroy do nothing,
            // but FactoryPagingList and FactoryDetails both need mSubs, so neither may run after
            // onDestroy.
            mSubs = null;
        }
    }
}
