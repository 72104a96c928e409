/*
 * Fetches designer details and routes the outcome to a DesignerDetailsView. A result with code 200
 * goes to onDesignerDetails. Any other code shows its message as a toast, and a stream error goes
 * to showErrTip. Each request's subscription is collected so that onDestroy can cancel it.
 */
package com.zx.eselected.client.found.details;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DesignerDetailsPresenter extends BasePresenter{
    private Context mContext;
    private DesignerDetailsView mView;
    private DesignerDetailsManager mData;
    private CompositeSubscription mSubs = new CompositeSubscription();

    public DesignerDetailsPresenter(Context mContext,DesignerDetailsView view) {
        super();
        this.mContext = mContext;
        mView = view;
        this.mData = new DesignerDetailsManager();
    }

    public void getDesignerDetailsDta(Long designerId){
       // The request runs on the IO scheduler and results arrive on the Android main thread, so
       // the view and toast calls run on the main thread.
       mSubs.add( mData.getDesignerDetails(designerId).subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .doOnSubscribe(()-> {
               })
               .subscribe(new Subscriber<DesignerDetailsResult>() {
                   @Override
                   public void onCompleted() {
                   }

                   @Override
                   public void onError(Throwable e) {
                       // The error's toString, which holds the exception class and message, is
                       // passed as the tip text.
                       mView.showErrTip(e.toString());
                   }

                   @Override
                   public void onNext(DesignerDetailsResult designerDetailsResult) {
                       int code = designerDetailsResult.getCode();
                       // Only code 200 counts as success; the view is never told about any other
                       // code.
                       if (code == 200){
                           mView.onDesignerDetails(designerDetailsResult);
                       }else {
                           ToastUtils.ShowToast(mContext, new StringBuilder().append(designerDetailsResult.getMsg()).toString());
                       }
                   }
               }));
    }


    @Override
    public void onDestroy() {
        // Unsubscribing cancels every pending request. The field is then set to null, so no
        // request may be started after onDestroy.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
