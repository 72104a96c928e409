/*
 * Connects the cart screen to ShoppingCartBottomDataManager. Each call subscribes on the io
 * scheduler, delivers on the main thread, and adds its subscription to one CompositeSubscription.
 * A reply with code 200 goes to the view, and any other code is shown as a toast of the server
 * msg. A null result or a transport error goes to showErrTip. onDestroy cancels everything and
 * sets the set to null, so neither request method may be called after that.
 */
package com.zx.eselected.client.shoppingcart;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShoppingCartBotttomPresenter extends BasePresenter{
    private IShoppingCartBottomView mView;
    private ShoppingCartBottomDataManager mData;
    /**
     * Used only for the toasts shown on non-200 replies.
     */
    private Context mContext;
    private CompositeSubscription mSubs = new CompositeSubscription();

    public ShoppingCartBotttomPresenter(Context context, IShoppingCartBottomView view) {
        mView = view;
        mContext = context;
        mData = new ShoppingCartBottomDataManager();
    }

    public void getShoppingCart(long sellerID) {
        // Added to mSubs so onDestroy can cancel a load that is still running.
        mSubs.add(mData.getShoppingCart(sellerID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ShoppingCartBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the error under a debug tag before passing its text to the view.
                        Log.d("工厂详细信息错误", e.toString());
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(ShoppingCartBean shoppingCartBean) {

                        // Covers a null result, which ShoppingCartParser returns for an empty
                        // response body.
                        if (shoppingCartBean == null) {
                            mView.showErrTip("加载购物车信息失败");
                            return;
                        }

                        int returnCode = shoppingCartBean.code;
                        // Only code 200 reaches the view. Any other code only shows a toast, so
                        // the screen keeps its previous rows.
                        if (returnCode == 200) {
                            mView.onGetShoppingCart(shoppingCartBean);
                        } else {
                            ToastUtils.ShowToast(mContext, shoppingCartBean.msg);
                        }
                    }
                }));
    }

    /**
     * ids is a single ID or comma-joined IDs, as built by the activity.
     */
    public void deleteItem(String ids) {
        mSubs.add(mData.deleteItem(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<CommonResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(CommonResultBean resultBean) {

                        if (resultBean == null) {
                            mView.showErrTip("删除购物车产品失败");
                            return;
                        }

                        int returnCode = resultBean.code;
                        // On 200 the view reacts by reloading the cart; other codes show msg as a
                        // toast and nothing is reloaded.
                        if (returnCode == 200) {
                            mView.onDeleteItem(resultBean);
                        } else {
                            ToastUtils.ShowToast(mContext, resultBean.msg);
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The guard makes a second call do nothing once the field has been set to null.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
