/*
 * Runs the withdrawal and wallet-info requests from WalletWithdrawalsManager on the io scheduler
 * and delivers results on the main thread to a WalletWithdrawalsView. Responses with code 200 go
 * to the view, other codes are toasted here with the server message, and stream errors go to
 * showErrTip. All subscriptions are gathered in mSubs so onDestroy can cancel them.
 */
package com.zx.eselected.wallet.payouts.mypayouts;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import java.math.BigDecimal;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/** 提现Presenter */
public class WalletWithdrawalsPresenter extends BasePresenter {
    /**
     * Used here only to show toasts for responses whose code is not 200.
     */
    private Context mContext;
    private CompositeSubscription mSubs;
    private WalletWithdrawalsView mView;
    private WalletWithdrawalsManager mData;

    public WalletWithdrawalsPresenter(Context mContext, WalletWithdrawalsView mView) {
        mSubs = new CompositeSubscription();
        this.mContext = mContext;
        this.mView = mView;
        mData = new WalletWithdrawalsManager();
    }


    /** 申请钱包提现 */
    public void setWalletWithdrawalsDta(BigDecimal bigDecimal){
        // There are three outcomes. A null body shows "提现失败" through the view, code 200 reaches
        // onWalletWithdrawals, and any other code is toasted directly without calling the view.
        mSubs.add(mData.getWalletWithdrawals(bigDecimal)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                }).subscribe(new Subscriber<WalletWithdrawalsBen>() {
                    @Override
                    public void onCompleted() {}
                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip(e.toString());
                    }
                    @Override
                    public void onNext(WalletWithdrawalsBen walletWithdrawalsBen) {
                        if (walletWithdrawalsBen == null) {
                            mView.showErrTip("提现失败");
                            return;
                        }
                        if (walletWithdrawalsBen.getCode() == 200) {
                            mView.onWalletWithdrawals(walletWithdrawalsBen);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + walletWithdrawalsBen.getMsg());
                        }
                    }
                })
        );
    }


    /** 获取用户钱包信息 */
    public void setWalletInfoDta(){
        // Only code 200 reaches onWalletInfo, where the activity redraws the balance and resets
        // the amount field; any other code is toasted with the server message.
        mSubs.add(mData.getWalletInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                }).subscribe(new Subscriber<WalletInfoBen>() {
                    @Override
                    public void onCompleted() {}
                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip(e.toString());
                    }
                    @Override
                    public void onNext(WalletInfoBen walletInfoBen) {
                        if (walletInfoBen.getCode() == 200) {
                            mView.onWalletInfo(walletInfoBen);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + walletInfoBen.getMsg());
                        }
                    }
                })
        );
    }

    @Override
    public void onDestroy() {
        // Cancels every pending request. mSubs is then null, so a repeated call skips the block.
        if(mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
