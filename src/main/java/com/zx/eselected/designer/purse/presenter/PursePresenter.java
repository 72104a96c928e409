/*
 * Loads wallet data through a PurseManager and hands each result to a PurseView. Each of the three
 * request methods subscribes to an Observable from the manager on the io scheduler and receives
 * results on the Android main thread. A response with code 200 goes to the matching view callback;
 * any other code sends its message to the view's onError. Every subscription is added to one
 * CompositeSubscription, which onDestroy unsubscribes and then drops, so results still in flight
 * no longer reach the view.
 */
package com.zx.eselected.designer.purse.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.designer.purse.entity.ReturnMineWalletChangeBen;
import com.zx.eselected.designer.purse.entity.ReturnMineWalletChangePageBen;
import com.zx.eselected.designer.purse.entity.ReturnMineWalletInfoBen;
import com.zx.eselected.designer.purse.manger.PurseManager;
import com.zx.eselected.designer.purse.view.PurseView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PursePresenter extends BasePresenter {

    private Context mContext;
    private PurseManager mData;
    /**
     * Holds every request subscription made by this presenter so they can all be cancelled
     * together in onDestroy.
     */
    private CompositeSubscription mSubs;
    private PurseView mView;

    public PursePresenter(PurseView view) {
        mSubs = new CompositeSubscription();
        mView = view;
        mData = new PurseManager();
    }

    @Override
    public void onDestroy() {
        // The guard lets onDestroy run more than once: after the first call mSubs is null and
        // nothing further happens.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }

    /**
     * Requests the wallet summary and delivers it to onMineWalletInfo on the main thread.
     */
    public void MineWalletInfo() {
        mSubs.add(mData.getMineWalletInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnMineWalletInfoBen>() {
                    @Override
                    public void onNext(ReturnMineWalletInfoBen o) {
                        // Only code 200 reaches the view's callback. Any other code passes the
                        // server message to onError instead.
                        if (o.getCode() == 200) {
                            mView.onMineWalletInfo(o);
                        } else {
                            mView.onError(o.getMsg().toString());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));

    }

    /**
     * Requests one page of wallet changes. pageNum and pageSize go to the manager unchanged, and
     * the same code-200 rule as MineWalletInfo decides between onMineWalletChangePage and onError.
     */
    public void MineWalletChangePage(Integer pageNum, Integer pageSize) {
        mSubs.add(mData.getMineWalletChangePage(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnMineWalletChangePageBen>() {
                    @Override
                    public void onNext(ReturnMineWalletChangePageBen o) {
                        if (o.getCode() == 200) {
                            mView.onMineWalletChangePage(o);
                        } else {
                            mView.onError(o.getMsg().toString());
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    /**
     * Requests a single wallet change by its id. A code-200 response goes to onMineWalletChange,
     * and any other code's message goes to onError.
     */
    public void MineWalletChange(String id) {
        mSubs.add(mData.getMineWalletChange(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnMineWalletChangeBen>() {
                    @Override
                    public void onNext(ReturnMineWalletChangeBen o) {
                        if (o.getCode() == 200) {
                            mView.onMineWalletChange(o);
                        } else {
                            mView.onError(o.getMsg().toString());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }
}
