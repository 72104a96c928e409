/*
 * Fetches the latest application record for one of five roles and forwards it to the matching view
 * callback. Each public method pairs a manager request with a view method reference and passes
 * both to the generic load. load runs the request on the IO scheduler and delivers on the main
 * thread. It turns null replies and codes other than 200 into an error tip. Unlike the other
 * presenters here, it shows no loading state. onDestroy unsubscribes the shared
 * CompositeSubscription and nulls it, so no load may follow.
 */
package com.zx.eselected.client.mine.enterapply.authentication.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BaseBean;
import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.mine.enterapply.authentication.manager.IdentitySeleteDataManager;
import com.zx.eselected.client.mine.enterapply.authentication.view.IIdentitySelectView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 身份选择：查询各角色入驻申请的最近一条记录，结果为 200 时回调对应方法，否则 showErrTip
 */
public class IdentirySeletePresenter extends BasePresenter {
    private final Context mContext;
    private final IIdentitySelectView mView;
    private final IdentitySeleteDataManager mData;
    private CompositeSubscription mSubs = new CompositeSubscription();

    public IdentirySeletePresenter(Context context, IIdentitySelectView view) {
        mContext = context;
        mView = view;
        mData = new IdentitySeleteDataManager();
    }

    /**
     * 工厂入驻申请的最近一条记录
     */
    public void getFactoryApplyRecord() {
        // The method reference is typed as an Action1 of the record type, so the view callback
        // receives the record without a cast.
        load(mData.getFactoryApplyRecord(), mView::onGetFactoryApplyRecord);
    }

    /**
     * 设计师入驻申请的最近一条记录
     */
    public void getDesignerApplyRecord() {
        load(mData.getDesignerApplyRecord(), mView::onGetDesignerApplyRecord);
    }

    /**
     * 量尺师入驻申请的最近一条记录
     */
    public void getSurveyStationApplyRecord() {
        load(mData.getSurveyStationApplyRecord(), mView::onGetSurveyStationApplyRecord);
    }

    /**
     * 安装师入驻申请的最近一条记录
     */
    public void getInstallerApplyRecord() {
        load(mData.getInstallerApplyRecord(), mView::onGetInstallerApplyRecord);
    }

    /**
     * 验收师入驻申请的最近一条记录
     */
    public void getInspectingApplyRecord() {
        load(mData.getInspectingApplyRecord(), mView::onGetInspectingAppylRecord);
    }

    /**
     * 查询一条申请记录：结果为 200 时交给 onRecord，否则 showErrTip
     */
    private <T extends BaseBean> void load(Observable<T> request, Action1<T> onRecord) {
        mSubs.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error itself is discarded, and there is no loading state to close
                        // here.
                        mView.showErrTip("查询申请记录失败，请重试");
                    }

                    @Override
                    public void onNext(T bean) {
                        if (bean == null) {
                            mView.showErrTip("查询申请记录失败，请重试");
                            return;
                        }
                        if (bean.code != 200) {
                            mView.showErrTip(bean.msg);
                            return;
                        }
                        onRecord.call(bean);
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
