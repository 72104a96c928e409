/*
 * Connects the product add screen to its data manager: getSkuList loads the seller's SKU property
 * list, and publish sends a product JSON to be created. Each request subscribes on the IO
 * scheduler, shows loading at subscription, and delivers on the main thread. There, both error and
 * result paths hide loading before reporting. All subscriptions gather in one
 * CompositeSubscription that onDestroy unsubscribes, so no callback reaches the view afterwards.
 */
package com.zx.eselected.factory.product.add;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.factory.sku.manage.SkuListBean;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProductAddPresenter extends BasePresenter {
    private Context mContext;
    private ProductAddDataManager mData;
    private IProductAddView mView;
    private CompositeSubscription mSubs;

    public ProductAddPresenter(IProductAddView view, Context context) {
        mSubs = new CompositeSubscription();
        mView = view;
        mContext = context;
        mData = new ProductAddDataManager();
    }

    public void getSkuList() {
        Subscription subscription = mData.getSkuList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showLoading();
                    }
                })
                .subscribe(new Subscriber<SkuListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(SkuListBean bean) {
                        mView.hideLoading();
                        if (bean == null) {
                            mView.showErrTip("无数据");
                        } else if (bean.list == null || bean.list.size() == 0) {
                            mView.showErrTip("无数据");
                        } else {
                            mView.onGetSkuList(bean);
                        }
                    }
                });
        mSubs.add(subscription);
    }

    public void publish(JSONObject jsonObject) {
        Subscription subscription = mData.publish(jsonObject)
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
                    public void onNext(CommonResultBean commonResultBean) {
                        mView.hideLoading();
                        if (commonResultBean == null) {
                            mView.showErrTip("发布失败，请重试");
                        } else {
                            // Only code 200 counts as success; any other code shows the server's
                            // msg text as the tip.
                            if (commonResultBean.code == 200) {
                                mView.onPublishResult(commonResultBean);
                            } else {
                                mView.showErrTip(commonResultBean.msg);
                            }
                        }
                    }
                });
        mSubs.add(subscription);
    }

    @Override
    public void onDestroy() {
        // Unsubscribing the composite cancels every request added to it, so a response arriving
        // later does not touch the destroyed view.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
