/*
 * Toggles whether a product is collected: setProductCollection runs the manager's request on the
 * io scheduler and receives the result on the main thread. A response with code 200 goes to the
 * view's onMemberCollectToggSuccess. Any other code is shown as a toast of the server message, and
 * a transport or parse error goes to showErrTip. Each request is kept in mSubs so that onDestroy
 * can cancel it.
 */
package com.zx.eselected.client.product.productcollection;

import android.content.Context;

import com.zx.eselected.client.collect.entity.ReturnMemberCollectToggleBen;
import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 产品收藏内容的显示层
 */
public class ProductCollectionPresenter extends BasePresenter {
    private Context mContext;
    private ProductCollectionView mView;
    private ProductCollectionManager mData;
    private CompositeSubscription mSubs = new CompositeSubscription();

    public ProductCollectionPresenter(Context context, ProductCollectionView view) {
        mContext = context;
        mView = view;
        mData = new ProductCollectionManager();
    }

    public void setProductCollection(Long productId) {
        mSubs.add(mData.getProductCollection(productId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnMemberCollectToggleBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses toString() rather than getMessage(), so the tip also shows the
                        // exception class name.
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(ReturnMemberCollectToggleBen memberCollectToggleBen) {
                        // A null bean, produced by an empty response body, is dropped without any
                        // feedback to the user.
                        if (memberCollectToggleBen == null) {
                            return;
                        }
                        if (memberCollectToggleBen.getCode() == 200) {
                            mView.onMemberCollectToggSuccess(memberCollectToggleBen);
                        } else {
                            // Joining with "" turns a null message into the text "null" instead of
                            // passing null to the toast.
                            ToastUtils.ShowToast(mContext, "" + memberCollectToggleBen.getMsg());
                        }

                    }
                }));
    }

    @Override
    public void onDestroy() {
        if (null != mSubs && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
