/*
 * Submits an application for one of four service roles and reports the outcome to the view. Each
 * public method asks the manager for a request observable built from the same nine fields. It then
 * hands that observable to submit, together with the view callback for its role. submit runs the
 * request on the IO scheduler and delivers on the Android main thread; it shows loading on
 * subscribe and hides it on every result or error. All subscriptions sit in one
 * CompositeSubscription that onDestroy unsubscribes and drops, so no call may come after
 * onDestroy.
 */
package com.zx.eselected.client.mine.enterapply.authentication.presenter;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.mine.enterapply.authentication.manager.EnterApplyAddManager;
import com.zx.eselected.client.mine.enterapply.authentication.view.EnterApplyAddView;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;
import com.zx.eselected.client.network.BaseActivity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 设计师、验房师、安装师傅、测量师入驻申请的提交：结果为 200 时回调对应角色的成功方法，否则把 msg 交给 onError
 */
public class EnterApplyAddPresenter extends BasePresenter {
    private final BaseActivity mContext;
    private final EnterApplyAddView mView;
    private final EnterApplyAddManager mData;
    /**
     * Collects every in-flight request so onDestroy can cancel them all at once; it is set to null
     * there.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public EnterApplyAddPresenter(BaseActivity context, EnterApplyAddView view) {
        mContext = context;
        mView = view;
        mData = new EnterApplyAddManager();
    }

    /**
     * 设计师入驻
     */
    public void DesignMineEnterapplyAdd(String workExperience, int workMode, String workYears, String address,
                                        String area, String city, double lat, double lon, String province) {
        // The four role methods differ only in the manager call and the success callback; all
        // parameters pass through unchanged.
        submit(mData.getDesignMineEnterapplyAdd(workExperience, workMode, workYears, address, area, city, lat, lon, province),
                mView::onDesignMineEnterapplyAddSuccess);
    }

    /**
     * 验房师入驻
     */
    public void InspectingMineEnterapplyAdd(String workExperience, int workMode, String workYears, String address,
                                            String area, String city, double lat, double lon, String province) {
        submit(mData.getInspectingMineEnterapplyAdd(workExperience, workMode, workYears, address, area, city, lat, lon, province),
                mView::onInspectingMineEnterapplyAddSuccess);
    }

    /**
     * 安装师傅入驻
     */
    public void InstallMineEnterapplyAdd(String workExperience, int workMode, String workYears, String address,
                                         String area, String city, double lat, double lon, String province) {
        submit(mData.getInstallMineEnterapplyAdd(workExperience, workMode, workYears, address, area, city, lat, lon, province),
                mView::onInstallMineEnterapplyAddSuccess);
    }

    /**
     * 测量师入驻
     */
    public void MeasureMineEnterapplyAdd(String workExperience, int workMode, String workYears, String address,
                                         String area, String city, double lat, double lon, String province) {
        submit(mData.getMeasureMineEnterapplyAdd(workExperience, workMode, workYears, address, area, city, lat, lon, province),
                mView::onMeasureMineEnterapplyAddSuccess);
    }

    /**
     * In this shared pipeline the bean reaches onSuccess only when it is non-null and its code is
     * 200. For code 500 with msg X, the view gets onError(X) and onSuccess is never called.
     */
    private void submit(Observable<ReturnOperationSuccessfulBen> observable, Action1<ReturnOperationSuccessfulBen> onSuccess) {
        mSubs.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mView.showLoading())
                .subscribe(new Subscriber<ReturnOperationSuccessfulBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // Passes e.toString(), which is the exception class name plus its message,
                        // not the fixed text the other presenters show.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnOperationSuccessfulBen bean) {
                        // Hidden first, so every branch below leaves the loading state closed.
                        mView.hideLoading();
                        if (bean == null) {
                            mView.onError("提交失败，请重试");
                            return;
                        }
                        if (bean.getCode() != 200) {
                            mView.onError(bean.getMsg());
                            return;
                        }
                        onSuccess.call(bean);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The null check lets onDestroy run twice without failing; afterwards mSubs is null, so
        // submit must not be called again.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
