/*
 * Fetches the current user's wallet information through PurseManager and hands it to a
 * WalletDetailsView. The request runs on the io scheduler, and the reply is delivered on the
 * Android main thread. Code 200 passes the data to onMineWalletInfo, and any other code shows the
 * server's msg as a toast. A request failure goes to the view's onError as e.toString(). onDestroy
 * releases the subscription and sets mSubs to null, so getMineWalletInfo must not be called after
 * it.
 */
package com.zx.eselected.wallet.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.designer.purse.entity.ReturnMineWalletInfoBen;
import com.zx.eselected.designer.purse.manger.PurseManager;
import com.zx.eselected.wallet.view.WalletDetailsView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WalletDetailsPresenter extends BasePresenter {
    private Context mContext;
    private WalletDetailsView mView;
    private PurseManager mData;
    private CompositeSubscription mSubs = new CompositeSubscription();
    public WalletDetailsPresenter(Context context , WalletDetailsView changesView){
        this.mContext = context ;
        this.mView = changesView ;
        this.mData = new PurseManager();
    }
    /**
     * Takes no arguments, so which wallet is returned depends on PurseManager.getMineWalletInfo
     * alone. Each call adds another subscription to mSubs.
     */
    public void getMineWalletInfo(){
        mSubs.add(mData.getMineWalletInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(()->{
                })
                .subscribe(new Subscriber<ReturnMineWalletInfoBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnMineWalletInfoBen returnMineWalletInfoBen) {
                        // A non-200 reply gives the view no callback. Concatenating msg with an
                        // empty string shows a null msg as "null".
                        if(returnMineWalletInfoBen.getCode()==200) {
                            mView.onMineWalletInfo(returnMineWalletInfoBen);
                        }else{
                            ToastUtils.ShowToast(mContext,""+returnMineWalletInfoBen.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Unsubscribing stops a pending reply from reaching the view once it is gone, and the null
        // check makes repeated calls harmless.
        if (mSubs != null && !mSubs.isUnsubscribed()){
            mSubs.unsubscribe();
            mSubs = null ;
        }
    }
}
