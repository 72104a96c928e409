/*
 * Runs the designer list and designer detail requests from DesignerManager and sends each result
 * to a DesignerView. Each request is subscribed on the IO scheduler and observed on the Android
 * main thread, and its Subscription is added to one CompositeSubscription so that onDestroy can
 * cancel all live calls together. A body whose code is 200 goes to the matching success callback
 * of the view, any other code shows its msg in a toast, and stream errors reach the view's
 * onError.
 */
package com.zx.eselected.client.home.stroll.detail.designer.presenter;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.home.stroll.detail.designer.entity.DesignDesignerPageListBen;
import com.zx.eselected.client.home.stroll.detail.designer.entity.DesignDesignerPageListDetailsBen;
import com.zx.eselected.client.home.stroll.detail.designer.manager.DesignerManager;
import com.zx.eselected.client.home.stroll.detail.designer.view.DesignerView;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 设计师
 */
public class DesignerPresenter extends BasePresenter {

    private Context mContext;
    private DesignerManager mData;
    private DesignerView mView;
    /**
     * Holds every live request; onDestroy unsubscribes it and sets it to null, so neither request
     * method may be called after onDestroy.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public DesignerPresenter(DesignerView view, Context context){
        this.mView=view;
        // The context is kept only for showing toasts when a response code is not 200.
        this.mContext=context;
        mData = new DesignerManager();
    }


    public void DesignDesignerPageList(Integer pageNum, Integer pageSize) {
        mSubs.add(mData.getDesignDesignerPageList(pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<DesignDesignerPageListBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }
                    @Override
                    public void onNext(DesignDesignerPageListBen designDesignerPageListBen) {
                        // Only a body code of 200 counts as success. For example, code 500 shows
                        // msg as a toast, and the view gets neither a success nor an error
                        // callback. A null msg is shown as the text "null".
                        if (designDesignerPageListBen.getCode()==200){
                            mView.onDesignDesignerPageListSuccess(designDesignerPageListBen);
                        }else {
                            ToastUtils.ShowToast(mContext,designDesignerPageListBen.getMsg()+"");
                        }
                    }

                }));
    }


    public void DesignDesignerPageListDetails(long id) {
        mSubs.add(mData.getDesignDesignerPageListDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<DesignDesignerPageListDetailsBen>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d("详错误;",e.toString());
                mView.onError(e.toString());
            }

            @Override
            public void onNext(DesignDesignerPageListDetailsBen DesignDesignerPageListDetailsBen) {
                if (DesignDesignerPageListDetailsBen.getCode()==200){
                    mView.ondesignDesignerPageListDetailsSuccess(DesignDesignerPageListDetailsBen);
                }else {
                    ToastUtils.ShowToast(mContext,DesignDesignerPageListDetailsBen.getMsg()+"");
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
