/*
 * Serves a WalletChangesView with two independent requests to WalletChangesManager: a page of
 * change records and the details of one record. Each request runs on the io scheduler, and its
 * result is delivered on the Android main thread. A reply with code 200 goes to the matching view
 * callback, any other code shows the server's msg as a toast, and a request failure goes to
 * onError as e.toString(). Both subscriptions share mSubs, which onDestroy releases and sets to
 * null, so neither method may be called afterwards.
 */
package com.zx.eselected.wallet.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.wallet.entity.ReturnChangeDetailsBen;
import com.zx.eselected.wallet.entity.ReturnChangeListBen;
import com.zx.eselected.wallet.manger.WalletChangesManager;
import com.zx.eselected.wallet.view.WalletChangesView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WalletChangesPresenter extends BasePresenter {
    private Context mContext;
    private WalletChangesView mView;
    private WalletChangesManager mData;
    private CompositeSubscription mSubs = new CompositeSubscription();
    public WalletChangesPresenter(Context context ,WalletChangesView changesView){
        this.mContext = context ;
        this.mView = changesView ;
        this.mData = new WalletChangesManager();
    }
    /**
     * Keeps no paging state: the caller chooses pageNum and pageSize for every call, and each
     * reply is handed over whole through onChangeList.
     */
    public void getChangeList(Integer pageNum,Integer pageSize){
        mSubs.add(mData.getChangeList(pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(()->{
                })
                .subscribe(new Subscriber<ReturnChangeListBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnChangeListBen returnChangeListBen) {
                        // Only code 200 reaches onChangeList. For any other code the view receives
                        // no callback at all, just the toast.
                        if(returnChangeListBen.getCode()==200) {
                            mView.onChangeList(returnChangeListBen);
                        }else{
                            ToastUtils.ShowToast(mContext,""+returnChangeListBen.getMsg());
                        }
                    }
                }));
    }
    /**
     * Independent of getChangeList. Both can be in flight at once, and their results arrive in
     * whatever order the replies complete.
     */
    public void getChangeDetail(String transId){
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
                        // Same rule as the list: code 200 goes to onChangeDetails, and anything
                        // else is shown only as the msg toast.
                        if(returnChangeDetailsBen.getCode()==200) {
                            mView.onChangeDetails(returnChangeDetailsBen);
                        }else{
                            ToastUtils.ShowToast(mContext,""+returnChangeDetailsBen.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Unsubscribing mSubs cancels any list and detail requests still pending, so no callback
        // reaches the view after this. The null check makes a second call a no-op.
        if (mSubs != null && !mSubs.isUnsubscribed()){
            mSubs.unsubscribe();
            mSubs = null ;
        }
    }
}
