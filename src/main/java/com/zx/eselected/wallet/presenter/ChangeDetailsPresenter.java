/*
 * Loads one wallet change record by transId and hands it to a ChangeDetailsDetailsView. The
 * request runs on the io scheduler, and the result is delivered on the Android main thread. A
 * reply with code 200 goes to the view, any other code shows the server's msg as a toast, and a
 * failed request reaches the view's onError as e.toString(). onDestroy unsubscribes the pending
 * request and sets mSubs to null, so getChangeDetails must not be called after it.
 */
package com.zx.eselected.wallet.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.wallet.entity.ReturnChangeDetailsBen;
import com.zx.eselected.wallet.manger.WalletChangesManager;
import com.zx.eselected.wallet.view.ChangeDetailsDetailsView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ChangeDetailsPresenter extends BasePresenter {
    private Context mContext;
    private ChangeDetailsDetailsView mView;
    private WalletChangesManager mData;
    private CompositeSubscription mSubs = new CompositeSubscription();
    public ChangeDetailsPresenter(Context context ,ChangeDetailsDetailsView changeDetailsLisView){
        this.mContext = context ;
        this.mView = changeDetailsLisView ;
        this.mData = new WalletChangesManager();
    }
    public void getChangeDetails(String transId){
        mSubs.add(mData.getChangeDetails(transId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(()->{
                })
                .subscribe(new Subscriber<ReturnChangeDetailsBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnChangeDetailsBen returnChangeDetailsBen) {
                        // Only code 200 counts as success. On any other code the view gets neither
                        // data nor onError, only the toast.
                        if(returnChangeDetailsBen.getCode()==200) {
                            mView.onChangeDetailsDetails(returnChangeDetailsBen);
                        }else{
                            // The string concatenation turns a null msg into the text "null"
                            // rather than passing null to the toast.
                            ToastUtils.ShowToast(mContext,""+returnChangeDetailsBen.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // mSubs is null after the first call, so repeated onDestroy calls are harmless.
        if (mSubs != null && !mSubs.isUnsubscribed()){
            mSubs.unsubscribe();
            mSubs = null ;
        }
    }
}
