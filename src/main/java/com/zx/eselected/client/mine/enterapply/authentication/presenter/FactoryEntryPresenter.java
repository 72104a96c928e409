/*
 * Sends a factory's entry application with thirteen fields and reports the outcome to the view.
 * entry forwards its arguments unchanged to the data manager, runs the request on the IO scheduler
 * and delivers on the main thread. Loading is shown on subscribe and hidden before each outcome is
 * handled. Errors and null replies show a fixed retry text, and a non-200 code shows the server's
 * msg. onDestroy unsubscribes and drops the shared CompositeSubscription, so entry must not be
 * called after it.
 */
package com.zx.eselected.client.mine.enterapply.authentication.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.mine.enterapply.authentication.manager.FactoryEntryDataManager;
import com.zx.eselected.client.mine.enterapply.authentication.view.IFactoryEntryView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 工厂入驻申请的提交：结果为 200 时回调 onEntryResult，否则 showErrTip
 */
public class FactoryEntryPresenter extends BasePresenter {
    private final Context mContext;
    private final IFactoryEntryView mView;
    private final FactoryEntryDataManager mData;
    private CompositeSubscription mSubs = new CompositeSubscription();

    public FactoryEntryPresenter(Context context, IFactoryEntryView view) {
        mContext = context;
        mView = view;
        mData = new FactoryEntryDataManager();
    }

    /**
     * 提交工厂入驻
     */
    public void entry(String businessLicense, String corporationIdCard, String address, String area, String city,
                      double lat, double lon, String province, String name, String post, String postCertify,
                      String serviceLicense, String phone) {
        // Each call adds its own subscription, so two calls send two applications.
        mSubs.add(mData.getFactoryMineEnterapplyAdd(businessLicense, corporationIdCard, address, area, city,
                        lat, lon, province, name, post, postCertify, serviceLicense, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mView.showLoading())
                .subscribe(new Subscriber<CommonResultBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // The throwable is dropped and the view only sees the fixed text, so the
                        // cause is not reported here.
                        mView.showErrTip("提交失败，请重试");
                    }

                    @Override
                    public void onNext(CommonResultBean bean) {
                        mView.hideLoading();
                        if (bean == null) {
                            mView.showErrTip("提交失败，请重试");
                            return;
                        }
                        // Any code other than 200 counts as failure, and the server's msg is shown
                        // as given.
                        if (bean.code != 200) {
                            mView.showErrTip(bean.msg);
                            return;
                        }
                        mView.onEntryResult(bean);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
