/*
 * Fetches a page of market products and a single product's details through FactoryProductsManager,
 * and reports each result to a FactoryProductsView. Each request runs on an IO thread and its
 * callbacks run on the Android main thread, so the view can update widgets directly. Both requests
 * add their subscriptions to one shared CompositeSubscription, which onDestroy cancels together.
 * Once onDestroy has run, mSubs is null, so the request methods must only be called before it.
 */
package com.zx.eselected.designer.assess;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.designer.assess.entity.ReturnMarketProductSpuPageBen;
import com.zx.eselected.designer.assess.entity.ReturnProductSpuDetailsBen;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FactoryProductsPresenter extends BasePresenter {

    private FactoryProductsManager mData;
    private FactoryProductsView mView;
    /**
     * Collects every request subscription so that one unsubscribe in onDestroy cancels whichever
     * requests are still running.
     */
    private CompositeSubscription mSubs;
    private Context mContext;

    public FactoryProductsPresenter(FactoryProductsView view) {
        mSubs = new CompositeSubscription();
        mView = view;
        mData = new FactoryProductsManager();
    }


    public void MarketProductSpuPage( Integer pageNum,
                                      Integer pageSize) {
        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // Subscriber callbacks back to it for the view.
        mSubs.add(mData.getMarketProductSpuPage(pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnMarketProductSpuPageBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream failures, such as transport or parse errors, arrive here rather
                        // than in onNext. The exception's toString, which includes its class name,
                        // is both logged and shown.
                        Log.d("工厂商品：",e.toString());
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnMarketProductSpuPageBen returnMarketProductSpuPageBen) {
                        // Only code 200 reaches the success callback. Any other code passes the
                        // response message to the view's onError.
                        if (returnMarketProductSpuPageBen.getCode() == 200) {
                            mView.onMarketProductSpuPage(returnMarketProductSpuPageBen);
                        } else {
                            mView.onError(returnMarketProductSpuPageBen.getMsg().toString());
                        }
                    }
                }));
    }

    public void MarketProductSpuPageDetails(Long id) {
        mSubs.add(mData.getProductSpuDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnProductSpuDetailsBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnProductSpuDetailsBen returnProductSpuDetailsBen) {
                        // A response with any code other than 200 counts as a failure even though
                        // the request completed, and its msg goes to onError.
                        if (returnProductSpuDetailsBen.getCode() == 200) {
                            mView.onProductSpuDetails(returnProductSpuDetailsBen);
                        } else {
                            mView.onError(returnProductSpuDetailsBen.getMsg().toString());
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {

        // mSubs is cleared only when it was still subscribed, so an already-unsubscribed composite
        // stays referenced.
        if (mSubs != null)
            if (!mSubs.isUnsubscribed()) {
                mSubs.unsubscribe();
                mSubs = null;
            }
    }
}
