/*
 * Connects the product detail view to ProductDetailDataManager. Each public method takes an
 * Observable from the data manager, runs it on the io scheduler, delivers results on the Android
 * main thread, and keeps the Subscription in one CompositeSubscription. Every result is checked
 * the same way, null first and then code 200, and only a 200 bean reaches the matching
 * IProductDetailView callback. Failures go to showErrTip, except that a non-200 factory or cart
 * reply shows a toast instead. onDestroy cancels everything still pending.
 */
package com.zx.eselected.client.product.detail;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.factory.detail.bean.FactoryDetailBean;
import com.zx.eselected.client.shoppingcart.ShoppingCartBean;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProductDetailPresenter extends BasePresenter {
    private IProductDetailView mView;
    private Context mContext;
    private ProductDetailDataManager mData;
    /**
     * Collects every request's Subscription so onDestroy can cancel them all at once. It is set to
     * null there.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();


    public ProductDetailPresenter(Context context, IProductDetailView mview) {
        super();
        mView = mview;
        mContext = context;
        mData = new ProductDetailDataManager();

    }

    /**
     * Calls are not deduplicated. Calling twice starts two requests, and both results reach the
     * view.
     */
    public void getProductSpuDetails(long spuId){
        Subscription subs=mData.getProductSpuDetails(spuId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<ProductDetailBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip(e.getMessage());
                    }


                    @Override
                    public void onNext(ProductDetailBean productDetailBean) {
                        // A null bean is reported as no data. A non-null bean whose code is not
                        // 200 shows the server's msg; for example, code 500 goes to
                        // showErrTip(getMsg()) and never reaches onGetProductDetail.
                        if (productDetailBean == null) {
                            mView.showErrTip("无数据");
                        } else {
                            if (productDetailBean.getCode() != 200) {
                                mView.showErrTip(productDetailBean.getMsg());
                            } else {
                                mView.onGetProductDetail(productDetailBean);
                            }
                        }
                    }

                });
        // Adding to mSubs ties this request to the presenter's lifetime.
        mSubs.add(subs);
    }
    public void toggleCollect(long id){
        Subscription subs=mData.toggleCollect(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<ProductCollectResultBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip(e.getMessage());
                    }


                    @Override
                    public void onNext(ProductCollectResultBean productCollectBean) {
                        if (productCollectBean == null) {
                            mView.showErrTip("操作失败请重试");
                        } else {
                            // code and msg are read as fields here rather than through getters.
                            // The checks are otherwise the same as in the detail call.
                            if (productCollectBean.code != 200) {
                                mView.showErrTip(productCollectBean.msg);
                            } else {
                                mView.onCollectRessult(productCollectBean);
                            }
                        }
                    }

                });
        mSubs.add(subs);
    }
    public void getFactoryDetails(long factoryId){


        Subscription subs = mData.getFactoryDetails(factoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<FactoryDetailBean>() {
                    @Override
                    public void onError(Throwable e) {
                        Log.d("工厂详细信息错误",e.toString());
                        // Unlike the first two methods, this path logs the error and shows
                        // e.toString(), which includes the exception class name as well as its
                        // message.
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(FactoryDetailBean detailBean) {
                        if (detailBean == null) {
                            mView.showErrTip("获取工厂信息失败");
                        } else {
                            // A non-200 factory reply is shown as a toast through mContext rather
                            // than through the view.
                            if (detailBean.getCode()==200){
                                mView.onGetFactoryDetail(detailBean);
                            }
                            else {
                                ToastUtils.ShowToast(mContext, detailBean.getMsg());
                            }
                        }
                    }

                });

        mSubs.add(subs);
    }
    public void getShoppingCart(long sellerId){
        Subscription subs = mData.getShoppingCart(sellerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ShoppingCartBean>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ShoppingCartBean shoppingCartBean) {
                        if (shoppingCartBean  == null) {
                            mView.showErrTip("加载购物车信息失败");
                        } else {
                            // Same check as the factory call: 200 passes the cart to the view, and
                            // anything else is toasted.
                            if (shoppingCartBean.code ==200){
                                mView.onGetShoppingCart(shoppingCartBean);
                            }
                            else {
                                ToastUtils.ShowToast(mContext, shoppingCartBean.msg);
                            }
                        }
                    }

                });
        mSubs.add(subs);
    }


    /**
     * Cancels every pending request so no later result is delivered to mView, then drops the
     * composite. Because mSubs is null afterwards, no fetch method may be called once this has
     * run.
     */
    @Override
    public void onDestroy() {
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }





}
