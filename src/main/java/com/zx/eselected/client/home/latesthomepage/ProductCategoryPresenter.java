/*
 * Fetches product categories for a ProductCategoryView. Each RoductCategory call subscribes to the
 * manager's Observable on the io scheduler and delivers results on the Android main thread. Every
 * subscription is added to a single CompositeSubscription. onDestroy unsubscribes them all, so no
 * callback reaches a view that is gone.
 */
package com.zx.eselected.client.home.latesthomepage;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 产品分类  总接口
 */
public class ProductCategoryPresenter extends BasePresenter {
    private Context mContext;
    private ProductCategoryManager mData;
    private ProductCategoryView mView;
    private CompositeSubscription mSubs = new CompositeSubscription();

    public ProductCategoryPresenter(ProductCategoryView view){
        this.mView = view;
        mData = new ProductCategoryManager();
    }

    public void RoductCategory(Integer pageNum, Integer pageSize) {
        // Each call adds another subscription. All of them share mSubs and are cut off together by
        // onDestroy.
        mSubs.add(mData.getRoductCategory(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnpRoductCategoryBen>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures reach the view as the throwable's toString,
                        // which includes its class name.
                        mView.onError(e.toString());
                    }
                    @Override
                    public void onNext(ReturnpRoductCategoryBen returnpRoductCategoryBen) {
                        // Only code 200 is passed to onProductCategory; any other code goes to the
                        // view's onError, and "" + turns a null message into "null".
                        if (returnpRoductCategoryBen.getCode() == 200) {
                            mView.onProductCategory(returnpRoductCategoryBen);
                        }else {
                            mView.onError("" + returnpRoductCategoryBen.getMsg());
                        }
                    }
                })
        );
    }

    @Override
    public void onDestroy() {
        // After this, mSubs is null, so RoductCategory must not be called once onDestroy has run.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
