/*
 * Fetches the platform setting data for the promoted video and passes it to a PromotedVideoView.
 * PromotedVideo subscribes to PromotedVideoManager's request on an IO thread and delivers results
 * on the main thread, keeping the subscription in mSubs. onDestroy cancels it, so no callbacks
 * reach the view afterwards.
 */
package com.zx.eselected.client.customized.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.customized.entity.RenturnPromotedVideoBen;
import com.zx.eselected.client.customized.manager.PromotedVideoManager;
import com.zx.eselected.client.customized.view.PromotedVideoView;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PromotedVideoPresenter extends BasePresenter {
    private Context mContext;
    private PromotedVideoManager mData;
    private PromotedVideoView mView;
    private CompositeSubscription mSubs = new CompositeSubscription();

    public PromotedVideoPresenter(PromotedVideoView view, Context context){
        this.mView = view;
        this.mContext = context;
        this.mData = new PromotedVideoManager();
    }

    public void PromotedVideo(){
        mSubs.add(mData
                .getPromotedVideo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<RenturnPromotedVideoBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures reach the view as the throwable's string
                        // form.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(RenturnPromotedVideoBen renturnPromotedVideoBen) {
                        // Only code 200 counts as success. Any other code shows the server's msg
                        // in a toast and gives the view no callback; appending "" turns a null msg
                        // into the text "null".
                        if(renturnPromotedVideoBen.getCode() == 200){
                            mView.onPromotedVideoSuccess(renturnPromotedVideoBen);
                        }else{
                            ToastUtils.ShowToast(mContext , renturnPromotedVideoBen.getMsg() + "");
                        }

                    }
                }));
    }

    @Override
    public void onDestroy() {
        // mSubs is set to null after unsubscribing, so a second onDestroy does nothing, and
        // PromotedVideo must not be called after onDestroy.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
