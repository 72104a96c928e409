/*
 * Loads the city list for ICitySelectView. The request runs on the IO scheduler, results arrive on
 * the main thread, and the view gets either onGetCities or an error tip. Each subscription is kept
 * in a CompositeSubscription so onDestroy can cancel them together.
 */
package com.zx.eselected.client.cityselect;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CitySelectPresenter extends BasePresenter {

    private Context mContext = null;
    private CompositeSubscription mSubs = new CompositeSubscription();
    private ICitySelectView mView = null;
    private CitySelectDataManager mData = null;

    public CitySelectPresenter(ICitySelectView view, Context ctx) {
        mView = view;
        mContext = ctx;

        mData = new CitySelectDataManager();
    }

    /**
     * 获取城市列表
     */
    public void getCityList() {
        // Page 1 with Integer.MAX_VALUE as the size requests the whole list in one call, and no
        // further pages are fetched.
        mSubs.add(mData.getCityList(1, Integer.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribe(new Subscriber<CityListBean>() {
                    // The throwable's message is shown as is and may be null.
                    @Override public void onError(Throwable throwable) {
                        mView.showErrTip(throwable.getMessage());
                    }

                    @Override public void onCompleted() {

                    }

                    @Override public void onNext(CityListBean cityListBean) {
                        // A null bean (the parser got empty input) and an empty list are both
                        // reported as "无数据", so the view only ever receives a non-empty list.
                        if(cityListBean == null) {
                            mView.showErrTip("无数据");
                            return;
                        } else if(cityListBean.list == null || cityListBean.list.size() == 0) {
                            mView.showErrTip("无数据");
                            return;
                        }
                        mView.onGetCities(cityListBean);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Unsubscribing stops pending callbacks into a finished view.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
