/*
 * Runs the product edit screen's network calls and reports their outcome to an IProductEditView.
 * Each of the three request methods takes an observable from ProductEditDataManager, runs it on
 * the IO scheduler and delivers results on the main thread. Loading is shown on subscribe and
 * hidden on error or on the first result. A result then goes either to an error tip or to the
 * matching view callback. Every request's subscription goes into one CompositeSubscription, which
 * onDestroy unsubscribes and then drops.
 */
package com.zx.eselected.factory.product.edit;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.product.detail.ProductDetailBean;
import com.zx.eselected.factory.sku.manage.SkuListBean;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProductEditPresenter extends BasePresenter {
    private IProductEditView mView = null;
    private Context mContext = null;
    private ProductEditDataManager mData = null;

    /**
     * Collects every request subscription so that onDestroy can cancel all of them at once.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public ProductEditPresenter(Context context, IProductEditView view) {
        mView = view;
        mContext = context;
        mData = new ProductEditDataManager();
    }

    /**
     * Loads the SKU list. Only a non-null bean with a non-empty list reaches onGetSkuList, so the
     * view never has to handle an empty list.
     */
    public void getSkuList(){
        mSubs.add(
                mData.getSkuList().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                mView.showLoading();
                            }
                        })
                        .subscribe(new Subscriber<SkuListBean>() {
                            // Loading is hidden in onNext or onError, so completion has nothing to
                            // do here.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // The loading indicator is hidden before the tip appears, so a
                                // failed request never leaves it spinning.
                                mView.hideLoading();
                                mView.showErrTip(e.getMessage());
                            }

                            @Override
                            public void onNext(SkuListBean bean) {
                                mView.hideLoading();
                                // A null bean and an empty list both produce the same no-data tip.
                                if(bean == null) {
                                    mView.showErrTip("无数据");
                                    return;
                                }

                                if(bean.list == null
                                        || bean.list.size() == 0){
                                    mView.showErrTip("无数据");
                                    return;
                                }

                                mView.onGetSkuList(bean);
                            }
                        }));
    }

    /**
     * Loads the existing product detail for the given id so the form can be pre-filled through
     * onGetProductDetail.
     */
    public void getProductSpuDetails(long id){
        mSubs.add(
                mData.getProductSpuDetails(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                mView.showLoading();
                            }
                        })
                        .subscribe(new Subscriber<ProductDetailBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.hideLoading();
                                mView.showErrTip(e.getMessage());
                            }

                            @Override
                            public void onNext(ProductDetailBean bean) {
                                mView.hideLoading();
                                if(bean == null){
                                    mView.showErrTip("无数据");
                                    return;
                                }

                                // This is a server-level status, separate from transport errors
                                // handled in onError. For example, a bean with code 500 shows its
                                // own msg and never reaches onGetProductDetail.
                                if(bean.getCode() != 200){
                                    mView.showErrTip(bean.getMsg());
                                    return;
                                }

                                mView.onGetProductDetail(bean);
                            }
                        })
        );
    }

    /**
     * Submits the edited product as JSON. It follows the same flow as the detail request but reads
     * the public code and msg fields, and a null result shows a retry tip.
     */
    public void edit(JSONObject jobj) {
        mSubs.add(
                mData.edit(jobj)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                mView.showLoading();
                            }
                        })
                        .subscribe(new Subscriber<CommonResultBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.hideLoading();
                                mView.showErrTip(e.getMessage());
                            }

                            @Override
                            public void onNext(CommonResultBean bean) {
                                mView.hideLoading();
                                if(bean == null) {
                                    mView.showErrTip("发布失败，请重试");
                                    return;
                                }
                                // Only code 200 counts as success. Any other code shows the
                                // server's msg, and onEditResult is skipped.
                                if(bean.code != 200){
                                    mView.showErrTip(bean.msg);
                                    return;
                                }
                                mView.onEditResult(bean);
                            }
                        })
        );
    }

    /**
     * Unsubscribing cancels requests still in flight, so their callbacks no longer reach a view
     * that is being destroyed.
     */
    @Override
    public void onDestroy() {
        // mSubs is set to null after unsubscribing, and this check keeps a second onDestroy call
        // from dereferencing it.
        if(mSubs != null && !mSubs.isUnsubscribed()){
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
